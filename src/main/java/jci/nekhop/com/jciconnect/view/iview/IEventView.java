/*
 * Declares event feed callbacks: onPostSuccess and onMoreSuccess pass EventItems, onRefreshSuccess
 * a list of EventData, and errors come as an EventError, a server message or an authentication
 * signal.
 */
package jci.nekhop.com.jciconnect.view.iview;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.event.EventData;
import jci.nekhop.com.jciconnect.model.event.EventError;
import jci.nekhop.com.jciconnect.model.event.EventItems;

public interface IEventView {
    void onPostSuccess(EventItems eventItems);
    void onMoreSuccess(EventItems eventItems);
    void onRefreshSuccess(ArrayList<EventData> eventDataList);
    void onValidationError(EventError eventError);
    void onServerError(String message);
    void onAuthenticationFailed();
    void getLastAccessTime(String lastAccessTime);

}
