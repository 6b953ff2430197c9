/*
 * Describes one live trip as Gson maps it from JSON. It holds booking and shipment ids, each
 * party's name, phone, company and coordinates, the current position, route addresses, and vehicle
 * and load details. Most accessors pass fields straight through, but three getters transform on
 * read. getCurrentEta and getLrno replace null with "NA" and store it back in the field.
 * getStartdate returns the raw start date run through Utils.formatedate. Several fields have two
 * accessor names, so either name reads or writes the same state.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvotix.shipper.utils.Utils;

import java.io.Serializable;

public class Live implements Serializable {

    @SerializedName("booking_id")
    @Expose
    private String booking_id;
    /**
     * Declared as Object, so Gson's default handling picks the Java type from the JSON token: a
     * number becomes a Double, a string a String, and null stays null.
     */
    @SerializedName("cap_ton")
    @Expose
    private Object capTon;
    @SerializedName("company_name")
    @Expose
    private String company_name;
    /**
     * Coordinates are boxed Doubles; an absent key leaves null, so callers must check before
     * unboxing.
     */
    @SerializedName("consignee_lattitude")
    @Expose
    private Double consigneeLattitude;
    @SerializedName("consignee_longitude")
    @Expose
    private Double consigneeLongitude;
    @SerializedName("consignee_mobile")
    @Expose
    private String consigneeMobile;
    @SerializedName("consignee_name")
    @Expose
    private String consignee_name;
    @SerializedName("consignor_lattitude")
    @Expose
    private Double consignorLattitude;
    @SerializedName("consignor_longitude")
    @Expose
    private Double consignorLongitude;
    @SerializedName("consignor_mobile")
    @Expose
    private String consignorMobile;
    @SerializedName("consignor_name")
    @Expose
    private String consignor_name;
    @SerializedName("current_eta")
    @Expose
    private String currentEta;
    @SerializedName("from_add")
    @Expose
    private String fromAdd;
    /**
     * The current position, kept apart from the consignor and consignee coordinates above.
     */
    @SerializedName("lattitude")
    @Expose
    private Double lattitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Typed Object like capTon. Once getLrno has run on a null value, this field holds the String
     * "NA", so a later instanceof check sees a String.
     */
    @SerializedName("lrno")
    @Expose
    private Object lrno;
    @SerializedName("material")
    @Expose
    private String material;
    @SerializedName("regno")
    @Expose
    private String regno;
    @SerializedName("shipment_id")
    @Expose
    private String shipmentId;
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("total_capacity")
    @Expose
    private Integer total_capacity;
    @SerializedName("to_add")
    @Expose
    private String toAdd;
    /**
     * Package-private rather than private, so other classes in this package can read or set it
     * directly without the accessors.
     */
    @SerializedName("consignee_company")
    @Expose
    String consigneeCompany;
    @SerializedName("consignor_company")
    @Expose
    String consignorCompany;
    @SerializedName("trip_id")
    @Expose
    private Integer tripId;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;


    public String getBooking_id() {
        return booking_id;
    }

    public Object getCapTon() {
        return capTon;
    }

    public String getCompany_name() {
        return company_name;
    }

    public Double getConsigneeLattitude() {
        return consigneeLattitude;
    }

    public Double getConsigneeLongitude() {
        return consigneeLongitude;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getConsignee_company() {
        return consigneeCompany;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public Double getConsignorLattitude() {
        return consignorLattitude;
    }

    public Double getConsignorLongitude() {
        return consignorLongitude;
    }

    public String getConsignorMobile() {
        return consignorMobile;
    }

    /**
     * getConsignorName and getConsignor_name both return the consignor_name field.
     */
    public String getConsignorName() {
        return consignor_name;
    }

    /**
     * getConsignor_company and getConsignor_compnay both return consignorCompany.
     */
    public String getConsignor_company() {
        return consignorCompany;
    }

    public String getConsignor_compnay() {
        return consignorCompany;
    }

    public String getConsignor_name() {
        return consignor_name;
    }

    public String getCurrentEta() {
        // The null check writes the placeholder into the field itself. After this call, any
        // serialization carries "NA" instead of null, and only setCurrentEta(null) clears it.
        if (currentEta ==null){
            currentEta ="NA";
        }
        return currentEta;
    }

    public String getFromAdd() {
        return fromAdd;
    }

    public Double getLattitude() {
        return lattitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Object getLrno() {
        // Returns Object, so callers cast it or call toString. A JSON number arrives as a Double,
        // so a key sent as 123 reads back as "123.0" through toString.
        if (lrno ==null){
            lrno ="NA";
        }
        return lrno;
    }

    public String getMaterial() {
        return material;
    }

    public String getRegno() {
        return regno;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public String getStartdate() {
        // The stored startdate is never changed; each call formats it again through
        // Utils.formatedate.
        return Utils.formatedate(startdate);
    }

    public String getToAdd() {
        return toAdd;
    }

    /**
     * Boxed, so null when total_capacity is absent.
     */
    public Integer getTotal_capacity() {
        return total_capacity;
    }

    public Integer getTripId() {
        return tripId;
    }

    public String getUnit() {
        return unit;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public void setCapTon(Object capTon) {
        this.capTon = capTon;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setConsigneeLattitude(Double consigneeLattitude) {
        this.consigneeLattitude = consigneeLattitude;
    }

    public void setConsigneeLongitude(Double consigneeLongitude) {
        this.consigneeLongitude = consigneeLongitude;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public void setConsignee_company(String consigneeCompany) {
        this.consigneeCompany = consigneeCompany;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setConsignorLattitude(Double consignorLattitude) {
        this.consignorLattitude = consignorLattitude;
    }

    public void setConsignorLongitude(Double consignorLongitude) {
        this.consignorLongitude = consignorLongitude;
    }

    public void setConsignorMobile(String consignorMobile) {
        this.consignorMobile = consignorMobile;
    }

    /**
     * setConsignorName and setConsignor_name both write consignor_name; whichever runs last wins.
     */
    public void setConsignorName(String consignor_name) {
        this.consignor_name = consignor_name;
    }

    public void setConsignor_company(String consignorCompany) {
        this.consignorCompany = consignorCompany;
    }

    /**
     * Same target as setConsignor_company; both overwrite consignorCompany.
     */
    public void setConsignor_compnay(String consignorCompany) {
        this.consignorCompany = consignorCompany;
    }

    public void setConsignor_name(String consignor_name) {
        this.consignor_name = consignor_name;
    }

    /**
     * Setting null here lets getCurrentEta substitute "NA" again on its next call.
     */
    public void setCurrentEta(String currentEta) {
        this.currentEta = currentEta;
    }

    public void setFromAdd(String fromAdd) {
        this.fromAdd = fromAdd;
    }

    public void setLattitude(Double lattitude) {
        this.lattitude = lattitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Accepts any Object, so a caller may store a number, a String or null; getLrno replaces only
     * null.
     */
    public void setLrno(Object lrno) {
        this.lrno = lrno;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setToAdd(String toAdd) {
        this.toAdd = toAdd;
    }

    public void setTotal_capacity(Integer total_capacity) {
        this.total_capacity = total_capacity;
    }

    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
