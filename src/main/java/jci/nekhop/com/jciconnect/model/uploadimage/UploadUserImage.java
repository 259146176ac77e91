/*
 * Gson reads "data" as a UserProfile, the same base type that MemberProfile extends, so the reply
 * can be handled by existing profile code. data is null if the reply carries no "data" key.
 */
package jci.nekhop.com.jciconnect.model.uploadimage;

import com.google.gson.annotations.SerializedName;

import jci.nekhop.com.jciconnect.model.login.UserProfile;

/**
 * Envelope of user-profile/avatar; "data" is the profile holding the new avatar URL.
 */
public class UploadUserImage {
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("data")
    private UserProfile data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public UserProfile getData() {
        return data;
    }

    public void setData(UserProfile data) {
        this.data = data;
    }
}
