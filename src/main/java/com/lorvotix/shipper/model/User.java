/*
 * Holds the logged-in user's fields, which Gson fills from the JSON stored under the user
 * preference; status is the only field that can be changed after loading.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user as the login answer gives it; stored as JSON under the "user" preference.
 */
public class User {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    /**
     * The JSON key is phone_mobile; the field can be renamed, but the SerializedName must stay.
     */
    @SerializedName("phone_mobile")
    @Expose
    private String mobile;
    @SerializedName("company")
    @Expose
    private String company;
    /**
     * PrefUtils.getRequest sends the company_id preference, not this value.
     */
    @SerializedName("company_id")
    @Expose
    private String companyId;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("profilepic")
    @Expose
    private String profilepic;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes only this object; nothing here writes it back to the stored preference.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getProfilepic() {
        return profilepic;
    }
}
