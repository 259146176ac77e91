/*
 * Gson model of one business, read from the list and single-business responses and passed between
 * screens as Serializable. Its setters cover only the name, type and logo; other changes go out
 * through UserBusinessDetails. Any key absent from the JSON leaves an object field null and an int
 * field 0.
 */
package jci.nekhop.com.jciconnect.model.basicdetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One business of the user, as listed, viewed and passed between screens. Type and industry type
 * are numeric ids kept as strings; the addresses and contacts come with the detail view.
 */
public class BusinessData implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("business_name")
    private String businessName;

    @SerializedName("description")
    private String description;

    @SerializedName("company_size")
    private int companySize;

    /**
     * Kept as a String while UserBusinessDetails sends an int. Gson reads a JSON number into this
     * field as its text, so matching it against an IndustryAsset id is a string comparison.
     */
    @SerializedName("industry_type")
    private String industryType;

    /**
     * A missing year_found reads as 0.
     */
    @SerializedName("year_found")
    private int yearFound;

    /**
     * A String for the same reason as industryType, so it compares as text with a CompanyAsset id.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("logo")
    private String logo;

    @SerializedName("cover")
    private String cover;

    /**
     * Null when the response carries no addresses key, so check it before iterating.
     */
    @SerializedName("addresses")
    private ArrayList<BusinessAddress> businessAddress;

    /**
     * Null when the response carries no contacts key. Each element has the ContactData fields.
     */
    @SerializedName("contacts")
    private ArrayList<BusinessContacts> businessContacts;

    public int getId() {
        return id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getDescription() {
        return description;
    }

    public int getCompanySize() {
        return companySize;
    }

    public String getIndustryType() {
        return industryType;
    }

    public int getYearFound() {
        return yearFound;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCover() {
        return cover;
    }

    public ArrayList<BusinessAddress> getBusinessAddress() {
        return businessAddress;
    }

    public ArrayList<BusinessContacts> getBusinessContacts() {
        return businessContacts;
    }
}
