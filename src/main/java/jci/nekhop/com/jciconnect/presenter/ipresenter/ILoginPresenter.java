package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface ILoginPresenter  {
    /**
     * The device id is passed alongside the credentials at login.
     */
    public void doLogin(String deviceId, String mobile, String password);
}
