package jci.nekhop.com.jciconnect.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The post a notification names: its type ("event" or "business") and its id.
 */
public class NotificationEvent {
    @SerializedName("event_type")
    private String eventType;

    @SerializedName("event_id")
    private int eventId;

    public String getEventType() {
        return eventType;
    }

    public int getEventId() {
        return eventId;
    }
}
