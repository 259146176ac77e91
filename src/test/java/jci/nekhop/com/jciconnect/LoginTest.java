/*
 * Checks the login screen from launch to a stored session: which activity the launcher resolves,
 * refusal of empty fields, a wrong password, an unreachable server, an HTTP error, and where a
 * successful login leads. Failures are told apart by toast text, "Network Failure" when no
 * connection is made and "Login Failure" for a refused or erroring answer, and the button is
 * expected to be enabled again afterwards. After a successful login the token is stored and the
 * push token reaches the server.
 */
package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jci.nekhop.com.jciconnect.fcm.OmsFirebaseInstanceIdService;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.utils.SharedPrefFcm;
import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.LoginActivity;
import jci.nekhop.com.jciconnect.view.activity.WelcomeActivity;

/** J1 start, J2 log in, J3 the push token registered after login, J4 a rotated token stored. */
public class LoginTest extends ServerTestBase {

    @Test
    public void launcherShowsTheLoginFormAndRefusesEmptyFields() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving a main/launcher intent limited to this package finds the activity the manifest
        // marks as the entry point.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(login.findViewById(R.id.et_mobile));
        // Spaces alone count as empty, so the mobile number is checked after trimming.
        type(login, R.id.et_mobile, "   ");
        type(login, R.id.et_password, "secret123");
        click(login, R.id.btn_login);
        assertEquals("Username and Password cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void wrongPasswordIsALoginFailure() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, "9876543210");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitForToast("Login Failure");
        // A failed login leaves no token behind.
        assertNull(SharedPref.getInstance().getStringValue(login, "token"));
    }

    @Test
    public void anUnreachableServerIsANetworkFailure() {
        // With the server stopped the connection itself fails, which gives a different toast from
        // the HTTP 500 case at the end.
        server.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, "9876543210");
        type(login, R.id.et_password, "secret123");
        click(login, R.id.btn_login);
        waitForToast("Network Failure");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void loginStoresTheTokenOpensHomeAndRegistersThePushToken() {
        Intent next = logIn("9876543210", "secret123");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(SharedPref.getInstance().getStringValue(RuntimeEnvironment.getApplication(), "token"));
        // The push token is sent after login completes, so it is polled for; both an absent key
        // and JSON null mean not sent yet.
        waitFor(() -> server.findUser("9876543210").get("fcm") != null
                && !server.findUser("9876543210").get("fcm").isJsonNull());
        // The stored value is compared as JSON text, so containment is checked rather than
        // equality.
        assertTrue(server.findUser("9876543210").get("fcm").toString()
                .contains(FirebaseInstanceId.getInstance().getToken()));
    }

    @Test
    public void loginWithEmptyDetailsOpensTheWelcomeSteps() {
        // This user's details are empty on the server, so login leads to the welcome steps and
        // marks basic details as not updated.
        Intent next = logIn("9876543212", "welcome1");
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BasicNotUpdated", SharedPref.getInstance().getStringValue(RuntimeEnvironment.getApplication(), "BasicUpdated"));
    }

    @Test
    public void aRotatedPushTokenIsStoredUnderFcmKey() {
        // Creating and starting the service is enough for it to save the current token under
        // FCM_KEY, in a store separate from the login token.
        Robolectric.buildService(OmsFirebaseInstanceIdService.class).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                SharedPrefFcm.getInstance().getStringValue(RuntimeEnvironment.getApplication(), "FCM_KEY"));
    }

    @Test
    public void anHttpErrorStatusIsALoginFailure() throws Exception {
        answerEveryRequestWith(500);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, "9876543210");
        type(login, R.id.et_password, "secret123");
        click(login, R.id.btn_login);
        waitForToast("Login Failure");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }
}
