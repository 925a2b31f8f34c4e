/*
 * An immutable holder of a single e-mail address. The constructor does no validation.
 */
package br.com.dalvetec.appmeditacao.domain.account.models;

public class ForgotPasswordParams {

    private final String email;

    public ForgotPasswordParams(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
