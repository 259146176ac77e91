/*
 * Shows one business post, fetched by the id passed in the intent. onCreate reads the id and
 * builds the presenter, then setView binds the views and getDetails starts the request with a
 * progress dialog up. The presenter answers through one of the view callbacks. onSucess fills the
 * card, while onAuthFailed clears stored data and sends the user to login. The other failures
 * close the dialog and show a toast, and onServerError also hides the card.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostData;
import jci.nekhop.com.jciconnect.presenter.BusinessPostDetailPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IBusinessPostDetailPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IBusinessPostDetailView;

public class BusinessEventDetailActivity extends AppCompatActivity implements IBusinessPostDetailView {
    private TextView tvBusinessperson, tvDesignation, tvDate, tvDescription, tvEnquire, tvShare, tvTitle;
    private ImageView imgProfile, imgPost;
    private Toolbar toolbar;
    /**
     * Post id passed to the presenter. It stays 0 when the "BusinessPost" extra does not match or
     * the int extra is absent, since 0 is the default given to getIntExtra.
     */
    private int id;
    private ProgressDialog progressDialog;
    private CardView cardView;
    IBusinessPostDetailPresenter iBusinessPostDetailPresenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_business_event_detail);
        // The id is read only when the extra equals "BusinessPost". Otherwise the request still
        // runs, with id 0.
        if (getIntent().getStringExtra("BusinessPost").equals("BusinessPost"))
            id = getIntent().getIntExtra("BusinessPostId", 0);
        // Must be built before setView, because setView ends in getDetails, which calls this
        // presenter.
        iBusinessPostDetailPresenter = new BusinessPostDetailPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        toolbar =(Toolbar) findViewById(R.id.tb_post_business_event_detail);
        toolbar.setTitle("Business Post");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvBusinessperson = (TextView) findViewById(R.id.tv_person_name_business_post);
        tvDesignation = (TextView) findViewById(R.id.tv_designation_business_post);
        tvDate = (TextView) findViewById(R.id.tv_date_business_post);
        tvDescription = (TextView) findViewById(R.id.tv_descriptionbusiness_post);
        tvEnquire = (TextView) findViewById(R.id.tv_enquire_business_post);
        tvShare = (TextView) findViewById(R.id.tv_share_business_post);
        tvTitle = (TextView) findViewById(R.id.tv_title_business_post);
        // Created before getDetails shows it. The callbacks and onDestroy take it down.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // A stray tap outside the dialog cannot hide it while the request runs.
        progressDialog.setCanceledOnTouchOutside(false);
        cardView = (CardView) findViewById(R.id.card_business);
        // Made visible on each load. onServerError hides it when the post is gone.
        cardView.setVisibility(View.VISIBLE);
        imgProfile = (ImageView) findViewById(R.id.img_profile_business_post);
        imgPost = (ImageView) findViewById(R.id.img_post_business_post);

        // Runs last, once every view the callbacks write to is bound.
        getDetails();

    }
    private void getDetails() {
        // The dialog goes up before the request, so it covers the whole wait until a callback
        // dismisses it.
        progressDialog.show();
        iBusinessPostDetailPresenter.getBusinessPostDetails(id);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, enabled in setView, closes this screen. The item is still passed to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // An answer may still come after this screen is gone: its dialog goes with it.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onSucess(BusinessPostData data) {
        // An answer that comes after the screen is gone has nothing left to show.
        if (isDestroyed()) return;
        progressDialog.dismiss();

        // With null data the dialog is closed, but the views keep whatever the layout gave them.
        if (data != null) {
            tvTitle.setText(data.getTitle());
            tvDesignation.setText(data.getUser().getDesignation());
            // First and last name are joined by one space. Without a last name, only the first
            // name shows, with no trailing space.
            if (data.getUser().getLastName() != null)
                tvBusinessperson.setText(data.getUser().getFirstName() + " " + data.getUser().getLastName());
            else
                tvBusinessperson.setText(data.getUser().getFirstName());
            tvDate.setText(Utils.getFormatedDate(data.getCreatedDate()));
            tvDescription.setText(data.getDescription());
            // The logo loads only when both the business and its logo are present. Otherwise the
            // bundled placeholder drawable is set.
            if (data.getBusiness()!=null && data.getBusiness().getLogo() != null)
                Glide.with(BusinessEventDetailActivity.this)
                        .load(data.getBusiness().getLogo())
                        .into(imgProfile);
            else
                imgProfile.setImageResource(R.drawable.ic_businessman);


            // The post image shows only when media exists. GONE also removes the space it would
            // take up.
            if (data.getEventMedia() != null) {
                imgPost.setVisibility(View.VISIBLE);
                Glide.with(BusinessEventDetailActivity.this)
                        .load(data.getEventMedia().getImageUrl())
                        .into(imgPost);
            } else
                imgPost.setVisibility(View.GONE);


        }

    }

    @Override
    public void onAuthFailed() {
        progressDialog.dismiss();
        // Stored data is cleared before going to login. finish then drops this screen so Back
        // cannot return to it.
        SharedPref.getInstance().resetAllData(this);
        AuthenticationFailed.navigateToLogin(this);
        finish();

    }

    @Override
    public void onFailure() {
        progressDialog.dismiss();
        ShowMessage.showToast(this, "Something went wrong");

    }

    @Override
    public void onNetworkFailure() {
        progressDialog.dismiss();
        ShowMessage.showToast(this, "Network Failure");

    }

    @Override
    public void onServerError() {
        progressDialog.dismiss();
        // A server error is shown as a removed post: the card is hidden and the toast says the
        // post is cleared.
        cardView.setVisibility(View.GONE);
        ShowMessage.showToast(this, "This business post is cleared");

    }
}
