package jci.nekhop.com.jciconnect.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessAddress;
import jci.nekhop.com.jciconnect.presenter.AddBusinessAddressPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddBusinessAddressPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IAddBusinessAddressView;

/**
 * Adds an address to the business "Id", or updates or deletes the "Address" passed in. Returns
 * RESULT_OK when the server has saved the change.
 */
public class AddBusinessAddressActivity extends AppCompatActivity implements IAddBusinessAddressView, View.OnClickListener {

    private Toolbar toolbar;
    private EditText etAddress, etAddressTwo, etCity, etState, etPincode, etCountry;
    private CheckBox cbMainBranch;
    private Button btnSave, btnDelete;
    ProgressDialog progressDialog;
    IAddBusinessAddressPresenter iAddBusinessAddressPresenter;
    private int mId;
    /**
     * The address being edited; null when a new one is added.
     */
    BusinessAddress businessAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_add_business_address);
        mId = getIntent().getIntExtra("Id", 0);
        businessAddress = (BusinessAddress) getIntent().getSerializableExtra("Address");
        iAddBusinessAddressPresenter = new AddBusinessAddressPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        toolbar = (Toolbar) findViewById(R.id.tb_add_business_address);
        toolbar.setTitle(businessAddress == null ? "Add Address" : "Update Address");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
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
            btnDelete.setVisibility(View.GONE);
        } else {
            etAddress.setText(businessAddress.getAddress());
            etAddressTwo.setText(businessAddress.getAddressTwo());
            etCity.setText(businessAddress.getCity());
            etState.setText(businessAddress.getState());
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
                    if (businessAddress == null) {
                        iAddBusinessAddressPresenter.addAddress(mId, address, addressTwo, state, pincode, country, city, cbMainBranch.isChecked());
                    } else {
                        iAddBusinessAddressPresenter.updateAddress(businessAddress.getId(), address, addressTwo, state, pincode, country, city, cbMainBranch.isChecked());
                    }
                }
                break;
            case R.id.btn_delete_add_business_address:
                progressDialog.show();
                iAddBusinessAddressPresenter.onDeleteAddress(businessAddress.getId());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSaved(String message) {
        progressDialog.dismiss();
        ShowMessage.showToast(this, message);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSuccess(String message, BusinessAddress businessAddress) {
        onSaved(message);
    }

    @Override
    public void onFailure(String message) {
        progressDialog.dismiss();
        ShowMessage.showToast(this, message);
    }

    @Override
    public void onUpdateSuccess(String message, BusinessAddress businessAddress) {
        onSaved(message);
    }

    @Override
    public void onDeleteSuccess(String message) {
        onSaved(message);
    }

    @Override
    public void onAuthenticationFailed() {
        progressDialog.dismiss();
        SharedPref.getInstance().resetAllData(this);
        AuthenticationFailed.navigateToLogin(this);
        finish();
    }
}
