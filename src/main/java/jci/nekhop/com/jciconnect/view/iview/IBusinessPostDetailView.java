/*
 * Declares callbacks for one business post, passing BusinessPostData on success and no detail on
 * any failure.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostData;

public interface IBusinessPostDetailView {
    void onSucess(BusinessPostData businessPostData);

    void onFailure();

    void onServerError();

    void onNetworkFailure();

    void onAuthFailed();
}
