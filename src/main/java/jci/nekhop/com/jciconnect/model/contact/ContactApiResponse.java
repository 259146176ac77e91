/*
 * Holds a Gson-parsed API reply whose data is a list of ContactData records, alongside the success
 * flag, status code and error object of the call; callers read it through the getters after
 * parsing.
 */
package jci.nekhop.com.jciconnect.model.contact;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.business.ContactData;

public class ContactApiResponse {

    @SerializedName("success")
    private boolean success;

    /**
     * Unlike ContactResponse, data here must be a JSON array; a missing data key leaves this null
     * rather than an empty list.
     */
    @SerializedName("data")
    private ArrayList<ContactData> contact;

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

    public ArrayList<ContactData> getContact() {
        return contact;
    }

    public void setContact(ArrayList<ContactData> contact) {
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
