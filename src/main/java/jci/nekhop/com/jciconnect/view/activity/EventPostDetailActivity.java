/*
 * Shows one event post, fetched by the id passed in the intent. onCreate reads the id and builds
 * the presenter, then setView binds the views and getDetails starts the request. The presenter
 * replies through one of the view callbacks. onSuccess fills the card and shows the update icon
 * only to the owner, and onAuthFailed clears stored data and goes to login. The other failures
 * close the dialog with a toast, and onServerError also hides the card.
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
import jci.nekhop.com.jciconnect.model.event.EventData;
import jci.nekhop.com.jciconnect.presenter.PostDetailPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IPostDetailPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IPostDetailView;

public class EventPostDetailActivity extends AppCompatActivity implements IPostDetailView {
    private ImageView profileImage, eventImage, updateEvent;
    private TextView tvPersonName, tvPersonDesignation, tvTitle, tvDescription,
            tvCreatedDate, tvShare;
    IPostDetailPresenter iPostDetailPresenter;
    private Toolbar toolbar;
    ProgressDialog progressDialog;
    private CardView cardView;
    /**
     * Event id passed to the presenter. It stays 0 when the "EventPost" extra is not "Event" or
     * the int extra is absent.
     */
    private int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_post_detail);
        // The id is read only when the extra equals "Event". Otherwise id 0 is requested.
        if (getIntent().getStringExtra("EventPost").equals("Event"))
            id = getIntent().getIntExtra("EventPostId", 0);
        // Built before setView, whose last step, getDetails, calls it.
        iPostDetailPresenter = new PostDetailPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        // Created first in setView. Its message is set later, in getDetails, just before it is
        // shown.
        progressDialog = new ProgressDialog(this);
        toolbar = (Toolbar) findViewById(R.id.tb_post_event_detail);
        toolbar.setTitle("Event");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvPersonName = (TextView) findViewById(R.id.tv_person_name_event_detail);
        tvPersonDesignation = (TextView) findViewById(R.id.tv_person_designation_event_detail);
        tvCreatedDate = (TextView)  findViewById(R.id.tv_created_date_event_detail);
        tvTitle = (TextView) findViewById(R.id.tv_title_event_detail);
        tvDescription = (TextView) findViewById(R.id.tv_description_event_detail);
        cardView = (CardView) findViewById(R.id.card_event);
        // Made visible on each load. onServerError hides it if the post is gone.
        cardView.setVisibility(View.VISIBLE);
        profileImage = (ImageView) findViewById(R.id.img_profile_event_detail);
        eventImage = (ImageView) findViewById(R.id.img_event_event_detail);
        updateEvent = (ImageView) findViewById(R.id.tv_update_event_detail);
        // Hidden until onSuccess finds that the viewer owns the event.
        updateEvent.setVisibility(View.GONE);
        tvShare = (TextView)  findViewById(R.id.tv_share_event_detail);


        // Runs after every view the callbacks write to has been bound.
        getDetails();

    }
    private void getDetails(){
        // The request is sent first, and the dialog is set up and shown after it. A callback then
        // dismisses it.
        iPostDetailPresenter.getPostDetails(id);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and the item still goes to the superclass.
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
    public void onSuccess(EventData eventData) {
        // An answer that comes after the screen is gone has nothing left to show.
        if (isDestroyed()) return;
        progressDialog.dismiss();
        // With null data only the dialog closes, and the views keep their layout contents.
        if (eventData != null) {
            // Only the first name is shown here, not the last name.
            tvPersonName.setText(eventData.getUserProfile().getFirstName());
            // The designation line is filled from the profile's email.
            tvPersonDesignation.setText(eventData.getUserProfile().getEmail());
            tvCreatedDate.setText(Utils.getFormatedDate(eventData.getCreatedDate()));
            tvTitle.setText(eventData.getTitle());
            tvDescription.setText(eventData.getDescription());
            // With no avatar, the bundled placeholder drawable is set instead of loading through
            // Glide.
            if (eventData.getUserProfile().getAvatar() != null)
                Glide.with(EventPostDetailActivity.this)
                        .load(eventData.getUserProfile().getAvatar())
                        .into(profileImage);
            else
                profileImage.setImageResource(R.drawable.ic_businessman);
            // Without media the image is GONE, so it takes no space. With media it loads the image
            // URL.
            if (eventData.getEventMedia() == null) {
                eventImage.setVisibility(View.GONE);
            } else {
                eventImage.setVisibility(View.VISIBLE);
                Glide.with(EventPostDetailActivity.this)
                        .load(eventData.getEventMedia().getImageUrl())
                        .into(eventImage);

            }
            // The owner flag alone decides whether the update icon shows. A viewer who is not the
            // owner keeps it hidden.
            if (eventData.isOwner() == true) {
                updateEvent.setVisibility(View.VISIBLE);
            } else
                updateEvent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAuthFailed() {
        progressDialog.dismiss();
        // Stored data is cleared before going to login. finish then removes this screen from the
        // back stack.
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
    public void NetworkFailed() {
        progressDialog.dismiss();
        ShowMessage.showToast(this, "Network failure");

    }

    @Override
    public void onServerError() {
        progressDialog.dismiss();
        // A server error is shown as a cleared post: the card is hidden and the toast says so.
        cardView.setVisibility(View.GONE);
        ShowMessage.showToast(this, "This event post is cleared");

    }
}
