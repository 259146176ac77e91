/*
 * Declares message-only success and failure callbacks, plus a navigation callback that passes on
 * the UserBasicDetails.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.basicdetails.UserBasicDetails;

public interface IFirstScreenView {
    void onSuccess(String message);

    void onFailure(String message);

    void navigateToBusinessScreen(UserBasicDetails userBasicDetails);
}
