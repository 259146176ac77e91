/*
 * Declares BusinessContacts callbacks: add, update and delete each pass the contacts, while the
 * three failure callbacks carry no detail.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessContacts;

public interface IAddContactView {

    void onAddSuccess(BusinessContacts businessContacts);

    void onUpdateSuccess(BusinessContacts businessContacts);

    void onDeleteSuccess(BusinessContacts businessContacts);

    void onAuthenticationFailed();

    void onFailure();

    void onNetworkFailure();



}
