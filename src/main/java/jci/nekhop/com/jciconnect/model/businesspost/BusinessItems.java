/*
 * Gson target for the "data" object of a business post response. It holds the post list under
 * "items", paging links under "_links" and metadata under "_meta", reusing the event model's link
 * and meta types.
 */
package jci.nekhop.com.jciconnect.model.businesspost;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.event.EventDataLinks;
import jci.nekhop.com.jciconnect.model.event.EventDataMeta;

public class BusinessItems {

    /**
     * Stays null when "items" is absent.
     */
    @SerializedName("items")
    private ArrayList<BusinessPostData> businessPosts;

    /**
     * The field is capitalised, but Gson maps it through the SerializedName key, so renaming the
     * field leaves the JSON mapping intact.
     */
    @SerializedName("_links")
    private EventDataLinks Links;

    /**
     * This is null when "_meta" is absent, so paging code must check it before reading any counts.
     */
    @SerializedName("_meta")
    private EventDataMeta MetaData;



    public ArrayList<BusinessPostData> getBusinessPosts() {
        return businessPosts;
    }

    public void setBusinessPosts(ArrayList<BusinessPostData> businessPosts) {
        this.businessPosts = businessPosts;
    }

    public EventDataLinks getLinks() {
        return Links;
    }

    public void setLinks(EventDataLinks links) {
        Links = links;
    }

    public EventDataMeta getMetaData() {
        return MetaData;
    }

    public void setMetaData(EventDataMeta metaData) {
        MetaData = metaData;
    }
}
