/*
 * Holds a Gson-parsed API reply whose data is a list of ExperienceAdd entries, together with the
 * success flag, status code and error object of the call.
 */
package jci.nekhop.com.jciconnect.model.experience;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExperienceApiResponse {
    @SerializedName("success")
    private boolean success;

    /**
     * Must be a JSON array; a single object under data fails the parse and is read by
     * ExperienceResponse instead.
     */
    @SerializedName("data")
    private ArrayList<ExperienceAdd> experience;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("error")
    private ExperienceError error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<ExperienceAdd> getExperience() {
        return experience;
    }

    public void setExperience(ArrayList<ExperienceAdd> experience) {
        this.experience = experience;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public ExperienceError getError() {
        return error;
    }

    public void setError(ExperienceError error) {
        this.error = error;
    }
}
