/*
 * Declares ContactData callbacks: add and update pass the contact, delete passes nothing, and
 * validation errors arrive as an untyped Object.
 */
package jci.nekhop.com.jciconnect.view.iview;

import jci.nekhop.com.jciconnect.model.business.ContactData;

public interface IAddUserContactView {
    void onContactAddSuccess(ContactData contactData);
    void onValidationFailed(String message);
    void onServerError();
    void onNetworkFailure(String message);
    void onContactUpdateSuccess(ContactData contactData);
    void onContactDeleteSuccess();
    void onAuthenticationFailed();
    void onValidationError(Object object);
}
