/*
 * Lists contacts in rows inflated from res_contact. Each row binds its ContactData and index into
 * a ContactViewHolder that reports to the shared ContactListener. The adapter mutates the list it
 * was constructed with. Each add, delete or update finishes with notifyDataSetChanged, so every
 * visible row and its bound position are refreshed.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.viewholder.ContactViewHolder;
import jci.nekhop.com.jciconnect.listener.ContactListener;
import jci.nekhop.com.jciconnect.model.business.ContactData;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    ArrayList<ContactData> contact;
    ContactListener contactListener;

    public ContactAdapter(ArrayList<ContactData> contact,ContactListener contactListener) {
        this.contact = contact;
        this.contactListener = contactListener;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.res_contact,parent,false);
        return new ContactViewHolder(view,parent.getContext(),contactListener);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.bindData(contact.get(position),position);
    }

    @Override
    public int getItemCount() {
        return contact.size();
    }

    /**
     * Appends, so the new contact appears as the last row.
     */
    public void addItem(ContactData contact) {
        this.contact.add(contact);
        notifyDataSetChanged();
    }

    /**
     * Removing shifts later contacts up one index, and the full rebind updates the positions their
     * holders keep.
     */
    public void deleteItem(int position) {
        contact.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Position must already exist in the list, or set throws.
     */
    public void updateItem(ContactData contact,int position) {
        this.contact.set(position,contact);
        notifyDataSetChanged();
    }
}
