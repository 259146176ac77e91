/*
 * Gson writes this object as the request body, turning deviceId into "device_id" and fcmKey into
 * "fcm_key". A field left unset is null, and Gson omits null fields by default.
 */
package jci.nekhop.com.jciconnect.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Body of user-login/update-fcm: the device id and its push token.
 */
public class NotificationData {
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("fcm_key")
    private String fcmKey;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFcmKey(String fcmKey) {
        this.fcmKey = fcmKey;
    }
}
