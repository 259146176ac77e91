package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IFcmPresenter {
    /**
     * Takes the device id and the push token as plain strings.
     */
    public void send(String deviceId, String deviceKey);
}
