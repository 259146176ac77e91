/*
 * Shows a form of six text fields and a main-branch box. When an address is passed in, the form is
 * prefilled and titled "Update"; otherwise it is empty and the delete button is hidden. Save
 * checks the required fields, shows the progress dialog and calls the presenter's add or update
 * method; delete calls its delete method. The presenter answers through the
 * IAddBusinessAddressView callbacks: each success shows the server's message in a toast and then
 * calls done(), and each failure goes to showFailure.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessAddress;
import jci.nekhop.com.jciconnect.presenter.AddBusinessAddressPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddBusinessAddressPresenter;
import jci.nekhop.com.jciconnect.view.iview.IAddBusinessAddressView;

/**
 * Adds an address to the business "Id", or updates or deletes the "Address" passed in. Returns
 * RESULT_OK when the server has saved the change.
 */
public class AddBusinessAddressActivity extends EditorActivity implements IAddBusinessAddressView, View.OnClickListener {

    private EditText etAddress, etAddressTwo, etCity, etState, etPincode, etCountry;
    private CheckBox cbMainBranch;
    private Button btnSave, btnDelete;
    IAddBusinessAddressPresenter iAddBusinessAddressPresenter;
    /**
     * Business id from the "Id" extra, or 0 when the extra is missing. Only the add call uses it.
     */
    private int mId;
    /**
     * The address being edited; null when a new one is added.
     */
    BusinessAddress businessAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business_address);
        mId = getIntent().getIntExtra("Id", 0);
        businessAddress = (BusinessAddress) getIntent().getSerializableExtra("Address");
        iAddBusinessAddressPresenter = new AddBusinessAddressPresenter(this, getApplicationContext());
        // setView reads businessAddress, so it must run after the extras are read.
        setView();
    }

    private void setView() {
        setToolbar(R.id.tb_add_business_address, businessAddress == null ? "Add Address" : "Update Address");
        etAddress = (EditText) findViewById(R.id.et_address_add_business_address);
        etAddressTwo = (EditText) findViewById(R.id.et_address_two_add_business_address);
        etCity = (EditText) findViewById(R.id.et_city_add_business_address);
        etState = (EditText) findViewById(R.id.et_state_add_business_address);
        etPincode = (EditText) findViewById(R.id.et_pincode_add_business_address);
        etCountry = (EditText) findViewById(R.id.et_country_add_business_address);
        cbMainBranch = (CheckBox) findViewById(R.id.cb_main_branch_add_business_address);
        btnSave = (Button) findViewById(R.id.btn_save_add_business_address);
        btnSave.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete_add_business_address);
        btnDelete.setOnClickListener(this);
        if (businessAddress == null) {
            // Delete is hidden for a new address, so the delete branch in onClick only runs when
            // businessAddress is set.
            btnDelete.setVisibility(View.GONE);
        } else {
            etAddress.setText(businessAddress.getAddress());
            etAddressTwo.setText(businessAddress.getAddressTwo());
            etCity.setText(businessAddress.getCity());
            etState.setText(businessAddress.getState());
            // If getPostalCode returns a number, passing it straight to setText would treat it as
            // a resource id. String.valueOf turns it into text instead.
            etPincode.setText(String.valueOf(businessAddress.getPostalCode()));
            etCountry.setText(businessAddress.getCountry());
            cbMainBranch.setChecked(businessAddress.isMainBranch());
            btnSave.setText("Update");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_add_business_address:
                String address = etAddress.getText().toString().trim();
                String addressTwo = etAddressTwo.getText().toString().trim();
                String city = etCity.getText().toString().trim();
                String state = etState.getText().toString().trim();
                String pincode = etPincode.getText().toString().trim();
                String country = etCountry.getText().toString().trim();
                // The second line may be empty. The presenter parses the pincode as a number.
                if (address.equals("") || city.equals("") || state.equals("") || pincode.equals("") || country.equals("")) {
                    ShowMessage.showToast(this, "Fields cannot be empty");
                } else {
                    progressDialog.show();
                    // The mode fixed in onCreate decides the call: add sends the business id,
                    // while update sends the address's own id.
                    if (businessAddress == null) {
                        // The presenter takes state, pincode and country before city, so city
                        // comes last of the text fields here. Keep this order when changing the
                        // call, since swapping strings compiles silently.
                        iAddBusinessAddressPresenter.addAddress(mId, address, addressTwo, state, pincode, country, city, cbMainBranch.isChecked());
                    } else {
                        iAddBusinessAddressPresenter.updateAddress(businessAddress.getId(), address, addressTwo, state, pincode, country, city, cbMainBranch.isChecked());
                    }
                }
                break;
            case R.id.btn_delete_add_business_address:
                progressDialog.show();
                // Only reachable when editing, because delete is hidden for a new address, so
                // businessAddress is not null here.
                iAddBusinessAddressPresenter.onDeleteAddress(businessAddress.getId());
                break;
        }
    }

    /**
     * Shared by all three success callbacks: the server's message is shown in a toast before
     * done() is called.
     */
    private void onSaved(String message) {
        ShowMessage.showToast(this, message);
        done();
    }

    @Override
    public void onSuccess(String message, BusinessAddress businessAddress) {
        // The returned address is ignored here; only the message is used.
        onSaved(message);
    }

    @Override
    public void onFailure(String message) {
        showFailure(message);
    }

    @Override
    public void onUpdateSuccess(String message, BusinessAddress businessAddress) {
        onSaved(message);
    }

    @Override
    public void onDeleteSuccess(String message) {
        onSaved(message);
    }
}
