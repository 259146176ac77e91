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
import jci.nekhop.com.jciconnect.adapter.assetsAdapter.LocationAdapter;
import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.listener.assets.LocationListener;
import jci.nekhop.com.jciconnect.model.assets.LocationAssets;

/**
 * Searchable list of the bundled locations. The picked one is returned under "Location" with
 * RESULT_OK.
 */
public class LocationActivity extends AppCompatActivity implements LocationListener, TextWatcher {
    private Toolbar toolbar;
    private EditText etSearch;
    private RecyclerView recyclerView;
    LocationAdapter locationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_location);
        toolbar = (Toolbar) findViewById(R.id.tb_location);
        toolbar.setTitle("Location");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.rv_location);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        locationAdapter = new LocationAdapter(Utils.getLocation(this), this);
        recyclerView.setAdapter(locationAdapter);
        etSearch = (EditText) findViewById(R.id.et_search_location);
        etSearch.addTextChangedListener(this);
    }

    @Override
    public void onItemClick(LocationAssets location, int position) {
        Intent intent = new Intent();
        intent.putExtra("Location", location);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        locationAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
