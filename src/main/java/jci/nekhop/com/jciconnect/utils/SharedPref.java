package jci.nekhop.com.jciconnect.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the private "JCI" preferences file that holds the login token and the stored user.
 */
public class SharedPref {
    private static SharedPref sharedPref = null;
    private static String preferenceName = "JCI";


    public static synchronized SharedPref getInstance() {
        if (sharedPref == null) {
            sharedPref = new SharedPref();
        }
        return sharedPref;
    }

    private SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setSharedValue(Context context, String key, String value) {
        getPreference(context).edit().putString(key, value).commit();
    }

    public String getStringValue(Context context, String key) {
        // Missing keys read as null.
        return getPreference(context).getString(key, null);
    }

    public void resetAllData(Context context) {
        getPreference(context).edit().clear().commit();
    }
}
