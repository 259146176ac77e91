/*
 * Shows a contact-type radio group and a number field. When a contact is passed in, the form is
 * prefilled and titled "Update"; for a new contact, delete is hidden. Save sends the checked radio
 * button's label as the type and the trimmed number to the presenter's add or update method;
 * delete sends the contact id and the business id. Each success callback calls done(). Failures go
 * to showFailure with a fixed message: one for server errors and one for network errors.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessContacts;
import jci.nekhop.com.jciconnect.presenter.AddContactPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddContactPresenter;
import jci.nekhop.com.jciconnect.view.iview.IAddContactView;

/**
 * Adds a contact to the business "Id", or updates or deletes the "Contact" passed in. Returns
 * RESULT_OK when the server has saved the change.
 */
public class AddBusinessContactActivity extends EditorActivity implements IAddContactView, View.OnClickListener {

    private RadioGroup rgType;
    private RadioButton rbTelephone;
    private EditText etNumber;
    private Button btnSave, btnDelete;
    IAddContactPresenter iAddContactPresenter;
    /**
     * Business id from the "Id" extra, or 0 if it is absent. It is sent with add, update and
     * delete.
     */
    private int mId;
    /**
     * The contact being edited; null when a new one is added.
     */
    BusinessContacts businessContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business_contact);
        mId = getIntent().getIntExtra("Id", 0);
        businessContacts = (BusinessContacts) getIntent().getSerializableExtra("Contact");
        iAddContactPresenter = new AddContactPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        setToolbar(R.id.tb_add_business_contact, businessContacts == null ? "Add Contact" : "Update Contact");
        rgType = (RadioGroup) findViewById(R.id.rg_type_add_business_contact);
        rbTelephone = (RadioButton) findViewById(R.id.rb_telephone_add_business_contact);
        etNumber = (EditText) findViewById(R.id.et_number_add_business_contact);
        btnSave = (Button) findViewById(R.id.btn_save_add_business_contact);
        btnSave.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete_add_business_contact);
        btnDelete.setOnClickListener(this);
        if (businessContacts == null) {
            btnDelete.setVisibility(View.GONE);
        } else {
            etNumber.setText(businessContacts.getNumber());
            // Only "telephone", in any letter case, checks rbTelephone. Any other type leaves the
            // group as the layout set it.
            if (businessContacts.getType().equalsIgnoreCase("telephone")) rbTelephone.setChecked(true);
            btnSave.setText("Update");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_add_business_contact:
                // The type sent is the label text of the checked button, so renaming a button's
                // text in the layout changes the value sent to the server.
                String type = ((RadioButton) findViewById(rgType.getCheckedRadioButtonId())).getText().toString();
                String number = etNumber.getText().toString().trim();
                // Only the number is required, because the type always comes from the radio group.
                if (number.equals("")) {
                    ShowMessage.showToast(this, "Fields cannot be empty");
                } else {
                    progressDialog.show();
                    if (businessContacts == null) {
                        iAddContactPresenter.addContact(mId, type, number);
                    } else {
                        // The presenter takes the contact id first, then the business id.
                        iAddContactPresenter.update(businessContacts.getId(), mId, type, number);
                    }
                }
                break;
            case R.id.btn_delete_add_business_contact:
                progressDialog.show();
                // Reached only when editing, since delete is hidden otherwise. It sends the
                // contact id and then the business id, in the same order as update.
                iAddContactPresenter.onDeleteContact(businessContacts.getId(), mId);
                break;
        }
    }

    @Override
    public void onAddSuccess(BusinessContacts businessContacts) {
        // The returned contact is ignored; all three successes just call done().
        done();
    }

    @Override
    public void onUpdateSuccess(BusinessContacts businessContacts) {
        done();
    }

    @Override
    public void onDeleteSuccess(BusinessContacts businessContacts) {
        done();
    }

    @Override
    public void onFailure() {
        showFailure("Something went wrong");
    }

    @Override
    public void onNetworkFailure() {
        showFailure("Network Failure");
    }
}
