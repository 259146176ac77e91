/*
 * Request body for adding or updating a business address, using the same JSON keys as
 * BusinessAddress. It is write-only: setters, no getters.
 */
package jci.nekhop.com.jciconnect.model.business;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent to add or update a business address; the server answers with a BusinessAddress.
 */
public class AddBusinessAddress {

    @SerializedName("address")
    private String address;

    @SerializedName("address_two")
    private String addressTwo;

    @SerializedName("city")
    private String city;

    /**
     * The Java name differs, but the key is postal_code, matching BusinessAddress.postalCode.
     */
    @SerializedName("postal_code")
    private int pinCode;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    /**
     * A primitive, so it is always sent; left unset, it goes out as false.
     */
    @SerializedName("main_branch")
    private boolean mainBranch;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressTwo(String addressTwo) {
        this.addressTwo = addressTwo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPinCode(int pinCode) {
        this.pinCode = pinCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMainBranch(boolean mainBranch) {
        this.mainBranch = mainBranch;
    }
}
