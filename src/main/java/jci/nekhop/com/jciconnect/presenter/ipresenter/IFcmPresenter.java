package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IFcmPresenter {
    /**
     * Takes the notification and randomerTokenId as plain strings.
     */
    public void send(String notification,String randomerTokenId);
}
