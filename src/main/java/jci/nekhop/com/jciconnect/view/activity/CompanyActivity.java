package jci.nekhop.com.jciconnect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.assetsAdapter.CompanyListAdapter;
import jci.nekhop.com.jciconnect.assetreader.CompanyType;
import jci.nekhop.com.jciconnect.listener.assets.CompanyListener;
import jci.nekhop.com.jciconnect.model.assets.CompanyAsset;

/**
 * Searchable list of the bundled company types. The picked one goes back under "Company" with
 * RESULT_OK.
 */
public class CompanyActivity extends AppCompatActivity implements CompanyListener {
    private Toolbar toolbar;
    private EditText etSearch;
    private RecyclerView recyclerView;
    private CompanyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_company);
        setView();
    }

    private void setView() {
        toolbar = (Toolbar) findViewById(R.id.tb_company);
        toolbar.setTitle("Company Type");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.rv_company);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompanyListAdapter(new CompanyType(this).getCompany(), this);
        recyclerView.setAdapter(adapter);
        etSearch = (EditText) findViewById(R.id.et_search_company);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onItemClick(CompanyAsset companyAsset, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Company", companyAsset);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
