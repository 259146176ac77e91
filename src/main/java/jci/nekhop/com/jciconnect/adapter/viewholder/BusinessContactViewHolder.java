/*
 * Shows one business contact as its type text, its number and an icon picked from the type. A tap
 * on the row is passed to a BusinessContactListener. The views are found once in the constructor,
 * and bindData refreshes the text and icon on every reuse.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.BusinessContactListener;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessContacts;

public class BusinessContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView tvType;
    private TextView tvNumber;
    private ImageView imtType;
    private ImageView imgEdit;
    BusinessContactListener businessContactListener;
    BusinessContacts businessContacts;
    int position;

    public BusinessContactViewHolder(View itemView, BusinessContactListener businessContactListener) {
        super(itemView);
        this.businessContactListener = businessContactListener;
        itemView.setOnClickListener(this);
        onBindView(itemView);
    }

    private void onBindView(View itemView) {
        tvType = (TextView) itemView.findViewById(R.id.tv_type_business_contact);
        tvNumber = (TextView) itemView.findViewById(R.id.tv_number_business_contact);
        imtType=(ImageView) itemView.findViewById(R.id.img_type_business_contact);
        imgEdit=(ImageView) itemView.findViewById(R.id.img_edit_business_contact);
    }

    public void bindData(BusinessContacts businessContacts, int position) {
        this.businessContacts = businessContacts;
        this.position = position;
        tvType.setText(businessContacts.getType());
        tvNumber.setText(businessContacts.getNumber());
        // The match ignores case, so "Telephone" or "TELEPHONE" both get the telephone icon, while
        // any other type, such as "mobile", gets the phone icon. getType must be non-null here.
        // Both branches set an image, so a recycled row never keeps the icon of an earlier item.
        if (businessContacts.getType().equalsIgnoreCase("telephone")){
            imtType.setImageResource(R.drawable.ic_call_telephone);
        }else
            imtType.setImageResource(R.drawable.ic_call_phone);

    }

    @Override
    public void onClick(View view) {
        // Unlike most listeners in these holders, this one takes the position first and the
        // contact second.
        businessContactListener.onItemClick(position, businessContacts);
    }
}
