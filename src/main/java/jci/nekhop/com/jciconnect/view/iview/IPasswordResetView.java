/*
 * Declares password reset callbacks: ResetPasswordData on success, ResetPasswordError on
 * validation, and argument-free network and authentication failures.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.password.ResetPasswordData;
import jci.nekhop.com.jciconnect.model.password.ResetPasswordError;

public interface IPasswordResetView {
    void onSuccess(ResetPasswordData resetPasswordData);

    void onValidation(ResetPasswordError resetPasswordError);

    void onNetworkFailed();

    void onAuthenticationFailed();
}
