/*
 * Receives Firebase token refreshes, fetches the current instance ID token and hands it to
 * SharedPrefFcm under the "FCM_KEY" key.
 */
package jci.nekhop.com.jciconnect.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import jci.nekhop.com.jciconnect.utils.SharedPrefFcm;

public class OmsFirebaseInstanceIdService extends FirebaseInstanceIdService {
    String token;

    @Override
    public void onTokenRefresh() {
        // The field keeps only the latest token fetched here, and the next line reads it.
        token = FirebaseInstanceId.getInstance().getToken();
        // Save token
        SharedPrefFcm.getInstance().setSharedValue(getApplicationContext(), "FCM_KEY", token);
    }
}
