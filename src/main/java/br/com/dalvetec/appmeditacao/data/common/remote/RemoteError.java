/*
 * Gson model of an API error body, whose top-level "data" object is read into a RemoteDataError
 * that holds the message.
 */
package br.com.dalvetec.appmeditacao.data.common.remote;

import com.google.gson.annotations.SerializedName;

public class RemoteError {

    @SerializedName("data")
    private RemoteDataError remoteDataError;

    public RemoteDataError getRemoteDataError() {
        return remoteDataError;
    }

    public void setRemoteDataError(RemoteDataError remoteDataError) {
        this.remoteDataError = remoteDataError;
    }
}
