/*
 * Declares two navigation callbacks that each receive the LoginUserDetails, plus success and
 * failure callbacks that take only a message.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.login.LoginUserDetails;

public interface ILoginView {

    void navigateToWelcome(LoginUserDetails loginUserDetails);
    void navigateToHome(LoginUserDetails loginUserDetails);
    void onFailure(String message);
    void onSuccess(String message);
}
