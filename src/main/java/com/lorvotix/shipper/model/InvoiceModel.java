/*
 * Holds one invoice record that Gson maps from snake_case JSON keys: party ids, document numbers,
 * tax totals, remarks and signature details. Apart from getDatetime, each getter and setter only
 * reads or writes its field. getDatetime treats datetime as epoch milliseconds and formats it with
 * this instance's dateFormat. It returns "N/A" when that fails.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvoiceModel {
    /**
     * Ids are boxed Integers, so an absent or JSON-null key leaves null rather than 0.
     */
    @SerializedName("carrier_company_id")
    @Expose
    private Integer carrierCompanyId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("consignee_id")
    @Expose
    private Integer consigneeId;
    @SerializedName("consignor_id")
    @Expose
    private Integer consignorId;
    /**
     * Raw epoch-millisecond text; read it through getDatetime to get the formatted form.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("invoice_amount_in_word")
    @Expose
    private String invoiceAmountInWord;
    @SerializedName("invoice_number")
    @Expose
    private String invoiceNumber;
    @SerializedName("lr_no")
    @Expose
    private String lrNo;
    @SerializedName("person_designation")
    @Expose
    private String personDesignation;
    @SerializedName("person_signature")
    @Expose
    private String personSignature;
    @SerializedName("place_of_supply")
    @Expose
    private String placeOfSupply;
    @SerializedName("pod_no")
    @Expose
    private String podNo;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("shipment_id")
    @Expose
    private String shipmentId;
    @SerializedName("shipper_id")
    @Expose
    private Integer shipperId;
    @SerializedName("shipper_type")
    @Expose
    private String shipperType;
    /**
     * Tax and invoice totals are Doubles, but total_taxable_value below is an Integer. For that
     * key Gson needs a whole number: a value such as 12.5 raises JsonSyntaxException and the whole
     * object fails to parse.
     */
    @SerializedName("total_cgst")
    @Expose
    private Double totalCgst;
    @SerializedName("total_igst")
    @Expose
    private Double totalIgst;
    @SerializedName("total_invoice_value")
    @Expose
    private Double totalInvoiceValue;
    @SerializedName("total_sgst")
    @Expose
    private Double totalSgst;
    @SerializedName("total_taxable_value")
    @Expose
    private Integer totalTaxableValue;
    /**
     * The field keeps its key's snake_case name, and its accessors follow it as getPayment_status
     * and setPayment_status.
     */
    @SerializedName("payment_status")
    @Expose
    private String payment_status;
    private String invoiceimageurl;

    /**
     * Used only by getDatetime. It is built per instance and gives a 12-hour time with an AM/PM
     * marker in the default locale and time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
    public Integer getCarrierCompanyId() {
        return carrierCompanyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Integer getConsigneeId() {
        return consigneeId;
    }

    public Integer getConsignorId() {
        return consignorId;
    }

    public String getDatetime() {
        // Long.valueOf accepts only decimal digits with an optional sign, so null, blank or text
        // such as "abc" throws and lands in the catch. Example in UTC: "3600000" is one hour after
        // the epoch and formats as "01 Jan 1970 01:00 AM".
        try {
            Date date = new Date(Long.valueOf(datetime));
            // format the date
            return dateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Reached after the stack trace is printed, so the caller never sees the exception, only
        // this placeholder.
        return "N/A";
    }

    public Integer getId() {
        return id;
    }

    public String getInvoiceAmountInWord() {
        return invoiceAmountInWord;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Returns whatever setInvoiceimageurl or Gson stored, or null if neither did.
     */
    public String getInvoiceimageurl() {
        return invoiceimageurl;
    }

    public String getLrNo() {
        return lrNo;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getPersonDesignation() {
        return personDesignation;
    }

    public String getPersonSignature() {
        return personSignature;
    }

    public String getPlaceOfSupply() {
        return placeOfSupply;
    }

    public String getPodNo() {
        return podNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public Integer getShipperId() {
        return shipperId;
    }

    public String getShipperType() {
        return shipperType;
    }

    public Double getTotalCgst() {
        return totalCgst;
    }

    public Double getTotalIgst() {
        return totalIgst;
    }

    public Double getTotalInvoiceValue() {
        return totalInvoiceValue;
    }

    public Double getTotalSgst() {
        return totalSgst;
    }

    public Integer getTotalTaxableValue() {
        return totalTaxableValue;
    }

    public void setCarrierCompanyId(Integer carrierCompanyId) {
        this.carrierCompanyId = carrierCompanyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConsigneeId(Integer consigneeId) {
        this.consigneeId = consigneeId;
    }

    public void setConsignorId(Integer consignorId) {
        this.consignorId = consignorId;
    }

    /**
     * Stored with no checks; getDatetime expects this to be epoch-millisecond text and shows "N/A"
     * otherwise.
     */
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvoiceAmountInWord(String invoiceAmountInWord) {
        this.invoiceAmountInWord = invoiceAmountInWord;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceimageurl(String invoiceimageurl) {
        this.invoiceimageurl = invoiceimageurl;
    }

    public void setLrNo(String lrNo) {
        this.lrNo = lrNo;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setPersonDesignation(String personDesignation) {
        this.personDesignation = personDesignation;
    }

    public void setPersonSignature(String personSignature) {
        this.personSignature = personSignature;
    }

    public void setPlaceOfSupply(String placeOfSupply) {
        this.placeOfSupply = placeOfSupply;
    }

    public void setPodNo(String podNo) {
        this.podNo = podNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public void setShipperId(Integer shipperId) {
        this.shipperId = shipperId;
    }

    public void setShipperType(String shipperType) {
        this.shipperType = shipperType;
    }

    public void setTotalCgst(Double totalCgst) {
        this.totalCgst = totalCgst;
    }

    public void setTotalIgst(Double totalIgst) {
        this.totalIgst = totalIgst;
    }

    public void setTotalInvoiceValue(Double totalInvoiceValue) {
        this.totalInvoiceValue = totalInvoiceValue;
    }

    public void setTotalSgst(Double totalSgst) {
        this.totalSgst = totalSgst;
    }

    public void setTotalTaxableValue(Integer totalTaxableValue) {
        this.totalTaxableValue = totalTaxableValue;
    }
}
