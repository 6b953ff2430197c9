package com.lorvotix.shipper.model;

/**
 * What a trace marker's info window shows: when the vehicle was there and the address.
 */
public class InfoWindowData {
    private String date;
    private String address;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
