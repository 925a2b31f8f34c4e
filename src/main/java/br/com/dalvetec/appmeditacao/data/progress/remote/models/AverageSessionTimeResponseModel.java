/*
 * A Gson model. The SerializedName keys bind the JSON fields quantity and unit, and either stays
 * null when the response leaves it out.
 */
package br.com.dalvetec.appmeditacao.data.progress.remote.models;

import com.google.gson.annotations.SerializedName;

/**
 * Average session time: a quantity and its unit.
 */
public class AverageSessionTimeResponseModel {

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("unit")
    private String unit;

    public Integer getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }
}
