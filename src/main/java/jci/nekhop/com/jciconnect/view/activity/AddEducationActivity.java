/*
 * One form serves four kinds of entry. The school flag from NAVIGATE and whether collegeAdd is set
 * together pick the title, the visible fields, and which presenter method (add, update or delete)
 * the buttons call. Tapping the location field opens LocationActivity, and onActivityResult stores
 * the picked location's id and shows its city and state. Every success callback calls done(). A
 * validation error or a server error goes to showFailure with a fixed message.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.model.assets.LocationAssets;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;
import jci.nekhop.com.jciconnect.model.college.CollegeError;
import jci.nekhop.com.jciconnect.presenter.AddEducationPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddEducationPresenter;
import jci.nekhop.com.jciconnect.view.iview.IAddEducationView;

/**
 * Adds, updates or deletes a school or a college. NAVIGATE is "School" or "College"; the entry
 * being edited comes as "Education" (absent for a new one). The location is picked in
 * LocationActivity (request code 1) and sent as its id. Every success returns RESULT_OK.
 */
public class AddEducationActivity extends EditorActivity implements IAddEducationView, View.OnClickListener {
    private EditText etName, etDegree, etLocation, etStartYear, etEndYear, etDescription;
    private Button btnSave, btnDelete;
    IAddEducationPresenter iAddEducationPresenter;
    /**
     * True only when NAVIGATE equals "School" exactly; a missing or different value means a
     * college.
     */
    boolean school;
    CollegeAdd collegeAdd;
    /**
     * The location id sent to the presenter. It stays "" for a new entry until a location is
     * picked. Otherwise it is set from collegeAdd in setView or from the picker result.
     */
    String locationId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_education);
        // equals is called on the literal, so a missing extra gives false instead of a
        // NullPointerException.
        school = "School".equals(getIntent().getStringExtra("NAVIGATE"));
        collegeAdd = (CollegeAdd) getIntent().getSerializableExtra("Education");
        iAddEducationPresenter = new AddEducationPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        setToolbar(R.id.tb_add_education, (collegeAdd == null ? "Add " : "Update ") + (school ? "School" : "College"));

        etName = (EditText) findViewById(R.id.et_name_add_education);
        etDegree = (EditText) findViewById(R.id.et_degree_add_education);
        etLocation = (EditText) findViewById(R.id.et_location_add_education);
        etLocation.setOnClickListener(this);
        etStartYear = (EditText) findViewById(R.id.et_start_year_add_education);
        etEndYear = (EditText) findViewById(R.id.et_end_year_add_education);
        etDescription = (EditText) findViewById(R.id.et_description_add_education);
        btnSave = (Button) findViewById(R.id.btn_save_add_education);
        btnSave.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete_add_education);
        btnDelete.setOnClickListener(this);
        // A school has no degree, and its description field holds the board.
        if (school) {
            etDegree.setVisibility(View.GONE);
            etDescription.setHint("Board");
        }
        if (collegeAdd == null) {
            btnDelete.setVisibility(View.GONE);
        } else {
            btnSave.setText("Update");
            etName.setText(collegeAdd.getName());
            etDegree.setText(collegeAdd.getDegree());
            etLocation.setText(collegeAdd.getLocationStr());
            // The stored id is kept, so updating without picking a new location resends the old
            // one.
            locationId = String.valueOf(collegeAdd.getLocationId());
            // Years are shown as text because, if the getters return numbers, setText would
            // otherwise treat them as resource ids.
            etStartYear.setText(String.valueOf(collegeAdd.getYearFrom()));
            etEndYear.setText(String.valueOf(collegeAdd.getYearTo()));
            etDescription.setText(collegeAdd.getDescription());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_location_add_education:
                // Request code 1 must match the check in onActivityResult; changing one means
                // changing the other.
                startActivityForResult(new Intent(this, LocationActivity.class), 1);
                break;
            case R.id.btn_save_add_education:
                String name = etName.getText().toString().trim();
                // The degree is read for schools too, even though its field is hidden, but only
                // the college calls send it.
                String degree = etDegree.getText().toString().trim();
                String startYear = etStartYear.getText().toString().trim();
                String endYear = etEndYear.getText().toString().trim();
                String description = etDescription.getText().toString().trim();
                // The presenter refuses empty fields through onValidationFailed.
                progressDialog.show();
                // Two flags give four cases. A new school calls addSchool and an existing one
                // calls updateSchool with its id. Colleges follow the same pattern, with the
                // degree added.
                if (school && collegeAdd == null)
                    iAddEducationPresenter.addSchool(name, locationId, startYear, endYear, description);
                else if (school)
                    iAddEducationPresenter.updateSchool(name, locationId, startYear, endYear, description, collegeAdd.getId());
                else if (collegeAdd == null)
                    iAddEducationPresenter.addCollege(name, degree, locationId, startYear, endYear, description);
                else
                    iAddEducationPresenter.updateCollege(name, degree, locationId, startYear, endYear, description, collegeAdd.getId());
                break;
            case R.id.btn_delete_add_education:
                progressDialog.show();
                // Only reachable when editing, since delete is hidden for a new entry, so
                // collegeAdd is set here.
                if (school) iAddEducationPresenter.deleteSchool(collegeAdd.getId());
                else iAddEducationPresenter.deleteCollege(collegeAdd.getId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing Intent leaves locationId and the field unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            LocationAssets location = (LocationAssets) data.getSerializableExtra("Location");
            locationId = location.getId();
            // For example, city "A" in state "B" shows as "A - B". Only the id is sent to the
            // server; the text is for display.
            etLocation.setText(location.getCityName() + " - " + location.getState());
        }
    }

    @Override
    public void onCollegeAddSuccess(CollegeAdd collegeAdd) {
        done();
    }

    @Override
    public void onCollegeUpdateSuccess(CollegeAdd collegeAdd) {
        done();
    }

    @Override
    public void onCollegeDeleteSuccess() {
        done();
    }

    @Override
    public void onSchoolAddSuccess(CollegeAdd schoolAdd) {
        done();
    }

    @Override
    public void onSchoolUpdateSuccess(CollegeAdd schoolAdd) {
        done();
    }

    @Override
    public void onSchoolDeleteSuccess() {
        done();
    }

    @Override
    public void onValidationError(CollegeError collegeError) {
        // The field errors in collegeError are not shown; one fixed message covers them all.
        showFailure("Validation error");
    }

    @Override
    public void onServerError() {
        showFailure("Internal server error");
    }
}
