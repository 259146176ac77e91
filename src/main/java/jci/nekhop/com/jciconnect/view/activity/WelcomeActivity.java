package jci.nekhop.com.jciconnect.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import jci.nekhop.com.jciconnect.R;
import jci.nekhop.com.jciconnect.view.fragment.welcomefragments.FirstScreen;
import jci.nekhop.com.jciconnect.view.fragment.welcomefragments.SecondScreen;

/**
 * Welcome steps for a user whose basic details are not filled in: page 1 is FirstScreen (the
 * user's details), page 2 is SecondScreen (a first business, or skip). Both end at home.
 */
public class WelcomeActivity extends AppCompatActivity {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_welcome);
        viewPager = (ViewPager) findViewById(R.id.vp_welcome);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FirstScreen() : new SecondScreen();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    /**
     * Called by FirstScreen once the details are saved.
     */
    public void navigateToBusinessScreen() {
        viewPager.setCurrentItem(1);
    }

    public void skipBusinessScreen() {
        navigateToHome();
    }

    public void navigateToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
