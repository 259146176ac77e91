/*
 * Declares business post feed callbacks: onSuccess and onMoreSuccess pass BusinessItems,
 * onRefreshSuccess a plain BusinessPostData list, and getLastAccessTime a time String. Errors come
 * as a BusinessError, a network message, or bare server and authentication signals.
 */
package jci.nekhop.com.jciconnect.view.iview;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessError;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessItems;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostData;

public interface IBusinessPostView {

    void getLastAccessTime(String lastAccessTime);

    void onSuccess(BusinessItems businessItems);

    void onMoreSuccess(BusinessItems businessItems);

    void onRefreshSuccess(ArrayList<BusinessPostData> items);

    void onValidationError(BusinessError businessError);

    void onNetworkFailure(String msessage);

    void onServerError();

    void onAuthenticationFailed();
}
