package jci.nekhop.com.jciconnect.model.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One contact number with its type, such as "office" or "telephone".
 */
public class ContactData implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("number")
    private String number;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }
}
