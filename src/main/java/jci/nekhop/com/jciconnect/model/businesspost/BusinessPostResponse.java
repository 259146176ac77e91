/*
 * Gson envelope shared by the single business-post replies: the post, a status code and any
 * validation errors.
 */
package jci.nekhop.com.jciconnect.model.businesspost;

import com.google.gson.annotations.SerializedName;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessError;

/**
 * Envelope of the single business-post routes (view, create, update, delete).
 */
public class BusinessPostResponse {

    @SerializedName("data")
    private BusinessPostData data;

    @SerializedName("statusCode")
    private int statusCode;

    /**
     * Shares BusinessError, whose message list is read from either business_name or business_id.
     */
    @SerializedName("error")
    private BusinessError error;

    public BusinessPostData getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public BusinessError getError() {
        return error;
    }
}
