package br.com.dalvetec.appmeditacao.data.account.remote.models;

import com.google.gson.annotations.SerializedName;

public class ChangeEmailRequestModel {

    @SerializedName("email")
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
