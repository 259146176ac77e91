package jci.nekhop.com.jciconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import localserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.LoginActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * Starts the local API server of stubs/ on a free loopback port for each test and points the app
 * at it. Asynchronous answers reach the main looper: wait() idles it until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected ApiServer server;
    private HttpServer refusing;

    @Before
    public void startServer() throws java.io.IOException {
        server = ApiServer.start(0);
        System.setProperty("jciconnect.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        if (refusing != null) refusing.stop(0);
        System.clearProperty("jciconnect.baseUrl");
    }

    /** A copy of the stored business with this name. */
    protected JsonObject business(String name) {
        for (JsonElement e : server.list("businesses")) {
            if (e.getAsJsonObject().get("business_name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        throw new AssertionError(name);
    }

    /** Points the app at a server that answers every request with this HTTP status and no body. */
    protected void answerEveryRequestWith(int status) throws IOException {
        answerEveryRequestWith(status, null);
    }

    /** Points the app at a server that answers every request with this HTTP status and JSON body. */
    protected void answerEveryRequestWith(int status, String json) throws IOException {
        if (refusing != null) refusing.stop(0);
        refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, json == null ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        System.setProperty("jciconnect.baseUrl", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
    }

    /** Waits until the app opens login with the stored login cleared, as a refused token does. */
    protected static void waitForLogin() {
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertNull(SharedPref.getInstance().getStringValue(RuntimeEnvironment.getApplication(), "token"));
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in time");
    }

    /** Waits until a toast with this text is shown. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks a view and waits for a toast with this text, shown after the click. */
    protected static void clickForToast(Activity activity, int id, String text) {
        ShadowToast.reset();
        click(activity, id);
        waitForToast(text);
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        editText.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Logs in through the launcher's form and returns the screen it opens. */
    protected static Intent logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return waitForStart(login);
    }

    /** Starts the screen an intent names, as the app would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Binds row pos of a list as the list would and returns its view. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.onBindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** Lays out the activity's list and returns the view of the row at position. */
    protected static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
