/*
 * Gson-mapped record of one booking, where each field is filled from the JSON key named in its
 * @SerializedName. Most getters return the stored value unchanged. Two getters reformat through
 * Utils on every read, so getShipperQuote and getTimeStamp give display text while their setters
 * store the raw value.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvotix.shipper.utils.Utils;

public class BookingModel {

    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("cap_ton")
    @Expose
    private double capTon;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("from_add")
    @Expose
    private String fromAdd;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("material")
    @Expose
    private String material;
    @SerializedName("regno")
    @Expose
    private String regno;
    @SerializedName("shipper_quote")
    @Expose
    private String shipperQuote;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("time_stamp")
    @Expose
    private String timeStamp;
    @SerializedName("to_add")
    @Expose
    private String toAdd;
    @SerializedName("type")
    @Expose
    private String type;

    public String getBookingId() {
        return bookingId;
    }

    public double getCapTon() {
        return capTon;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFromAdd() {
        return fromAdd;
    }

    public Integer getId() {
        return id;
    }

    public String getMaterial() {
        return material;
    }

    public String getRegno() {
        return regno;
    }

    /**
     * Runs the raw quote through Utils.price on each call, so a value read here and passed back to
     * setShipperQuote goes through Utils.price again on the next read.
     */
    public String getShipperQuote() {
        return Utils.price(shipperQuote);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns Utils.formatedate applied to the raw time_stamp rather than the stored string;
     * setTimeStamp stores whatever it receives, and this getter then reformats it.
     */
    public String getTimeStamp() {
        return Utils.formatedate(timeStamp);
    }

    public String getToAdd() {
        return toAdd;
    }

    public String getType() {
        return type;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCapTon(double capTon) {
        this.capTon = capTon;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFromAdd(String fromAdd) {
        this.fromAdd = fromAdd;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public void setShipperQuote(String shipperQuote) {
        this.shipperQuote = shipperQuote;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToAdd(String toAdd) {
        this.toAdd = toAdd;
    }

    public void setType(String type) {
        this.type = type;
    }
}
