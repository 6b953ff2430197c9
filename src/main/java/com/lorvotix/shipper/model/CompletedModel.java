/*
 * Serializable, Gson-mapped record of one finished trip: route addresses and coordinates,
 * consignor and consignee contacts, vehicle, dates and paperwork numbers. Getters shape values for
 * display as they read them: dates pass through Utils.formatedate, party names and companies are
 * upper-cased, capacity gains a " Ton" suffix, and several reference fields fall back to "NA" when
 * absent. Setters store raw values, so a getter's output is not the stored value and should not be
 * fed back into its setter.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvotix.shipper.utils.Utils;

import java.io.Serializable;

public class CompletedModel implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping fields makes earlier serialized copies of this object fail to load.
     */
    @SerializedName("booking_date")
    @Expose
    private String booking_date;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("cap_ton")
    @Expose
    private Float capTon;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("consigneecompany")
    @Expose
    private String consigneecompany;
    @SerializedName("consigneename")
    @Expose
    private String consigneename;
    @SerializedName("consigneephone")
    @Expose
    private String consigneephone;
    @SerializedName("consignorcompany")
    @Expose
    private String consignorcompany;
    @SerializedName("consignorname")
    @Expose
    private String consignorname;
    @SerializedName("consignorphone")
    @Expose
    private String consignorphone;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("final_price")
    @Expose
    private String finalPrice;
    @SerializedName("from_add")
    @Expose
    private String fromAdd;
    /**
     * Package-private and stored as text, so coordinates stay exactly as the server sent them;
     * callers that parse them to numbers must handle null or non-numeric strings.
     */
    @SerializedName("fromlat")
    @Expose
    String fromLat;
    @SerializedName("fromlng")
    @Expose
    String fromLng;
    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;
    @SerializedName("lrno")
    @Expose
    private String lrno;
    @SerializedName("material")
    @Expose
    private String material;
    @SerializedName("pod_status")
    @Expose
    private String pod_status;
    @SerializedName("podno")
    @Expose
    private String podno;
    @SerializedName("regno")
    @Expose
    private String regno;
    @SerializedName("shipment_id")
    @Expose
    private String shipmentId;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("to_add")
    @Expose
    private String toAdd;
    @SerializedName("tolat")
    @Expose
    String toLat;
    @SerializedName("tolng")
    @Expose
    String toLng;
    @SerializedName("trip_id")
    @Expose
    private Integer tripId;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;
    /**
     * The blank line below does not detach these annotations; they still apply to vehicle_id.
     */
    @SerializedName("vehicle_id")
    @Expose

    private String vehicle_id;

    public String getBookingId() {
        return bookingId;
    }

    /**
     * Reformats on every call, so the raw booking_date is reachable only through the field;
     * setBooking_date stores whatever it is given, unformatted.
     */
    public String getBooking_date() {
        return Utils.formatedate(booking_date);
    }

    /**
     * capTon is a boxed Float, so an absent cap_ton gives "NA". Otherwise Float.toString is used
     * with " Ton" appended: for example 12.5f gives "12.5 Ton" and 10f gives "10.0 Ton".
     */
    public String getCapTon() {
        if (capTon == null) {
            return "NA";
        } else {
            return capTon + " Ton";
        }
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConsigneecompany() {
        // toUpperCase() uses the device's default locale, so results differ by locale; for
        // example, a lower-case i becomes a dotted capital İ under Turkish rules.
        return consigneecompany == null ? null : consigneecompany.toUpperCase();
    }

    public String getConsigneename() {
        return consigneename == null ? null : consigneename.toUpperCase();
    }

    public String getConsigneephone() {
        return consigneephone;
    }

    public String getConsignorcompany() {
        return consignorcompany == null ? null : consignorcompany.toUpperCase();
    }

    public String getConsignorname() {
        return consignorname == null ? null : consignorname.toUpperCase();
    }

    public String getConsignorphone() {
        return consignorphone;
    }

    public String getDistance() {
        return distance;
    }

    public String getEndDate() {
        return Utils.formatedate(endDate);
    }

    public String getFinalPrice() {

        // Only null and the exact text "null" become "NA"; an empty string is returned as is,
        // unlike in getInvoiceNo.
        if (finalPrice == null || finalPrice.equals("null")) {
            return "NA";
        }else {
            return finalPrice;
        }

    }

    public String getFromAdd() {
        return fromAdd;
    }

    /**
     * The getter name uses a lower-case "lat" where the field uses camel case, so bean-style tools
     * see a property named fromlat.
     */
    public String getFromlat() {
        return fromLat;
    }

    public String getFromlng() {
        return fromLng;
    }

    public String getInvoiceNo() {

        // The extra empty-string check means "" shows as "NA" here, whereas getLrno, getPodno and
        // getFinalPrice pass "" through.
        if (invoiceNo == null || invoiceNo.equals("null") || invoiceNo.equals("")) {
            return "NA";
        } else {
            return invoiceNo;
        }
    }

    public String getLrno() {

        if (lrno == null || lrno.equals("null")) {
            return "NA";
        }else {
            return lrno;
        }

    }

    public String getMaterial() {
        return material;
    }

    /**
     * No fallback or formatting: the POD status string is returned exactly as parsed, and may be
     * null.
     */
    public String getPod_status() {
        return pod_status;
    }

    public String getPodno() {
        // Same fallback as getLrno: null or "null" gives "NA", and anything else, including "", is
        // returned unchanged.
        if (podno == null || podno.equals("null")) {
            return "NA";
        }else {
            return podno;
        }
    }

    public String getRegno() {
        return regno;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    /**
     * startDate and endDate both go through Utils.formatedate, so code that compares or sorts
     * trips should use the raw fields, not these display strings.
     */
    public String getStartDate() {
        return Utils.formatedate(startDate);
    }

    public String getToAdd() {
        return toAdd;
    }

    public String getTolat() {
        return toLat;
    }

    public String getTolng() {
        return toLng;
    }

    /**
     * Boxed Integer that is null when trip_id is absent, so unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getTripId() {
        return tripId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public void setCapTon(Float capTon) {
        this.capTon = capTon;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConsigneecompany(String consigneecompany) {
        this.consigneecompany = consigneecompany;
    }

    public void setConsigneename(String consigneename) {
        this.consigneename = consigneename;
    }

    public void setConsigneephone(String consigneephone) {
        this.consigneephone = consigneephone;
    }

    public void setConsignorcompany(String consignorcompany) {
        this.consignorcompany = consignorcompany;
    }

    public void setConsignorname(String consignorname) {
        this.consignorname = consignorname;
    }

    public void setConsignorphone(String consignorphone) {
        this.consignorphone = consignorphone;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setFromAdd(String fromAdd) {
        this.fromAdd = fromAdd;
    }

    public void setFromlat(String fromLat) {
        this.fromLat = fromLat;
    }

    public void setFromlng(String fromLng) {
        this.fromLng = fromLng;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLrno(String lrno) {
        this.lrno = lrno;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setPod_status(String pod_status) {
        this.pod_status = pod_status;
    }

    public void setPodno(String podno) {
        this.podno = podno;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setToAdd(String toAdd) {
        this.toAdd = toAdd;
    }

    public void setTolat(String toLat) {
        this.toLat = toLat;
    }

    public void setTolng(String toLng) {
        this.toLng = toLng;
    }

    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}
