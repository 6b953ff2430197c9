/*
 * Carries one inbox entry that Gson maps from JSON using each @SerializedName key, and reshapes
 * some values as they are read. Booking, event and rejection times arrive as strings of epoch
 * milliseconds. Their getters parse them with Long.valueOf and format them through the shared
 * dateFormat. When that fails they fall back to "N/A", or to an empty string for the rejection
 * date. Company name and quoted price swap the literal text "null" for "N/A", and the price
 * otherwise gets "Rs." appended. Setters store raw values unchanged, and the class can go through
 * Java serialization.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InboxNotificationModel implements Serializable {

        /**
         * Boxed Integer rather than int, so a missing or JSON-null key leaves the field null
         * instead of 0; callers that unbox it must check for null first.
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
         * Held as text, so the server may send a number or the word "null" here; Gson's String
         * handling accepts a JSON number token too, and getQuotedPrice deals with both shapes.
         */
        @SerializedName("quoted_price")
        @Expose
        private String quotedPrice;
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



    @SerializedName("vehicle_b_id")
    @Expose
    private Integer vehicleBId;



    @SerializedName("rejection_reason")
    @Expose
    private String rejectionReason;
    @SerializedName("rejected_date")
    @Expose
    private String rejectedDate;

    @SerializedName("rejecttion_by_userid")
    @Expose
    private String rejecttionByUserid;
    @SerializedName("other_rejection_reason")
    @Expose
    private String otherRejectionReason;

         SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");


    public Integer getBkId() {
        return bkId;
    }

    public String getBookingDate() {
        // Long.valueOf throws NumberFormatException for null, empty or non-numeric text, which the
        // catch turns into "N/A". Example in UTC: "90000000" is 25 hours after the epoch and
        // formats as "02 Jan 1970 01:00 AM".
        try {
            Date date = new Date(Long.valueOf(bookingDate));
            // format the date
            return dateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return "N/A";
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getCompanyName() {
        // Only the exact text "null" is replaced; a Java null passes through as null, and any
        // other text is returned as stored.
        if (companyName != null && companyName.equals("null")) {
            return "N/A";
        } else {
            return companyName;
        }
    }

    /**
     * Same parse-and-format steps as getBookingDate, applied to dateTime, with "N/A" when parsing
     * fails.
     */
    public String getDateTime() {
        try {
            Date date = new Date(Long.valueOf(dateTime));
            // format the date
            return dateFormat.format(date);

        } catch (Exception e) {

            e.printStackTrace();

        }
        return "N/A";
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

    public String getOtherRejectionReason() {
        return otherRejectionReason;
    }

    public String getQuotedPrice() {
        // The literal "null" becomes "N/A"; any other value has "Rs." appended with no space, so
        // "1500" reads back as "1500Rs.".
        if (quotedPrice != null && quotedPrice.equals("null")) {
            return "N/A";
        } else {
            return quotedPrice+"Rs.";
        }
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    /**
     * Unlike the other date getters, a failed parse here yields an empty string, so callers get
     * blank text rather than "N/A".
     */
    public String getRejectedDate() {
        try {
            Date date = new Date(Long.valueOf(rejectedDate));
            // format the date
            return dateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public String getRejecttionByUserid() {
        return rejecttionByUserid;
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

    public void setOtherRejectionReason(String otherRejectionReason) {
        this.otherRejectionReason = otherRejectionReason;
    }

    public void setQuotedPrice(String quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public void setRejectedDate(String rejectedDate) {
        this.rejectedDate = rejectedDate;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    public void setRejecttionByUserid(String rejecttionByUserid) {
        this.rejecttionByUserid = rejecttionByUserid;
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
