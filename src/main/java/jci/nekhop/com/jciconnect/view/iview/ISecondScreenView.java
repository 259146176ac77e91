/*
 * Declares the six callbacks SecondScreen implements and passes to its SecondScreenPresenter; add
 * success carries a message and the BusinessData, and validation failure carries a BusinessError.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessError;

public interface ISecondScreenView {

    void onSuccess(String message, BusinessData businessData);

    void onFailure(String message);

    void onUpdateSuccess(BusinessData businessData);

    void onValidationFailed(BusinessError businessError);

    void navigateToHome();

    void navigateToBusinessDetail(int id);

}
