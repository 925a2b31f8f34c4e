/*
 * Request body wrapping a list of play records under the "playData" key.
 */
package br.com.dalvetec.appmeditacao.data.progress.remote.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavePlayDataListRequestModel {

    /**
     * Starts null, and Gson by default omits null fields, so the key is left out of the body until
     * setPlayData is called.
     */
    @SerializedName("playData")
    private List<SavePlayDataRequestModel> playData = null;

    public List<SavePlayDataRequestModel> getPlayData() {
        return playData;
    }

    public void setPlayData(List<SavePlayDataRequestModel> playData) {
        this.playData = playData;
    }

}
