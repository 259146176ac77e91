/*
 * Lists the user's notifications, fetched through a presenter that answers through the
 * INotificationView callbacks. setView shows a progress dialog and makes the first request. After
 * that, swipe-to-refresh and the clear menu item ask again. Tapping a row opens a business or
 * event detail screen, chosen by the event type. Both back and the up arrow start HomeActivity and
 * finish this screen.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.NotificationAdapter;
import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.listener.NotificationListener;
import jci.nekhop.com.jciconnect.model.notification.NotificationLisData;
import jci.nekhop.com.jciconnect.presenter.NotificationPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.INotificationPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.INotificationView;

/**
 * Acts as the presenter's view, the adapter's row-click listener and the swipe-refresh listener.
 */
public class NotificationActivity extends AppCompatActivity implements INotificationView, NotificationListener, SwipeRefreshLayout.OnRefreshListener {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvPlaceHolder;
    SwipeRefreshLayout swipeRefreshLayout;
    INotificationPresenter iNotificationPresenter;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_notification);
        iNotificationPresenter = new NotificationPresenter(this, getApplicationContext());
        setView();
    }

    private void setView() {
        progressDialog = new ProgressDialog(this);
        // The dialog is shown only for the first load; a swipe refresh uses the swipe indicator
        // instead.
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        toolbar = (Toolbar) findViewById(R.id.tb_notification);
        toolbar.setTitle("Notification");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.rv_notification);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        tvPlaceHolder = (TextView) findViewById(R.id.tv_place_holder_notification);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_notification);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Sent after every view is bound, because the callbacks use the list, the placeholder and
        // the swipe layout.
        iNotificationPresenter.getNotification();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the clear item that is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_clear_notification, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up starts HomeActivity directly instead of only finishing, the same as
            // onBackPressed.
            startActivity(new Intent(NotificationActivity.this, HomeActivity.class));
            finish();
        } else if (item.getItemId() == R.id.menu_notification_clear) {
            // On success the presenter calls onClearNotificationSuccess, which fetches the list
            // again.
            iNotificationPresenter.clearNotification();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(ArrayList<NotificationLisData> data) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        // A null list keeps whatever adapter was set before; a null or empty list shows the
        // placeholder text.
        if (data != null) {
            adapter = new NotificationAdapter(data, this);
            recyclerView.setAdapter(adapter);
        }
        if (data == null || data.size() == 0) tvPlaceHolder.setVisibility(View.VISIBLE);
        else tvPlaceHolder.setVisibility(View.GONE);

    }

    @Override
    public void onFailure() {
        swipeRefreshLayout.setRefreshing(false);
        // The placeholder is hidden and the list is left as it was, so old rows can stay on screen
        // with the error toast.
        tvPlaceHolder.setVisibility(View.GONE);
        progressDialog.dismiss();
        ShowMessage.showToast(this, "Something went wrong");

    }

    @Override
    public void onAuthenticationFailed() {
        // Clears stored data and goes to login; finish keeps this screen off the back stack.
        swipeRefreshLayout.setRefreshing(false);
        SharedPref.getInstance().resetAllData(this);
        AuthenticationFailed.navigateToLogin(this);
        finish();
    }

    @Override
    public void onNetworkFailure() {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        ShowMessage.showToast(this, "Network Failure");
    }

    @Override
    public void onClearNotificationSuccess() {
        swipeRefreshLayout.setRefreshing(false);
        // The placeholder is shown at once, and the refetch's onSuccess then sets it again from
        // the new result.
        iNotificationPresenter.getNotification();
        tvPlaceHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void noRecords() {
        // Only a toast is shown; the list and the placeholder are not changed.
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        ShowMessage.showToast(this, "No Records");
    }

    @Override
    public void itemClick(NotificationLisData lisData) {
        // The event and its type must be non-null here. "business" and "event" each open their own
        // detail screen with the event id; any other type does nothing.
        if (lisData.getNotificationEvent().getEventType().equals("business")) {
            Intent i = new Intent(this, BusinessEventDetailActivity.class);
            i.putExtra("BusinessPostId", lisData.getNotificationEvent().getEventId());
            i.putExtra("BusinessPost", "BusinessPost");
            startActivity(i);
        } else if (lisData.getNotificationEvent().getEventType().equals("event")) {
            Intent i = new Intent(this, EventPostDetailActivity.class);
            i.putExtra("EventPostId", lisData.getNotificationEvent().getEventId());
            i.putExtra("EventPost", "Event");
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(NotificationActivity.this,HomeActivity.class));
        finish();
    }

    @Override
    public void onRefresh() {
        // The swipe indicator is turned off as soon as the request is sent, not when its answer
        // comes back.
        refreshData();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void refreshData() {
        iNotificationPresenter.getNotification();
    }
}
