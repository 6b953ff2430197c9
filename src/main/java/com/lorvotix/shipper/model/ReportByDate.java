/*
 * Holds one row of a shipment report decoded by Gson: consignor and consignee contacts and
 * companies, vehicle and capacity, route, booking and shipment identifiers, invoice, freight and
 * start and end dates. The Java field names are camel-case, and @SerializedName ties each one to
 * its snake_case JSON key. Several getters return display text instead of the stored value.
 * Capacity comes back as a string with a " Ton" suffix or "NA", and the start and end dates pass
 * through Utils.formatedate on each read. The class implements Serializable so a row can be handed
 * around as one object. Setters store values raw.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvotix.shipper.utils.Utils;

import java.io.Serializable;

/**
 * Every field is a String or an Integer, both of which are themselves Serializable.
 */
public class ReportByDate implements Serializable {

    @SerializedName("consignor_name")
    @Expose
    private String consignorName;
    @SerializedName("consignee_name")
    @Expose
    private String consigneeName;
    @SerializedName("consignor_mobile")
    @Expose
    private String consignorMobile;
    @SerializedName("consignee_mobile")
    @Expose
    private String consigneeMobile;
    @SerializedName("regno")
    @Expose
    private String regno;
    /**
     * Stored as a boxed Integer, but exposed by getCapTon as a String, so the getter and setter
     * types differ.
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
     * Three separate identifiers come from distinct keys: "shipment_id", "booking_id" and "id". No
     * getter derives one from another.
     */
    @SerializedName("shipment_id")
    @Expose
    private String shipmentId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    /**
     * Both dates are stored raw and formatted only in their getters, so a value passed to a setter
     * is not converted until it is read.
     */
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;
    /**
     * Kept as text exactly as received. No numeric parsing happens here.
     */
    @SerializedName("freight")
    @Expose
    private String freight;
    /**
     * Filled from the "lrno" key and returned unchanged by getLrno.
     */
    @SerializedName("lrno")
    @Expose
    private String lrno;
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * These two company fields have no access modifier, so they are package-private, unlike the
     * private fields above. Their accessors use underscore names: getConsignor_compnay and
     * getConsignee_company.
     */
    @SerializedName("consignor_company")
    @Expose
    String consignorCompany;
    @SerializedName("consignee_company")
    @Expose
    String consigneeCompany;


    public String getBookingId() {
        return bookingId;
    }

    /**
     * Appends a unit to the integer. For example, 12 gives "12 Ton" and 0 gives "0 Ton". Only null
     * yields "NA".
     */
    public String getCapTon() {
        if(capTon==null)
            return "NA";
        return capTon+" Ton";
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsignee_company() {
        return consigneeCompany;
    }

    public String getConsignorMobile() {
        return consignorMobile;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getConsignor_compnay() {
        return consignorCompany;
    }

    public String getDistance() {
        return "NA";
    }

    /**
     * Returns the formatted form of the stored end date, not the raw string held in the field.
     */
    public String getEndDate() {
        return Utils.formatedate(endDate);
    }

    public String getFreight() {
        return freight;
    }

    public String getFromAdd() {
        return fromAdd;
    }

    public Integer getId() {
        return id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getLrno() {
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

    /**
     * Works the same way as getEndDate, formatting the stored start date on every call.
     */
    public String getStartDate() {
        return Utils.formatedate(startDate);
    }

    public String getToAdd() {
        return toAdd;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCapTon(Integer capTon) {
        this.capTon = capTon;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsignee_company(String consigneeCompany) {
        this.consigneeCompany = consigneeCompany;
    }

    public void setConsignorMobile(String consignorMobile) {
        this.consignorMobile = consignorMobile;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setConsignor_compnay(String consignorCompany) {
        this.consignorCompany = consignorCompany;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setFromAdd(String fromAdd) {
        this.fromAdd = fromAdd;
    }

    public void setId(Integer id) {
        this.id = id;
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
}
