/*
 * Immutable e-mail and password, stored exactly as given. No trimming, validation or null checks
 * happen here.
 */
package br.com.dalvetec.appmeditacao.domain.account.models;

public class LoginParams {

    private final String email;
    private final String password;

    public LoginParams(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
