/*
 * Gson envelope shared by the single-business replies: the business, a status code and any
 * validation errors.
 */
package jci.nekhop.com.jciconnect.model.basicdetails;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the single-business routes (view, create, update, delete, logo, cover).
 */
public class UserBusinessApiResponse {

    @SerializedName("data")
    private BusinessData data;

    @SerializedName("statusCode")
    private int statusCode;

    /**
     * Null unless the server sends an error object.
     */
    @SerializedName("error")
    private BusinessError error;

    public BusinessData getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public BusinessError getError() {
        return error;
    }
}
