package br.com.dalvetec.appmeditacao.domain.account.models;

public class ChangeEmailParams {

    private final String email;

    public ChangeEmailParams(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
