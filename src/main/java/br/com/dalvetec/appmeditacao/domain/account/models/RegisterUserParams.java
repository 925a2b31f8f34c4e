/*
 * Immutable sign-up input: a name, an e-mail address and a password. Each is final and stored
 * exactly as passed, with no validation or null checks in this class.
 */
package br.com.dalvetec.appmeditacao.domain.account.models;

public class RegisterUserParams {

    private final String name;
    private final String email;
    private final String password;

    public RegisterUserParams(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
