package jci.nekhop.com.jciconnect.model.business;

import com.google.gson.annotations.SerializedName;

import jci.nekhop.com.jciconnect.model.contact.ContactError;

/**
 * Envelope of the user-contact create, update and delete routes, with the contact under "data".
 */
public class AddContactApiResponse {

    @SerializedName("data")
    private ContactData data;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("error")
    private ContactError error;

    public ContactData getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ContactError getError() {
        return error;
    }
}
