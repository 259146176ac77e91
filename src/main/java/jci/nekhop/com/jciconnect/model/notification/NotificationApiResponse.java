/*
 * Gson fills statusCode from the reply's "statusCode" key. Any other keys in the reply are
 * dropped, since this class has no field for them.
 */
package jci.nekhop.com.jciconnect.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of user-login/update-fcm; only its statusCode is read.
 */
public class NotificationApiResponse {
    @SerializedName("statusCode")
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
