package jci.nekhop.com.jciconnect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.model.assets.LocationAssets;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;
import jci.nekhop.com.jciconnect.model.experience.ExperienceError;
import jci.nekhop.com.jciconnect.presenter.AddExperiencePresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddExperiencePresenter;
import jci.nekhop.com.jciconnect.view.iview.IAddExperienceView;

/**
 * Adds a workplace, or updates and deletes the one passed under "Experience". The location is
 * picked in LocationActivity and sent as its id. Any success returns RESULT_OK and finishes.
 */
public class AddUserExperienceActivity extends EditorActivity implements IAddExperienceView, View.OnClickListener {
    private static final int REQUEST_LOCATION = 7;
    private EditText etCompanyName, etDesignation, etLocation, etFrom, etTo;
    private Button btnAdd, btnDelete;
    IAddExperiencePresenter iAddExperiencePresenter;
    /**
     * The entry being edited; null when adding.
     */
    ExperienceAdd experienceAdd;
    /**
     * The picked location's id, or the edited entry's until another is picked.
     */
    String locationId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_experience);
        if (getIntent().hasExtra("Experience")) {
            experienceAdd = (ExperienceAdd) getIntent().getExtras().getSerializable("Experience");
        }
        iAddExperiencePresenter = new AddExperiencePresenter(this, getApplicationContext(), this);
        setView();
    }

    private void setView() {
        setToolbar(R.id.tb_add_experience, experienceAdd == null ? "Add Workplace" : "Update Workplace");
        etCompanyName = (EditText) findViewById(R.id.et_company_name_experience);
        etDesignation = (EditText) findViewById(R.id.et_designation_experience);
        etLocation = (EditText) findViewById(R.id.et_location_experience);
        etLocation.setOnClickListener(this);
        etFrom = (EditText) findViewById(R.id.et_from_experience);
        etTo = (EditText) findViewById(R.id.et_to_experience);
        btnAdd = (Button) findViewById(R.id.btn_add_experience);
        btnAdd.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete_experience);
        btnDelete.setOnClickListener(this);
        if (experienceAdd != null) {
            etCompanyName.setText(experienceAdd.getCompanyName());
            etDesignation.setText(experienceAdd.getPosition());
            // The location name comes from the bundled list, by the entry's location id.
            for (LocationAssets location : Utils.getLocation(this)) {
                if (Integer.parseInt(location.getId()) == experienceAdd.getLocationID()) {
                    etLocation.setText(location.getCityName() + " - " + location.getState());
                }
            }
            locationId = String.valueOf(experienceAdd.getLocationID());
            etFrom.setText(String.valueOf(experienceAdd.getFrom()));
            etTo.setText(String.valueOf(experienceAdd.getTo()));
            btnAdd.setText("Update");
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_location_experience:
                startActivityForResult(new Intent(this, LocationActivity.class), REQUEST_LOCATION);
                break;
            case R.id.btn_add_experience:
                String companyName = etCompanyName.getText().toString().trim();
                String designation = etDesignation.getText().toString().trim();
                String from = etFrom.getText().toString().trim();
                String to = etTo.getText().toString().trim();
                progressDialog.show();
                // The presenter refuses empty fields through onValidationFailed.
                if (experienceAdd == null) {
                    iAddExperiencePresenter.addExperience(companyName, designation, locationId, from, to);
                } else {
                    iAddExperiencePresenter.updateExperience(companyName, designation, locationId, from, to, experienceAdd.getId());
                }
                break;
            case R.id.btn_delete_experience:
                progressDialog.show();
                iAddExperiencePresenter.deleteExperience(experienceAdd.getId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK && data != null) {
            LocationAssets location = (LocationAssets) data.getExtras().getSerializable("Location");
            locationId = location.getId();
            etLocation.setText(location.getCityName() + " - " + location.getState());
        }
    }

    @Override
    public void onAddSuccess(ExperienceAdd experienceAdd) {
        done();
    }

    @Override
    public void onUpdateSuccess(ExperienceAdd experienceAdd) {
        done();
    }

    @Override
    public void onDeleteSuccess() {
        done();
    }

    @Override
    public void onServerError() {
        showFailure("Something went wrong");
    }

    @Override
    public void onValidationError(ExperienceError experienceError) {
        showFailure("Validation error");
    }
}
