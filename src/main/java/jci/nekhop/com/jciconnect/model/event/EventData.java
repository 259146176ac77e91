/*
 * Gson model of one event post, holding its author as a full UserProfile, an optional image and
 * whether the current user owns it. It is Serializable so it can be passed between screens.
 */
package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jci.nekhop.com.jciconnect.model.login.UserProfile;

/**
 * One event post. The date is in epoch seconds; eventMedia is null when the post has no image.
 */
public class EventData implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Epoch seconds: multiply by 1000L before building a java.util.Date, e.g. 1500000000 becomes
     * 1500000000000 ms.
     */
    @SerializedName("created_at")
    private int createdDate;

    /**
     * Keys the server leaves out of the author's profile stay null.
     */
    @SerializedName("user")
    private UserProfile userProfile;

    @SerializedName("media")
    private EventMedia eventMedia;

    /**
     * A missing is_owner reads as false.
     */
    @SerializedName("is_owner")
    private boolean owner;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getCreatedDate() {
        return createdDate;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public EventMedia getEventMedia() {
        return eventMedia;
    }

    public boolean isOwner() {
        return owner;
    }
}
