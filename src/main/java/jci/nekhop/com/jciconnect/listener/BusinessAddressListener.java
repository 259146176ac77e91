/*
 * Callback that reports a tapped business address together with its list position.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessAddress;

public interface BusinessAddressListener {

    void onItemClick(BusinessAddress businessAddress, int position);
}
