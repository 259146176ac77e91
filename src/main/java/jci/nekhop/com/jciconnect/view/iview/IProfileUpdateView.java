/*
 * Declares profile update callbacks: success, failure and image upload each pass only a message,
 * and onUpdateProfile passes the updated UserBasicDetails.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.basicdetails.UserBasicDetails;

public interface IProfileUpdateView {
    void onSuccess(String message);
    void onFailure(String message);
    void onUpdateProfile(UserBasicDetails userBasicDetails);
    void onProfileImageUpload(String message);
}
