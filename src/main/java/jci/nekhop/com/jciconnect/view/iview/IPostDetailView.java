/*
 * Passes one EventData on success; the four failure callbacks, including NetworkFailed, take no
 * arguments.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.event.EventData;

public interface IPostDetailView {
    void onSuccess(EventData eventData);

    void onFailure();

    void onServerError();

    void NetworkFailed();

    void onAuthFailed();
}
