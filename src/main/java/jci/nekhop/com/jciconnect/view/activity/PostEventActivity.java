package jci.nekhop.com.jciconnect.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessError;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostData;
import jci.nekhop.com.jciconnect.model.event.EventData;
import jci.nekhop.com.jciconnect.model.event.EventError;
import jci.nekhop.com.jciconnect.presenter.PostEventPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IPostEventPresenter;
import jci.nekhop.com.jciconnect.view.iview.IPostEventView;

/**
 * Post, update or delete an event or a business post. NAVIGATE selects the mode: "Event",
 * "EventUpdate" (UPDATE_EVENT), "Business" or "BusinessUpdate" ("Business" = BusinessPostData).
 * The saved item goes back under "Event" or "Business", a deletion as a "Delete" extra.
 */
public class PostEventActivity extends EditorActivity implements IPostEventView, View.OnClickListener {

    private EditText etTitle, etDescription;
    private TextView tvBusiness;
    private ImageView imgPost;
    private Button btnPost, btnDelete;
    IPostEventPresenter iPostEventPresenter;
    String navigate;
    /**
     * The picked image, or null when none was picked; the presenter then sends no image.
     */
    Uri imageUri;
    EventData eventData;
    BusinessPostData businessPostData;
    /**
     * The business picked in BusinessActivity for a new business post.
     */
    BusinessData businessData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_event);
        navigate = getIntent().getStringExtra("NAVIGATE");
        iPostEventPresenter = new PostEventPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        setToolbar(R.id.tb_post_event, "Post Event");
        etTitle = (EditText) findViewById(R.id.et_title_post_event);
        etDescription = (EditText) findViewById(R.id.et_description_post_event);
        tvBusiness = (TextView) findViewById(R.id.tv_business_post_event);
        tvBusiness.setOnClickListener(this);
        imgPost = (ImageView) findViewById(R.id.img_post_event);
        imgPost.setOnClickListener(this);
        btnPost = (Button) findViewById(R.id.btn_post_event);
        btnPost.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete_post_event);
        btnDelete.setOnClickListener(this);

        if (navigate.equals("EventUpdate")) {
            eventData = (EventData) getIntent().getExtras().getSerializable("UPDATE_EVENT");
            setValues("Update Event", eventData.getTitle(), eventData.getDescription(),
                    eventData.getEventMedia() != null ? eventData.getEventMedia().getImageUrl() : null);
        } else if (navigate.equals("BusinessUpdate")) {
            businessPostData = (BusinessPostData) getIntent().getExtras().getSerializable("Business");
            setValues("Update Business Post", businessPostData.getTitle(), businessPostData.getDescription(),
                    businessPostData.getEventMedia() != null ? businessPostData.getEventMedia().getImageUrl() : null);
        } else {
            getSupportActionBar().setTitle(navigate.equals("Business") ? "Business Post" : "Post Event");
            btnDelete.setVisibility(View.GONE);
        }
        // Only a new business post picks its business.
        tvBusiness.setVisibility(navigate.equals("Business") ? View.VISIBLE : View.GONE);
    }

    private void setValues(String title, String postTitle, String description, String imageUrl) {
        getSupportActionBar().setTitle(title);
        etTitle.setText(postTitle);
        etDescription.setText(description);
        btnPost.setText("Update");
        btnDelete.setVisibility(View.VISIBLE);
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into(imgPost);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_business_post_event:
                // BusinessActivity in picker mode returns the chosen business with result code 1.
                Intent business = new Intent(this, BusinessActivity.class);
                business.putExtra("NAVIGATE", "Business");
                startActivityForResult(business, 1);
                break;
            case R.id.img_post_event:
                Intent image = new Intent(Intent.ACTION_GET_CONTENT);
                image.setType("image/*");
                startActivityForResult(image, 2);
                break;
            case R.id.btn_post_event:
                String title = etTitle.getText().toString().trim();
                String description = etDescription.getText().toString().trim();
                if (navigate.equals("Business") && businessData == null) {
                    ShowMessage.showToast(this, "Select a business");
                    break;
                }
                progressDialog.show();
                if (navigate.equals("Event")) {
                    iPostEventPresenter.postEvent(title, description, imageUri);
                } else if (navigate.equals("EventUpdate")) {
                    iPostEventPresenter.updateEvent(title, description, imageUri, eventData.getId());
                } else if (navigate.equals("Business")) {
                    iPostEventPresenter.postBusiness(title, description, imageUri, businessData.getId());
                } else {
                    iPostEventPresenter.updateBusiness(title, description, imageUri,
                            businessPostData.getBusiness().getId(), businessPostData.getId());
                }
                break;
            case R.id.btn_delete_post_event:
                progressDialog.show();
                if (navigate.equals("EventUpdate")) {
                    iPostEventPresenter.deleteEventPost(eventData.getId());
                } else {
                    iPostEventPresenter.deleteBusinessPost(businessPostData.getId());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1 && data != null) {
            businessData = (BusinessData) data.getExtras().getSerializable("Business");
            tvBusiness.setText(businessData.getBusinessName());
        }
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            Glide.with(this).load(imageUri).into(imgPost);
        }
    }

    /**
     * Hands the saved item or the deletion back to the feed and closes this screen.
     */
    private void finishWith(String key, java.io.Serializable item) {
        progressDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra(key, item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPostSuccess(EventData eventData) {
        finishWith("Event", eventData);
    }

    @Override
    public void onUpdateSuccess(EventData eventData) {
        finishWith("Event", eventData);
    }

    @Override
    public void onValidationError(EventError eventError) {
        progressDialog.dismiss();
        if (eventError != null && eventError.getTitleError() != null) {
            ShowMessage.showToast(this, eventError.getTitleError().get(0));
        }
    }

    @Override
    public void onValidationFailed() {
        progressDialog.dismiss();
        ShowMessage.showToast(this, "Fields cannot be empty");
    }

    @Override
    public void onEventDeleteSuccess() {
        finishWith("Delete", true);
    }

    @Override
    public void onServerError(String message) {
        progressDialog.dismiss();
        ShowMessage.showToast(this, message);
    }

    @Override
    public void onBusinessDeleteSuccess() {
        finishWith("Delete", true);
    }

    @Override
    public void onBusinessPostSuccess(BusinessPostData businessPostData) {
        finishWith("Business", businessPostData);
    }

    @Override
    public void onBusinessUpdateSuccess(BusinessPostData businessPostData) {
        finishWith("Business", businessPostData);
    }

    @Override
    public void onBusinessValidationError(BusinessError businessError) {
        progressDialog.dismiss();
        if (businessError != null && businessError.getError() != null) {
            ShowMessage.showToast(this, businessError.getError().get(0));
        }
    }
}
