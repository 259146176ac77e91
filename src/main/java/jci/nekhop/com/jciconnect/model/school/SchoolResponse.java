/*
 * Holds the same Gson-mapped reply fields as SchoolApiResponse, except that data maps to a single
 * SchoolAdd. Because it implements Serializable, it can go through Java serialization, which also
 * needs every non-null field object to be serializable.
 */
package jci.nekhop.com.jciconnect.model.school;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolResponse implements Serializable {

    @SerializedName("success")
    private boolean success;

    /**
     * This is a single object, while SchoolApiResponse reads a list under the same data key.
     */
    @SerializedName("data")
    private SchoolAdd schoolAdd;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("error")
    private SchoolError error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public SchoolAdd getSchoolAdd() {
        return schoolAdd;
    }

    public void setSchoolAdd(SchoolAdd schoolAdd) {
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
