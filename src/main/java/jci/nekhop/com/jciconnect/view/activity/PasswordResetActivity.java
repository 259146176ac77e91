/*
 * Lets a signed-in user change their password. It checks three fields on the device, then passes
 * old, new and confirm to a presenter, which answers through the IPasswordResetView callbacks.
 * Each tap turns the button into a disabled "Loading..." button. Every check that stops the
 * request, and every callback but the auth failure, sets it back to "Reset".
 */
package jci.nekhop.com.jciconnect.view.activity;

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
import jci.nekhop.com.jciconnect.model.password.ResetPasswordData;
import jci.nekhop.com.jciconnect.model.password.ResetPasswordError;
import jci.nekhop.com.jciconnect.presenter.PasswordResetPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IPasswordResetPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IPasswordResetView;

public class PasswordResetActivity extends AppCompatActivity implements IPasswordResetView, View.OnClickListener {
    private EditText etOldPassword, etNewPassword, etConformPassword;
    private Button btnReset;
    private Toolbar toolbar;
    IPasswordResetPresenter iPasswordResetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_password_reset);
        iPasswordResetPresenter = new PasswordResetPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        toolbar = (Toolbar) findViewById(R.id.tb_reset_password);
        toolbar.setTitle("Reset Password");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        etConformPassword = (EditText) findViewById(R.id.et_conform_password);
        btnReset = (Button) findViewById(R.id.btn_reset_password);
        btnReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Fields are trimmed, so a field of only spaces counts as empty and outer spaces are not
        // part of the password sent.
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String conformPassword = etConformPassword.getText().toString().trim();
        // Disabled before validating to block repeat taps; each branch that sends nothing enables
        // it again.
        btnReset.setText("Loading...");
        btnReset.setEnabled(false);
        if (!newPassword.equals("") && !oldPassword.equals("") && !conformPassword.equals("")) {

            // Only a length under 5 is rejected: four characters fail here, while exactly five
            // pass on to the match check.
            if (newPassword.length() < 5) {
                btnReset.setEnabled(true);
                btnReset.setText("Reset");
                ShowMessage.showToast(this, "Password should be more than 5 character");

            } else if (!newPassword.equals(conformPassword)) {
                btnReset.setEnabled(true);
                btnReset.setText("Reset");
                ShowMessage.showToast(this, "Password is not matching");
            } else {
                // The button stays disabled until a callback enables it.
                iPasswordResetPresenter.resetPassword(oldPassword, newPassword, conformPassword);

            }
        } else {

            ShowMessage.showToast(this, "Fields cannot be empty");
            btnReset.setText("Reset");
            btnReset.setEnabled(true);
        }

    }

    @Override
    public void onSuccess(ResetPasswordData data) {
        // After the toast, finish returns to the previous screen.
        btnReset.setEnabled(true);
        btnReset.setText("Reset");
        ShowMessage.showToast(this, "Password successfully reset");
        finish();
    }

    @Override
    public void onAuthenticationFailed() {
        // Clears stored data and goes to login; the button is not restored because the screen
        // closes.
        SharedPref.getInstance().resetAllData(this);
        AuthenticationFailed.navigateToLogin(this);
        finish();
    }

    @Override
    public void onValidation(ResetPasswordError resetPasswordError) {
        btnReset.setEnabled(true);
        btnReset.setText("Reset");
        // Any non-null error is reported with the same fixed message; with a null error the button
        // is restored and nothing is shown.
        if (resetPasswordError.getError() != null) {
            ShowMessage.showToast(this, "Current password is incorrect");
        }
    }

    @Override
    public void onNetworkFailed() {
        btnReset.setEnabled(true);
        btnReset.setText("Reset");
        ShowMessage.showToast(this, "Network Failure");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up closes this screen and returns to the one below it.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
