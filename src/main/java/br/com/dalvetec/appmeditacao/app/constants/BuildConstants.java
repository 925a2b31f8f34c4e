/*
 * Contract for supplying an encryption password and a base URL.
 */
package br.com.dalvetec.appmeditacao.app.constants;

public interface BuildConstants {
	String getAWSEncryptPassword();
	String getBaseURL();
}
