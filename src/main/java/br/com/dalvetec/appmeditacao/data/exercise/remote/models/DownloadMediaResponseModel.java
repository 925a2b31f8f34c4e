/*
 * Gson model of the download endpoint's reply. Its JSON "data" object maps to this field, which
 * stays null when the key is absent.
 */
package br.com.dalvetec.appmeditacao.data.exercise.remote.models;

import com.google.gson.annotations.SerializedName;

public class DownloadMediaResponseModel {

    @SerializedName("data")
    private DownloadMediaDataResponseModel data;

    public DownloadMediaDataResponseModel getData() {
        return data;
    }

    public void setData(DownloadMediaDataResponseModel data) {
        this.data = data;
    }
}
