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
import android.widget.Filterable;

import com.crashlytics.android.Crashlytics;

import java.io.Serializable;

import io.fabric.sdk.android.Fabric;

import jci.nekhop.com.jciconnect.R;

/**
 * Searchable list of one of the bundled asset lists. The search field filters the list, and the
 * picked entry goes back to the caller with RESULT_OK.
 */
public abstract class AssetListActivity extends AppCompatActivity implements TextWatcher {
    private Toolbar toolbar;
    private EditText etSearch;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    /** The title shown in the toolbar. */
    protected abstract String getListTitle();

    /** A Filterable adapter over the bundled entries, telling this screen of the tapped one. */
    protected abstract RecyclerView.Adapter createAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_asset_list);
        toolbar = (Toolbar) findViewById(R.id.tb_asset_list);
        toolbar.setTitle(getListTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.rv_asset_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        etSearch = (EditText) findViewById(R.id.et_search_asset_list);
        etSearch.addTextChangedListener(this);
    }

    /** Hands the picked entry back under key, then finishes. */
    protected void returnPicked(String key, Serializable picked) {
        Intent intent = new Intent();
        intent.putExtra(key, picked);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((Filterable) adapter).getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
