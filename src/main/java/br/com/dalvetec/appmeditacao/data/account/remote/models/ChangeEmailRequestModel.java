/*
 * Request body for changing the account e-mail; Gson writes the fields under the keys oldEmail and
 * email.
 */
package br.com.dalvetec.appmeditacao.data.account.remote.models;

import com.google.gson.annotations.SerializedName;

public class ChangeEmailRequestModel {

    @SerializedName("oldEmail")
    private String oldEmail;

    @SerializedName("email")
    private String email;

    public void setOldEmail(String oldEmail) {
        this.oldEmail = oldEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
