/*
 * Lists a user's businesses in rows inflated from res_business_list. Each row's BusinessData and
 * index are passed to a BusinessListViewHolder along with the shared BusinessListListener. The
 * adapter works directly on the list it was given. Additions go to the end, removals shift later
 * rows up, and every change ends with notifyDataSetChanged, so the views and their bound positions
 * follow the list.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.BusinessListViewHolder;
import jci.nekhop.com.jciconnect.listener.BusinessListListener;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;

public class BusinessListAdapter extends RecyclerView.Adapter<BusinessListViewHolder> {
    BusinessListListener businessListListener;
    ArrayList<BusinessData> businessData;

    public BusinessListAdapter(ArrayList<BusinessData> businessData,BusinessListListener businessListListener) {
        this.businessData = businessData;
        this.businessListListener = businessListListener;
    }

    @Override
    public BusinessListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_business_list,parent,false);
        return new BusinessListViewHolder(view,parent.getContext(),businessListListener);
    }

    @Override
    public void onBindViewHolder(BusinessListViewHolder holder, int position) {
        holder.bindData(businessData.get(position),position);
    }

    @Override
    public int getItemCount() {
        return businessData.size();
    }

    public void addItem(BusinessData businessData) {
        this.businessData.add(businessData);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        businessData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Edits the existing BusinessData at position through its setters and does not replace the
     * object. Any other reference to that same object therefore sees the new name, type and logo
     * too. Each get call looks up the same index, so position must be valid for all three.
     */
    public void updateItem(String businessName, String businessType,String uri,int position) {
        businessData.get(position).setBusinessName(businessName);
        businessData.get(position).setType(businessType);
        businessData.get(position).setLogo(uri);
        notifyDataSetChanged();
    }
}
