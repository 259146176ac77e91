/*
 * Stores string, int and boolean values in a private SharedPreferences file named "FCM".
 * getInstance lazily creates and returns a shared object. The SharedPreferences handle is cached
 * in a separate static field on first use, so every instance reads and writes the same file. Each
 * setter and resetAllData first calls getPreferenceInstance to fill that field, then edits through
 * it and commits synchronously.
 */
package jci.nekhop.com.jciconnect.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefFcm {
    private static SharedPrefFcm sharedPref = null;
    private static SharedPreferences preference = null;
    private static String preferenceName = "FCM";


    public static synchronized SharedPrefFcm getInstance() {
        if (sharedPref != null)
            return sharedPref;
        else {
            sharedPref = new SharedPrefFcm();
            return sharedPref;
        }
    }

    public static SharedPreferences getPreferenceInstance(Context context) {
        if (preference != null)
            return preference;
        else {
            // Cached after the first call, so later Context arguments are ignored.
            preference = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            return preference;
        }
    }

    public void setSharedValue(Context context, String key, String value) {
        // This call must come first because it fills the static preference field that the next
        // line reads. That field is null until the first call.
        getPreferenceInstance(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setSharedValue(Context context, String key, int value) {
        getPreferenceInstance(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null value throws NullPointerException.
     */
    public void setSharedValue(Context context, String key, Boolean value) {
        getPreferenceInstance(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns false when the key is absent, where getStringValue returns null.
     */
    public Boolean getBooleanValue(Context context, String key) {
        return getPreferenceInstance(context).getBoolean(key, false);
    }

    public String getStringValue(Context context, String key) {
        return getPreferenceInstance(context).getString(key, null);
    }

    public void resetAllData(Context context) {
        getPreferenceInstance(context);
        SharedPreferences.Editor editor = preference.edit();
        editor.clear();
        editor.commit();
    }

}
