/*
 * Renders one business address across six labels: two address lines, city, postal code, state and
 * country. A tap on the row goes to a BusinessAddressListener along with the bound address and its
 * index. The constructor registers the click and finds the labels. bindData fills them and hides
 * the second address line when there is none.
 */
package jci.nekhop.com.jciconnect.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.listener.BusinessAddressListener;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessAddress;

public class BusinessAddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView addressOne;
    private TextView addressTwo;
    private TextView city;
    private TextView pinCode;
    private TextView state;
    private TextView country;
    BusinessAddressListener businessAddressListener;
    BusinessAddress businessAddress;
    int position;

    public BusinessAddressViewHolder(View itemView, BusinessAddressListener businessAddressListener) {
        super(itemView);
        this.businessAddressListener = businessAddressListener;
        // The handler goes on the root view, and onBind only looks up children, so the order of
        // these two calls does not matter.
        itemView.setOnClickListener(this);
        onBind(itemView);
    }

    private void onBind(View itemView) {
        addressOne = (TextView) itemView.findViewById(R.id.tv_addressOne_address);
        addressTwo = (TextView) itemView.findViewById(R.id.tv_addressTwo_address);
        city = (TextView) itemView.findViewById(R.id.tv_city_address);
        pinCode = (TextView) itemView.findViewById(R.id.tv_pinCode_address);
        state = (TextView) itemView.findViewById(R.id.tv_state_address);
        country = (TextView) itemView.findViewById(R.id.tv_country_address);
    }

    public void bindData(BusinessAddress businessAddress, int position) {
        this.businessAddress = businessAddress;
        this.position = position;
        addressOne.setText(businessAddress.getAddress());
        // A null second line removes the view with GONE, so no blank gap is left in the layout.
        // The else branch sets VISIBLE explicitly because a recycled row may have been hidden by
        // an earlier address that had no second line.
        if (businessAddress.getAddressTwo() == null) {
            addressTwo.setVisibility(View.GONE);
        } else {
            addressTwo.setVisibility(View.VISIBLE);
            addressTwo.setText(businessAddress.getAddressTwo());
        }
        city.setText(businessAddress.getCity());
        // String.valueOf makes the postal code a string before display. An int passed straight to
        // setText would instead be looked up as a string resource id.
        pinCode.setText(String.valueOf(businessAddress.getPostalCode()));
        state.setText(businessAddress.getState());
        country.setText(businessAddress.getCountry());
    }

    @Override
    public void onClick(View view) {
        businessAddressListener.onItemClick(businessAddress, position);
    }
}
