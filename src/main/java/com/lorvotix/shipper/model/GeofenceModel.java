package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One point of a route, shown by its address.
 */
public class GeofenceModel {
    @SerializedName("address")
    @Expose
    private String address;

    public String getAddress() {
        return address;
    }
}
