/*
 * Callback that reports a tapped notification; unlike its siblings, it passes no position.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.notification.NotificationLisData;

public interface NotificationListener {
    void itemClick(NotificationLisData data);
}
