/*
 * Gson target for a college endpoint whose "data" is a single CollegeAdd record, returned with
 * statusCode, error and success.
 */
package jci.nekhop.com.jciconnect.model.college;

import com.google.gson.annotations.SerializedName;

public class CollegeResponse {

    /**
     * This expects a JSON object; an array under "data" makes Gson fail, and CollegeApiResponse
     * handles that shape.
     */
    @SerializedName("data")
    private CollegeAdd collegeAdd;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("error")
    private CollegeError error;

    /**
     * This stays false when the key is missing, and statusCode likewise stays at 0.
     */
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public CollegeAdd getCollegeAdd() {
        return collegeAdd;
    }

    public void setCollegeAdd(CollegeAdd collegeAdd) {
        this.collegeAdd = collegeAdd;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public CollegeError getError() {
        return error;
    }

    public void setError(CollegeError error) {
        this.error = error;
    }
}
