package br.com.dalvetec.appmeditacao.data.progress.remote.models;

import com.google.gson.annotations.SerializedName;

/**
 * Days in a row meditating, up to today: a quantity and its unit.
 */
public class DaysInARowMeditatingResponseModel {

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
