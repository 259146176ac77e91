/*
 * Declares business address callbacks: add and update pass a message and the BusinessAddress,
 * delete only a message, authentication failure nothing.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessAddress;

public interface IAddBusinessAddressView {

    void onSuccess(String message, BusinessAddress businessAddress);

    void onFailure(String message);

    void onUpdateSuccess(String message, BusinessAddress businessAddress);

    void onDeleteSuccess(String message);

    void onAuthenticationFailed();
}
