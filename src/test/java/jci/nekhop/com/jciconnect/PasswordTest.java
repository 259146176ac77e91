/*
 * Robolectric tests for the change-password screen, run against the local API server. Each test
 * starts with openFromHome, which logs in and follows the home menu to the reset screen. It then
 * fills the three fields through submit. A successful change is checked twice: in the toast the
 * app shows, and in the password the server has stored for the user. A failed change must leave
 * the stored password as it was and the button usable again.
 */
package jci.nekhop.com.jciconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import jci.nekhop.com.jciconnect.view.activity.HomeActivity;
import jci.nekhop.com.jciconnect.view.activity.PasswordResetActivity;

/** J17 change password: the change stored; local refusals and the server's 422 for a wrong current password. */
public class PasswordTest extends ServerTestBase {

    private PasswordResetActivity openFromHome() {
        HomeActivity home = open(HomeActivity.class, logIn("9876543210", "secret123"));
        shadowOf(home).clickMenuItem(R.id.menu_change_password_home);
        // waitForStart idles the main looper until home starts another activity, and the class
        // check fails the test if the menu item leads to a different screen.
        Intent next = waitForStart(home);
        assertEquals(PasswordResetActivity.class.getName(), next.getComponent().getClassName());
        return open(PasswordResetActivity.class, next);
    }

    /**
     * Only fills the fields and clicks. It does not wait, so each caller waits for or reads the
     * toast itself.
     */
    private static void submit(PasswordResetActivity screen, String old, String fresh, String confirm) {
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, fresh);
        type(screen, R.id.et_conform_password, confirm);
        click(screen, R.id.btn_reset_password);
    }

    @Test
    public void changeThePassword() {
        PasswordResetActivity screen = openFromHome();
        submit(screen, "secret123", "newpass9", "newpass9");
        waitForToast("Password successfully reset");
        assertTrue(screen.isFinishing());
        assertEquals("newpass9", server.findUser("9876543210").get("password").getAsString());
    }

    @Test
    public void emptyShortAndMismatchedAreRefusedLocallyAndAWrongCurrentOneByTheServer() {
        PasswordResetActivity screen = openFromHome();
        // The three local refusals are read with getTextOfLatestToast straight after the click,
        // with no wait, so each must be shown during the click itself.
        submit(screen, "secret123", "", "");
        assertEquals("Fields cannot be empty", ShadowToast.getTextOfLatestToast());
        submit(screen, "secret123", "abcd", "abcd");
        assertEquals("Password should be more than 5 character", ShadowToast.getTextOfLatestToast());
        submit(screen, "secret123", "newpass9", "newpass8");
        assertEquals("Password is not matching", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.btn_reset_password).isEnabled());

        submit(screen, "wrong1", "newpass9", "newpass9");
        // This request does reach the server, so the stored password is checked afterwards as
        // well.
        waitForToast("Current password is incorrect");
        assertTrue(screen.findViewById(R.id.btn_reset_password).isEnabled());
        assertEquals("secret123", server.findUser("9876543210").get("password").getAsString());
    }

    @Test
    public void anHttpErrorStatusIsShownAndTheButtonComesBack() throws Exception {
        PasswordResetActivity screen = openFromHome();
        // Requests now go to a server that answers 422 with no body, and the same status then
        // produces the generic toast rather than the wrong-password message seen above.
        answerEveryRequestWith(422);
        submit(screen, "secret123", "newpass9", "newpass9");
        waitForToast("Network Failure");
        assertTrue(screen.findViewById(R.id.btn_reset_password).isEnabled());
        assertEquals("secret123", server.findUser("9876543210").get("password").getAsString());
    }
}
