/*
 * Holds the href string of the last entry inside an event page's _links object.
 */
package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

public class EventDataLinksLast {

    @SerializedName("href")
    private String LastPageLink;

    public String getLastPageLink() {
        return LastPageLink;
    }

    public void setLastPageLink(String lastPageLink) {
        LastPageLink = lastPageLink;
    }
}
