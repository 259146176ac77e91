/*
 * Callback that reports a contact chosen for editing together with its position.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.business.ContactData;

public interface ContactListener {
    void onContactEdit(ContactData contactData, int position);
}
