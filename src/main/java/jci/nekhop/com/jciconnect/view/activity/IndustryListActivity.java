package jci.nekhop.com.jciconnect.view.activity;

import android.support.v7.widget.RecyclerView;

import jci.nekhop.com.jciconnect.adapter.assetsAdapter.IndustryListAdapter;
import jci.nekhop.com.jciconnect.assetreader.IndustryType;
import jci.nekhop.com.jciconnect.listener.assets.IndustryListener;
import jci.nekhop.com.jciconnect.model.assets.IndustryAsset;

/**
 * Searchable list of the bundled industries. The picked one goes back under "Industry" with
 * RESULT_OK.
 */
public class IndustryListActivity extends AssetListActivity implements IndustryListener {

    @Override
    protected String getListTitle() {
        return "Industry";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new IndustryListAdapter(new IndustryType(this).getIndustry(), this);
    }

    @Override
    public void onItemClick(IndustryAsset industryAsset, int position) {
        returnPicked("Industry", industryAsset);
    }
}
