/*
 * Stand-in for Firebase's instance id service, whose versions with onTokenRefresh() are not served.
 * A plain Service: each start stands for a token event (com.google.firebase.INSTANCE_ID_EVENT) and
 * calls onTokenRefresh().
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
