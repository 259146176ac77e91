package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IPasswordResetPresenter {

    /**
     * Takes the password twice plus the reset token, all as strings.
     */
    public void resetPassword(String password,String confirmPassword,String token);
}
