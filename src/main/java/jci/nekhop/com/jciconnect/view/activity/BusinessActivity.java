/*
 * Shows the list of businesses in a RecyclerView. The list is fetched through
 * IBusinessListPresenter, which reports back through the IBusinessListView callbacks. The
 * "NAVIGATE" extra selects the mode. With "Business" the screen works as a picker: it hides the
 * add button and hands a tapped item back to its caller with result code 1. Otherwise a tap opens
 * BusinessDetailActivity, and the add button asks the presenter to navigate, which opens
 * BusinessAddActivity. Results from those screens add or remove adapter rows, and the placeholder
 * view is shown whenever dataList is empty.
 */
package jci.nekhop.com.jciconnect.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.BusinessListAdapter;
import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.common.ShowMessage;
import jci.nekhop.com.jciconnect.listener.BusinessListListener;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;
import jci.nekhop.com.jciconnect.presenter.BusinessListPresenter;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IBusinessListPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IBusinessListView;

/**
 * Business List Activity Class
 */
public class BusinessActivity extends AppCompatActivity implements IBusinessListView,BusinessListListener
        ,View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private BusinessListAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Created in onCreate before setView, because setView ends by loading the list through it.
     */
    IBusinessListPresenter iBusinessListPresenter;
    private Toolbar toolbar;
    private FloatingActionButton fab;
    /**
     * Stays empty unless the launching intent's "NAVIGATE" extra equals "Business". setValues and
     * onItemClick branch on this value.
     */
    String navigate = "";
    private TextView placeHolder;
    /**
     * Index of the last tapped row. onActivityResult uses it so that a delete reported by
     * BusinessDetailActivity removes that same row.
     */
    int position;
    /**
     * Starts empty. Only onSuccess replaces it, and only when the delivered list is non-null. The
     * placeholder checks below read its size.
     */
    ArrayList<BusinessData> dataList = new ArrayList<>();


    /**
     * On Create Method
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_business);
        // Any other value leaves navigate empty, which means browse mode.
        if(getIntent().getStringExtra("NAVIGATE").equals("Business"))
        {
            navigate = "Business";
        }
        iBusinessListPresenter = new BusinessListPresenter(this,getApplicationContext());
        setView();
        // Must run after setView, because fab is assigned there.
        setValues();

    }

    private void setValues() {
        if(navigate.equals("Business"))
        {
            fab.setVisibility(View.GONE);
        }
        else {
            fab.setVisibility(View.VISIBLE);
        }
    }

    private void setView() {
        toolbar = (Toolbar) findViewById(R.id.tb_businessList);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Business");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        placeHolder = (TextView)findViewById(R.id.img_placeHolder);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(BusinessActivity.this);
        fab = (FloatingActionButton)findViewById(R.id.fab_businessList);
        fab.setOnClickListener(this);
        mRecyclerView = (RecyclerView)findViewById(R.id.rv_businessList);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The dialog is built before getBusinessList runs at the end of setView, since that method
        // shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        getBusinessList();
    }

    private void getBusinessList() {
        // Both the first load and pull-to-refresh come through here. Each presenter callback
        // dismisses the dialog again.
        progressDialog.show();
        iBusinessListPresenter.getBusinessList();
    }

    /**
     * On Options Item Selected
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onSuccess(ArrayList<BusinessData> data) {
        progressDialog.dismiss();
        // Stops the pull-to-refresh spinner if the load was started by a swipe.
        swipeRefreshLayout.setRefreshing(false);
       // A null result keeps the previous dataList and adapter, so the placeholder below reflects
       // the old data.
       if(data != null)
       {
           this.dataList  = data;
           adapter = new BusinessListAdapter(data,this);
           mRecyclerView.setAdapter(adapter);
       }
        if(dataList.size() == 0)
        {
            placeHolder.setVisibility(View.VISIBLE);
        }
        else
        {
            placeHolder.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAuthenticationFailed() {
        progressDialog.dismiss();
        // Stored data is cleared before the login screen opens. finish removes this screen so it
        // cannot be returned to.
        SharedPref.getInstance().resetAllData(this);
        AuthenticationFailed.navigateToLogin(this);
        finish();

    }

    @Override
    public void onServerError(String error) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        ShowMessage.showToast(this,error);
    }

    @Override
    public void onValidationFailed() {
        progressDialog.dismiss();
        ShowMessage.showToast(this,"Validation error");
    }

    @Override
    public void navigateTo() {
        progressDialog.dismiss();
        Intent i = new Intent(this,BusinessAddActivity.class);
        i.putExtra("NAVIGATE","Business");
        // Request code 1. BusinessAddActivity.onSuccess answers with result code 1 and the new
        // record under "Business", which onActivityResult appends.
        startActivityForResult(i,1);

    }

    @Override
    public void onItemClick(BusinessData businessData,int position) {
        // Remembered so a later delete result can remove this row.
        this.position = position;
        if(navigate.equals("Business"))
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Business", businessData);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // Uses the same key "Business" and result code 1 that the add screen returns, so the
            // caller reads both the same way.
            setResult(1,intent);
            finish();
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putInt("Id", businessData.getId());
            Intent intent = new Intent(this, BusinessDetailActivity.class);
            intent.putExtras(bundle);
            // Request code 2. The detail screen's reply is handled by the resultCode == 2 branch
            // in onActivityResult.
            startActivityForResult(intent,2);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.fab_businessList:
                iBusinessListPresenter.navigate();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any child that returns code 1 with data gets
        // its "Business" record appended.
        if (resultCode == 1 && data!= null) {
            BusinessData businessData = (BusinessData) data.getExtras().getSerializable("Business");
            adapter.addItem(businessData);
            if(dataList.size() == 0)
            {
                placeHolder.setVisibility(View.VISIBLE);
            }
            else
            {
                placeHolder.setVisibility(View.GONE);
            }
        }
        // Code 2 with a "Delete" extra removes the row at the position saved in onItemClick. Code
        // 2 without the extra only refreshes the placeholder.
        if(resultCode == 2 && data != null)
        {
            if(data.hasExtra("Delete")) {
                adapter.removeItem(position);
            }
            if(dataList.size() == 0)
            {
                placeHolder.setVisibility(View.VISIBLE);
            }
            else
            {
                placeHolder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the whole list. The adapter is replaced in onSuccess rather than updated.
        getBusinessList();
    }
}
