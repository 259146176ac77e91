/*
 * Declares callbacks for one business: loading passes the BusinessData, cover and logo updates
 * pass the image Uri, and other outcomes pass a message or nothing.
 */
package jci.nekhop.com.jciconnect.view.iview;

import android.net.Uri;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;

public interface IBusinessDetailView {
    void onGetSuccess(BusinessData businessData);

    void onSuccess(String message);

    void navigateToBusiness();

    void onFailure(String message);

    void onCoverUpdateSuccess(Uri fileUri);

    void onLogoUpdateSuccess(Uri fileUri);

    void onAuthenticationFailed();

    void onDeleteSuccess(String message);

    void onValidationFailed();

    void onServerError();
}
