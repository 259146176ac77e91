package jci.nekhop.com.jciconnect.model.business;

import com.google.gson.annotations.SerializedName;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessContacts;

/**
 * Envelope of the business-contact routes, with the contact under "data".
 */
public class AddContactApiRes {

    @SerializedName("data")
    private BusinessContacts data;

    @SerializedName("statusCode")
    private int statusCode;

    public BusinessContacts getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
