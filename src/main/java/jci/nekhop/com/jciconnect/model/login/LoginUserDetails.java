/*
 * Maps the user_details object of a login reply: username, numeric id, profile, a list of
 * BusinessData records, the settings object and an update_request flag.
 */
package jci.nekhop.com.jciconnect.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;

/**
 * Java serialization of an instance also needs UserProfile and BusinessData to be Serializable;
 * UserSettings already is.
 */
public class LoginUserDetails  implements Serializable {
    @SerializedName("username")
    private String username;
    /**
     * The uuid key is read into an int, so the JSON value must be a number within int range or
     * Gson fails the parse.
     */
    @SerializedName("uuid")
    private int userId;
    @SerializedName("profile")
    private UserProfile userProfile;
    /**
     * A missing business key leaves this null, not an empty list.
     */
    @SerializedName("business")
    private ArrayList<BusinessData> businessDetails;
    @SerializedName("settings")
    private UserSettings settings;
    /**
     * A missing update_request key leaves this false.
     */
    @SerializedName("update_request")
    private boolean updateRequest;

    public boolean isUpdateRequest() {
        return updateRequest;
    }

    public void setUpdateRequest(boolean updateRequest) {
        this.updateRequest = updateRequest;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public ArrayList<BusinessData> getBusinessDetails() {
        return businessDetails;
    }

    public void setBusinessDetails(ArrayList<BusinessData> businessDetails) {
        this.businessDetails = businessDetails;
    }

    public UserSettings getSettings() {
        return settings;
    }

    public void setSettings(UserSettings settings) {
        this.settings = settings;
    }
}
