package br.com.dalvetec.appmeditacao.data.progress.remote.models;

import com.google.gson.annotations.SerializedName;

/**
 * Number of distinct days with meditation: a quantity and its unit.
 */
public class TotalMeditatingDays {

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
