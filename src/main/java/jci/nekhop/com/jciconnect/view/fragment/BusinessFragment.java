/*
 * Shows the business-post feed in a RecyclerView. It loads posts through the presenter and gets
 * the answers back through the IBusinessPostView callbacks it implements. The first page is
 * requested when the view is built. Its answer creates the adapter and adds a scroll listener that
 * asks for later pages as the list nears its end. Pull-to-refresh and returns from the post editor
 * reuse that adapter and pass back the last access time the presenter reported. The scroll
 * listener and the load callbacks share page, mTotalPages and isLoading, and position carries the
 * edited row from onEditClick to onActivityResult.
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
import jci.nekhop.com.jciconnect.adapter.BusinessAdapter;
import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.listener.BusinessPostListener;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessError;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessItems;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostData;
import jci.nekhop.com.jciconnect.presenter.BusinessPostPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IBusinessPostPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.BusinessEventDetailActivity;
import jci.nekhop.com.jciconnect.view.activity.PostEventActivity;
import jci.nekhop.com.jciconnect.view.iview.IBusinessPostView;

public class BusinessFragment extends Fragment implements View.OnClickListener, IBusinessPostView,
        BusinessPostListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Row index of the post opened for editing; set in onEditClick and read in onActivityResult to
     * update or remove that row.
     */
    int position;
    BusinessPostData businessPostData;
    IBusinessPostPresenter iBusinessPostPresenter;
    private RecyclerView mRecyclerView;
    private FloatingActionButton fabWriteBusinessPost;
    private BusinessAdapter adapter;
    private ProgressDialog progressDialog;
    private String onRefresh = "";
    /**
     * page is the next page to ask for: it starts at 1 and becomes 2 after the first answer. After
     * that it grows by one per later page while it does not pass the server's page count.
     * mTotalPages comes from the first answer's metadata.
     */
    private int page = 1,
            mTotalPages = 0,
            mTotalItem = 0,
            totalItemCount,
            lastVisibleItem;
    /**
     * Set by the presenter through getLastAccessTime and sent back as the argument of onRefresh
     * once an adapter exists.
     */
    private String lastAccessTime;
    private LinearLayoutManager linearLayoutManager;
    private TextView placeHolder;
    /**
     * True from the moment the scroll listener asks for a page until onMoreSuccess arrives, so a
     * fast scroll cannot send the same request twice. When no page is left, loadMoreBusinessPosts
     * sends nothing and the flag stays true, so scrolling stops asking.
     */
    private boolean isLoading = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<BusinessPostData> dataList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        // The presenter takes this fragment as its view, so it must exist before setView starts
        // the first load.
        iBusinessPostPresenter = new BusinessPostPresenter(this, getContext());
        setView(view);
        return view;
    }

    private void setView(View view) {

        fabWriteBusinessPost = (FloatingActionButton) view.findViewById(R.id.fab_business_post);
        fabWriteBusinessPost.setOnClickListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_business_feed);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout_business);
        swipeRefreshLayout.setOnRefreshListener(this);

        placeHolder = (TextView) view.findViewById(R.id.img_placeHolder);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Every answer to the first load dismisses this dialog.
        getBusinessPosts();
        progressDialog.show();

    }

    private void getBusinessPosts() {
        iBusinessPostPresenter.getBusinessPosts();
    }

    private void onRefreshData() {
        // Until a first page has loaded there is no last access to refresh from: load it again.
        if (adapter == null) getBusinessPosts();
        else iBusinessPostPresenter.onRefresh(lastAccessTime);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_business_post:
                Intent intent = new Intent(getActivity(), PostEventActivity.class);
                intent.putExtra("NAVIGATE", "Business");
                startActivityForResult(intent, 3);
                break;
        }
    }

    @Override
    public void onSuccess(BusinessItems data) {
        // Handles the first load, or a reload made while no adapter exists. It builds a new
        // adapter around the returned posts and moves page on to 2.
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            dataList = data.getBusinessPosts();
            mTotalPages = data.getMetaData().getPageCount();
            adapter = new BusinessAdapter(data.getBusinessPosts(), this);
            mRecyclerView.setAdapter(adapter);
            page += 1;
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last visible row is within five of the end. With 20 rows and
                    // row 15 the last one visible, 20 <= 15 + 5 holds and the next page is
                    // requested. The flag is set after the call, so later scroll events wait for
                    // onMoreSuccess.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + 5)) {
                        loadMoreBusinessPosts();
                        isLoading = true;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        // The placeholder text stands in for an empty feed; the same check follows every change to
        // the adapter.
        if (adapter.getItemCount() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            placeHolder.setVisibility(View.GONE);
        }
    }


    private void loadMoreBusinessPosts() {
        // Asks for a page only while page is not past mTotalPages.
        if (mTotalPages >= page) {
            iBusinessPostPresenter.loadMoreBusiness(page);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Clears the stored session data, then opens the login screen and closes the hosting
        // activity.
        SharedPref.getInstance().resetAllData(getActivity());
        AuthenticationFailed.navigateToLogin(getContext());
        getActivity().finish();
    }

    @Override
    public void onServerError() {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        ShowMessage.showToast(getContext(), "Internal server error");
    }

    @Override
    public void onValidationError(BusinessError error) {
        // Only ends the busy indicators; the error itself is not shown.
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
    }

    @Override
    public void getLastAccessTime(String lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    @Override
    public void onRefreshSuccess(ArrayList<BusinessPostData> businessPosts) {
        swipeRefreshLayout.setRefreshing(false);
        // A refresh answer is added to the existing adapter rather than replacing it, so this path
        // relies on onSuccess having created one.
        if (onRefresh.equals("update")) {
            onRefresh = "";
            adapter.removeItemRefreshItem(businessPosts.size());
        }
        adapter.addRefreshItems(businessPosts);
        if (adapter.getItemCount() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            placeHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMoreSuccess(BusinessItems businessItems) {
        isLoading = false;
        // With 3 pages on the server and page 2 just loaded, page becomes 3. After page 3 it
        // becomes 4, and loadMoreBusinessPosts then stops asking because 3 >= 4 fails.
        if (page <= businessItems.getMetaData().getPageCount()) {

            page++;

        }
        dataList = businessItems.getBusinessPosts();
        progressDialog.dismiss();
        if (businessItems.getBusinessPosts() != null) {

            dataList = businessItems.getBusinessPosts();
            // The adapter is read back from the RecyclerView, which holds the one onSuccess
            // installed, and the new page is appended to it.
            BusinessAdapter adapter = (BusinessAdapter) mRecyclerView.getAdapter();
            adapter.addMoreItem(businessItems.getBusinessPosts());
        }
        if (adapter.getItemCount() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            placeHolder.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNetworkFailure(String message) {
        progressDialog.dismiss();
        ShowMessage.showToast(getContext(), message);
    }

    @Override
    public void onEditClick(BusinessPostData businessPostData, int position) {
        // Remembers the row so the editor's result can be applied to it; request code 4 marks this
        // edit flow in onActivityResult.
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("Business", businessPostData);
        bundle.putString("NAVIGATE", "BusinessUpdate");
        Intent intent = new Intent(getActivity(), PostEventActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
    }

    @Override
    public void onViewClick(BusinessPostData businessPostData, int position) {
        Intent i = new Intent(getActivity(), BusinessEventDetailActivity.class);
        i.putExtra("BusinessPostId", businessPostData.getId());
        i.putExtra("BusinessPost", "BusinessPost");
        startActivity(i);
    }

    @Override
    public void onShareClick(BusinessPostData businessPostData, int position) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared text is the title and the description on separate lines. The image URL is
        // added as a third line only when the post has media.
        if (businessPostData.getEventMedia() != null) {
            intent.putExtra(Intent.EXTRA_TEXT, businessPostData.getTitle() +
                    "\n" + businessPostData.getDescription() +
                    "\n" + businessPostData.getEventMedia().getImageUrl());
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, businessPostData.getTitle() +
                    "\n" + businessPostData.getDescription());
        }
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "send"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is the new-post flow started from the button. Any returned intent counts as a
        // change and triggers a refresh; a result with no intent leaves the list as it is.
        if (requestCode == 3) {
            if (data != null) {

                onRefreshData();
            }
        } else if (requestCode == 4) {
            if (data != null) {
                // A result with the Delete extra removes the remembered row. Otherwise the edited
                // post comes back under Business, replaces that row, and a refresh follows.
                if (data.hasExtra("Delete")) {
                    adapter.removeItem(position);
                    if (adapter.getItemCount() == 0) {
                        placeHolder.setVisibility(View.VISIBLE);
                    } else {
                        placeHolder.setVisibility(View.GONE);
                    }
                } else {
                    businessPostData = (BusinessPostData) data.getExtras().getSerializable("Business");
                    adapter.updateItem(businessPostData, position);
                    onRefreshData();
                }

            }

        }
    }

    @Override
    public void onRefresh() {
        onRefreshData();
        // The spinner is hidden at once; onRefreshSuccess clears it again when the answer arrives.
        swipeRefreshLayout.setRefreshing(false);
    }
}
