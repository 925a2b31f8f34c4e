package br.com.dalvetec.appmeditacao;

import br.com.dalvetec.appmeditacao.app.constants.BuildConstants;

/**
 * Build settings: the server's base URL (system property {@code app.baseUrl}, loopback by default)
 * and the key of the AES-encrypted media URLs, plus the intent extras shared between screens.
 */
public class Constants implements BuildConstants {

	public static final String BASE_URL_PROPERTY = "app.baseUrl";
	public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
	public static final String INTENT_EXTRA_SHOW_SNACKBAR_MESSAGE = "INTENT_EXTRA_SHOW_SNACKBAR_MESSAGE";
	public static final String INTENT_EXTRA_EMAIL_TO_LOGIN = "INTENT_EXTRA_EMAIL_TO_LOGIN";

	private static final String ENCRYPT_PASSWORD = "appmeditacao-media-url-key";

	@Override
	public String getAWSEncryptPassword() {
		return ENCRYPT_PASSWORD;
	}

	@Override
	public String getBaseURL() {
		return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
	}
}
