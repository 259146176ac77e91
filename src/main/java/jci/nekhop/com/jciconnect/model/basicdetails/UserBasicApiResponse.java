/*
 * Gson envelope of the profile-update reply, holding the saved details and the status code.
 */
package jci.nekhop.com.jciconnect.model.basicdetails;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of user-profile/update, with the updated details under "data".
 */
public class UserBasicApiResponse {

    @SerializedName("data")
    private UserBasicDetails userBasicDetails;

    /**
     * A missing statusCode reads as 0.
     */
    @SerializedName("statusCode")
    private int statusCode;

    public UserBasicDetails getUserBasicDetails() {
        return userBasicDetails;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
