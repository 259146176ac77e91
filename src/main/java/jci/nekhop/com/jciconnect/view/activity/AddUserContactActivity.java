package jci.nekhop.com.jciconnect.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.business.ContactData;
import jci.nekhop.com.jciconnect.presenter.AddUserContactPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddUserContactPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IAddUserContactView;

/**
 * Adds, updates or deletes one of my contacts. The contact being edited comes as "Contact"
 * (absent for a new one). Every success returns RESULT_OK.
 */
public class AddUserContactActivity extends AppCompatActivity implements IAddUserContactView, View.OnClickListener {
    private Toolbar toolbar;
    private EditText etType, etNumber;
    private Button btnSave, btnDelete;
    ProgressDialog progressDialog;
    IAddUserContactPresenter iAddUserContactPresenter;
    ContactData contactData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_add_user_contact);
        contactData = (ContactData) getIntent().getSerializableExtra("Contact");
        iAddUserContactPresenter = new AddUserContactPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        toolbar = (Toolbar) findViewById(R.id.tb_add_user_contact);
        toolbar.setTitle(contactData == null ? "Add Contact" : "Update Contact");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);

        etType = (EditText) findViewById(R.id.et_type_add_user_contact);
        etNumber = (EditText) findViewById(R.id.et_number_add_user_contact);
        btnSave = (Button) findViewById(R.id.btn_save_add_user_contact);
        btnSave.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete_add_user_contact);
        btnDelete.setOnClickListener(this);
        if (contactData == null) {
            btnDelete.setVisibility(View.GONE);
        } else {
            btnSave.setText("Update");
            etType.setText(contactData.getType());
            etNumber.setText(contactData.getNumber());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_add_user_contact:
                String type = etType.getText().toString().trim();
                String number = etNumber.getText().toString().trim();
                // The presenter refuses empty fields through onValidationFailed.
                progressDialog.show();
                if (contactData == null) iAddUserContactPresenter.addContact(type, number);
                else iAddUserContactPresenter.updateContact(type, number, contactData.getId());
                break;
            case R.id.btn_delete_add_user_contact:
                progressDialog.show();
                iAddUserContactPresenter.deleteCollege(contactData.getId());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void done() {
        progressDialog.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onContactAddSuccess(ContactData contactData) {
        done();
    }

    @Override
    public void onContactUpdateSuccess(ContactData contactData) {
        done();
    }

    @Override
    public void onContactDeleteSuccess() {
        done();
    }

    @Override
    public void onValidationFailed(String message) {
        progressDialog.dismiss();
        ShowMessage.showToast(this, message);
    }

    @Override
    public void onValidationError(Object object) {
        progressDialog.dismiss();
        ShowMessage.showToast(this, "Validation error");
    }

    @Override
    public void onServerError() {
        progressDialog.dismiss();
        ShowMessage.showToast(this, "Internal server error");
    }

    @Override
    public void onAuthenticationFailed() {
        progressDialog.dismiss();
        SharedPref.getInstance().resetAllData(this);
        AuthenticationFailed.navigateToLogin(this);
        finish();
    }
}
