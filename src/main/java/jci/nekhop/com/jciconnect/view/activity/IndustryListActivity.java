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
import jci.nekhop.com.jciconnect.adapter.assetsAdapter.IndustryListAdapter;
import jci.nekhop.com.jciconnect.assetreader.IndustryType;
import jci.nekhop.com.jciconnect.listener.assets.IndustryListener;
import jci.nekhop.com.jciconnect.model.assets.IndustryAsset;

/**
 * Searchable list of the bundled industries. The picked one goes back under "Industry" with
 * RESULT_OK.
 */
public class IndustryListActivity extends AppCompatActivity implements IndustryListener {
    private Toolbar toolbar;
    private EditText etSearch;
    private RecyclerView recyclerView;
    private IndustryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_industry_list);
        setView();
    }

    private void setView() {
        toolbar = (Toolbar) findViewById(R.id.tb_industry_list);
        toolbar.setTitle("Industry");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.rv_industry_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IndustryListAdapter(new IndustryType(this).getLocation(), this);
        recyclerView.setAdapter(adapter);
        etSearch = (EditText) findViewById(R.id.et_search_industry_list);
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
    public void onItemClick(IndustryAsset industryAsset, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Industry", industryAsset);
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
