/*
 * Gson binds "statusCode" to the int and "data" to a list of NotificationLisData. When the reply
 * lacks "data", getData returns null rather than an empty list, so callers must check before
 * iterating.
 */
package jci.nekhop.com.jciconnect.model.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Envelope of the notification list; "data" is the list.
 */
public class NotificationListResponse {
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("data")
    private ArrayList<NotificationLisData> data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public ArrayList<NotificationLisData> getData() {
        return data;
    }

    public void setData(ArrayList<NotificationLisData> data) {
        this.data = data;
    }
}
