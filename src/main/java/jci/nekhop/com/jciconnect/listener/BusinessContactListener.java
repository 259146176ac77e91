/*
 * Callback for a tapped business contact; note the position comes first here.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessContacts;

public interface BusinessContactListener {
    void onItemClick(int position, BusinessContacts businessContacts);
}
