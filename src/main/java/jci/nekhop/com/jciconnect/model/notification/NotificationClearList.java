package jci.nekhop.com.jciconnect.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of notification/remove-all; only its statusCode is read (304 when there was nothing
 * to clear).
 */
public class NotificationClearList {
    @SerializedName("statusCode")
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
