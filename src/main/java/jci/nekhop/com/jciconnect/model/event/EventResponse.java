/*
 * Gson envelope shared by the single-event replies: the event, a status code and any errors.
 */
package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the single-event routes (view, create, update, delete).
 */
public class EventResponse {

    @SerializedName("data")
    private EventData eventData;

    @SerializedName("statusCode")
    private int statusCode;

    /**
     * Null unless the server sends an error object.
     */
    @SerializedName("error")
    private EventError error;

    public EventData getEventData() {
        return eventData;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public EventError getError() {
        return error;
    }
}
