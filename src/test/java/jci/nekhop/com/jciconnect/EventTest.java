/*
 * Drives the event tab of home, the post screen and the event detail screen against the server
 * held in server, mostly as a logged-in user. Events are added either straight through the
 * Retrofit interface with the stored token or through the UI. Checks compare the list rows with
 * server.list("events"), which the feed shows in reverse. Results from the post screen reach home
 * only when handed back through its shadow with receiveResult. Error cases switch the server to
 * answer every request with one status and then check each screen's toast.
 */
package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.PostEventPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.EventPostDetailActivity;
import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.PostEventActivity;
import jci.nekhop.com.jciconnect.view.fragment.EventFragment;

/** J8 home tabs, J9 event feed (paging, refresh, share), J10 post/edit/delete an event, J11 one event; Utils.getFormatedDate. */
public class EventTest extends ServerTestBase {

    /** Posts an event as the logged-in user straight to the server. */
    private static void postToServer(String title) throws Exception {
        // The token saved at login makes the request count as coming from that user; the image
        // argument of postEvent is passed as null.
        String token = SharedPref.getInstance().getStringValue(RuntimeEnvironment.getApplication(), "token");
        Map<String, RequestBody> parts = new HashMap<>();
        // Each text field is its own plain-text part, and the description is "About " plus the
        // title, which the share text checked later depends on.
        parts.put("title", RequestBody.create(MediaType.parse("text/plain"), title));
        parts.put("description", RequestBody.create(MediaType.parse("text/plain"), "About " + title));
        // execute runs the call synchronously, so the event is stored before the method returns;
        // the response is not inspected.
        NetworkApi.getRetrofit().create(NetworkApiInterface.class).postEvent(token, null, parts).execute();
    }

    /** Opens home after login and returns its event list once the first page is shown. */
    private static RecyclerView eventList(HomeActivity home) {
        // A one-element array carries the fragment out of the polling lambda, which may only
        // capture effectively final locals.
        EventFragment[] tab = new EventFragment[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof EventFragment) tab[0] = (EventFragment) f;
            }
            // The view is waited for as well, because a fragment can be attached before its view
            // exists and findViewById below would then fail.
            return tab[0] != null && tab[0].getView() != null;
        });
        RecyclerView list = tab[0].getView().findViewById(R.id.rv_events);
        // Callers read getAdapter().getItemCount() right away, so returning before an adapter is
        // set would throw.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Lays the list out as the screen would, which tells its scroll listener what is visible. */
    private static void layOut(RecyclerView list) {
        // EXACTLY specs force a fixed size whatever the parent offers; layout then places the rows
        // so visible positions can be reported.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Row titles top to bottom must be the server's events newest first. */
    private void assertFeedIsServerOrder(RecyclerView list) {
        // Row i is checked against entry size-1-i: with 11 events, row 0 must match entry 10 and
        // row 10 entry 0.
        JsonArray events = server.list("events");
        // Comparing counts first makes a missing or extra page fail with clear numbers rather than
        // as an index error in the loop.
        assertEquals(events.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < events.size(); i++) {
            assertEquals(events.get(events.size() - 1 - i).getAsJsonObject().get("title").getAsString(),
                    text(row(list, i), R.id.tv_title_event));
        }
    }

    @Test
    public void homeTabsFeedPagesToTheLastPageRefreshesAndShares() throws Exception {
        Intent next = logIn("9876543210", "secret123");
        // With the two events already on the server, nine posts bring the total to 11.
        for (int i = 1; i <= 9; i++) postToServer("Event " + i);
        HomeActivity home = open(HomeActivity.class, next);
        TabLayout tabs = home.findViewById(R.id.tab_home);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Events", tabs.getTabAt(0).getText().toString());
        assertEquals("Business", tabs.getTabAt(1).getText().toString());
        assertEquals("Members", tabs.getTabAt(2).getText().toString());

        // 11 events: pages of 5, 5 and 1; scrolling near the end asks for the next until the last.
        RecyclerView list = eventList(home);
        // Laying out on every poll, not just once, lets each newly loaded page be seen as reaching
        // the end so the next one is asked for; polling stops at 11 rows.
        waitFor(() -> {
            layOut(list);
            return list.getAdapter().getItemCount() == 11;
        });
        assertFeedIsServerOrder(list);

        // Pull to refresh brings back only what was posted since the last access, on top.
        postToServer("Harbour clean-up");
        // get(0) assumes the event fragment was added first, whereas eventList found it by type;
        // the cast fails if the order changes.
        EventFragment tab = (EventFragment) home.getSupportFragmentManager().getFragments().get(0);
        tab.onRefresh();
        // The count alone would also reach 12 after a full reload; the order check after it is
        // what shows the new row sits on top.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertFeedIsServerOrder(list);

        row(list, 0).findViewById(R.id.tv_share_event).performClick();
        // The started intent carries the send intent under EXTRA_INTENT, the way a chooser intent
        // does, so it is unwrapped before checking.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is the title, a newline, then the description postToServer built from that
        // title.
        assertEquals("Harbour clean-up\nAbout Harbour clean-up", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Fills the post screen an intent opens, saves it and hands its result back to home. */
    private static void save(HomeActivity home, Intent request, String title) {
        // The same screen serves new posts and updates, chosen by the NAVIGATE extra in the
        // request the caller took from home.
        PostEventActivity post = open(PostEventActivity.class, request);
        type(post, R.id.et_title_post_event, title);
        type(post, R.id.et_description_post_event, "Beach road, 7 am");
        click(post, R.id.btn_post_event);
        waitFor(post::isFinishing);
        // Robolectric does not pass results between activities by itself, so the result is fed to
        // home against the original request intent, which links it to the request code.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(post).getResultIntent());
    }

    @Test
    public void postWithAPickedImageEditAndDeleteAnEvent() throws Exception {
        HomeActivity home = open(HomeActivity.class, logIn("9876543210", "secret123"));
        RecyclerView list = eventList(home);
        // The server starts with two events for this user.
        assertEquals(2, list.getAdapter().getItemCount());

        home.findViewById(R.id.fab_post_events).performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals("Event", request.getStringExtra("NAVIGATE"));
        PostEventActivity post = open(PostEventActivity.class, request);
        click(post, R.id.img_post_event);
        Intent pick = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A temporary file gives the picker result a real file Uri to hand back.
        File image = File.createTempFile("event", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        type(post, R.id.et_title_post_event, "Beach walk");
        type(post, R.id.et_description_post_event, "Beach road, 6 am");
        click(post, R.id.btn_post_event);
        waitFor(post::isFinishing);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Beach walk", text(row(list, 0), R.id.tv_title_event));
        // The new event is the third stored entry, index 2, after the two seeded ones, while in
        // the feed it is row 0.
        JsonObject stored = server.list("events").get(2).getAsJsonObject();
        assertEquals("Beach walk", stored.get("title").getAsString());
        // The stored image URL under the server's own images path shows the picked file was sent
        // with the post.
        assertTrue(stored.get("image").getAsString().startsWith(server.baseUrl() + "images/"));

        // The owner's update icon opens the event for update; the edited row is replaced where it stands.
        row(list, 0).findViewById(R.id.tv_update_event).performClick();
        request = shadowOf(home).getNextStartedActivity();
        assertEquals("EventUpdate", request.getStringExtra("NAVIGATE"));
        save(home, request, "Beach walk moved");
        // The row's text is polled instead of the count, because an update leaves the count at 3
        // before and after.
        waitFor(() -> "Beach walk moved".equals(text(row(list, 0), R.id.tv_title_event)));
        assertEquals(3, list.getAdapter().getItemCount());
        // On the server the entry keeps index 2, so the update changed it rather than adding one.
        assertEquals("Beach walk moved", server.list("events").get(2).getAsJsonObject().get("title").getAsString());

        row(list, 0).findViewById(R.id.tv_update_event).performClick();
        request = shadowOf(home).getNextStartedActivity();
        PostEventActivity edit = open(PostEventActivity.class, request);
        click(edit, R.id.btn_delete_post_event);
        waitFor(edit::isFinishing);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The count is asserted straight after receiveResult with no waitFor, so the row must be
        // removed while the result is handled.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, server.list("events").size());
        // The feed is back to the two seeded events in reverse order.
        assertFeedIsServerOrder(list);
    }

    @Test
    public void anEventWithoutTitleIsRefusedLocallyAndByTheServer() {
        logIn("9876543210", "secret123");
        Intent request = new Intent(RuntimeEnvironment.getApplication(), PostEventActivity.class).putExtra("NAVIGATE", "Event");
        PostEventActivity post = open(PostEventActivity.class, request);
        type(post, R.id.et_description_post_event, "No title");
        // Only the description is filled, so the empty title is refused on the screen itself.
        click(post, R.id.btn_post_event);
        waitForToast("Fields cannot be empty");
        // A title of spaces passes the presenter's check; the server answers 422 with its message.
        new PostEventPresenter(post, post.getApplicationContext()).postEvent(" ", "No title", null);
        waitForToast("Title cannot be blank.");
        // Still the two seeded events: neither attempt stored anything.
        assertEquals(2, server.list("events").size());
    }

    @Test
    public void openOneEventFromItsRow() {
        HomeActivity home = open(HomeActivity.class, logIn("9876543210", "secret123"));
        RecyclerView list = eventList(home);
        // With two rows newest first, row 1 is server entry 0, Ravi's event, not the logged-in
        // user's, so its update icon is hidden.
        View ravis = row(list, 1);
        assertEquals(View.GONE, ravis.findViewById(R.id.tv_update_event).getVisibility());
        ravis.performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        EventPostDetailActivity detail = open(EventPostDetailActivity.class, request);
        TextView title = detail.findViewById(R.id.tv_title_event_detail);
        // The detail screen fetches the event after opening, so its title stays empty until the
        // answer arrives.
        waitFor(() -> title.getText().length() > 0);
        JsonObject stored = server.list("events").get(0).getAsJsonObject();
        // A missing extra would read as 0 and fail this comparison against the real id.
        assertEquals(stored.get("id").getAsInt(), request.getIntExtra("EventPostId", 0));
        assertEquals("Monthly meeting", title.getText().toString());
        assertEquals("Hall B, 6 pm", ((TextView) detail.findViewById(R.id.tv_description_event_detail)).getText().toString());
        assertEquals("Ravi", ((TextView) detail.findViewById(R.id.tv_person_name_event_detail)).getText().toString());
        // created_at is in epoch seconds and is formatted with the same method, so the check holds
        // in any default zone.
        assertEquals(Utils.getFormatedDate(stored.get("created_at").getAsInt()),
                ((TextView) detail.findViewById(R.id.tv_created_date_event_detail)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_update_event_detail).getVisibility());
    }

    @Test
    public void formattedDateIsEpochSecondsInTheDefaultZone() {
        // setDefault changes JVM-wide state seen by later tests, so the old values are saved and
        // restored in finally even when an assert fails.
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            // The month is printed as a short name that depends on the locale, so the locale is
            // pinned for the expected strings.
            Locale.setDefault(Locale.US);
            // 1700000000 s is 14 Nov 2023 22:13 UTC; its milliseconds overflow an int.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals("14-Nov-2023", Utils.getFormatedDate(1700000000));
            // Kolkata is five and a half hours ahead of UTC, so 22:13 becomes 03:43 the next day
            // and the formatted day moves by one.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("15-Nov-2023", Utils.getFormatedDate(1700000000));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void httpErrorStatusesOnTheFeedAPostAndOneEventAreHandled() throws Exception {
        Intent next = logIn("9876543210", "secret123");
        HomeActivity home = open(HomeActivity.class, next);
        // The first page loads before errors are switched on, so the 500 hits the refresh rather
        // than the initial load.
        eventList(home);
        // Each screen words the 500 its own way: "Internal server error" on the feed and post
        // screen, "Something went wrong" on the detail screen.
        answerEveryRequestWith(500);
        ((EventFragment) home.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitForToast("Internal server error");
        PostEventActivity post = open(PostEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostEventActivity.class).putExtra("NAVIGATE", "Event"));
        type(post, R.id.et_title_post_event, "Beach walk");
        type(post, R.id.et_description_post_event, "Beach road, 6 am");
        clickForToast(post, R.id.btn_post_event, "Internal server error");
        open(EventPostDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), EventPostDetailActivity.class).putExtra("EventPost", "Event").putExtra("EventPostId", 1));
        waitForToast("Something went wrong");

        // A refused token on the first load of the feeds leads back to login.
        answerEveryRequestWith(401);
        // Reusing the login intent opens a fresh home, so the 401 lands on its first feed load
        // rather than on a refresh.
        open(HomeActivity.class, next);
        waitForLogin();
    }
}
