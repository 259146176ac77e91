/*
 * Holds a Gson-parsed API reply carrying one ContactData record under data, plus the success flag,
 * status code and error; keys the JSON omits keep Java defaults of null, false or 0.
 */
package jci.nekhop.com.jciconnect.model.contact;

import com.google.gson.annotations.SerializedName;

import jci.nekhop.com.jciconnect.model.business.ContactData;

public class ContactResponse {

    @SerializedName("success")
    private boolean success;

    /**
     * Expects a single JSON object; an array under data makes Gson fail the parse, and that list
     * shape is read by ContactApiResponse instead.
     */
    @SerializedName("data")
    private ContactData contact;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("error")
    private ContactError error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ContactData getContact() {
        return contact;
    }

    public void setContact(ContactData contact) {
        this.contact = contact;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public ContactError getError() {
        return error;
    }

    public void setError(ContactError error) {
        this.error = error;
    }
}
