package jci.nekhop.com.jciconnect.presenter.ipresenter;

public interface IPasswordResetPresenter {

    /**
     * Takes the old password and the new one twice, all as strings.
     */
    public void resetPassword(String oldPassword, String newPassword, String confirmPassword);
}
