/*
 * Gson target for a college endpoint whose "data" is a list of CollegeAdd entries, returned with
 * statusCode, error and success.
 */
package jci.nekhop.com.jciconnect.model.college;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollegeApiResponse {

    /**
     * This must be a JSON array. A single object here makes Gson fail, and CollegeResponse maps
     * the same key to one object instead.
     */
    @SerializedName("data")
    private ArrayList<CollegeAdd> collegeAdd;

    @SerializedName("statusCode")
    private int statusCode;

    /**
     * CollegeError declares no fields, so any contents of "error" are dropped and only whether it
     * is null tells anything.
     */
    @SerializedName("error")
    private CollegeError error;

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<CollegeAdd> getCollegeAdd() {
        return collegeAdd;
    }

    public void setCollegeAdd(ArrayList<CollegeAdd> collegeAdd) {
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
