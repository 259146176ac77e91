package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface ILoginPresenter  {
    /**
     * The device token is passed alongside the credentials at login.
     */
    public void doLogin(String email, String password,String deviceToken);
}
