package jci.nekhop.com.jciconnect.model.business;

import com.google.gson.annotations.SerializedName;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessAddress;

/**
 * Envelope of the business-address routes, with the saved address under "data".
 */
public class AddBusinessAddressApiResponse {

    @SerializedName("data")
    private BusinessAddress data;

    @SerializedName("statusCode")
    private int statusCode;

    public BusinessAddress getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
