/*
 * Collects the first welcome step's details and passes them to FirstScreenPresenter. The presenter
 * reports back through the IFirstScreenView callbacks: toasts for messages, and
 * navigateToBusinessScreen to move the host WelcomeActivity's pager on.
 */
package jci.nekhop.com.jciconnect.view.fragment.welcomefragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBasicDetails;
import jci.nekhop.com.jciconnect.presenter.FirstScreenPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IFirstScreenPresenter;
import jci.nekhop.com.jciconnect.view.activity.WelcomeActivity;
import jci.nekhop.com.jciconnect.view.iview.IFirstScreenView;

/**
 * First welcome step: sends first name, last name, email, date of birth and gender through the
 * presenter, then moves the host's pager to the business step.
 */
public class FirstScreen extends Fragment implements IFirstScreenView, View.OnClickListener {
    /**
     * Set by casting getActivity() in setView, so this fragment only works inside WelcomeActivity;
     * any other host throws ClassCastException.
     */
    WelcomeActivity welcomeActivity;
    IFirstScreenPresenter iFirstScreenPresenter;
    private EditText etFirstName, etLastName, etEmail, etDob;
    private RadioGroup rgGender;
    private Button btnNext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_screen, container, false);
        // The presenter gets this fragment as its view before the buttons are wired, so a click
        // always finds it.
        iFirstScreenPresenter = new FirstScreenPresenter(this, getContext());
        setView(view);
        return view;
    }

    private void setView(View view) {
        welcomeActivity = (WelcomeActivity) getActivity();
        etFirstName = view.findViewById(R.id.et_first_name_first_screen);
        etLastName = view.findViewById(R.id.et_last_name_first_screen);
        etEmail = view.findViewById(R.id.et_email_first_screen);
        etDob = view.findViewById(R.id.et_dob_first_screen);
        rgGender = view.findViewById(R.id.rg_gender_first_screen);
        btnNext = view.findViewById(R.id.btn_next_first_screen);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With neither radio button checked, gender stays an empty string and is still sent.
        String gender = "";
        if (rgGender.getCheckedRadioButtonId() == R.id.rb_male_first_screen) gender = "Male";
        else if (rgGender.getCheckedRadioButtonId() == R.id.rb_female_first_screen) gender = "Female";
        // Arguments go in the order first name, last name, email, date of birth, gender, each
        // trimmed.
        iFirstScreenPresenter.updateUserDetails(etFirstName.getText().toString().trim(),
                etLastName.getText().toString().trim(), etEmail.getText().toString().trim(),
                etDob.getText().toString().trim(), gender);
    }

    @Override
    public void onSuccess(String message) {
        ShowMessage.showToast(getContext(), message);
    }

    @Override
    public void onFailure(String message) {
        ShowMessage.showToast(getContext(), message);
    }

    @Override
    public void navigateToBusinessScreen(UserBasicDetails userBasicDetails) {
        // The returned details are not read here; only the pager moves, to page 1.
        welcomeActivity.navigateToBusinessScreen();
    }
}
