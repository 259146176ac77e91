/*
 * Loads the member list once through the presenter when the view is built and fills a RecyclerView
 * from the answer. A search box in the menu filters the rows. Every outcome of the load (success,
 * failure, network failure, failed authentication) dismisses the loading dialog. Only onSuccess
 * creates the adapter.
 */
package jci.nekhop.com.jciconnect.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.BusinessMemberAdapter;
import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.listener.MemberListListener;
import jci.nekhop.com.jciconnect.model.member.MemberProfile;
import jci.nekhop.com.jciconnect.presenter.MemberPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IMemberPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.MemberProfileActivity;
import jci.nekhop.com.jciconnect.view.iview.IMemberView;

/**
 * List of members, with a search box in the options menu. A tapped row arrives through
 * onMemberClick and opens that profile.
 */
public class MemberFragment extends Fragment implements IMemberView, MemberListListener{
    private RecyclerView rvBusinessMembers;
    private TextView placeHolder;
    private LinearLayoutManager linearLayoutManager;
    ProgressDialog progressDialog;
    IMemberPresenter iMemberPresenter;
    BusinessMemberAdapter adapter;
    ArrayList<MemberProfile> dataList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_member,container,false);
        iMemberPresenter = new MemberPresenter(this,getContext());
        setView(view);
        return view;
    }

    private void setView(View view) {
        // Without this call the fragment's onCreateOptionsMenu is not called, so the search box
        // would not appear.
        setHasOptionsMenu(true);
        rvBusinessMembers=(RecyclerView)view.findViewById(R.id.rv_members);
        linearLayoutManager=new LinearLayoutManager(getContext());
        rvBusinessMembers.setLayoutManager(linearLayoutManager);
        placeHolder = (TextView) view.findViewById(R.id.img_placeHolder);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);

        // The dialog is shown right after the request is made; each of the presenter callbacks
        // below dismisses it.
        iMemberPresenter.getMembers();
        progressDialog.show();

    }
    /**
     * Each call replaces the adapter with one over the given list, and later search text filters
     * that new adapter.
     */
    private void setAdapter(ArrayList<MemberProfile> data) {
        adapter=new BusinessMemberAdapter(data,this);
        rvBusinessMembers.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem search = menu.findItem(R.id.menu_search_member);
        // MenuItemCompat returns the support SearchView declared as the menu item's action view.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
        searchView.setQueryHint("Search...");
        search(searchView);
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView itself; the filtering
                // is already done as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // the member list may not have loaded yet
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                // Returning true marks the change as handled here.
                return true;
            }
        });

    }

    @Override
    public void onSuccess(ArrayList<MemberProfile> data) {
        progressDialog.dismiss();
        dataList = data;
        // The placeholder is set before the adapter, so an empty answer still installs an adapter,
        // just with the placeholder shown.
        if (dataList.size()==0) {
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            placeHolder.setVisibility(View.GONE);
        }
        setAdapter(data);
    }

    @Override
    public void AuthenticationFailed() {
        // Ends the dialog, clears the stored session data, opens the login screen and closes the
        // hosting activity.
        progressDialog.dismiss();
        SharedPref.getInstance().resetAllData(getContext());
        AuthenticationFailed.navigateToLogin(getContext());
        getActivity().finish();
    }

    @Override
    public void onFailure() {
        progressDialog.dismiss();
        ShowMessage.showToast(getContext(),"Something went wrong");
    }

    @Override
    public void onNetworkFailure() {
        progressDialog.dismiss();
        ShowMessage.showToast(getContext(),"Network failure");
    }

    @Override
    public void onMemberClick(MemberProfile memberProfile) {
        Bundle bundle=new Bundle();
        // The whole profile goes to the profile screen as a Serializable under MEMBER.
        bundle.putSerializable("MEMBER",memberProfile);
        Intent i=new Intent(getActivity(), MemberProfileActivity.class);
        i.putExtras(bundle);
        startActivity(i);
    }
}
