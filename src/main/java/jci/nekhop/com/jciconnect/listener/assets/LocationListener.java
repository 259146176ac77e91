/*
 * Callback that reports a chosen location asset together with its list position.
 */
package jci.nekhop.com.jciconnect.listener.assets;

import jci.nekhop.com.jciconnect.model.assets.LocationAssets;

public interface LocationListener {
    void onItemClick(LocationAssets location, int position);
}
