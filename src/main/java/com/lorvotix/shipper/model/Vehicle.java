/*
 * Describes one vehicle as decoded by Gson: owner company, coordinates, distance, capacity,
 * volume, model, class, type and price, plus a selection flag. Most accessors pass fields straight
 * through. getPrice is the exception: it turns an empty price into null and writes that null back
 * into the field. The selection flag is a public field with its own JSON key, so it can be read or
 * set directly as well as through its accessors. manufacturer_name carries neither annotation,
 * unlike every other field.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehicle {

    /**
     * Held as a String here, so callers must parse it before doing arithmetic.
     */
    @SerializedName("cap_ton")
    @Expose
    private String capTon;
    @SerializedName("company_id")
    @Expose
    private Integer companyId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * The field and its JSON key are both spelled "lattitude". The coordinates are boxed Doubles,
     * so they stay null when their keys are absent.
     */
    @SerializedName("lattitude")
    @Expose
    private Double lattitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("regno")
    @Expose
    private String regno;
    /**
     * "class" is a Java keyword, so the field is named _class while still mapping to the "class"
     * key. Both getClass_ and get_class return it, and both setClass_ and set_class write it.
     */
    @SerializedName("class")
    @Expose
    private String _class;

    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The JSON key is capitalized as "Price", unlike the other keys in this class.
     */
    @SerializedName("Price")
    @Expose
    private String price;
    @SerializedName("vehicle_id")
    @Expose
    private Integer vehicleId;

    /**
     * Public and annotated, so the flag is part of the JSON and can also be changed without the
     * setter.
     */
    @SerializedName("isCheckboxChecked")
    @Expose
    public boolean isCheckboxChecked;

    @SerializedName("volume_ltrs")
    @Expose
    private String volumeLtrs;

    @SerializedName("volume_cm")
    @Expose
    private String volumeCm;


    private String manufacturer_name;

    public String getCapTon() {
        return capTon;
    }

    public String getClass_() {
        return _class;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDistance() {
        return distance;
    }

    public Double getLattitude() {
        return lattitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getManufacturer_name() {
        return manufacturer_name;
    }

    public String getModel() {
        return model;
    }

    /**
     * Normalises a missing price to null so callers need only a null check. For example, ""
     * becomes null and "250" is returned as is. The null is assigned back to the field, so after
     * the first call the empty string is gone from the object.
     */
    public String getPrice() {
        if(price==null||price.equals(""))
            price=null;
        return price;
    }

    public String getRegno() {
        return regno;
    }

    public String getType() {
        return type;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public String getVolumeCm() {
        return volumeCm;
    }

    public String getVolumeLtrs() {
        return volumeLtrs;
    }

    public String get_class() {
        return _class;
    }

    /**
     * Reads the same public field that outside code may also change directly.
     */
    public boolean isCheckboxChecked() {
        return isCheckboxChecked;
    }

    public void setCapTon(String capTon) {
        this.capTon = capTon;
    }

    public void setCheckboxChecked(boolean checkboxChecked) {
        isCheckboxChecked = checkboxChecked;
    }

    public void setClass_(String class_) {
        this._class = class_;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLattitude(Double lattitude) {
        this.lattitude = lattitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setManufacturer_name(String manufacturer_name) {
        this.manufacturer_name = manufacturer_name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVolumeCm(String volumeCm) {
        this.volumeCm = volumeCm;
    }

    public void setVolumeLtrs(String volumeLtrs) {
        this.volumeLtrs = volumeLtrs;
    }

    public void set_class(String _class) {
        this._class = _class;
    }
}
