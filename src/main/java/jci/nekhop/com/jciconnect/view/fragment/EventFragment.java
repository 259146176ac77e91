/*
 * Shows the event feed in a RecyclerView. It loads pages through the presenter and gets the
 * answers back through the IEventView callbacks it implements. setView starts the first load, and
 * onPostSuccess builds the adapter from it and adds a scroll listener that fetches further pages
 * through loadMoreEvents as the user nears the end. Pull-to-refresh and results from the event
 * editor go through refreshData, which asks for changes since the last access time once an adapter
 * exists. The scroll listener and the callbacks share page, mTotalPages and isLoading, and
 * position carries the edited row from onUpdateEventListener to onActivityResult.
 */
package jci.nekhop.com.jciconnect.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.EventAdapter;
import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.listener.EventUpdateListener;
import jci.nekhop.com.jciconnect.model.event.EventData;
import jci.nekhop.com.jciconnect.model.event.EventError;
import jci.nekhop.com.jciconnect.model.event.EventItems;
import jci.nekhop.com.jciconnect.presenter.EventPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IEventPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.EventPostDetailActivity;
import jci.nekhop.com.jciconnect.view.activity.PostEventActivity;
import jci.nekhop.com.jciconnect.view.iview.IEventView;

public class EventFragment extends Fragment implements View.OnClickListener, IEventView,
        SwipeRefreshLayout.OnRefreshListener, EventUpdateListener {
    ProgressDialog progressDialog;
    IEventPresenter iEventPresenter;
    EventAdapter adapter;
    /**
     * Row index of the event sent to the editor; onActivityResult uses it to update or remove that
     * row.
     */
    int position;
    ArrayList<EventData> dataList, arrayList;
    private FloatingActionButton fabPostEvent;
    private RecyclerView rvEvents;
    private TextView placeHolder;
    private SwipeRefreshLayout refreshLayout;
    private String onRefresh = "", lastAccessTime;
    /**
     * page is the next page to request. It starts at 1, becomes 2 after the first answer and grows
     * by one per later page until it passes the page count.
     */
    private int page = 1,
            mTotalPages = 0,
            mTotalItem = 0,
            totalItemCount,
            lastVisibleItem;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Blocks the scroll listener while a request is out. It is set by getEvents and by the
     * listener, and cleared by onPostSuccess and onMoreSuccess.
     */
    private boolean isLoading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        iEventPresenter = new EventPresenter(this, getContext());
        setView(view);
        return view;
    }

    private void setView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout_event);
        refreshLayout.setOnRefreshListener(this);

        fabPostEvent = (FloatingActionButton) view.findViewById(R.id.fab_post_events);
        fabPostEvent.setOnClickListener(this);

        rvEvents = (RecyclerView) view.findViewById(R.id.rv_events);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvEvents.setLayoutManager(linearLayoutManager);

        placeHolder = (TextView) view.findViewById(R.id.img_placeHolder);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);

        getEvents();
        progressDialog.show();
    }

    private void getEvents() {
        // Set before the request, so no scroll event can ask for a page until the first answer
        // clears the flag.
        isLoading = true;
        iEventPresenter.getEvents();
    }

    private void refreshData() {
        // Until a first page has loaded there is no last access to refresh from: load it again.
        if (adapter == null) getEvents();
        else iEventPresenter.getEventsOnRefresh(lastAccessTime);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_post_events:
                Intent intent = new Intent(getActivity(), PostEventActivity.class);
                intent.putExtra("NAVIGATE", "Event");
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onPostSuccess(EventItems eventItems) {
        isLoading = false;
        // Handles the first load, or a reload made while no adapter exists. Each call builds a new
        // adapter from the returned events.
        arrayList = eventItems.getEventData();
        // Page and item totals come from the first response's metadata. mTotalPages limits
        // loadMoreEvents.
        mTotalPages = eventItems.getMetaData().getPageCount();
        mTotalItem = eventItems.getMetaData().getTotalCount();
        progressDialog.dismiss();
        if (eventItems != null) {
            dataList = eventItems.getEventData();
            adapter = new EventAdapter(eventItems.getEventData(), this);
            rvEvents.setAdapter(adapter);
            // After the first page arrives, page is 2, so the first scroll-triggered request asks
            // for page 2.
            page += 1;
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvEvents.getLayoutManager();
            rvEvents.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last visible row is within five of the end. For example, with
                    // 12 rows and row 7 the last one visible, 12 <= 7 + 5 holds.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + 5)) {
                        loadMoreEvents();
                        isLoading = true;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        if (adapter.getItemCount() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            placeHolder.setVisibility(View.GONE);
        }
    }

    private void loadMoreEvents() {
        // Only requests while page is not past the total page count. For example, with 3 pages,
        // pages 2 and 3 are requested.
        if (mTotalPages >= page) {
            iEventPresenter.loadMoreEvent(page);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Ends the dialog, clears the stored session data, opens the login screen and closes the
        // hosting activity.
        progressDialog.dismiss();
        SharedPref.getInstance().resetAllData(getContext());
        AuthenticationFailed.navigateToLogin(getContext());
        getActivity().finish();
    }

    @Override
    public void onServerError(String s) {
        progressDialog.dismiss();
        ShowMessage.showToast(getContext(), s);
    }

    @Override
    public void onValidationError(EventError error) {
        // Only ends the loading dialog; the error details are not shown.
        progressDialog.dismiss();
    }

    @Override
    public void getLastAccessTime(String lastAccessTime) {
        // The presenter's report of the last access time also ends the loading dialog; the stored
        // value is passed back on each refresh.
        progressDialog.dismiss();
        this.lastAccessTime = lastAccessTime;
    }

    @Override
    public void onRefreshSuccess(ArrayList<EventData> eventData) {
        progressDialog.dismiss();
        refreshLayout.setRefreshing(false);
        // The refreshed events are added to the existing adapter, so this callback relies on
        // onPostSuccess having created one.
        if (onRefresh.equals("update")) {
            onRefresh = "";
            adapter.removeItemRefreshItem(eventData.size());
        }
        adapter.addRefreshItems(eventData);
        if (adapter.getItemCount() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            placeHolder.setVisibility(View.GONE);
        }
    }


    @Override
    public void onMoreSuccess(EventItems eventItems) {
        isLoading = false;
        // page moves on only while it is within the server's page count. Once it passes the count,
        // loadMoreEvents sends nothing and isLoading stays true after the next scroll trigger.
        if (page <= eventItems.getMetaData().getPageCount()) {

            page++;

        }
        arrayList = eventItems.getEventData();
        progressDialog.dismiss();
        if (eventItems != null) {

            dataList = eventItems.getEventData();
            // The adapter is taken from the RecyclerView, where onPostSuccess installed it, and
            // the new events are appended.
            EventAdapter adapter = (EventAdapter) rvEvents.getAdapter();
            adapter.addMoreItem(eventItems.getEventData());
        }
        if (adapter.getItemCount() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            placeHolder.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the new-event flow from the button. Only a returned intent triggers a refresh,
        // so a result with no data changes nothing.
        if (requestCode == 1) {
            if (data != null) {
                refreshData();
            }
        }
        // Code 2 is the edit flow. A Delete extra removes the remembered row; otherwise the edited
        // event from the Event extra replaces it, and a refresh follows.
        if (requestCode == 2) {
            if (data != null) {
                if (data.hasExtra("Delete")) {
                    adapter.removeItem(position);
                } else {
                    EventData eventData = (EventData) data.getExtras().getSerializable("Event");
                    adapter.updateItem(eventData, position);
                    refreshData();
                }

            }
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
        // Hides the swipe spinner at once; the refresh answer arrives later through
        // onRefreshSuccess.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onUpdateEventListener(EventData eventData, int position) {
        // Stores the row for onActivityResult and sends the event to the editor under UPDATE_EVENT
        // with request code 2.
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("UPDATE_EVENT", eventData);

        Intent i = new Intent(getActivity(), PostEventActivity.class);
        i.putExtra("NAVIGATE", "EventUpdate");
        i.putExtras(bundle);
        startActivityForResult(i, 2);
    }

    @Override
    public void onShareEvent(EventData eventData, int position) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared text holds the title and the description, plus the image URL only when the
        // event has media, each on its own line.
        if (eventData.getEventMedia() != null) {
            intent.putExtra(Intent.EXTRA_TEXT, eventData.getTitle() +
                    "\n" + eventData.getDescription() +
                    "\n" + eventData.getEventMedia().getImageUrl());
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, eventData.getTitle() + "\n" + eventData.getDescription());
        }
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "send"));
    }

    @Override
    public void onViewClick(EventData eventData, int position) {
        Intent i = new Intent(getActivity(), EventPostDetailActivity.class);
        // Only the event's id is passed to the detail screen, under EventPostId.
        i.putExtra("EventPostId", eventData.getId());
        i.putExtra("EventPost", "Event");
        startActivity(i);
    }
}
