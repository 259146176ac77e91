/*
 * Exercises the Members tab of home, member profiles and the member adapter's filter against the
 * test server. The tab is reached by switching the home pager and finding the fragment by type,
 * and the search box in the home toolbar narrows its list. Profiles are fetched by member id; one
 * test feeds a hand-made profile to the screen's onSuccess to check how location ids become names.
 * A stale token or every request answered with 401 must lead back to login. A profile answer
 * arriving after its screen is destroyed must not break the run.
 */
package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jci.nekhop.com.jciconnect.adapter.BusinessMemberAdapter;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;
import jci.nekhop.com.jciconnect.model.member.MemberProfile;
import jci.nekhop.com.jciconnect.model.school.SchoolAdd;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.LoginActivity;
import jci.nekhop.com.jciconnect.view.activity.MemberProfileActivity;
import jci.nekhop.com.jciconnect.view.fragment.MemberFragment;

/** J15 members: the list, the search by name, a member's profile; the 401 path, the location look-up, the filter. */
public class MemberTest extends ServerTestBase {

    /** Opens the Members tab of home and returns its fragment. */
    private static MemberFragment membersTab(HomeActivity home) {
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(2);
        // Switching the pager can create the fragment later, so it is polled for, with a
        // one-element array to carry it out of the lambda.
        MemberFragment[] tab = new MemberFragment[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof MemberFragment) tab[0] = (MemberFragment) f;
            }
            // Only the fragment is awaited, not its view or adapter; callers wait for those
            // themselves.
            return tab[0] != null;
        });
        return tab[0];
    }

    @Test
    public void searchAMemberByNameAndOpenTheProfile() {
        HomeActivity home = open(HomeActivity.class, logIn("9876543210", "secret123"));
        MemberFragment tab = membersTab(home);
        RecyclerView list = tab.getView().findViewById(R.id.rv_members);
        waitFor(() -> list.getAdapter() != null);
        // Two members exist on the server.
        assertEquals(2, list.getAdapter().getItemCount());

        Toolbar toolbar = home.findViewById(R.id.tb_home);
        // The toolbar menu is inflated after the activity starts, so the search item is polled
        // for.
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_search_member) != null);
        SearchView search = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.menu_search_member));
        // Passing false types the query without submitting it, and the list still narrows, so
        // filtering follows the text as it changes.
        search.setQuery("ash", false);
        // "ash" matches Asha only, which leaves one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View asha = row(list, 0);
        assertEquals("Asha Menon", text(asha, R.id.tv_business_member_name));
        assertEquals("President", text(asha, R.id.tv_role_member));

        asha.performClick();
        Intent next = waitForStart(home);
        assertEquals(MemberProfileActivity.class.getName(), next.getComponent().getClassName());
        MemberProfileActivity profile = open(MemberProfileActivity.class, next);
        RecyclerView colleges = profile.findViewById(R.id.rv_college_member);
        // The college list's adapter is set when the profile answer arrives, so it marks the
        // profile as loaded.
        waitFor(() -> colleges.getAdapter() != null);
        JsonObject stored = server.findUser("9876543210");
        // The name is read from the activity's content root because it sits outside any list row.
        assertEquals("Asha Menon", text(profile.findViewById(android.R.id.content), R.id.tv_name_member_profile));
        View college = row(colleges, 0);
        assertEquals(stored.getAsJsonArray("colleges").get(0).getAsJsonObject().get("name").getAsString(),
                text(college, R.id.tv_name_education));
        assertEquals("Kochi - Kerala", text(college, R.id.tv_location_education));
        assertEquals("Menon Prints", text(row((RecyclerView) profile.findViewById(R.id.rv_experience_member), 0), R.id.tv_name_education));
        assertEquals("St. Teresa's School", text(row((RecyclerView) profile.findViewById(R.id.rv_school_member), 0), R.id.tv_name_education));
    }

    @Test
    public void aStaleTokenOnTheMembersTabLeadsBackToLogin() {
        HomeActivity home = open(HomeActivity.class, logIn("9876543210", "secret123"));
        // Overwriting the token makes the members request the tab sends fail as unauthorised.
        SharedPref.getInstance().setSharedValue(home, "token", "stale");
        membersTab(home);
        Intent next = waitForStart(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Leaving for login clears the stored token and finishes home.
        assertNull(SharedPref.getInstance().getStringValue(home, "token"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void profileLocationsAreNamedFromTheBundledListById() {
        logIn("9876543210", "secret123");
        MemberProfile ravi = new MemberProfile();
        // Only the id is set; the screen loads the rest for that id from the server.
        ravi.setId(server.findUser("9876543211").get("id").getAsInt());
        MemberProfileActivity profile = open(MemberProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberProfileActivity.class).putExtra("MEMBER", ravi));
        // Ravi has no history: his answer hides the three headers.
        waitFor(() -> profile.findViewById(R.id.tv_school_member_profile).getVisibility() == View.GONE);
        assertEquals(View.GONE, profile.findViewById(R.id.tv_experience_member_profile).getVisibility());

        // Ids 12, 1 and 3 are in the bundled list and give the names asserted below; 99 is not,
        // and its row shows an empty location instead of failing.
        SchoolAdd lucknow = new SchoolAdd();
        lucknow.setLocationId(12);
        SchoolAdd unknown = new SchoolAdd();
        unknown.setLocationId(99);
        CollegeAdd mumbai = new CollegeAdd();
        mumbai.setLocationId(1);
        ExperienceAdd chennai = new ExperienceAdd();
        chennai.setLocationID(3);
        MemberProfile shown = new MemberProfile();
        shown.setFirstName("Ravi");
        shown.setSchoolAdd(new ArrayList<>(Arrays.asList(lucknow, unknown)));
        shown.setCollegeAdd(new ArrayList<>(Arrays.asList(mumbai)));
        shown.setExperienceAdd(new ArrayList<>(Arrays.asList(chennai)));
        // onSuccess is called directly with the hand-made profile, so the lists are rebuilt from
        // these entries instead of the server's answer.
        profile.onSuccess(shown);
        RecyclerView schools = profile.findViewById(R.id.rv_school_member);
        assertEquals("Lucknow - Uttar Pradesh", text(row(schools, 0), R.id.tv_location_education));
        assertEquals("", text(row(schools, 1), R.id.tv_location_education));
        assertEquals("Mumbai - Maharashtra", text(row((RecyclerView) profile.findViewById(R.id.rv_college_member), 0), R.id.tv_location_education));
        assertEquals("Chennai - Tamil Nadu", text(row((RecyclerView) profile.findViewById(R.id.rv_experience_member), 0), R.id.tv_location_education));
        assertEquals("Ravi", text(profile.findViewById(android.R.id.content), R.id.tv_name_member_profile));
    }

    @Test
    public void searchMatchesTheFirstNameIgnoringCaseAndAnEmptyQueryShowsAll() {
        MemberProfile asha = new MemberProfile();
        asha.setFirstName("Asha");
        asha.setLastName("Menon");
        MemberProfile ravi = new MemberProfile();
        ravi.setFirstName("Ravi");
        // null is passed as the second argument; filtering runs without it.
        BusinessMemberAdapter adapter = new BusinessMemberAdapter(new ArrayList<>(Arrays.asList(asha, ravi)), null);
        // "RAV" matches Ravi ignoring case; "menon" matches only Asha's last name and gives no
        // rows, so only first names are searched; an empty query restores both.
        filter(adapter, "RAV");
        assertEquals(1, adapter.getItemCount());
        filter(adapter, "menon");
        assertEquals(0, adapter.getItemCount());
        filter(adapter, "");
        assertEquals(2, adapter.getItemCount());
    }

    private static void filter(BusinessMemberAdapter adapter, String query) {
        // Filtering runs off the calling thread and reports through the listener, so a flag in a
        // one-element array tells the wait when results are published.
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(query, count -> done[0] = true);
        waitFor(() -> done[0]);
    }

    @Test
    public void aRefusedTokenAnsweredAsAnHttpStatusOnTheMembersOrAProfileOpensLogin() throws Exception {
        HomeActivity home = open(HomeActivity.class, logIn("9876543210", "secret123"));
        // From here every request gets 401, including the members load the tab switch triggers.
        answerEveryRequestWith(401);
        membersTab(home);
        waitForLogin();
        MemberProfile ravi = new MemberProfile();
        ravi.setId(server.findUser("9876543211").get("id").getAsInt());
        // A profile opened afterwards meets the same 401 and also leads to login.
        open(MemberProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), MemberProfileActivity.class).putExtra("MEMBER", ravi));
        waitForLogin();
    }

    @Test
    public void anAnswerArrivingAfterAProfileIsClosedIsDropped() throws Exception {
        logIn("9876543211", "secret456");
        String token = SharedPref.getInstance().getStringValue(RuntimeEnvironment.getApplication(), "token");
        // Ravi, logged in, uploads an avatar under his own token before his profile is opened.
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        NetworkApi.getRetrofit().create(NetworkApiInterface.class)
                .uploadFile(MultipartBody.Part.createFormData("avatar", "ravi.png", png), token).execute();
        MemberProfile ravi = new MemberProfile();
        ravi.setId(server.findUser("9876543211").get("id").getAsInt());
        ActivityController<MemberProfileActivity> screen;
        // The server answers under its own lock: holding it keeps the answer back until the screen is gone.
        synchronized (server) {
            // setup takes the screen through create, start and resume, which sends the profile
            // request; the server cannot answer while the lock is held.
            screen = Robolectric.buildActivity(MemberProfileActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MemberProfileActivity.class).putExtra("MEMBER", ravi)).setup();
            // The screen is torn down while its answer is still held back.
            screen.pause().stop().destroy();
        }
        // The sleep gives the released server time to answer, and idling the main looper runs
        // whatever callback was posted; an exception there fails the test.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isDestroyed());
    }
}
