/*
 * Gson-mapped company profile carrying contact, address, tax, bank and document-image fields, each
 * filled from the JSON key named in its @SerializedName. Most String getters treat the literal
 * text "null" like a real null and return null for both, so callers of those getters need only one
 * null check. The getters for the GST certificate image, logo, mobile, registration certificate
 * and status, and the Object getters, return the stored value unchanged. Setters store exactly
 * what they receive, so the "null" filtering happens on read, not on write.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyVerificationModel {

    @SerializedName("account_holder_name")
    @Expose
    private String accountHolderName;
    @SerializedName("addressproofimage")
    @Expose
    private String addressproofimage;
    @SerializedName("bank_account_number")
    @Expose
    private String bankAccountNumber;
    @SerializedName("bank_branch")
    @Expose
    private String bankBranch;
    @SerializedName("bank_ifsc")
    @Expose
    private String bankIfsc;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a String for text, a
     * Double for any number, a Boolean, a LinkedTreeMap for an object, an ArrayList for an array,
     * or null. Code reading such fields must test the type before casting.
     */
    @SerializedName("branch")
    @Expose
    private Object branch;
    @SerializedName("businesstype")
    @Expose
    private String businesstype;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("company_cin_no")
    @Expose
    private String companyCinNo;
    @SerializedName("company_emailid")
    @Expose
    private String companyEmailid;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_unique_code")
    @Expose
    private String companyUniqueCode;
    @SerializedName("companylogo")
    @Expose
    private String companylogo;
    @SerializedName("credit")
    @Expose
    private Object credit;
    @SerializedName("gst")
    @Expose
    private String gst;
    @SerializedName("gstcertificateimage")
    @Expose
    private String gstcertificateimage;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("master_company_id")
    @Expose
    private Integer masterCompanyId;
    private String mobile;
    @SerializedName("pancard")
    @Expose
    private String pancard;
    @SerializedName("pancardimage")
    @Expose
    private String pancardimage;
    @SerializedName("phone_mobile")
    @Expose
    private String phoneMobile;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("registrationcertificate")
    @Expose
    private String registrationcertificate;
    @SerializedName("role_id")
    @Expose
    private Integer roleId;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_updated_on")
    @Expose
    private Object statusUpdatedOn;
    @SerializedName("street_address")
    @Expose
    private String streetAddress;
    /**
     * Integer rather than String, so Gson accepts a JSON number, or a numeric string, that fits in
     * an int, and fails the whole parse on a fractional value or one outside the int range.
     */
    @SerializedName("time_stamp")
    @Expose
    private Integer timeStamp;
    /**
     * Also an Object, so a JSON true or false arrives as a Boolean and a number as a Double; a
     * numeric code such as 1 reads back as 1.0.
     */
    @SerializedName("verification_status")
    @Expose
    private Object verificationStatus;
    @SerializedName("wallet")
    @Expose
    private Object wallet;
    @SerializedName("website")
    @Expose
    private String website;

    public String getAccountHolderName() {
        // The check is exact and case-sensitive: for example "null" gives null, but "NULL", "Null"
        // or an empty string are returned as they are.
        if (accountHolderName != null && !accountHolderName.equals("null")) {
            return accountHolderName;
        } else {
            return null;
        }
    }

    public String getAddressproofimage() {
        if (addressproofimage != null && !addressproofimage.equals("null")) {
            return addressproofimage;
        } else {
            return null;
        }
    }

    public String getBankAccountNumber() {
        if (bankAccountNumber != null && !bankAccountNumber.equals("null")) {
            return bankAccountNumber;
        } else {
            return null;
        }
    }

    public String getBankBranch() {
        if (bankBranch != null && !bankBranch.equals("null")) {
            return bankBranch;
        } else {
            return null;
        }
    }

    public String getBankIfsc() {
        if (bankIfsc != null && !bankIfsc.equals("null")) {
            return bankIfsc;
        } else {
            return null;
        }
    }

    public String getBankName() {
        if (bankName != null && !bankName.equals("null")) {
            return bankName;
        } else {
            return null;
        }
    }

    public String getCity() {
        if (city != null && !city.equals("null")) {
            return city;
        } else {
            return null;
        }
    }

    public String getCompanyCinNo() {
        if (companyCinNo != null && !companyCinNo.equals("null")) {
            return companyCinNo;
        } else {
            return null;
        }
    }

    public String getCompanyEmailid() {
        if (companyEmailid != null && !companyEmailid.equals("null")) {
            return companyEmailid;
        } else {
            return null;
        }
    }

    public String getCompanyName() {
        if (companyName != null && !companyName.equals("null")) {
            return companyName;
        } else {
            return null;
        }
    }

    /**
     * No "null"-text filtering here: the result is whatever Gson produced for the credit key,
     * which may be a Double, a String, a map or null.
     */
    public Object getCredit() {
        return credit;
    }

    public String getGst() {
        if (gst != null && !gst.equals("null")) {
            return gst;
        } else {
            return null;
        }
    }

    /**
     * Returned without the "null"-text check that the neighbouring getters apply, so a literal
     * "null" reaches the caller as text.
     */
    public String getGstcertificateimage() {
        return gstcertificateimage;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Filled only when the JSON has a key named exactly "mobile" and the Gson instance accepts
     * unannotated fields, or when setMobile is called; otherwise it stays null.
     */
    public String getMobile() {
        return mobile;
    }

    public String getPancard() {
        if (pancard != null && !pancard.equals("null")) {
            return pancard;
        } else {
            return null;
        }
    }

    public String getPancardimage() {
        if (pancardimage != null && !pancardimage.equals("null")) {
            return pancardimage;
        } else {
            return null;
        }
    }

    public String getPhoneMobile() {
        if (phoneMobile != null && !phoneMobile.equals("null")) {
            return phoneMobile;
        } else {
            return null;
        }
    }

    public String getPincode() {
        if (pincode != null && !pincode.equals("null")) {
            return pincode;
        } else {
            return null;
        }
    }

    public String getRegistrationcertificate() {
        return registrationcertificate;
    }

    public String getState() {
        if (state != null && !state.equals("null")) {
            return state;
        } else {
            return null;
        }
    }

    /**
     * Status is passed through raw, so null, "null" and any other text reach the caller unchanged;
     * comparisons should put the constant first or check for null.
     */
    public String getStatus() {
        return status;
    }

    public String getStreetAddress() {
        if (streetAddress != null && !streetAddress.equals("null")) {
            return streetAddress;
        } else {
            return null;
        }
    }

    public Object getWallet() {
        return wallet;
    }

    /**
     * Follows the same "null"-text rule as the address and contact getters; the website string
     * itself is not checked for format.
     */
    public String getWebsite() {
        if (website != null && !website.equals("null")) {
            return website;
        } else {
            return null;
        }
    }

    /**
     * Setters store the value as given, including the text "null"; where the matching getter
     * filters, it turns that text back into null on the next read.
     */
    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setAddressproofimage(String addressproofimage) {
        this.addressproofimage = addressproofimage;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankIfsc(String bankIfsc) {
        this.bankIfsc = bankIfsc;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyCinNo(String companyCinNo) {
        this.companyCinNo = companyCinNo;
    }

    public void setCompanyEmailid(String companyEmailid) {
        this.companyEmailid = companyEmailid;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Accepts any Object, and getCredit hands back exactly what is stored here, with no
     * conversion.
     */
    public void setCredit(Object credit) {
        this.credit = credit;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public void setGstcertificateimage(String gstcertificateimage) {
        this.gstcertificateimage = gstcertificateimage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPancard(String pancard) {
        this.pancard = pancard;
    }

    public void setPancardimage(String pancardimage) {
        this.pancardimage = pancardimage;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setRegistrationcertificate(String registrationcertificate) {
        this.registrationcertificate = registrationcertificate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setWallet(Object wallet) {
        this.wallet = wallet;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
