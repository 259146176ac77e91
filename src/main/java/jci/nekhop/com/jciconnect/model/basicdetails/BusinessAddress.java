/*
 * Read-only Gson model of a business address received from the server. It has getters only,
 * because edits go out through AddBusinessAddress, which uses the same JSON keys.
 */
package jci.nekhop.com.jciconnect.model.basicdetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One address of a business, as the server returns it; AddBusinessAddress is the body sent.
 */
public class BusinessAddress implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("address")
    private String address;

    @SerializedName("address_two")
    private String addressTwo;

    @SerializedName("city")
    private String city;

    /**
     * Held as an int, so a missing postal_code reads as 0.
     */
    @SerializedName("postal_code")
    private int postalCode;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    /**
     * A missing main_branch reads as false.
     */
    @SerializedName("main_branch")
    private boolean mainBranch;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressTwo() {
        return addressTwo;
    }

    public String getCity() {
        return city;
    }

    public int getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public boolean isMainBranch() {
        return mainBranch;
    }
}
