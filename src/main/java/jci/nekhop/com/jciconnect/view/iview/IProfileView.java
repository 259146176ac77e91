/*
 * Declares callbacks for a profile's sections: contacts, college entries, school entries and
 * experience each arrive as their own list. College and school lists share the CollegeAdd type,
 * and school validation uses CollegeError. Contacts and experience have their own typed validation
 * errors. Server errors carry a message, and authentication failure carries nothing.
 */
package jci.nekhop.com.jciconnect.view.iview;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.business.ContactData;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;
import jci.nekhop.com.jciconnect.model.college.CollegeError;
import jci.nekhop.com.jciconnect.model.contact.ContactError;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;
import jci.nekhop.com.jciconnect.model.experience.ExperienceError;

public interface IProfileView {
    void onServerError(String message);
    void onAuthenticationFailed();
    void onContactSuccess(ArrayList<ContactData> contactDataList);
    void onCollegeSuccess(ArrayList<CollegeAdd> collegeAdds);
    void onSchoolSuccess(ArrayList<CollegeAdd> collegeAdds);
    void onExperienceSuccess(ArrayList<ExperienceAdd> experienceAdds);
    void onContactValidationError(ContactError contactError);
    void onSchoolValidationError(CollegeError collegeError);
    void onExperienceValidationError(ExperienceError experienceError);
}
