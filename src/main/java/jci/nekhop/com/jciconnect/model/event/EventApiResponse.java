/*
 * Wraps a paged event listing: Gson fills data with EventItems, whose items, links and meta come
 * from the nested JSON, while success, statusCode and error describe the call itself.
 */
package jci.nekhop.com.jciconnect.model.event;

import com.google.gson.annotations.SerializedName;

public class EventApiResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private EventItems eventItems;

    @SerializedName("statusCode")
    private int statusCode;

    /**
     * Unlike the contact and experience replies, this error type keeps the title messages the
     * server sends.
     */
    @SerializedName("error")
    private EventError error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public EventItems getEventItems() {
        return eventItems;
    }

    public void setEventItems(EventItems eventItems) {
        this.eventItems = eventItems;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public EventError getError() {
        return error;
    }

    public void setError(EventError error) {
        this.error = error;
    }
}
