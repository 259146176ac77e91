package jci.nekhop.com.jciconnect.view.activity;

import android.support.v7.widget.RecyclerView;

import jci.nekhop.com.jciconnect.adapter.assetsAdapter.CompanyListAdapter;
import jci.nekhop.com.jciconnect.assetreader.CompanyType;
import jci.nekhop.com.jciconnect.listener.assets.CompanyListener;
import jci.nekhop.com.jciconnect.model.assets.CompanyAsset;

/**
 * Searchable list of the bundled company types. The picked one goes back under "Company" with
 * RESULT_OK.
 */
public class CompanyActivity extends AssetListActivity implements CompanyListener {

    @Override
    protected String getListTitle() {
        return "Company Type";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CompanyListAdapter(new CompanyType(this).getCompany(), this);
    }

    @Override
    public void onItemClick(CompanyAsset companyAsset, int position) {
        returnPicked("Company", companyAsset);
    }
}
