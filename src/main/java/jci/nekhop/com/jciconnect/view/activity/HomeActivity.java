package jci.nekhop.com.jciconnect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.adapter.WelcomeTabAdapter;
import jci.nekhop.com.jciconnect.view.iview.IHomeView;

/**
 * Home screen: the Events, Business and Members tabs, and a menu to the user's own screens. The
 * tab fragments start their screens for result themselves, so results reach them directly.
 */
public class HomeActivity extends AppCompatActivity implements IHomeView {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_home);
        setView();
    }

    private void setView() {
        toolbar = (Toolbar) findViewById(R.id.tb_home);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp_home);
        viewPager.setAdapter(new WelcomeTabAdapter(getSupportFragmentManager()));
        tabLayout = (TabLayout) findViewById(R.id.tab_home);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // super adds the items of the tab fragments, such as the Members search.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_profile_home:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.menu_business_home:
                // Any NAVIGATE value other than "Business" opens the list in browse mode.
                Intent i = new Intent(this, BusinessActivity.class);
                i.putExtra("NAVIGATE", "Home");
                startActivity(i);
                break;
            case R.id.menu_notification_home:
                // NotificationActivity opens home again on Back and Up.
                startActivity(new Intent(this, NotificationActivity.class));
                finish();
                break;
            case R.id.menu_change_password_home:
                startActivity(new Intent(this, PasswordResetActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
