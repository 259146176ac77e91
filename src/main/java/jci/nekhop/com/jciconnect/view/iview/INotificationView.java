/*
 * Declares notification callbacks: the NotificationLisData list on success, a separate noRecords
 * signal, and argument-free failure, network, authentication and clear-success signals.
 */
package jci.nekhop.com.jciconnect.view.iview;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.notification.NotificationLisData;

public interface INotificationView {
    void noRecords();

    void onSuccess(ArrayList<NotificationLisData> notificationData);

    void onFailure();

    void onNetworkFailure();

    void onAuthenticationFailed();

    void onClearNotificationSuccess();
}
