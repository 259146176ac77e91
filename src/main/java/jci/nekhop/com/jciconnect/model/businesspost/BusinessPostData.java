/*
 * Gson model of one business post, holding its author, the posting business, an optional image and
 * whether the current user owns it. It is Serializable so it can be passed between screens. Absent
 * object keys stay null.
 */
package jci.nekhop.com.jciconnect.model.businesspost;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;
import jci.nekhop.com.jciconnect.model.event.EventMedia;

/**
 * One business post of a business. The date is in epoch seconds; eventMedia is null when the post
 * has no image.
 */
public class BusinessPostData implements Serializable {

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

    @SerializedName("user")
    private BusinessPostUser user;

    /**
     * Parsed with the same BusinessData model the business routes use.
     */
    @SerializedName("business")
    private BusinessData business;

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

    public BusinessPostUser getUser() {
        return user;
    }

    public BusinessData getBusiness() {
        return business;
    }

    public EventMedia getEventMedia() {
        return eventMedia;
    }

    public boolean isOwner() {
        return owner;
    }
}
