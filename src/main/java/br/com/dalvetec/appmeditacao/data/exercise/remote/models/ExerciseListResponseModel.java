/*
 * Gson model of the list reply. The JSON "data" array becomes the exercises, left null rather than
 * empty when the key is missing.
 */
package br.com.dalvetec.appmeditacao.data.exercise.remote.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseListResponseModel {

    @SerializedName("data")
    private List<ExerciseResponseModel> data = null;

    public List<ExerciseResponseModel> getData() {
        return data;
    }

    public void setData(List<ExerciseResponseModel> data) {
        this.data = data;
    }

}
