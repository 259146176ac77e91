package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The image of an event or a business post.
 */
public class EventMedia implements Serializable {

    @SerializedName("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
