/*
 * Only one of the two objects arrives in a reply, so the other getter returns null. Check
 * statusCode first and then read the matching getter. If the reply has no "error" key,
 * getResetPasswordError is null as well.
 */
package jci.nekhop.com.jciconnect.model.password;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of user-login/reset-password: "data" on success, "error" on a 422.
 */
public class ResetPasswordResponse {
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("data")
    private ResetPasswordData data;

    @SerializedName("error")
    private ResetPasswordError resetPasswordError;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public ResetPasswordData getData() {
        return data;
    }

    public void setData(ResetPasswordData data) {
        this.data = data;
    }

    public ResetPasswordError getResetPasswordError() {
        return resetPasswordError;
    }
}
