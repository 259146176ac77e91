/*
 * Holds the href string of the next entry inside an event page's _links object.
 */
package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

public class EventDataLinksNext {

    @SerializedName("href")
    private String NextPageLink;

    public String getNextPageLink() {
        return NextPageLink;
    }

    public void setNextPageLink(String nextPageLink) {
        NextPageLink = nextPageLink;
    }
}
