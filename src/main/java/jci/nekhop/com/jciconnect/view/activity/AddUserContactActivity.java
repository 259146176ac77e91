/*
 * Shows type and number fields, both free text. When a contact is passed in, the form is prefilled
 * and titled "Update"; for a new contact, delete is hidden. Save trims both fields and calls the
 * presenter's add or update method, passing the contact's id when updating; delete also passes
 * that id. The three success callbacks call done(). A validation or server error goes to
 * showFailure with a fixed message.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.model.business.ContactData;
import jci.nekhop.com.jciconnect.presenter.AddUserContactPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddUserContactPresenter;
import jci.nekhop.com.jciconnect.view.iview.IAddUserContactView;

/**
 * Adds, updates or deletes one of my contacts. The contact being edited comes as "Contact"
 * (absent for a new one). Every success returns RESULT_OK.
 */
public class AddUserContactActivity extends EditorActivity implements IAddUserContactView, View.OnClickListener {
    private EditText etType, etNumber;
    private Button btnSave, btnDelete;
    IAddUserContactPresenter iAddUserContactPresenter;
    /**
     * The contact being edited, or null when adding. It decides the title, which buttons are
     * visible, and whether save adds or updates.
     */
    ContactData contactData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_contact);
        contactData = (ContactData) getIntent().getSerializableExtra("Contact");
        iAddUserContactPresenter = new AddUserContactPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        setToolbar(R.id.tb_add_user_contact, contactData == null ? "Add Contact" : "Update Contact");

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
                // For updates the id comes last, after type and number, unlike the id-first order
                // used elsewhere in these editors.
                if (contactData == null) iAddUserContactPresenter.addContact(type, number);
                else iAddUserContactPresenter.updateContact(type, number, contactData.getId());
                break;
            case R.id.btn_delete_add_user_contact:
                progressDialog.show();
                // Reached only when editing, since delete is hidden otherwise, so contactData is
                // set here.
                iAddUserContactPresenter.deleteContact(contactData.getId());
                break;
        }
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
    public void onValidationError(Object object) {
        // The validation details in object are not shown; one fixed message covers them.
        showFailure("Validation error");
    }

    @Override
    public void onServerError() {
        showFailure("Internal server error");
    }
}
