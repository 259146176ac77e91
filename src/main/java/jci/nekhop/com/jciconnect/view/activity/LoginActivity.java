/*
 * Logs a user in with a mobile number and password, then registers the device's Firebase token.
 * onCreate builds the login and FCM presenters, and setView reads the Android ID and wires the
 * login button. A tap checks that both fields are non-empty, then calls the login presenter with
 * the device id. Its callbacks show a message, send the Firebase token through the FCM presenter,
 * or store the user details as JSON and open the home or welcome screen. The button stays disabled
 * while a login request is pending.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.login.LoginUserDetails;
import jci.nekhop.com.jciconnect.presenter.FcmPresenter;
import jci.nekhop.com.jciconnect.presenter.LoginPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IFcmPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.ILoginPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.utils.SharedPrefFcm;
import jci.nekhop.com.jciconnect.view.iview.IFcmView;
import jci.nekhop.com.jciconnect.view.iview.ILoginView;

public class LoginActivity extends AppCompatActivity implements ILoginView,IFcmView, View.OnClickListener {
    private EditText etMobile,etPassword;
    private Button btnLogin;
    private ProgressDialog progressDialog;
    ILoginPresenter iLoginPresenter;
    IFcmPresenter iFcmPresenter;
    /**
     * deviceId is set in setView. It is sent with the login request and again with the FCM token.
     */
    String FcmKey,deviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_login);

        FcmKey= SharedPrefFcm.getInstance().getStringValue(getApplicationContext(),"FCM_KEY");
        iLoginPresenter = new LoginPresenter(this,getApplicationContext());
        iFcmPresenter=new FcmPresenter(this,getApplicationContext());
        setView();
    }

    private void setView(){

        // The Android ID serves as the device id for both login and FCM registration.
        deviceId= Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etPassword =(EditText)findViewById(R.id.et_password);
        btnLogin =(Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);

        progressDialog =new ProgressDialog(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_login:
                doLogin();
                break;
            default:
                break;
        }
    }


    private void doLogin(){
        // Disabled first, so repeated taps cannot send a second login while one is pending.
        btnLogin.setEnabled(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Input is trimmed, so whitespace-only input counts as empty: "   " becomes "" and fails
        // the check below.
        String Mobile = etMobile.getText().toString().trim();
        String Password = etPassword.getText().toString().trim();

        if(!Mobile.equals("") && !Password.equals("")) {

            iLoginPresenter.doLogin(deviceId,Mobile, Password);

        }
        else{
            // The empty-input branch undoes the disable and the dialog before the toast, since no
            // callback will come.
            progressDialog.dismiss();
            btnLogin.setEnabled(true);
            ShowMessage.showToast(this,"Username and Password cannot be empty");
        }

    }

    @Override
    public void onSuccess(String token) {
        btnLogin.setEnabled(true);

        // After a successful login, the current Firebase token is sent with the device id. The FCM
        // callbacks dismiss the dialog again.
        iFcmPresenter.send(deviceId,FirebaseInstanceId.getInstance().getToken());

        progressDialog.dismiss();
    }

    @Override
    public void onFailure(String message) {
        ShowMessage.showToast(this,message);
        btnLogin.setEnabled(true);
        progressDialog.dismiss();


    }

    @Override
    public void navigateToHome(LoginUserDetails loginUserDetails) {
        progressDialog.dismiss();
        // The user details are stored as Gson JSON under KEY_USER_BASIC_DETAILS. navigateToWelcome
        // stores the same key and differs only in the screen it opens.
        String userBasicDetails = new Gson().toJson(loginUserDetails);
        SharedPref.getInstance().setSharedValue(this,"KEY_USER_BASIC_DETAILS", userBasicDetails);
        Intent i =new Intent(this,HomeActivity.class);
        startActivity(i);
        // finish removes login from the back stack, so Back from home does not return here.
        finish();
    }

    @Override
    public void navigateToWelcome(LoginUserDetails loginUserDetails) {
        progressDialog.dismiss();
        String userBasicDetails = new Gson().toJson(loginUserDetails);
        SharedPref.getInstance().setSharedValue(this,"KEY_USER_BASIC_DETAILS", userBasicDetails);
        Intent i =new Intent(this,WelcomeActivity.class);
        startActivity(i);
        finish();

    }

    @Override
    public void onFcmSuccess() {
        // Dismissing a dialog that is already closed has no effect, so this is harmless after
        // onSuccess has dismissed it.
        progressDialog.dismiss();


    }

    @Override
    public void onFcmFailure() {
        progressDialog.dismiss();

    }

    @Override
    public void onFcmNetworkFailure() {
        progressDialog.dismiss();
        // Only an FCM network failure shows a toast. onFcmFailure just closes the dialog.
        ShowMessage.showToast(this,"Bad Network");

    }
}
