/*
 * Gson envelope for a progress reply; the figures sit under the "data" key and are read through
 * getData.
 */
package br.com.dalvetec.appmeditacao.data.progress.remote.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgressResponseModel {

    /**
     * Stays null if the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private ProgressDataResponseModel data;

    public ProgressDataResponseModel getData() {
        return data;
    }

    public void setData(ProgressDataResponseModel data) {
        this.data = data;
    }

}
