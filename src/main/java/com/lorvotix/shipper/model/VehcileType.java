/*
 * Holds a vehicle type label and its integer value, read from the JSON keys "type" and "value".
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehcileType {

    @SerializedName("type")
    @Expose
    String type;

    /**
     * A primitive int, so a missing "value" key leaves it at 0, indistinguishable from a real 0.
     */
    @SerializedName("value")
    @Expose
    int value;


    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
