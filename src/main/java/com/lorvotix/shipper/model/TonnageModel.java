/*
 * Pairs one material name with a summed capacity read from the JSON keys "material" and "sum". The
 * accessors use the plural name Materials for the single field.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TonnageModel {

    @SerializedName("material")
    @Expose
    String material;

    /**
     * Filled from the "sum" key, and boxed, so it stays null when that key is missing.
     */
    @SerializedName("sum")
    @Expose
    Float capacity;

    public Float getCapacity() {
        return capacity;
    }

    public String getMaterials() {
        return material;
    }

    public void setCapacity(Float capacity) {
        this.capacity = capacity;
    }

    public void setMaterials(String material) {
        this.material = material;
    }
}
