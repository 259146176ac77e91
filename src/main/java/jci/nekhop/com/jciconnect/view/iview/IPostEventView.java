/*
 * Declares callbacks for saving both events and business posts. Events report EventData or an
 * EventError, and business posts report BusinessPostData or a BusinessError. Each kind has its own
 * delete callback, while validation failure, server error and authentication failure are shared.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessError;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostData;
import jci.nekhop.com.jciconnect.model.event.EventData;
import jci.nekhop.com.jciconnect.model.event.EventError;

public interface IPostEventView {
    void onPostSuccess(EventData eventData);
    void onUpdateSuccess(EventData eventData);
    void onValidationError(EventError eventError);
    void onAuthenticationFailed();
    void onValidationFailed();
    void onEventDeleteSuccess();
    void onServerError(String message);
    void onBusinessDeleteSuccess();
    void onBusinessPostSuccess(BusinessPostData businessPostData);
    void onBusinessUpdateSuccess(BusinessPostData businessPostData);
    void onBusinessValidationError(BusinessError businessError);
}
