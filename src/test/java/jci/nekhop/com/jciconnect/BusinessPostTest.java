/*
 * Drives the business-post screens against a test server: the feed on the home screen's Business
 * tab, the post form used to create, edit and delete, the single-post screen, and how HTTP errors
 * surface. token and post log in and post straight through the app's Retrofit interface to seed
 * data without touching any screen. openBusinessTab fills the shared home, tab and feed fields, so
 * it must run before scroll or any feed assertion in a test. settle sleeps and then drains the
 * main looper, so a test can assert that no further answer arrived. Screen results are handed back
 * by hand with receiveResult after each form finishes.
 */
package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.model.basicdetails.BusinessData;
import jci.nekhop.com.jciconnect.model.login.Login;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.view.activity.BusinessActivity;
import jci.nekhop.com.jciconnect.view.activity.BusinessEventDetailActivity;
import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.PostEventActivity;
import jci.nekhop.com.jciconnect.view.fragment.BusinessFragment;

/** J12 business-post feed, J13 post, edit and delete a business post, J14 open one; paging, refresh, 422. */
public class BusinessPostTest extends ServerTestBase {
    /**
     * Builds a fresh proxy from the shared Retrofit instance on every call; no proxy is kept
     * between calls.
     */
    private static NetworkApiInterface api() {
        return NetworkApi.getRetrofit().create(NetworkApiInterface.class);
    }

    private String token(String mobile, String password) throws IOException {
        Login login = new Login();
        login.setUsername(mobile);
        login.setPassword(password);
        // Retrofit gives a null body for a non-2xx answer, so a refused login fails here with a
        // NullPointerException rather than an assertion.
        return api().dologin(login).execute().body().getData().getToken();
    }

    /** Posts through the app's own API interface, as another device of that member would. */
    private void post(String token, String title, String businessName) throws IOException {
        // Multipart parts keyed by part name; every part is sent as text/plain.
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("title", RequestBody.create(MediaType.parse("text/plain"), title));
        parts.put("description", RequestBody.create(MediaType.parse("text/plain"), "About " + title));
        // The business id is looked up on the server by name, so the named business must already
        // exist there.
        parts.put("business_id", RequestBody.create(MediaType.parse("text/plain"), business(businessName).get("id").getAsString()));
        // Checks the statusCode inside the JSON body, not the HTTP code.
        assertEquals(200, api().postBusiness(token, null, parts).execute().body().getStatusCode());
    }

    /**
     * Set by openBusinessTab; null in a test that never calls it.
     */
    private HomeActivity home;
    private BusinessFragment tab;
    private RecyclerView feed;

    /** Logs Ravi in, opens home on the Business tab and waits for its first page. */
    private void openBusinessTab() {
        home = open(HomeActivity.class, logIn("9876543211", "secret456"));
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(1);
        // The fragment may not be attached or have its view yet, so the lookup repeats on every
        // poll until both exist.
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof BusinessFragment) tab = (BusinessFragment) f;
            }
            return tab != null && tab.getView() != null;
        });
        feed = tab.getView().findViewById(R.id.rv_business_feed);
        // The adapter only appears once the first page has arrived, so this is the load marker.
        waitFor(() -> feed.getAdapter() != null);
    }

    /** Lays the feed out and scrolls it by dy, as a finger would. */
    private void scroll(int dy) {
        // The list is given a fixed 1080 by 1920 size and laid out before each scroll, so scrollBy
        // has laid-out rows to move past.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        feed.scrollBy(0, dy);
    }

    /** Lets an answer still under way arrive, where a test checks that nothing more comes. */
    private static void settle() throws InterruptedException {
        // 500 ms lets a network answer that is still in flight reach the main looper; idle then
        // runs whatever it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedLoadsEveryPageThenStopsRefreshesSinceLastAccessAndShares() throws Exception {
        String ravi = token("9876543211", "secret456");
        // With the one seeded post this makes 15 in all.
        for (int i = 1; i <= 14; i++) post(ravi, "Offer " + i, "Kumar Builders");
        openBusinessTab();
        // Newest first: the last post made, Offer 14, sits at row 0.
        assertEquals("Offer 14", text(row(feed, 0), R.id.tv_title_business_post));
        assertEquals("Ravi Kumar", text(row(feed, 0), R.id.tv_person_name_business_post));

        // 15 posts are 3 pages: the last one loads too, ending with the seeded post.
        waitFor(() -> {
            // Scrolling on every poll keeps hitting the end of the list, so each newly appended
            // page triggers the next request until all 15 rows are in.
            scroll(5000);
            return feed.getAdapter().getItemCount() == 15;
        });
        // The seeded post is the oldest, so it lands last at row 14.
        assertEquals("New site opened", text(row(feed, 14), R.id.tv_title_business_post));
        // Any stray request for a fourth page would have been answered by now.
        settle();

        // A post made now would start a fourth page: scrolling asks for none past the third, and a
        // refresh brings only what was posted since the last access.
        post(token("9876543210", "secret123"), "Print sale", "Menon Prints");
        // Since 15 posts fill 3 pages and a 16th would start a 4th, pages hold 5; scrolling up and
        // back down reaches the end of the list again.
        scroll(-500);
        scroll(5000);
        tab.onRefresh();
        waitFor(() -> "Print sale".equals(text(row(feed, 0), R.id.tv_title_business_post)));
        settle();
        // 16 in the list and 16 on the server means the refresh added only the one new post and
        // paging fetched no duplicate of it.
        assertEquals(16, feed.getAdapter().getItemCount());
        assertEquals(16, server.list("business-posts").size());
        // Row 0 belongs to the other member, so it has no edit control; row 1 is Ravi's Offer 14
        // and shows one.
        assertEquals(View.GONE, row(feed, 0).findViewById(R.id.tv_edit_business_post).getVisibility());
        assertEquals(View.VISIBLE, row(feed, 1).findViewById(R.id.tv_edit_business_post).getVisibility());

        row(feed, 0).findViewById(R.id.tv_share_business_post).performClick();
        // The share goes through a chooser, so the ACTION_SEND intent is unwrapped from its
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the title, a newline, then the description.
        assertEquals("Print sale\nAbout Print sale", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void postEditAndDeleteABusinessPostForMyBusiness() {
        openBusinessTab();
        tab.getView().findViewById(R.id.fab_business_post).performClick();
        Intent create = shadowOf(home).getNextStartedActivity();
        PostEventActivity form = open(PostEventActivity.class, create);
        type(form, R.id.et_title_post_event, "Plots for sale");
        type(form, R.id.et_description_post_event, "Near the metro");
        // Posting before a business is picked is refused on the device with a toast.
        click(form, R.id.btn_post_event);
        assertEquals("Select a business", ShadowToast.getTextOfLatestToast());

        click(form, R.id.tv_business_post_event);
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The picker is the business list screen, opened with NAVIGATE set to Business.
        assertEquals("Business", pick.getStringExtra("NAVIGATE"));
        BusinessActivity picker = open(BusinessActivity.class, pick);
        RecyclerView businesses = picker.findViewById(R.id.rv_businessList);
        waitFor(() -> businesses.getAdapter() != null);
        // Ravi owns exactly one business.
        assertEquals(1, businesses.getAdapter().getItemCount());
        row(businesses, 0).performClick();
        // Picking a row finishes the picker with result code 1.
        assertEquals(1, shadowOf(picker).getResultCode());
        // Robolectric does not route results between activities, so the picker's result is
        // delivered to the form by hand.
        shadowOf(form).receiveResult(pick, 1, shadowOf(picker).getResultIntent());
        assertEquals("Kumar Builders", text(form.getWindow().getDecorView(), R.id.tv_business_post_event));

        // A title of only spaces counts as empty.
        type(form, R.id.et_title_post_event, "  ");
        click(form, R.id.btn_post_event);
        assertEquals("Fields cannot be empty", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_title_post_event, "Plots for sale");
        click(form, R.id.btn_post_event);
        // Keeps the form being watched, since form is reassigned to the edit and delete screens
        // below.
        PostEventActivity posted = form;
        waitFor(posted::isFinishing);
        // Index 1 is the new post; index 0 is the seeded one.
        JsonObject stored = server.list("business-posts").get(1).getAsJsonObject();
        assertEquals("Plots for sale", stored.get("title").getAsString());
        assertEquals(business("Kumar Builders").get("id"), stored.get("business_id"));
        shadowOf(home).receiveResult(create, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // The feed shows the seeded post plus the new one.
        waitFor(() -> feed.getAdapter().getItemCount() == 2);
        assertEquals("Plots for sale", text(row(feed, 0), R.id.tv_title_business_post));

        // Edit the new post from its row.
        row(feed, 0).findViewById(R.id.tv_edit_business_post).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        form = open(PostEventActivity.class, edit);
        // The edit form opens pre-filled with the post's title.
        assertEquals("Plots for sale", text(form.getWindow().getDecorView(), R.id.et_title_post_event));
        type(form, R.id.et_title_post_event, "Plots sold out");
        click(form, R.id.btn_post_event);
        PostEventActivity edited = form;
        waitFor(edited::isFinishing);
        // The update changes the stored post in place rather than adding one.
        assertEquals("Plots sold out", server.list("business-posts").get(1).getAsJsonObject().get("title").getAsString());
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        waitFor(() -> "Plots sold out".equals(text(row(feed, 0), R.id.tv_title_business_post)));
        assertEquals(2, feed.getAdapter().getItemCount());

        // Delete it.
        row(feed, 0).findViewById(R.id.tv_edit_business_post).performClick();
        Intent delete = shadowOf(home).getNextStartedActivity();
        form = open(PostEventActivity.class, delete);
        click(form, R.id.btn_delete_post_event);
        PostEventActivity deleted = form;
        waitFor(deleted::isFinishing);
        assertEquals(1, server.list("business-posts").size());
        shadowOf(home).receiveResult(delete, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // Checked without waiting, so the feed drops the row as soon as the result is received.
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals("New site opened", text(row(feed, 0), R.id.tv_title_business_post));
    }

    @Test
    public void aBusinessThatIsNotMineIsRefused() {
        // Ravi logs in but picks a business owned by the other member.
        logIn("9876543211", "secret456");
        PostEventActivity form = open(PostEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostEventActivity.class).putExtra("NAVIGATE", "Business"));
        click(form, R.id.tv_business_post_event);
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The picked business is built from the server's own record of Menon Prints and returned
        // as if chosen in the picker.
        BusinessData other = new Gson().fromJson(business("Menon Prints"), BusinessData.class);
        shadowOf(form).receiveResult(pick, 1, new Intent().putExtra("Business", other));
        type(form, R.id.et_title_post_event, "Not mine");
        type(form, R.id.et_description_post_event, "Wrong business");
        click(form, R.id.btn_post_event);
        // The server refuses the post and its message is shown as a toast.
        waitForToast("Business is invalid.");
        // Only the seeded post remains stored, and the form stays open for another try.
        assertEquals(1, server.list("business-posts").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void openOnePostFromItsRow() {
        openBusinessTab();
        row(feed, 0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        BusinessEventDetailActivity detail = open(BusinessEventDetailActivity.class, opened);
        JsonObject post = server.list("business-posts").get(0).getAsJsonObject();
        // The row passes the post's server id as BusinessPostId.
        assertEquals(post.get("id").getAsInt(), opened.getIntExtra("BusinessPostId", 0));
        waitFor(() -> "New site opened".equals(text(detail.getWindow().getDecorView(), R.id.tv_title_business_post)));
        View card = detail.getWindow().getDecorView();
        assertEquals("Ravi Kumar", text(card, R.id.tv_person_name_business_post));
        assertEquals("Secretary", text(card, R.id.tv_designation_business_post));
        assertEquals("Two-bedroom flats at Kakkanad", text(card, R.id.tv_descriptionbusiness_post));
        // created_at is an integer on the server; the screen shows it formatted with
        // Utils.getFormatedDate.
        assertEquals(Utils.getFormatedDate(post.get("created_at").getAsInt()), text(card, R.id.tv_date_business_post));
    }

    @Test
    public void httpErrorStatusesOnTheFeedAPostAndOnePostAreHandled() throws Exception {
        openBusinessTab();
        // From here on every request gets HTTP 500.
        answerEveryRequestWith(500);
        tab.onRefresh();
        // A 500 on the feed refresh shows this message.
        waitForToast("Internal server error");
        PostEventActivity form = open(PostEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostEventActivity.class).putExtra("NAVIGATE", "Business"));
        click(form, R.id.tv_business_post_event);
        Intent pick = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(pick, 1, new Intent().putExtra("Business", new Gson().fromJson(business("Kumar Builders"), BusinessData.class)));
        type(form, R.id.et_title_post_event, "Plots for sale");
        type(form, R.id.et_description_post_event, "Near the metro");
        // A 500 on posting shows the same message.
        clickForToast(form, R.id.btn_post_event, "Internal server error");
        // Clears earlier toasts so the next wait cannot match one of them.
        ShadowToast.reset();
        open(BusinessEventDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), BusinessEventDetailActivity.class)
                .putExtra("BusinessPost", "BusinessPost").putExtra("BusinessPostId", 1));
        // A 500 on a single post shows a different, generic message.
        waitForToast("Something went wrong");
    }

    @Test
    public void aFailedFirstLoadHidesItsDialogAndAPullLoadsTheFeeds() throws Exception {
        Intent next = logIn("9876543211", "secret456");
        // The first load of both home tabs fails.
        answerEveryRequestWith(500);
        home = open(HomeActivity.class, next);
        // Home holds two fragments once both tabs exist.
        waitFor(() -> home.getSupportFragmentManager().getFragments().size() == 2);
        // Passes only when no shown dialog is still up, so a loading dialog left open after the
        // failure would keep this waiting.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) return false;
            return true;
        });
        // The base-URL system property is set to the test server so the pulls below reach it.
        System.setProperty("jciconnect.baseUrl", server.baseUrl());
        // Each fragment on home is cast to OnRefreshListener, so both must implement it or this
        // throws ClassCastException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
        RecyclerView events = home.findViewById(R.id.rv_events);
        RecyclerView posts = home.findViewById(R.id.rv_business_feed);
        waitFor(() -> events.getAdapter() != null && posts.getAdapter() != null);
        // After the pull, the events tab has 2 items and the business feed holds the one seeded
        // post.
        assertEquals(2, events.getAdapter().getItemCount());
        assertEquals(1, posts.getAdapter().getItemCount());
    }
}
