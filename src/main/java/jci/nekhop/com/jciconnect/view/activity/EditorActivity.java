package jci.nekhop.com.jciconnect.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.utils.SharedPref;

/**
 * The base of the screens that add, update or delete one entry: a toolbar with the Up arrow, a
 * "Loading..." dialog while the presenter works, RESULT_OK once the server has saved the change,
 * and the failure callbacks that their views share.
 */
public abstract class EditorActivity extends AppCompatActivity {
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
    }

    /**
     * Sets the toolbar with the given id as the action bar, with the title and the Up arrow, and
     * makes the progress dialog.
     */
    protected void setToolbar(int toolbarId, String title) {
        Toolbar toolbar = (Toolbar) findViewById(toolbarId);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        // An answer may still come after this screen is gone: its dialog goes with it.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The change is saved: returns RESULT_OK to the screen that opened this one.
     */
    protected void done() {
        progressDialog.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Hides the progress dialog and shows the message; the screen stays open.
     */
    protected void showFailure(String message) {
        progressDialog.dismiss();
        ShowMessage.showToast(this, message);
    }

    public void onValidationFailed(String message) {
        showFailure(message);
    }

    public void onNetworkFailure(String message) {
        showFailure(message);
    }

    public void onAuthenticationFailed() {
        progressDialog.dismiss();
        SharedPref.getInstance().resetAllData(this);
        AuthenticationFailed.navigateToLogin(this);
        finish();
    }
}
