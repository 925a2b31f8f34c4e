/*
 * Immutable input for changing an e-mail address: the current address in oldEmail and the new one
 * in email. Both are set once by the constructor.
 */
package br.com.dalvetec.appmeditacao.domain.account.models;

public class ChangeEmailParams {

    private final String oldEmail;
    private final String email;

    public ChangeEmailParams(String oldEmail, String email) {
        this.oldEmail = oldEmail;
        this.email = email;
    }

    public String getOldEmail() {
        return oldEmail;
    }

    public String getEmail() {
        return email;
    }
}
