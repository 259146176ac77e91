/*
 * Maps the data object of an event listing: the items array becomes EventData records, and _links
 * and _meta become their own parsed objects.
 */
package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventItems {

    /**
     * An empty items array gives an empty list, while a missing items key gives null.
     */
    @SerializedName("items")
    private ArrayList<EventData> eventData;

    /**
     * Absent _links or _meta keys leave this field and MetaData null.
     */
    @SerializedName("_links")
    private EventDataLinks Links;

    @SerializedName("_meta")
    private EventDataMeta MetaData;

    public ArrayList<EventData> getEventData() {
        return eventData;
    }

    public void setEventData(ArrayList<EventData> eventData) {
        this.eventData = eventData;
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
