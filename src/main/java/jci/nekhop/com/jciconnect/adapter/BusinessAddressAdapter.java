/*
 * Shows a list of business addresses in rows inflated from res_address. Each row binds the address
 * at its index into a BusinessAddressViewHolder, which reports row actions to the shared
 * BusinessAddressListener. The adapter edits the list it was given in place and does not copy it.
 * After every add, remove or update it calls notifyDataSetChanged, so all rows rebind and the
 * positions handed to the holders match the list again.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.BusinessAddressViewHolder;
import jci.nekhop.com.jciconnect.listener.BusinessAddressListener;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessAddress;

public class BusinessAddressAdapter extends RecyclerView.Adapter<BusinessAddressViewHolder> {
    ArrayList<BusinessAddress> arrayList;
    BusinessAddressListener businessAddressListener;

    public BusinessAddressAdapter(ArrayList<BusinessAddress> arrayList,BusinessAddressListener businessAddressListener) {
        this.arrayList = arrayList;
        this.businessAddressListener = businessAddressListener;
    }

    @Override
    public BusinessAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_address,parent,false);
        return new BusinessAddressViewHolder(view, businessAddressListener);
    }

    @Override
    public void onBindViewHolder(BusinessAddressViewHolder holder, int position) {
        holder.bindData(arrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Inserts at index 0, so the newest address is listed first and each other row shifts down
     * one.
     */
    public void addItem(BusinessAddress addressData) {
        arrayList.add(0,addressData);
        notifyDataSetChanged();
    }

    /**
     * Later addresses move up one index, and the full rebind gives their holders the new
     * positions.
     */
    public void removeItem(int position) {
        arrayList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry in place. Position must be within 0..size-1, or set throws.
     */
    public void updateItem(int position,BusinessAddress addressData) {
        arrayList.set(position,addressData);
        notifyDataSetChanged();
    }
}
