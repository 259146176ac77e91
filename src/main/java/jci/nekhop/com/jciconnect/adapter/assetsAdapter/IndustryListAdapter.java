/*
 * Drives a RecyclerView of IndustryAsset rows in the res_assets layout. It gives every
 * IndustryViewHolder the same IndustryListener, so taps on rows reach the screen that owns the
 * adapter. industryList is what gets bound and counted. filterIndustryList keeps the constructor's
 * complete list, and the filter searches it to rebuild industryList.
 */
package jci.nekhop.com.jciconnect.adapter.assetsAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.assetsAdapter.viewholder.IndustryViewHolder;
import jci.nekhop.com.jciconnect.listener.assets.IndustryListener;
import jci.nekhop.com.jciconnect.model.assets.IndustryAsset;

public class IndustryListAdapter extends RecyclerView.Adapter<IndustryViewHolder> implements Filterable {

    ArrayList<IndustryAsset> industryList;
    ArrayList<IndustryAsset> filterIndustryList;
    IndustryListener industryListener;


    public IndustryListAdapter(ArrayList<IndustryAsset> industryList, IndustryListener industryListener) {
        this.industryList = industryList;
        // This starts as the same list object as industryList. Only industryList is replaced by
        // filter results, so this field still holds every industry when a later, broader query
        // needs it.
        this.filterIndustryList = industryList;
        this.industryListener = industryListener;


    }


    @Override
    public IndustryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_assets, parent, false);
        return new IndustryViewHolder(view, parent.getContext(), industryListener);
    }

    @Override
    public void onBindViewHolder(IndustryViewHolder holder, int position) {

        // The position indexes the current, possibly filtered, list. After filtering, a holder's
        // position follows the filtered order rather than the original one.
        holder.bindData(industryList.get(position), position);
    }

    @Override
    public int getItemCount() {

        return industryList.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs off the UI thread. The name must contain the lowercased query: "auto"
                // keeps "Automotive" and drops "Banking". An empty query restores the full list.
                String filterData = charSequence.toString().toLowerCase();
                ArrayList<IndustryAsset> filtered;
                if (filterData.isEmpty()) {
                    filtered = filterIndustryList;
                } else {
                    ArrayList<IndustryAsset> filteredList = new ArrayList<>();
                    for (IndustryAsset industry : filterIndustryList) {
                        if (industry.getName().toLowerCase().contains(filterData)) {
                            filteredList.add(industry);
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
                // Replacing the list and calling notifyDataSetChanged makes getItemCount and
                // onBindViewHolder read the filtered results from here on.
                industryList = (ArrayList<IndustryAsset>) filterResults.values;
                notifyDataSetChanged();
            }
        };
            }
}
