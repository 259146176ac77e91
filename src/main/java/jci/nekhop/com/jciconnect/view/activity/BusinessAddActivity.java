/*
 * Form screen that either creates a business or edits an existing one, chosen by the "NAVIGATE"
 * extra. "Business" builds an empty form. "BusinessDetail" reads a BusinessData from
 * "BASIC_BUSINESS" and pre-fills the form. Company type and industry type are picked in
 * CompanyActivity and IndustryListActivity (request codes 10 and 12), and the returned
 * CompanyAsset and IndustryAsset are kept in fields and saved across recreation. The button checks
 * the required fields and passes parsed ints to ISecondScreenPresenter, which answers through
 * ISecondScreenView. A create returns the new record with result code 1, an update returns it with
 * result code 3, and failures show a toast.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.assetreader.CompanyType;
import jci.nekhop.com.jciconnect.assetreader.IndustryType;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.assets.CompanyAsset;
import jci.nekhop.com.jciconnect.model.assets.IndustryAsset;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessError;
import jci.nekhop.com.jciconnect.presenter.SecondScreenPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.ISecondScreenPresenter;
import jci.nekhop.com.jciconnect.view.iview.ISecondScreenView;

/**
 * Add / Update Business Activity class
 *
 */
public class BusinessAddActivity extends AppCompatActivity implements ISecondScreenView,View.OnClickListener{

    private EditText etBusinessName,etDescription,etCompanySize,etIndustryType,etYearFounded,etType;
    private Button btnAdd;
    /**
     * Null until a company type is picked here or restored from saved state. In update mode, null
     * means the stored type is kept.
     */
    CompanyAsset companyAsset;
    IndustryAsset industryAsset;
    ISecondScreenPresenter iSecondScreenPresenter;
    ProgressDialog progressDialog;
    private Toolbar toolbar;
    /**
     * Id of the business being edited. It is only set in update mode and is passed to
     * updateBusiness.
     */
    private int mId;
    /**
     * The original record in update mode. Its type ids are the fallbacks when no new type was
     * picked.
     */
    BusinessData businessData;
    ArrayList<String> arrayList;

    /**
     * On Create Method
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_business_add);
        // A recreated screen gets back the types picked before, whose names its fields still show.
        if (savedInstanceState != null) {
            companyAsset = (CompanyAsset) savedInstanceState.getSerializable("Company");
            industryAsset = (IndustryAsset) savedInstanceState.getSerializable("Industry");
        }
        // The two branches differ only in view setup. A value matching neither leaves the
        // presenter and views unset.
        if(getIntent().getStringExtra("NAVIGATE").equals("Business"))
        {
            iSecondScreenPresenter = new SecondScreenPresenter(this, getApplicationContext());
            setView();
        }
        else if(getIntent().getStringExtra("NAVIGATE").equals("BusinessDetail")) {
            businessData = (BusinessData) getIntent().getExtras().getSerializable("BASIC_BUSINESS");
            mId = businessData.getId();
            iSecondScreenPresenter = new SecondScreenPresenter(this, getApplicationContext());
            setViewBusiness();
        }
    }

    private void setViewBusiness() {
        toolbar = (Toolbar)findViewById(R.id.tb_add_business);
        toolbar.setTitle("Update Business");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        etBusinessName = (EditText)findViewById(R.id.et_business_name_add_business);
        etBusinessName.setText(businessData.getBusinessName());
        etDescription = (EditText)findViewById(R.id.et_description_add_business);
        etDescription.setText(businessData.getDescription());
        etCompanySize = (EditText)findViewById(R.id.et_compant_size_add_business);
        // Numbers are shown as text here and parsed back to int on submit.
        etCompanySize.setText(String.valueOf(businessData.getCompanySize()));
        etIndustryType = (EditText)findViewById(R.id.et_industry_type_add_business);
        etIndustryType.setOnClickListener(this);
        // The industry type is stored as a numeric string. It is parsed and mapped to its display
        // name; getIndustry returns null if no entry matches.
        etIndustryType.setText(getIndustry(Integer.parseInt(businessData.getIndustryType())));
        etYearFounded = (EditText)findViewById(R.id.et_year_founded_add_business);
        etYearFounded.setText(String.valueOf(businessData.getYearFound()));
        etType = (EditText)findViewById(R.id.et_type_add_business);
        etType.setOnClickListener(this);
        etType.setText(getCompany(Integer.parseInt(businessData.getType())));
        btnAdd = (Button)findViewById(R.id.btn_add_add_business);
        // Only the label changes. The click handler decides between add and update from the intent
        // extra, not from this text.
        btnAdd.setText("Update");
        btnAdd.setOnClickListener(this);
    }

    /**
     * Layout View initialization
     */
    private void setView() {

        toolbar = (Toolbar)findViewById(R.id.tb_add_business);
        toolbar.setTitle("Add Business");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        etBusinessName = (EditText)findViewById(R.id.et_business_name_add_business);
        etDescription = (EditText)findViewById(R.id.et_description_add_business);
        etCompanySize = (EditText)findViewById(R.id.et_compant_size_add_business);
        etIndustryType = (EditText)findViewById(R.id.et_industry_type_add_business);
        etIndustryType.setOnClickListener(this);
        etYearFounded = (EditText)findViewById(R.id.et_year_founded_add_business);
        etType = (EditText)findViewById(R.id.et_type_add_business);
        etType.setOnClickListener(this);
        btnAdd = (Button)findViewById(R.id.btn_add_add_business);
        btnAdd.setOnClickListener(this);
    }

    /**
     * Maps a company type id to its name by scanning CompanyType.getCompany() in order and
     * returning the first entry whose id string parses to companyId, or null if none matches. For
     * example, companyId 3 matches an entry with id "3". A new CompanyType is built on every call,
     * and getCompany() is called again on each iteration.
     */
    public String getCompany(int companyId) {
        CompanyType companyType = new CompanyType(this);
        for (int i = 0; i < companyType.getCompany().size(); i++) {
            if (companyId == Integer.parseInt(companyType.getCompany().get(i).getId())) {
                return companyType.getCompany().get(i).getName();
            }
        }
        return null;
    }

    /**
     * Works like getCompany, but over the industry entries returned by IndustryType.getIndustry().
     */
    public String getIndustry(int industryId) {
        IndustryType industryType = new IndustryType(this);

        for (int i = 0; i < industryType.getIndustry().size(); i++) {
            if (industryId == Integer.parseInt(industryType.getIndustry().get(i).getId())) {
                return industryType.getIndustry().get(i).getName();
            }
        }
        return null;
    }


    /**
     * NavigateTo Activity
     */
    @Override
    public void navigateToHome() {
        progressDialog.dismiss();
        // Opens the business list without finishing this screen.
        startActivity(new Intent(BusinessAddActivity.this,BusinessActivity.class));

    }

    @Override
    public void navigateToBusinessDetail(int id) {
        progressDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("Id", id);
        Intent i = new Intent(BusinessAddActivity.this,BusinessDetailActivity.class);
        i.putExtras(bundle);
        // Opens the detail screen for the given id and finishes this one, so back does not return
        // to the form.
        startActivity(i);
        finish();
    }


    /**
     * On Success
     * @param data
     */
    @Override
    public void onSuccess(String data,BusinessData businessData) {
        progressDialog.dismiss();
        ShowMessage.showToast(this,data);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Business", businessData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Result code 1 with the record under "Business", which BusinessActivity.onActivityResult
        // appends to its list.
        setResult(1,intent);
        finish();
    }

    @Override
    public void onFailure(String data) {
        progressDialog.dismiss();
        ShowMessage.showToast(this,data);
    }

    @Override
    public void onUpdateSuccess(BusinessData businessData) {
        progressDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Business", businessData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Result code 3 sets an update apart from a create's code 1. The record travels under the
        // same "Business" key.
        setResult(3,intent);
        finish();
    }


    /**
     * On Validation failed
     * @param customError
     */
    @Override
    public void onValidationFailed(BusinessError customError) {
        progressDialog.dismiss();
        // Only the first message of the error list is shown. A null list shows nothing, but the
        // dialog is still dismissed.
        if(customError.getError() != null)
        {
            ShowMessage.showToast(this,customError.getError().get(0));
        }
    }

    /**
     * On Click Listener
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.et_industry_type_add_business:
                Intent intent1 = new Intent(this,IndustryListActivity.class);
                // Request code 12 is matched in onActivityResult to read the picked IndustryAsset.
                startActivityForResult(intent1,12);
                break;
            case R.id.et_type_add_business:
                Intent intent = new Intent(this,CompanyActivity.class);
                // Request code 10 is matched in onActivityResult to read the picked CompanyAsset.
                startActivityForResult(intent,10);
                break;
            case R.id.btn_add_add_business:

                String Business = etBusinessName.getText().toString().trim();
                String Description = etDescription.getText().toString().trim();
                String CompanySize = etCompanySize.getText().toString().trim();
                String IndustryType = etIndustryType.getText().toString().trim();
                String Year = etYearFounded.getText().toString().trim();
                String Type = etType.getText().toString().trim();

                // Description is the only field allowed to be empty. Because every value is
                // trimmed, text made only of spaces counts as empty.
                if(Business.equals("") || IndustryType.equals("") || CompanySize.equals("") || Year.equals("") || Type.equals(""))
                {
                    ShowMessage.showToast(this,"Fields cannot be empty");
                }
                else {
                    // The mode is read again from the intent rather than from a field.
                    if(getIntent().getStringExtra("NAVIGATE").equals("Business")) {
                        progressDialog.show();
                        // In add mode the type ids come only from the picked assets, not from the
                        // text fields, which hold display names.
                        iSecondScreenPresenter.addBusiness(Business, Description,
                                Integer.parseInt(CompanySize), Integer.parseInt(industryAsset.getId()),
                                Integer.parseInt(Year), Integer.parseInt(companyAsset.getId()));
                    }
                    else {

                        progressDialog.show();
                        // Fall back to the stored ids for any type that was not re-selected
                        if (industryAsset != null && companyAsset != null) {
                            // The four branches cover every combination of picked and unpicked
                            // types. For example, if only the industry was re-picked,
                            // industryAsset's id is sent together with businessData.getType().
                            iSecondScreenPresenter.updateBusiness(mId,Business, Description, Integer.parseInt(CompanySize),Integer.parseInt(industryAsset.getId()),Integer.parseInt(Year),Integer.parseInt(companyAsset.getId()));
                        }
                        else if(industryAsset == null && companyAsset == null)
                        {
                            iSecondScreenPresenter.updateBusiness(mId,Business, Description, Integer.parseInt(CompanySize),Integer.parseInt(businessData.getIndustryType()),Integer.parseInt(Year),Integer.parseInt(businessData.getType()));
                        }
                        else if(industryAsset != null && companyAsset == null)
                        {
                            iSecondScreenPresenter.updateBusiness(mId,Business,Description,Integer.parseInt(CompanySize),Integer.parseInt(industryAsset.getId()),Integer.parseInt(Year),Integer.parseInt(businessData.getType()));
                        }
                        else if(industryAsset == null && companyAsset != null)
                        {
                            iSecondScreenPresenter.updateBusiness(mId,Business,Description,Integer.parseInt(CompanySize),Integer.parseInt(businessData.getIndustryType()),Integer.parseInt(Year),Integer.parseInt(companyAsset.getId()));
                        }
                    }
                }
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so a recreated screen still has both picks. onCreate restores them under the same
        // keys.
        outState.putSerializable("Company", companyAsset);
        outState.putSerializable("Industry", industryAsset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on requestCode and ignores resultCode. Returning without data leaves the
        // previous pick and its shown name unchanged.
        if (requestCode == 10 && data!= null) {
            companyAsset = (CompanyAsset) data.getExtras().getSerializable("Company");
            etType.setText(companyAsset.getName());
        }
        if(requestCode == 12 && data != null)
        {
            industryAsset = (IndustryAsset)data.getExtras().getSerializable("Industry");
            etIndustryType.setText(industryAsset.getName());
        }
    }
}
