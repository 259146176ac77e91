/*
 * Covers the notification screen for the logged-in user: opening it from home's menu, rows newest
 * first, opening the post a row names, and clearing all. Each row leads to the detail screen of
 * its kind and passes the post's server id as an extra. Further tests check the toasts for an
 * event deleted by its owner, a stale token, a 500 on the list and a 304 on clearing. Each screen
 * is opened by hand with open, and the detail a row starts is read from its shadow.
 */
package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import jci.nekhop.com.jciconnect.common.Utils;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.BusinessEventDetailActivity;
import jci.nekhop.com.jciconnect.view.activity.EventPostDetailActivity;
import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.LoginActivity;
import jci.nekhop.com.jciconnect.view.activity.NotificationActivity;

/** J16 notifications: the list, opening the post one names, clear all; the 401 path. */
public class NotificationTest extends ServerTestBase {

    @Test
    public void listOpenTheNamedPostsAndClearAll() {
        HomeActivity home = open(HomeActivity.class, logIn("9876543210", "secret123"));
        // clickMenuItem delivers the item to the activity's menu handling without a real tap.
        shadowOf(home).clickMenuItem(R.id.menu_notification_home);
        Intent opened = waitForStart(home);
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        NotificationActivity screen = open(NotificationActivity.class, opened);
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        waitFor(() -> list.getAdapter() != null);
        // This user holds two notifications, both about Ravi's posts.
        assertEquals(2, list.getAdapter().getItemCount());

        // Newest first: Ravi's business post, then his event.
        JsonObject post = server.list("business-posts").get(0).getAsJsonObject();
        View first = row(list, 0);
        assertEquals("Ravi posted a business post", text(first, R.id.tv_title_notification));
        assertEquals("New site opened", text(first, R.id.tv_description_notification));
        // The date comes from the post's created_at in epoch seconds through the same formatter
        // the screen uses.
        assertEquals(Utils.getFormatedDate(post.get("created_at").getAsInt()), text(first, R.id.tv_date_notification));
        first.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BusinessEventDetailActivity.class.getName(), next.getComponent().getClassName());
        // A business notification passes BusinessPostId to the business detail, while an event one
        // passes EventPostId to the event detail.
        assertEquals(post.get("id").getAsInt(), next.getIntExtra("BusinessPostId", 0));

        View second = row(list, 1);
        assertEquals("Monthly meeting", text(second, R.id.tv_description_notification));
        second.performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EventPostDetailActivity.class.getName(), next.getComponent().getClassName());
        JsonObject event = server.list("events").get(0).getAsJsonObject();
        assertEquals("Monthly meeting", event.get("title").getAsString());
        assertEquals(event.get("id").getAsInt(), next.getIntExtra("EventPostId", 0));

        shadowOf(screen).clickMenuItem(R.id.menu_notification_clear);
        // Clearing empties the list, shows the placeholder and also removes the notifications
        // stored on the server.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_place_holder_notification).getVisibility());
        assertEquals(0, server.findUser("9876543210").getAsJsonArray("notifications").size());

        // A second clear with nothing left gives "No Records".
        shadowOf(screen).clickMenuItem(R.id.menu_notification_clear);
        waitForToast("No Records");
    }

    @Test
    public void aNotifiedEventItsOwnerDeletedShowsAsCleared() throws Exception {
        logIn("9876543211", "secret456");
        String token = SharedPref.getInstance().getStringValue(RuntimeEnvironment.getApplication(), "token");
        // Ravi, who owns the event, deletes it under his own token before the other user opens the
        // notification.
        int id = server.list("events").get(0).getAsJsonObject().get("id").getAsInt();
        NetworkApi.getRetrofit().create(NetworkApiInterface.class).deleteEvent(token, id).execute();

        logIn("9876543210", "secret123");
        NotificationActivity screen = open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        waitFor(() -> list.getAdapter() != null);
        // Row 1 is the event notification, as in the list test.
        row(list, 1).performClick();
        EventPostDetailActivity detail = open(EventPostDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        waitForToast("This event post is cleared");
        // The card is hidden rather than showing the deleted post.
        assertEquals(View.GONE, detail.findViewById(R.id.card_event).getVisibility());
    }

    @Test
    public void aStaleTokenLeadsBackToLogin() {
        logIn("9876543210", "secret123");
        // A stale token makes the list request fail as unauthorised.
        SharedPref.getInstance().setSharedValue(RuntimeEnvironment.getApplication(), "token", "stale");
        NotificationActivity screen = open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        Intent next = waitForStart(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SharedPref.getInstance().getStringValue(screen, "token"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anHttpErrorStatusOnTheListIsAFailureAndA304OnClearingIsNoRecords() throws Exception {
        logIn("9876543210", "secret123");
        answerEveryRequestWith(500);
        NotificationActivity screen = open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        waitForToast("Something went wrong");
        // A 304 on clearing gets the same toast as clearing an empty list.
        answerEveryRequestWith(304);
        shadowOf(screen).clickMenuItem(R.id.menu_notification_clear);
        waitForToast("No Records");
    }
}
