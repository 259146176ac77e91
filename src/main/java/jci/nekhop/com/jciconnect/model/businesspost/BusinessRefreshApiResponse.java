package jci.nekhop.com.jciconnect.model.businesspost;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Envelope of business-post/refresh: "data" is the array of posts changed since the given time.
 */
public class BusinessRefreshApiResponse {

    @SerializedName("data")
    private ArrayList<BusinessPostData> businessPosts;

    @SerializedName("statusCode")
    private int statusCode;

    public ArrayList<BusinessPostData> getBusinessPosts() {
        return businessPosts;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
