/*
 * Request body for creating or updating a business, with only the editable fields. Industry type
 * and type are sent as ints.
 */
package jci.nekhop.com.jciconnect.model.basicdetails;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent to create or update a business; the server answers with a BusinessData.
 */
public class UserBusinessDetails {

    @SerializedName("business_name")
    private String businessName;

    @SerializedName("description")
    private String description;

    /**
     * Each int field is always serialized, so one left unset goes out as 0 rather than being
     * omitted.
     */
    @SerializedName("company_size")
    private int companySize;

    /**
     * Sent as a JSON number, so the caller converts the picker's numeric-string id, e.g. "12" to
     * 12.
     */
    @SerializedName("industry_type")
    private int industryType;

    @SerializedName("year_found")
    private int yearFound;

    @SerializedName("type")
    private int type;

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCompanySize(int companySize) {
        this.companySize = companySize;
    }

    public void setIndustryType(int industryType) {
        this.industryType = industryType;
    }

    public void setYearFound(int yearFound) {
        this.yearFound = yearFound;
    }

    public void setType(int type) {
        this.type = type;
    }
}
