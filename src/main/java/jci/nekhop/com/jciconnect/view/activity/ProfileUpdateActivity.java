/*
 * Lets the signed-in user edit their own profile fields and change their picture, using the login
 * JSON saved in SharedPref as both the starting data and the place where changes are saved. The
 * update button and the picked image each go to the presenter behind a progress dialog. The
 * presenter answers through the IProfileUpdateView callbacks: onSuccess and onFailure close the
 * dialog and show a toast. onUpdateProfile saves the form and closes the screen, while
 * onProfileImageUpload saves the new avatar URL and leaves the screen open.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.Constants;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBasicDetails;
import jci.nekhop.com.jciconnect.model.login.LoginUserDetails;
import jci.nekhop.com.jciconnect.model.login.UserProfile;
import jci.nekhop.com.jciconnect.presenter.ProfileUpdatePresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IProfileUpdatePresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IProfileUpdateView;

/**
 * Edits my details and uploads my picture. The form starts from the stored login; a successful
 * update or upload is written back there and returned as RESULT_OK.
 */
public class ProfileUpdateActivity extends EditorActivity implements IProfileUpdateView, View.OnClickListener {
    private ImageView imgProfile;
    private EditText etFirstName, etLastName, etEmail, etGender, etDob, etDescription;
    private Button btnUpload, btnUpdate;
    /**
     * Created in onCreate before setView, so it exists before either button can be clicked.
     */
    IProfileUpdatePresenter iProfileUpdatePresenter;
    LoginUserDetails loginUserDetails;
    UserProfile userProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update);
        iProfileUpdatePresenter = new ProfileUpdatePresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        setToolbar(R.id.tb_profile_update, "Update Profile");

        imgProfile = (ImageView) findViewById(R.id.img_profile_update);
        etFirstName = (EditText) findViewById(R.id.et_first_name_profile_update);
        etLastName = (EditText) findViewById(R.id.et_last_name_profile_update);
        etEmail = (EditText) findViewById(R.id.et_email_profile_update);
        etGender = (EditText) findViewById(R.id.et_gender_profile_update);
        etDob = (EditText) findViewById(R.id.et_dob_profile_update);
        etDescription = (EditText) findViewById(R.id.et_description_profile_update);
        btnUpload = (Button) findViewById(R.id.btn_upload_profile_update);
        btnUpload.setOnClickListener(this);
        btnUpdate = (Button) findViewById(R.id.btn_update_profile_update);
        btnUpdate.setOnClickListener(this);

        // The whole login record is parsed here and kept, because it is serialized again when
        // saving. If Gson yields null, the check below leaves the form empty.
        loginUserDetails = new Gson().fromJson(SharedPref.getInstance().getStringValue(this, Constants.KEY.loginUserBasic), LoginUserDetails.class);
        if (loginUserDetails != null && loginUserDetails.getUserProfile() != null) {
            // Later setters act on this object, while loginUserDetails is the object serialized at
            // save time.
            userProfile = loginUserDetails.getUserProfile();
            etFirstName.setText(userProfile.getFirstName());
            etLastName.setText(userProfile.getLastName());
            etEmail.setText(userProfile.getEmail());
            etGender.setText(userProfile.getGender());
            etDob.setText(userProfile.getDob());
            etDescription.setText(userProfile.getDescription());
            // The picture is loaded only when an avatar is present; otherwise the layout's own
            // image stays.
            if (userProfile.getAvatar() != null) Glide.with(this).load(userProfile.getAvatar()).into(imgProfile);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upload_profile_update:
                // Request code 1 is the picked image.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // The image MIME filter limits the picker to images.
                intent.setType("image/*");
                // The same code is checked in onActivityResult; any other request code is ignored
                // there.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_update_profile_update:
                // The dialog shown here is dismissed in onSuccess or onFailure.
                progressDialog.show();
                // Values are trimmed, so blank input arrives as an empty string. Gender comes
                // before date of birth in this call.
                iProfileUpdatePresenter.updateProfile(etFirstName.getText().toString().trim(),
                        etLastName.getText().toString().trim(), etEmail.getText().toString().trim(),
                        etGender.getText().toString().trim(), etDob.getText().toString().trim(),
                        etDescription.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without a Uri does nothing, so no dialog is shown.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            progressDialog.show();
            iProfileUpdatePresenter.uploadImage(data.getData());
        }
    }

    @Override
    public void onSuccess(String message) {
        // Dismisses the dialog shown at update or upload time.
        progressDialog.dismiss();
        ShowMessage.showToast(this, message);
    }

    @Override
    public void onFailure(String message) {
        progressDialog.dismiss();
        ShowMessage.showToast(this, message);
    }

    /**
     * Writes the sent details into the stored login, which ProfileActivity shows.
     */
    @Override
    public void onUpdateProfile(UserBasicDetails userBasicDetails) {
        // With no stored profile nothing is saved, but the screen still returns RESULT_OK and
        // closes.
        if (userProfile != null) {
            // The saved values are read again from the fields when the answer arrives, not taken
            // from the argument.
            userProfile.setFirstName(etFirstName.getText().toString().trim());
            userProfile.setLastName(etLastName.getText().toString().trim());
            userProfile.setEmail(etEmail.getText().toString().trim());
            userProfile.setGender(etGender.getText().toString().trim());
            userProfile.setDob(etDob.getText().toString().trim());
            userProfile.setDescription(etDescription.getText().toString().trim());
            SharedPref.getInstance().setSharedValue(this, Constants.KEY.loginUserBasic, new Gson().toJson(loginUserDetails));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onProfileImageUpload(String avatar) {
        // The picture is still stored when the answer comes after the screen is gone.
        if (!isDestroyed()) Glide.with(this).load(avatar).into(imgProfile);
        if (userProfile != null) {
            userProfile.setAvatar(avatar);
            SharedPref.getInstance().setSharedValue(this, Constants.KEY.loginUserBasic, new Gson().toJson(loginUserDetails));
        }
        // The result is set without finishing, so the caller sees RESULT_OK whenever the user
        // later leaves this screen.
        setResult(RESULT_OK);
    }
}
