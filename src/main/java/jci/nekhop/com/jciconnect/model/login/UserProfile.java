/*
 * Gson model of the user's own profile. It is read from the login details and avatar uploads, sent
 * as the update body, and inherited unchanged by UserBasicDetails, so its JSON keys define both
 * classes. EventData also uses it for each event's author.
 */
package jci.nekhop.com.jciconnect.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's own profile: "profile" of the login details, the body of user-profile/update and the
 * "data" of an avatar upload.
 */
public class UserProfile implements Serializable {
    /**
     * Every field is a String, so any key the JSON omits stays null, and Gson with default
     * settings leaves null fields out when serializing.
     */
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("gender")
    private String gender;

    /**
     * The date of birth is kept exactly as the server's string; nothing here parses or validates
     * it.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("description")
    private String description;

    /**
     * The avatar string exactly as received; this class does not build or check it.
     */
    @SerializedName("avatar")
    private String avatar;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
