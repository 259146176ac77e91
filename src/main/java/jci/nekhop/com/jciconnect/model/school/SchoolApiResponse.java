/*
 * Gson maps a school reply into this object: a success flag, a statusCode, an error object, and a
 * list of SchoolAdd entries under the data key. Getters and setters expose each field. When a key
 * is missing from the JSON, success stays false, statusCode stays 0 and the other fields stay
 * null.
 */
package jci.nekhop.com.jciconnect.model.school;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchoolApiResponse {


    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private ArrayList<SchoolAdd> schoolAdd;

    @SerializedName("statusCode")
    private int statusCode;

    /**
     * SchoolError declares no fields, so after parsing only the presence of the error object is
     * kept.
     */
    @SerializedName("error")
    private SchoolError error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<SchoolAdd> getSchoolAdd() {
        return schoolAdd;
    }

    public void setSchoolAdd(ArrayList<SchoolAdd> schoolAdd) {
        this.schoolAdd = schoolAdd;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public SchoolError getError() {
        return error;
    }

    public void setError(SchoolError error) {
        this.error = error;
    }
}
