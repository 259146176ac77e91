/*
 * Maps the _links object of an event page into three wrappers, one each for the self, next and
 * last entries, each exposing its own href string.
 */
package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

public class EventDataLinks {

    @SerializedName("self")
    private EventDataLinksCurrent CurrentPageLink;

    /**
     * Gson leaves this null when the reply has no next key, so check it before calling
     * getNextPageLink on it.
     */
    @SerializedName("next")
    private EventDataLinksNext NextPageLink;

    @SerializedName("last")
    private EventDataLinksLast LastPageLink;

    public EventDataLinksCurrent getCurrentPageLink() {
        return CurrentPageLink;
    }

    public void setCurrentPageLink(EventDataLinksCurrent currentPageLink) {
        CurrentPageLink = currentPageLink;
    }

    public EventDataLinksNext getNextPageLink() {
        return NextPageLink;
    }

    public void setNextPageLink(EventDataLinksNext nextPageLink) {
        NextPageLink = nextPageLink;
    }

    public EventDataLinksLast getLastPageLink() {
        return LastPageLink;
    }

    public void setLastPageLink(EventDataLinksLast lastPageLink) {
        LastPageLink = lastPageLink;
    }
}
