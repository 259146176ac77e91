/*
 * Declares fetching and clearing notifications; neither call takes arguments.
 */
package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface INotificationPresenter {
    public void getNotification();
    public void clearNotification(); }
