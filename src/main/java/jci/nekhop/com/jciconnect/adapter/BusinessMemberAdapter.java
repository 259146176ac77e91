/*
 * Lists member profiles in res_business_member rows and narrows them by first name through
 * Android's Filter. Two fields start as the same list. memberProfiles is what the RecyclerView
 * shows, and it is swapped on each filter result. filterList stays as the full source that every
 * query searches. getItemCount and onBindViewHolder read only memberProfiles, so the visible rows
 * always match the latest result.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.BusinessMemberViewHolder;
import jci.nekhop.com.jciconnect.listener.MemberListListener;
import jci.nekhop.com.jciconnect.model.member.MemberProfile;

public class BusinessMemberAdapter extends RecyclerView.Adapter<BusinessMemberViewHolder> implements Filterable {
    ArrayList<MemberProfile> memberProfiles;
    /**
     * The unfiltered source list. It is never reassigned after construction, so clearing the query
     * brings back every member.
     */
    ArrayList<MemberProfile> filterList;
    MemberListListener memberListListener;

    public BusinessMemberAdapter(ArrayList<MemberProfile> memberProfiles, MemberListListener memberListListener) {
        this.memberProfiles = memberProfiles;
        this.filterList = memberProfiles;
        this.memberListListener = memberListListener;
    }

    @Override
    public BusinessMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_business_member,parent,false);
        return new BusinessMemberViewHolder(view,parent.getContext(), memberListListener);
    }

    @Override
    public void onBindViewHolder(BusinessMemberViewHolder holder, int position) {
        holder.bindData(memberProfiles.get(position),position);
    }

    @Override
    public int getItemCount() {
        return memberProfiles.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. The only state it touches is the two adapter fields.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                // Lowercasing both the query and each name makes the match case-insensitive. For
                // example, the query "Ra" becomes "ra" and matches the first names "Rahul" and
                // "Kiran".
                String filterData = charSequence.toString().toLowerCase();
                ArrayList<MemberProfile> filtered;
                // An empty query returns the full source list object itself, not a copy.
                if (filterData.isEmpty()) {
                    filtered = filterList;
                } else {
                    ArrayList<MemberProfile> filteredList = new ArrayList<>();
                    for (MemberProfile dataItem : filterList) {
                        if (dataItem.getFirstName().toLowerCase().contains(filterData)) {
                            filteredList.add(dataItem);
                        }
                    }
                    filtered = filteredList;
                }

                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Android runs performFiltering on a worker thread and this method on the UI
                // thread. Here the displayed list is pointed at the result before the rows are
                // rebound.
                memberProfiles = (ArrayList<MemberProfile>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


}
