/*
 * Shows a contact number with an icon chosen from the contact's type. The type text view is
 * hidden, and only the edit icon reacts to taps. A tap on that icon sends the bound contact and
 * its index to ContactListener.onContactEdit.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.ContactListener;
import jci.nekhop.com.jciconnect.model.business.ContactData;

public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView type;
    private TextView number;
    private Context context;
    private ImageView edit;
    private ImageView imgType;
    ContactData contact;
    ContactListener contactListener;
    int position;

    public ContactViewHolder(View itemView, Context context, ContactListener contactListener) {
        super(itemView);
        this.context = context;
        this.contactListener = contactListener;
        onBind(itemView);
    }

    private void onBind(View itemView) {
        type = (TextView) itemView.findViewById(R.id.tv_type_contact);
        // The type label is hidden once for good. The type only decides the icon in bindData.
        type.setVisibility(View.GONE);
        number = (TextView) itemView.findViewById(R.id.tv_number_contact);
        imgType = (ImageView) itemView.findViewById(R.id.img_type_contact);
        edit = (ImageView) itemView.findViewById(R.id.img_edit_contact);
        // The listener goes on the edit icon alone, so a tap elsewhere on the row does not call
        // onClick.
        edit.setOnClickListener(this);
    }
    public void bindData(ContactData contact, int position) {
        this.contact = contact;
        this.position = position;
        number.setText(contact.getNumber());
        // The match ignores case, so "Office" or "OFFICE" get the office icon and any other type
        // gets the person icon. getType must be non-null. Both branches set an image, so recycled
        // rows never keep an old icon.
        if (contact.getType().equalsIgnoreCase("office"))
            imgType.setImageResource(R.drawable.ic_office);
        else
            imgType.setImageResource(R.drawable.ic_menu_person);
    }
    @Override
    public void onClick(View view) {
        contactListener.onContactEdit(contact, position);
    }
}
