package jci.nekhop.com.jciconnect.model.basicdetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Validation errors of a business or of a business post's business; the screens show the first message.
 */
public class BusinessError {

    @SerializedName(value = "business_name", alternate = "business_id")
    private ArrayList<String> error;

    public ArrayList<String> getError() {
        return error;
    }
}
