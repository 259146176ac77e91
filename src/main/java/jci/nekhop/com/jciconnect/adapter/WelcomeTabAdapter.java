/*
 * Gives a ViewPager three fixed tabs: events, business and members. It builds a new fragment for
 * the tab's position and takes the tab's title from the list filled in the constructor. The title
 * order and the switch cases must stay aligned, because both are looked up by the same position.
 */
package jci.nekhop.com.jciconnect.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import jci.nekhop.com.jciconnect.view.fragment.BusinessFragment;
import jci.nekhop.com.jciconnect.view.fragment.EventFragment;
import jci.nekhop.com.jciconnect.view.fragment.MemberFragment;

public class WelcomeTabAdapter extends FragmentPagerAdapter {
    ArrayList titles = new ArrayList();
    public WelcomeTabAdapter(FragmentManager fm) {
        super(fm);
        titles.add("Events");
        titles.add("Business");
        titles.add("Members");
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        switch (position) {
            case 0:
                return new EventFragment();
            case 1:
                return new BusinessFragment();
            case 2:
                return new MemberFragment();

        }
        // This line is reached only for a position outside 0 to 2, and it returns null.
        return f;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
