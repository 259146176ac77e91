package jci.nekhop.com.jciconnect.model.password;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "error" of a 422 reset: the messages about the current password, null when it was right.
 */
public class ResetPasswordError {
    @SerializedName("old_password")
    private ArrayList<String> error;

    public ArrayList<String> getError() {
        return error;
    }

    public void setError(ArrayList<String> error) {
        this.error = error;
    }
}
