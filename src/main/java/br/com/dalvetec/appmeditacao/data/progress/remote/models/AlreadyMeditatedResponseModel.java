package br.com.dalvetec.appmeditacao.data.progress.remote.models;

import com.google.gson.annotations.SerializedName;

/**
 * Number of people who have meditated: a quantity and its unit.
 */
public class AlreadyMeditatedResponseModel {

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
