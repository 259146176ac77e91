package jci.nekhop.com.jciconnect.model.basicdetails;

import jci.nekhop.com.jciconnect.model.login.UserProfile;

/**
 * The user's basic details (first_name, last_name, email, dob, gender), sent by the first welcome
 * step and returned by user-profile/update: the profile's fields, of which the step fills these.
 */
public class UserBasicDetails extends UserProfile {
}
