package jci.nekhop.com.jciconnect.view.activity;

import android.support.v7.widget.RecyclerView;

import jci.nekhop.com.jciconnect.adapter.assetsAdapter.LocationAdapter;
import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.listener.assets.LocationListener;
import jci.nekhop.com.jciconnect.model.assets.LocationAssets;

/**
 * Searchable list of the bundled locations. The picked one is returned under "Location" with
 * RESULT_OK.
 */
public class LocationActivity extends AssetListActivity implements LocationListener {

    @Override
    protected String getListTitle() {
        return "Location";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new LocationAdapter(Utils.getLocation(this), this);
    }

    @Override
    public void onItemClick(LocationAssets location, int position) {
        returnPicked("Location", location);
    }
}
