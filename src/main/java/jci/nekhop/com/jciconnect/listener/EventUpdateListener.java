/*
 * Callbacks for the update, share and view actions on an event row, each receiving the event and
 * its position.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.event.EventData;

public interface EventUpdateListener {

    void onUpdateEventListener(EventData eventData, int position);

    void onShareEvent(EventData eventData, int position);

    void onViewClick(EventData eventData, int position);
}
