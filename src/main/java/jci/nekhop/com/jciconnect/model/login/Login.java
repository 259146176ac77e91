/*
 * Request body for logging in, filled through its setters and serialized by Gson.
 */
package jci.nekhop.com.jciconnect.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Body of user-login/login: the mobile number as username, the password, the device id and the
 * platform.
 */
public class Login {
    @SerializedName("username")
    private String username;

    /**
     * Has a setter and no getter, yet Gson reads the field directly, so it is still sent.
     */
    @SerializedName("password")
    private String password;

    /**
     * Has a getter, unlike password and platform, so it can be read back after being set.
     */
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("platform")
    private String platform;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
