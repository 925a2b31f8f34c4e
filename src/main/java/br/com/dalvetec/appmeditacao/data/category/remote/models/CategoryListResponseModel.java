/*
 * Gson body of the category list call: the JSON "data" array becomes a list of
 * CategoryResponseModel, null when absent.
 */
package br.com.dalvetec.appmeditacao.data.category.remote.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponseModel {
    @SerializedName("data")
    private List<CategoryResponseModel> data = null;

    public List<CategoryResponseModel> getData() {
        return data;
    }

    public void setData(List<CategoryResponseModel> data) {
        this.data = data;
    }
}
