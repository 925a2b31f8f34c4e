package br.com.dalvetec.appmeditacao.testsupport;

import br.com.dalvetec.appmeditacao.Constants;

import java.io.IOException;

import stubserver.StubServer;

/**
 * Runs the server stand-in in-process on a free loopback port and points the app's base-URL
 * setting at it. After stop() the setting still names the stopped server (a "server down" case).
 */
public final class TestServer {

	public final StubServer server;

	private TestServer(StubServer server) {
		this.server = server;
	}

	public static TestServer start() throws IOException {
		StubServer server = StubServer.start(0);
		System.setProperty(Constants.BASE_URL_PROPERTY, server.getBaseUrl());
		return new TestServer(server);
	}

	public void stop() {
		server.stop();
	}
}
