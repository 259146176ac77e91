/*
 * Drives a RecyclerView of CompanyAsset rows in the res_assets layout. It hands the shared
 * CompanyListener to every CompanyViewHolder it creates, so row events reach the owner. The filter
 * narrows companyList, which is the list bound and counted, by searching filterCompanyList, which
 * keeps the complete list from the constructor. It then refreshes the whole view.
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
import jci.nekhop.com.jciconnect.adapter.assetsAdapter.viewholder.CompanyViewHolder;
import jci.nekhop.com.jciconnect.listener.assets.CompanyListener;
import jci.nekhop.com.jciconnect.model.assets.CompanyAsset;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyViewHolder> implements Filterable{

    ArrayList<CompanyAsset> companyList;
    ArrayList<CompanyAsset> filterCompanyList;
    CompanyListener companyListener;


    public CompanyListAdapter(ArrayList<CompanyAsset> companyList, CompanyListener companyListener) {
        this.companyList = companyList;
        // This is the same object as companyList until the first filter result replaces
        // companyList. Filtering always searches this full list, so widening a query after
        // narrowing it brings hidden rows back.
        this.filterCompanyList=companyList;
        this.companyListener=companyListener;


    }


    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_assets, parent, false);
        return new CompanyViewHolder(view, parent.getContext(),companyListener);
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, int position) {

        holder.bindData(companyList.get(position),position);
    }

    @Override
    public int getItemCount() {

        return companyList.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on the name: the query "LABS"
                // keeps a company named "Blue Labs". An empty query yields the unfiltered list
                // object itself, not a copy.
                String filterData = charSequence.toString().toLowerCase();
                ArrayList<CompanyAsset> filtered;
                if (filterData.isEmpty()) {
                    filtered = filterCompanyList;
                } else {
                    ArrayList<CompanyAsset> filteredList = new ArrayList<>();
                    for (CompanyAsset company : filterCompanyList) {
                        if (company.getName().toLowerCase().contains(filterData)) {
                            filteredList.add(company);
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
                // This runs on the UI thread after performFiltering. notifyDataSetChanged rebinds
                // every row, because any position may now hold a different company.
                companyList = (ArrayList<CompanyAsset>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
