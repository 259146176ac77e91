/*
 * Collects a business's name, description, size, founding year, industry and company type, and
 * hands them to a SecondScreenPresenter, which receives this fragment as its ISecondScreenView.
 * Industry and type are not typed in: tapping either field opens a picker activity for a result,
 * and onActivityResult stores the returned asset and shows its name. The two stored assets are the
 * only state shared across calls; they are saved with the instance state and read when Next
 * submits. Skip and home navigation go to the host, which must be a WelcomeActivity.
 */
package jci.nekhop.com.jciconnect.view.fragment.welcomefragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.assets.CompanyAsset;
import jci.nekhop.com.jciconnect.model.assets.IndustryAsset;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessError;
import jci.nekhop.com.jciconnect.presenter.SecondScreenPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.ISecondScreenPresenter;
import jci.nekhop.com.jciconnect.view.activity.CompanyActivity;
import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.IndustryListActivity;
import jci.nekhop.com.jciconnect.view.activity.WelcomeActivity;
import jci.nekhop.com.jciconnect.view.iview.ISecondScreenView;

/**
 * Serves as the click listener for both picker fields and both buttons, branching on the view id
 * in onClick.
 */
public class SecondScreen extends Fragment implements ISecondScreenView, View.OnClickListener {
    WelcomeActivity welcomeActivity;
    ISecondScreenPresenter iSecondScreenPresenter;
    /**
     * Set from a picker result or from saved state; Next sends its id, not the text shown in
     * etType.
     */
    CompanyAsset companyAsset;
    IndustryAsset industryAsset;
    private EditText etBusinessName,etDescription,etCompanySize,etIndustryType,etYearFounded,etType;
    private Button btnSkip,btnNext;

    /**
     * The presenter is created before the view is returned, so any later click can use it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_screen, container, false);
        iSecondScreenPresenter = new SecondScreenPresenter(this,getContext());
        // A recreated step gets back the types picked before, whose names its fields still show.
        if (savedInstanceState != null) {
            companyAsset = (CompanyAsset) savedInstanceState.getSerializable("Company");
            industryAsset = (IndustryAsset) savedInstanceState.getSerializable("Industry");
        }
        setView(view);
        return view;
    }

    /**
     * Only the two picker fields and the two buttons get this listener. The cast of getActivity()
     * throws ClassCastException under any other host activity.
     */
    private void setView(View view) {
        welcomeActivity = (WelcomeActivity) getActivity();
        etBusinessName = view.findViewById(R.id.et_business_name_basic_details);
        etDescription = view.findViewById(R.id.et_description_basic_details);
        etCompanySize = view.findViewById(R.id.et_company_size_basic_details);
        etIndustryType = view.findViewById(R.id.et_industry_type_basic_details);
        etIndustryType.setOnClickListener(this);
        etYearFounded = view.findViewById(R.id.et_year_of_founded_basic_details);
        etType = view.findViewById(R.id.et_type_basic_details);
        etType.setOnClickListener(this);
        btnNext = view.findViewById(R.id.btn_next_second_screen);
        btnNext.setOnClickListener(this);
        btnSkip = view.findViewById(R.id.btn_skip_second_screen);
        btnSkip.setOnClickListener(this);
    }

    /**
     * Request codes 12 (industry) and 10 (company type) must match the checks in onActivityResult.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.et_industry_type_basic_details:
                startActivityForResult(new Intent(getContext(), IndustryListActivity.class), 12);
                break;
            case R.id.et_type_basic_details:
                startActivityForResult(new Intent(getContext(), CompanyActivity.class), 10);
                break;
            case R.id.btn_next_second_screen:
                String Business = etBusinessName.getText().toString().trim();
                String Description = etDescription.getText().toString().trim();
                String CompanySize = etCompanySize.getText().toString().trim();
                String IndustryType = etIndustryType.getText().toString().trim();
                String Year = etYearFounded.getText().toString().trim();
                String Type = etType.getText().toString().trim();

                // Every field must be non-empty after trimming; for example, a name of only spaces
                // becomes "" and shows the toast instead of calling the presenter.
                if (!Business.equals("") && !Description.equals("") && !CompanySize.equals("") && !IndustryType.equals("") && !Year.equals("") && !Type.equals("")) {
                    // Size and year are parsed from the field text, while the industry and type
                    // ids come from the stored assets' getId strings.
                    iSecondScreenPresenter.addBusiness(Business, Description, Integer.parseInt(CompanySize),Integer.parseInt(industryAsset.getId()),Integer.parseInt(Year),Integer.parseInt(companyAsset.getId()));

                } else {
                    ShowMessage.showToast(getContext(), "Fields cannot be empty");
                }
                break;
            case R.id.btn_skip_second_screen:
              // Skip sends nothing to the presenter.
              welcomeActivity.skipBusinessScreen();
                break;
        }
    }

    /**
     * Uses the same keys that onCreateView reads back; an asset not yet picked is saved as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("Company", companyAsset);
        outState.putSerializable("Industry", industryAsset);
    }

    @Override
    public void navigateToHome() {
        welcomeActivity.navigateToHome();
    }

    @Override
    public void navigateToBusinessDetail(int id) {

    }


    /**
     * Starts HomeActivity directly rather than going through welcomeActivity.navigateToHome.
     */
    @Override
    public void onSuccess(String message, BusinessData businessData) {
            ShowMessage.showToast(getContext(),message);
            startActivity(new Intent(getActivity(),HomeActivity.class));
    }

    @Override
    public void onFailure(String message) {
        ShowMessage.showToast(getContext(),message);
    }

    @Override
    public void onUpdateSuccess(BusinessData businessData) {

    }

    /**
     * Shows only the first message in the error list, and nothing when the list is null.
     */
    @Override
    public void onValidationFailed(BusinessError businessError) {
        if (businessError.getError() != null) {
            ShowMessage.showToast(getActivity(), businessError.getError().get(0));
        }
    }

    /**
     * Only the request code and a non-null data intent decide what is stored; resultCode is not
     * checked. For example, choosing an industry returns code 12, whose "Industry" extra becomes
     * industryAsset and whose name fills etIndustryType.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 12 && data != null) {
            industryAsset = (IndustryAsset) data.getExtras().getSerializable("Industry");
            etIndustryType.setText(industryAsset.getName());
        }
        if (requestCode == 10 && data != null) {
            companyAsset = (CompanyAsset) data.getExtras().getSerializable("Company");
            etType.setText(companyAsset.getName());
        }
    }
}
