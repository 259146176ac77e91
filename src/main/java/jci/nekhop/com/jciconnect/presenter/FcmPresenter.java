/*
 * Registers this device for push notifications. It posts the device id and FCM key, with the
 * stored access token, in one asynchronous Retrofit call. The IFcmView gets exactly one of three
 * callbacks: success for a body status of 200, failure for any other body status or a bodyless
 * HTTP error, and network failure when the request never completes.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.notification.NotificationApiResponse;
import jci.nekhop.com.jciconnect.model.notification.NotificationData;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IFcmPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IFcmView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Methods to check fcm is send or not
 */

public class FcmPresenter implements IFcmPresenter {

    IFcmView iFcmView;
    Context context;
    private String accessToken;

    public FcmPresenter(IFcmView iFcmView, Context context) {
        this.iFcmView=iFcmView;
        this.context=context;
    }

    /**
     * The token is read at call time from SharedPref under "token". deviceId and deviceKey are
     * copied into the request object unchecked.
     */
    @Override
    public void send(String deviceId, String deviceKey) {
        accessToken= SharedPref.getInstance().getStringValue(context, "token");
        NotificationData notificationData = new NotificationData();
        notificationData.setDeviceId(deviceId);
        notificationData.setFcmKey(deviceKey);
        NetworkApiInterface networkApiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<NotificationApiResponse> notificationApiResponseCall= networkApiInterface.sendNotification(accessToken,notificationData);
        notificationApiResponseCall.enqueue(new Callback<NotificationApiResponse>() {
            @Override
            public void onResponse(Call<NotificationApiResponse> call, Response<NotificationApiResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body; any such status is a failure.
                    iFcmView.onFcmFailure();
                    return;
                }
                // Only a body code of exactly 200 counts as success. Every other value, 401
                // included, is reported the same way through onFcmFailure.
                if(response.body().getStatusCode()==200){
                    iFcmView.onFcmSuccess();
                }
                else {
                    iFcmView.onFcmFailure();
                }

            }

            @Override
            public void onFailure(Call<NotificationApiResponse> call, Throwable t) {
                // No response reached the app, for example because of a lost connection or a
                // timeout. This is kept apart from onFcmFailure, so the view can tell a transport
                // problem from a refusal.
                iFcmView.onFcmNetworkFailure();
            }
        });
    }
}
