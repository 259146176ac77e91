/*
 * Callback that reports a chosen company asset together with its list position.
 */
package jci.nekhop.com.jciconnect.listener.assets;

import jci.nekhop.com.jciconnect.model.assets.CompanyAsset;

public interface CompanyListener {
    void onItemClick(CompanyAsset companyAsset, int position);
}
