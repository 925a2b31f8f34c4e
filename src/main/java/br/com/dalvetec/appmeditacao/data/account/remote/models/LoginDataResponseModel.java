/*
 * The data object inside a login or register reply; Gson fills the token and the user, and this
 * class only reads them.
 */
package br.com.dalvetec.appmeditacao.data.account.remote.models;

import com.google.gson.annotations.SerializedName;

public class LoginDataResponseModel {

    @SerializedName("token")
    private String token;

    @SerializedName("user")
    private UserResponseModel user;

    public String getToken() {
        return token;
    }

    public UserResponseModel getUser() {
        return user;
    }
}
