package br.com.dalvetec.appmeditacao.data.common.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the details of an API error body: {"data": {"message": "..."}}.
 */
public class RemoteDataError {

    @SerializedName("message")
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
