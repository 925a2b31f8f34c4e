/*
 * Gson envelope for the reply to saving play data, with the payload under the "data" key.
 */
package br.com.dalvetec.appmeditacao.data.progress.remote.models;

import com.google.gson.annotations.SerializedName;

public class SavePlayResponseModel {

    @SerializedName("data")
    private SavePlayDataResponseModel data;

    public SavePlayDataResponseModel getData() {
        return data;
    }

    public void setData(SavePlayDataResponseModel data) {
        this.data = data;
    }

}
