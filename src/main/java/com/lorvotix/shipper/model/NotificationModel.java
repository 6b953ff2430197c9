/*
 * Maps one booking notification from JSON with Gson, keyed by the @SerializedName strings, and
 * exposes plain accessors. Only the two date getters do work: getBookingDate and getDateTime pass
 * the stored strings through Utils.formatedate on each read, leaving the fields raw. Its keys
 * overlap with InboxNotificationModel. Here, though, quoted_price is an Integer, and there are no
 * rejection fields and no Serializable marker.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvotix.shipper.utils.Utils;

public class NotificationModel {

        /**
         * Boxed Integer: an absent or JSON-null bk_id leaves null, not 0.
         */
        @SerializedName("bk_id")
        @Expose
        private Integer bkId;
        @SerializedName("booking_date")
        @Expose
        private String bookingDate;
        @SerializedName("booking_id")
        @Expose
        private String bookingId;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("date_time")
        @Expose
        private String dateTime;
        @SerializedName("firstname_driver")
        @Expose
        private String firstnameDriver;
        @SerializedName("from_add")
        @Expose
        private String fromAdd;
        @SerializedName("lastname_driver")
        @Expose
        private String lastnameDriver;
        @SerializedName("material")
        @Expose
        private String material;
        /**
         * An Integer, so Gson needs a whole JSON number or a numeric string here. A value such as
         * "1500.50", or the text "null", raises JsonSyntaxException and the whole object fails to
         * parse.
         */
        @SerializedName("quoted_price")
        @Expose
        private Integer quotedPrice;
        @SerializedName("registration_no")
        @Expose
        private String registrationNo;
        @SerializedName("shipment_id")
        @Expose
        private String shipmentId;
        @SerializedName("to_add")
        @Expose
        private String toAdd;
    @SerializedName("trip_id")
    @Expose
    private Integer tripId;
    @SerializedName("vehicle_id")
    @Expose
    private Integer vehicleId;

    /**
     * A separate key from vehicle_id; both are boxed and stay null when absent.
     */
    @SerializedName("vehicle_b_id")
    @Expose
    private Integer vehicleBId;


    public Integer getBkId() {
        return bkId;
    }

    /**
     * Formats on every read while bookingDate keeps its raw server form, so setBookingDate must be
     * given that same raw form.
     */
    public String getBookingDate() {
        return Utils.formatedate(bookingDate);
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Same Utils.formatedate pass as getBookingDate, applied to dateTime.
     */
    public String getDateTime() {
        return Utils.formatedate(dateTime);
    }

    public String getFirstnameDriver() {
        return firstnameDriver;
    }

    public String getFromAdd() {
        return fromAdd;
    }

    public String getLastnameDriver() {
        return lastnameDriver;
    }

    public String getMaterial() {
        return material;
    }

    /**
     * Returns the boxed value unchanged, with no currency text added, unlike the inbox model's
     * String price.
     */
    public Integer getQuotedPrice() {
        return quotedPrice;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public String getToAdd() {
        return toAdd;
    }

    public Integer getTripId() {
        return tripId;
    }

    public Integer getVehicleBId() {
        return vehicleBId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setBkId(Integer bkId) {
        this.bkId = bkId;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Expects the same raw date form that getDateTime later passes to Utils.formatedate.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setFirstnameDriver(String firstnameDriver) {
        this.firstnameDriver = firstnameDriver;
    }

    public void setFromAdd(String fromAdd) {
        this.fromAdd = fromAdd;
    }

    public void setLastnameDriver(String lastnameDriver) {
        this.lastnameDriver = lastnameDriver;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * Stores the raw number with no formatting or range check.
     */
    public void setQuotedPrice(Integer quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public void setToAdd(String toAdd) {
        this.toAdd = toAdd;
    }

    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    public void setVehicleBId(Integer vehicleBId) {
        this.vehicleBId = vehicleBId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }
}
