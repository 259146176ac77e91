/*
 * Used only as a request body: the three setters fill it, and Gson writes the fields as
 * old_password, new_password and confirm_password. There are no getters, so code never reads
 * anything back from it.
 */
package jci.nekhop.com.jciconnect.model.password;

import com.google.gson.annotations.SerializedName;

/**
 * Body of user-login/reset-password.
 */
public class ResetPassword {
    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("new_password")
    private String newPassword;

    @SerializedName("confirm_password")
    private String confirmPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
