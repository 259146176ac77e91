package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

/**
 * Paging totals of a feed page; business posts use it too.
 */
public class EventDataMeta {

    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("pageCount")
    private int pageCount;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageCount() {
        return pageCount;
    }
}
