package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Envelope of events/refresh: "data" is the array of events changed since the given time.
 */
public class EventRefreshResponse {

    @SerializedName("data")
    private ArrayList<EventData> eventData;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("error")
    private EventError error;

    public ArrayList<EventData> getEventData() {
        return eventData;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public EventError getError() {
        return error;
    }
}
