/*
 * Declares college and school callbacks that share the CollegeAdd type for adds and updates;
 * deletes pass nothing, and failures come as a message, a CollegeError, or bare server and
 * authentication signals.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.college.CollegeAdd;
import jci.nekhop.com.jciconnect.model.college.CollegeError;

public interface IAddEducationView {
    void onCollegeAddSuccess(CollegeAdd collegeAdd);
    void onValidationFailed(String message);
    void onServerError();
    void onCollegeUpdateSuccess(CollegeAdd collegeAdd);
    void onAuthenticationFailed();
    void onSchoolAddSuccess(CollegeAdd schoolAdd);
    void onNetworkFailure(String message);
    void onCollegeDeleteSuccess();
    void onSchoolDeleteSuccess();
    void onSchoolUpdateSuccess(CollegeAdd schoolAdd);
    void onValidationError(CollegeError collegeError);
}
