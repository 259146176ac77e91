/*
 * Callback that reports a tapped business entry together with its list position.
 */
package jci.nekhop.com.jciconnect.listener;

import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;

public interface BusinessListListener {

    void onItemClick(BusinessData businessData, int position);
}
