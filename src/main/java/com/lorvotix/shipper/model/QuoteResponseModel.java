/*
 * Holds one freight quote decoded by Gson, with each snake_case JSON key mapped onto a camel-case
 * field by @SerializedName. Most getters return the stored value unchanged. Three kinds of getter
 * reshape their result: the carrier quote falls back to the shipper quote, the height, length and
 * width getters return "NA" when the field is null, and the booking date is passed through
 * Utils.formatedate on every read. Setters store whatever they receive without checks, so a getter
 * can return something other than what was set.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvotix.shipper.utils.Utils;

public class QuoteResponseModel {

    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("regno")
    @Expose
    private String regno;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;
    /**
     * Boxed Integer, so it stays null when the "cap_ton" key is absent rather than becoming 0.
     */
    @SerializedName("cap_ton")
    @Expose
    private Integer capTon;
    @SerializedName("material")
    @Expose
    private String material;
    @SerializedName("from_add")
    @Expose
    private String fromAdd;
    @SerializedName("to_add")
    @Expose
    private String toAdd;
    /**
     * Kept in the raw form received or set; only getBooking_date converts it.
     */
    @SerializedName("booking_date")
    @Expose
    private String booking_date;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * Read together with shipperQuote by getCarrierQuote, which uses this field only when it holds
     * text.
     */
    @SerializedName("carrier_quote")
    @Expose
    private String carrierQuote;
    @SerializedName("shipper_quote")
    @Expose
    private String shipperQuote;
    @SerializedName("height_m")
    @Expose
    private String heightM;
    @SerializedName("length_m")
    @Expose
    private String lengthM;
    @SerializedName("width_m")
    @Expose
    private String widthM;

    public String getBookingId() {
        return bookingId;
    }

    /**
     * Converts on each call rather than at parse time, so the setter and Gson both store the
     * unformatted string.
     */
    public String getBooking_date() {
        return Utils.formatedate(booking_date);
    }

    public Integer getCapTon() {
        return capTon;
    }

    /**
     * Falls back when the carrier quote is null or exactly "". For example, with carrierQuote ""
     * and shipperQuote "1500" it returns "1500". If both are null it returns null. A blank such as
     * " " is not treated as empty and is returned as is.
     */
    public String getCarrierQuote() {
        if(carrierQuote==null||carrierQuote.equals("")){
            return shipperQuote;
        }
        return carrierQuote;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDistance() {
        return distance;
    }

    public String getFromAdd() {
        return fromAdd;
    }

    /**
     * Only null is replaced with "NA". An empty string is returned as it is. The length and width
     * getters follow the same rule.
     */
    public String getHeightM() {
        if(heightM!=null)
            return heightM;
        return "NA";
    }

    public Integer getId() {
        return id;
    }

    public String getLengthM() {
        if(lengthM!=null)
            return lengthM;
        return "NA";
    }

    public String getMaterial() {
        return material;
    }

    public String getRegno() {
        return regno;
    }

    /**
     * Returns the raw field, so it can be null even when getCarrierQuote returns a value.
     */
    public String getShipperQuote() {
        return shipperQuote;
    }

    public String getToAdd() {
        return toAdd;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getWidthM() {
        if(widthM!=null)
            return widthM;
        return "NA";
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public void setCapTon(Integer capTon) {
        this.capTon = capTon;
    }

    public void setCarrierQuote(String carrierQuote) {
        this.carrierQuote = carrierQuote;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFromAdd(String fromAdd) {
        this.fromAdd = fromAdd;
    }

    public void setHeightM(String heightM) {
        this.heightM = heightM;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLengthM(String lengthM) {
        this.lengthM = lengthM;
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

    public void setToAdd(String toAdd) {
        this.toAdd = toAdd;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setWidthM(String widthM) {
        this.widthM = widthM;
    }
}
