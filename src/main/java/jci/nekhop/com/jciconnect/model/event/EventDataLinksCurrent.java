/*
 * Holds the href string of the self entry inside an event page's _links object, as parsed by Gson.
 */
package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

public class EventDataLinksCurrent {

    @SerializedName("href")
    private String CurrentPageLink;

    public String getCurrentPageLink() {
        return CurrentPageLink;
    }

    public void setCurrentPageLink(String currentPageLink) {
        CurrentPageLink = currentPageLink;
    }
}
