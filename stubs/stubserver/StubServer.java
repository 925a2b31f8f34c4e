/*
 * Stand-in for the app's server: a small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 with
 * the API the app's Retrofit services call. Accounts and plays are kept in memory; content comes from
 * Catalog. Every JSON answer is {"data": ...}; a failure is a 4xx with {"data": {"message": ...}}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

	/** System property naming the content folder; by default stubs/stubserver/content of the working directory. */
	public static final String CONTENT_DIR_PROPERTY = "stubserver.contentDir";
	private static final String DEFAULT_CONTENT_DIR = "stubs/stubserver/content";

	private final HttpServer http;
	private final ExecutorService executor;
	private final Catalog catalog;
	private final Tokens tokens = new Tokens();
	private final List<User> users = new ArrayList<>();
	private final String baseUrl;

	private StubServer(int port) throws IOException {
		catalog = new Catalog(new File(System.getProperty(CONTENT_DIR_PROPERTY, DEFAULT_CONTENT_DIR)));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "stubserver");
			thread.setDaemon(true);
			return thread;
		});
		http.setExecutor(executor);
		http.createContext("/", this::handle);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** Starts a server on the port (0 = any free port). */
	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer(port);
		server.http.start();
		return server;
	}

	/** "http://127.0.0.1:PORT/", the value for the app's base-URL setting. */
	public String getBaseUrl() {
		return baseUrl;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** Lifetime of the tokens issued from now on; zero or less gives tokens that are already expired. */
	public void setTokenLifetimeSeconds(long seconds) {
		tokens.setLifetimeSeconds(seconds);
	}

	/** Runs until killed. Argument: the port (default 8080, the app's default base URL). */
	public static void main(String[] args) throws Exception {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stub server at " + server.getBaseUrl());
		Thread.currentThread().join();
	}

	/** A failed request: answered with the status and {"data": {"message": ...}}. */
	private static final class Failure extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			if ("GET".equals(method) && (path.startsWith("images/") || path.startsWith("media/"))) {
				sendFile(exchange, catalog.file(path.substring(path.indexOf('/') + 1)));
				return;
			}
			JsonObject body = readBody(exchange);
			JsonElement data;
			synchronized (this) {
				data = route(method, path, body, exchange.getRequestHeaders().getFirst("Authorization"));
			}
			sendJson(exchange, 200, data);
		} catch (Failure failure) {
			sendError(exchange, failure.status, failure.getMessage());
		} catch (RuntimeException e) {
			sendError(exchange, 400, "Requisição inválida: " + e.getMessage());
		} finally {
			exchange.close();
		}
	}

	private JsonElement route(String method, String path, JsonObject body, String authorization) throws Failure {
		String[] parts = path.split("/");
		if ("POST".equals(method)) {
			switch (path) {
				case "login":
					return login(body);
				case "register":
					return register(body);
				case "forgot":
					return forgot(body);
				case "changePassword":
					return changePassword(authenticate(authorization), body);
				case "changeEmail":
					return changeEmail(authenticate(authorization), body);
				case "exercise/play":
					return savePlays(authenticate(authorization), body);
				default:
					break;
			}
		} else if ("GET".equals(method) && parts[0].equals("exercise")) {
			User user = authenticate(authorization);
			if (path.equals("exercise/modules")) {
				return catalog.listCategories(baseUrl);
			} else if (path.equals("exercise/progress")) {
				return user.progress(usersWhoMeditated(), ZoneId.systemDefault());
			} else if (parts.length == 3 && parts[1].equals("list")) {
				return found(catalog.listExercises(parts[2], user), "Categoria não encontrada");
			} else if (parts.length == 3 && parts[1].equals("download")) {
				return found(catalog.downloadUrls(parts[2], baseUrl), "Meditação não encontrada");
			}
		}
		throw new Failure(404, "Endereço não encontrado");
	}

	// Accounts

	private JsonElement login(JsonObject body) throws Failure {
		User user = findUser(text(body, "email"));
		if (user == null || !user.password.equals(text(body, "password"))) {
			throw new Failure(401, "E-mail ou senha inválidos");
		}
		return session(user);
	}

	private JsonElement register(JsonObject body) throws Failure {
		String name = required(body, "name");
		String email = required(body, "email");
		String password = password(body, "password");
		if (findUser(email) != null) {
			throw new Failure(409, "Este e-mail já está cadastrado");
		}
		User user = new User(users.size() + 1, name, email, password);
		users.add(user);
		return session(user);
	}

	private JsonElement forgot(JsonObject body) throws Failure {
		if (findUser(text(body, "email")) == null) {
			throw new Failure(404, "E-mail não encontrado");
		}
		return message("Enviamos as instruções para redefinir a senha");
	}

	private JsonElement changePassword(User user, JsonObject body) throws Failure {
		if (!user.password.equals(text(body, "oldPassword"))) {
			throw new Failure(400, "Senha atual incorreta");
		}
		user.password = password(body, "newPassword");
		return message("Senha alterada");
	}

	private JsonElement changeEmail(User user, JsonObject body) throws Failure {
		if (!user.email.equalsIgnoreCase(required(body, "oldEmail"))) {
			throw new Failure(400, "O e-mail atual não confere");
		}
		String email = required(body, "email");
		User owner = findUser(email);
		if (owner != null && owner != user) {
			throw new Failure(409, "Este e-mail já está cadastrado");
		}
		user.email = email;
		JsonObject data = message("E-mail alterado");
		data.addProperty("email", email);
		return data;
	}

	/** {"token": "Bearer <jwt>", "user": {"name", "email"}}: the app sends the token back as stored. */
	private JsonElement session(User user) {
		JsonObject profile = new JsonObject();
		profile.addProperty("name", user.name);
		profile.addProperty("email", user.email);
		JsonObject data = new JsonObject();
		data.addProperty("token", tokens.issue(user.id));
		data.add("user", profile);
		return data;
	}

	private User authenticate(String authorization) throws Failure {
		Integer id = tokens.verify(authorization);
		if (id == null || id < 1 || id > users.size()) {
			throw new Failure(401, "Sessão inválida ou expirada");
		}
		return users.get(id - 1);
	}

	private User findUser(String email) {
		for (User user : users) {
			if (user.email.equalsIgnoreCase(email)) {
				return user;
			}
		}
		return null;
	}

	// Plays

	/** POST exercise/play {"playData": [{"playDate": seconds, "duration": seconds, "exerciseId", "done"}]}. */
	private JsonElement savePlays(User user, JsonObject body) throws Failure {
		List<User.Play> plays = new ArrayList<>();
		JsonArray playData = body.has("playData") ? body.getAsJsonArray("playData") : new JsonArray();
		for (JsonElement element : playData) {
			JsonObject item = element.getAsJsonObject();
			String exerciseId = required(item, "exerciseId");
			if (!catalog.hasExercise(exerciseId)) {
				throw new Failure(404, "Meditação não encontrada");
			}
			plays.add(new User.Play(exerciseId, item.get("playDate").getAsLong(),
					item.has("duration") ? item.get("duration").getAsInt() : 0,
					item.has("done") && item.get("done").getAsBoolean()));
		}
		user.plays.addAll(plays);
		return new JsonObject();
	}

	private int usersWhoMeditated() {
		return (int) users.stream().filter(user -> !user.plays.isEmpty()).count();
	}

	// Requests and answers

	private static JsonObject readBody(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			JsonObject body = text.isBlank() ? null : new Gson().fromJson(text, JsonObject.class);
			return body == null ? new JsonObject() : body;
		}
	}

	private static String text(JsonObject body, String name) {
		JsonElement value = body.get(name);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static String required(JsonObject body, String name) throws Failure {
		String value = text(body, name).trim();
		if (value.isEmpty()) {
			throw new Failure(400, "Campo obrigatório: " + name);
		}
		return value;
	}

	/** A password is kept as the app sends it, untrimmed, as login compares it. */
	private static String password(JsonObject body, String name) throws Failure {
		required(body, name);
		return text(body, name);
	}

	private static JsonElement found(JsonElement data, String message) throws Failure {
		if (data == null) {
			throw new Failure(404, message);
		}
		return data;
	}

	private static JsonObject message(String text) {
		JsonObject data = new JsonObject();
		data.addProperty("message", text);
		return data;
	}

	private static void sendError(HttpExchange exchange, int status, String text) throws IOException {
		sendJson(exchange, status, message(text));
	}

	private static void sendJson(HttpExchange exchange, int status, JsonElement data) throws IOException {
		JsonObject envelope = new JsonObject();
		envelope.add("data", data);
		byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Sends the file with its Content-Length, so a download can report its progress up to 100. */
	private static void sendFile(HttpExchange exchange, File file) throws IOException {
		if (file == null) {
			sendError(exchange, 404, "Arquivo não encontrado");
			return;
		}
		String name = file.getName();
		exchange.getResponseHeaders().set("Content-Type",
				name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream");
		exchange.sendResponseHeaders(200, file.length());
		try (OutputStream out = exchange.getResponseBody()) {
			Files.copy(file.toPath(), out);
		}
	}
}
