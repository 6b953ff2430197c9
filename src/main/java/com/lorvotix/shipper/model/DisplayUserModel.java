/*
 * Gson-mapped user record in which the email, first name, last name, mobile phone and status are
 * Strings and the id is an Integer. Every other field is a plain Object holding whatever Gson
 * builds from the JSON value. All getters and setters pass values through unchanged, with no
 * "null"-text filtering or formatting.
 */
package com.lorvotix.shipper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayUserModel {

    /**
     * Object fields take their runtime type from the JSON value: String, Double for numbers,
     * Boolean, LinkedTreeMap, ArrayList or null. A numeric company_id of 7 therefore comes back as
     * the Double 7.0 and must be converted before it can be used as an int.
     */
    @SerializedName("adminuser")
    @Expose
    private Object adminuser;
    @SerializedName("authorised")
    @Expose
    private Object authorised;
    @SerializedName("businesstype")
    @Expose
    private Object businesstype;
    @SerializedName("company")
    @Expose
    private Object company;
    @SerializedName("company_id")
    @Expose
    private Object companyId;
    @SerializedName("emailid")
    @Expose
    private String emailid;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    /**
     * Boxed Integer that is null when the id key is missing, so unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("password")
    @Expose
    private Object password;
    @SerializedName("phone_mobile")
    @Expose
    private String phoneMobile;
    @SerializedName("profilepic")
    @Expose
    private Object profilepic;
    @SerializedName("role")
    @Expose
    private Object role;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The key here is the camel-case "timeStamp", not the "time_stamp" used by the other models,
     * so JSON that sends "time_stamp" leaves this field null.
     */
    @SerializedName("timeStamp")
    @Expose
    private Object timeStamp;
    @SerializedName("username")
    @Expose
    private Object username;

    public Object getAdminuser() {
        return adminuser;
    }

    public Object getAuthorised() {
        return authorised;
    }

    public Object getBusinesstype() {
        return businesstype;
    }

    public Object getCompany() {
        return company;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getFirstname() {
        return firstname;
    }

    public Integer getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    /**
     * Returns the raw value; like the other Object getters, it may be a String, a number, a map or
     * null.
     */
    public Object getPassword() {
        return password;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public Object getProfilepic() {
        return profilepic;
    }

    public Object getRole() {
        return role;
    }

    /**
     * Returned as parsed, so it is null when the status key is absent and callers comparing it
     * should guard for that.
     */
    public String getStatus() {
        return status;
    }

    public Object getTimeStamp() {
        return timeStamp;
    }

    public Object getUsername() {
        return username;
    }

    public void setAdminuser(Object adminuser) {
        this.adminuser = adminuser;
    }

    public void setAuthorised(Object authorised) {
        this.authorised = authorised;
    }

    public void setBusinesstype(Object businesstype) {
        this.businesstype = businesstype;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public void setProfilepic(Object profilepic) {
        this.profilepic = profilepic;
    }

    public void setRole(Object role) {
        this.role = role;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeStamp(Object timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUsername(Object username) {
        this.username = username;
    }
}
