package jci.nekhop.com.jciconnect.model.business;

import com.google.gson.annotations.SerializedName;

/**
 * Body sent to add or update a contact, of the user or of a business.
 */
public class AddBusinessContact {

    @SerializedName("type")
    private String type;

    @SerializedName("number")
    private String number;

    public void setType(String type) {
        this.type = type;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
