/*
 * Backs a list of CompanyAsset names that narrows as the user types, showing each name in a
 * res_company row. companyAssets is the list on screen and is read by getCount, getItem and
 * getView. filterCompanyAssets keeps the full list, and every filter pass searches it.
 * publishResults swaps in the matches and notifies the adapter, so the visible list changes only
 * once a filter pass finishes.
 */
package jci.nekhop.com.jciconnect.adapter.assetsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.model.assets.CompanyAsset;

public class CompanyAdapter extends ArrayAdapter<CompanyAsset> implements Filterable {

    ArrayList<CompanyAsset> companyAssets;
    ArrayList<CompanyAsset> filterCompanyAssets;

    Context context;

    int resource;

    public CompanyAdapter(Context context, int resource, ArrayList<CompanyAsset> companyAssets) {
        // The base ArrayAdapter gets no items here. That is why getCount and getItem are
        // overridden below to read companyAssets.
        super(context, resource);

        this.companyAssets = companyAssets;
        // Both fields start as the same list object. Filtering later replaces only companyAssets,
        // so this field keeps the complete set.
        this.filterCompanyAssets=companyAssets;
    }

    @Override
    public int getCount() {

        return companyAssets != null ? companyAssets.size() : 0;
    }

    @Override
    public CompanyAsset getItem(int position) {

        return companyAssets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_company, parent, false);

        CompanyAsset companyAsset = getItem(position);

        TextView name= (TextView)view.findViewById(R.id.tv_tv);

        name.setText(companyAsset.getName());
        return view;
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on the Filter's worker thread. Matching is a lowercase substring test:
                // the query "Tech" becomes "tech", which keeps "FinTech Labs" and drops "Acme". An
                // empty query returns the full list.
                String filterData = charSequence.toString().toLowerCase();
                ArrayList<CompanyAsset> filtered;
                if (filterData.isEmpty()) {
                    filtered = filterCompanyAssets;
                } else {
                    ArrayList<CompanyAsset> filteredList = new ArrayList<>();
                    for (CompanyAsset row : filterCompanyAssets) {
                        if (row.getName().toLowerCase().contains(filterData)) {
                            filteredList.add(row);
                        }
                    }
                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                companyAssets = (ArrayList<CompanyAsset>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
