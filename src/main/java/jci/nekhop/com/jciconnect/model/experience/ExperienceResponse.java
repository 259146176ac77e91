/*
 * Holds a Gson-parsed API reply that carries one ExperienceAdd entry under data, with the success
 * flag, status code and error; omitted keys keep null, false or 0.
 */
package jci.nekhop.com.jciconnect.model.experience;

import com.google.gson.annotations.SerializedName;

public class ExperienceResponse {
    @SerializedName("success")
    private boolean success;

    /**
     * A single JSON object; the list form of the same reply is read by ExperienceApiResponse.
     */
    @SerializedName("data")
    private ExperienceAdd experience;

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

    public ExperienceAdd getExperience() {
        return experience;
    }

    public void setExperience(ExperienceAdd experience) {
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
