package jci.nekhop.com.jciconnect.model.basicdetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Validation errors of a business; the screens show the first message.
 */
public class BusinessError {

    @SerializedName("business_name")
    private ArrayList<String> error;

    public ArrayList<String> getError() {
        return error;
    }
}
