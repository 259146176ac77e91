/*
 * Holds the parsed login payload, the access token string and the nested user_details object, and
 * is Serializable so the token and details serialize as one object.
 */
package jci.nekhop.com.jciconnect.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginData  implements Serializable {

    @SerializedName("access_token")
    private String token;

    @SerializedName("user_details")
    private LoginUserDetails userDetails;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginUserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(LoginUserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
