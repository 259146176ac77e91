/*
 * Declares business list callbacks: success passes the whole BusinessData list, and only server
 * errors carry a message.
 */
package jci.nekhop.com.jciconnect.view.iview;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;

public interface IBusinessListView {
    void onSuccess(ArrayList<BusinessData> businessDataList);

    void navigateTo();

    void onValidationFailed();

    void onServerError(String message);

    void onAuthenticationFailed();
}
