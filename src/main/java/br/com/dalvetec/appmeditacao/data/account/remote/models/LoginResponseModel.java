package br.com.dalvetec.appmeditacao.data.account.remote.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login and register: {"data": {"token": "...", "user": {"name": "...", "email": "..."}}}.
 */
public class LoginResponseModel {

    @SerializedName("data")
    private LoginDataResponseModel data;

    public LoginDataResponseModel getData() {
        return data;
    }
}
