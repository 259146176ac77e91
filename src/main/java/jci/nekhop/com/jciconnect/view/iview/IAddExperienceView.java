/*
 * Declares experience callbacks: add and update pass the ExperienceAdd, delete nothing, and
 * failures come as a message, an ExperienceError, or bare signals.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;
import jci.nekhop.com.jciconnect.model.experience.ExperienceError;

public interface IAddExperienceView {
    void onAddSuccess(ExperienceAdd experienceAdd);
    void onUpdateSuccess(ExperienceAdd experienceAdd);
    void onDeleteSuccess();
    void onAuthenticationFailed();
    void onValidationFailed(String message);
    void onNetworkFailure(String message);
    void onServerError();
    void onValidationError(ExperienceError experienceError);
}
