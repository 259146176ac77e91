/*
 * Stand-in for Firebase's instance id, whose versions with getToken() are not served and whose
 * push service is Google's. getToken() gives a random token made once per install of this process
 * and kept until it ends; nothing is sent to any push service.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
