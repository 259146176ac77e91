/*
 * Gson fills one notification from a list entry, binding each field to its snake_case JSON key.
 * notificationEvent is null when the entry has no "notification_event" object.
 */
package jci.nekhop.com.jciconnect.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * One notification. "created_at" is in seconds since the epoch; "notification_event" names the
 * post it is about.
 */
public class NotificationLisData {
    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * The value is in seconds, not milliseconds, so multiply by 1000 before using it with
     * millisecond-based time APIs. For example, 60 becomes 60000 ms.
     */
    @SerializedName("created_at")
    private int createdAt;

    @SerializedName("notification_event")
    private NotificationEvent notificationEvent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public NotificationEvent getNotificationEvent() {
        return notificationEvent;
    }
}
