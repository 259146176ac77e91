package jci.nekhop.com.jciconnect.common;

import android.content.Context;
import android.content.Intent;

import jci.nekhop.com.jciconnect.view.activity.LoginActivity;

public class AuthenticationFailed {

    /**
     * Starts LoginActivity from the given context, which may be the application context, hence a
     * new task. The calling screen is not finished here.
     */
    public static final void navigateToLogin(Context context) {
        Intent i = new Intent(context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }
}
