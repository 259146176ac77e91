/*
 * Callback that reports a chosen industry asset together with its list position.
 */
package jci.nekhop.com.jciconnect.listener.assets;

import jci.nekhop.com.jciconnect.model.assets.IndustryAsset;

public interface IndustryListener {
    void onItemClick(IndustryAsset industryAsset, int position);
}
