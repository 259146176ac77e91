/*
 * Displays business contacts in rows inflated from res_business_contact. Each row is bound through
 * a BusinessContactViewHolder that reports actions to the shared BusinessContactListener. The list
 * passed to the constructor is the one the adapter reads and edits. Add, update and delete each
 * change that list and then call notifyDataSetChanged, so every row and the position it was bound
 * with are refreshed.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.BusinessContactViewHolder;
import jci.nekhop.com.jciconnect.listener.BusinessContactListener;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessContacts;

public class BusinessContactAdapter extends RecyclerView.Adapter<BusinessContactViewHolder> {
    ArrayList<BusinessContacts> contacts;
    BusinessContactListener businessContactListener;

    public BusinessContactAdapter(ArrayList<BusinessContacts> contacts, BusinessContactListener businessContactListener) {
        this.contacts = contacts;
        this.businessContactListener = businessContactListener;
    }

    @Override
    public BusinessContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_business_contact,parent,false);
        return new BusinessContactViewHolder(view, businessContactListener);
    }

    @Override
    public void onBindViewHolder(BusinessContactViewHolder holder, int position) {
        holder.bindData(contacts.get(position),position);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Appends, so a newly added contact becomes the last row.
     */
    public void addItem(BusinessContacts businessContacts) {
        this.contacts.add(businessContacts);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new object at position. The index must already exist, or set throws.
     */
    public void updateItem(int position, BusinessContacts businessContacts) {
        this.contacts.set(position,businessContacts);
        notifyDataSetChanged();
    }

    /**
     * Removing shifts every later contact up one index, which is why all rows are rebound and not
     * just the removed one.
     */
    public void deleteItem(int position) {
        contacts.remove(position);
        notifyDataSetChanged();
    }
}
