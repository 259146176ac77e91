/*
 * Gson envelope of the login reply, pairing a status code with the token and user details.
 */
package jci.nekhop.com.jciconnect.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of user-login/login; "data" holds the token and the user details.
 */
public class LoginResponse {
    /**
     * A missing statusCode reads as 0.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("data")
    private LoginData data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
