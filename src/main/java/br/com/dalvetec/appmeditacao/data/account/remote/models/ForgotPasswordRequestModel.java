/*
 * Request body of a forgot-password call, holding only the e-mail.
 */
package br.com.dalvetec.appmeditacao.data.account.remote.models;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequestModel {

    @SerializedName("email")
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
