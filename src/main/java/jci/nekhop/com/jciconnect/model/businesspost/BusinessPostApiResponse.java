/*
 * Gson target for the business post API envelope. It carries the payload under "data" as
 * BusinessItems, alongside statusCode, error and success.
 */
package jci.nekhop.com.jciconnect.model.businesspost;

import com.google.gson.annotations.SerializedName;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessError;

public class BusinessPostApiResponse {

    /**
     * This is null when "data" is missing or null, so callers must check it before reaching the
     * post list.
     */
    @SerializedName("data")
    private BusinessItems businessItems;

    /**
     * When the key is absent, Gson leaves the primitive at its default of 0.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("error")
    private BusinessError error;

    /**
     * This stays false if "success" is missing, so such a response reads as a failure.
     */
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public BusinessItems getBusinessItems() {
        return businessItems;
    }

    public void setBusinessItems(BusinessItems businessItems) {
        this.businessItems = businessItems;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public BusinessError getError() {
        return error;
    }

    public void setError(BusinessError error) {
        this.error = error;
    }
}
