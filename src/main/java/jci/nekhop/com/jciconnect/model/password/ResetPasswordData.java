/*
 * Gson copies the JSON key message into the single private message field.
 */
package jci.nekhop.com.jciconnect.model.password;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordData {

    @SerializedName("message")
    private String message;


}
