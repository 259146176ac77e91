/*
 * Fetches and clears the signed-in user's notifications through the REST API, and reports each
 * outcome to the attached view. Each of the two calls reads the saved token and enqueues an
 * asynchronous Retrofit request. The result is mapped to exactly one view callback. When there is
 * no body, the HTTP code decides; when there is one, the body's own status code decides.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.notification.NotificationClearList;
import jci.nekhop.com.jciconnect.model.notification.NotificationListResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.INotificationPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.INotificationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the view and the context it was built with. The context is used only to read the stored
 * token.
 */
public class NotificationPresenter implements INotificationPresenter {

    INotificationView iNotificationView;
    Context context;
    /**
     * Overwritten by every request with the value stored under "token". Nothing reads it between
     * calls.
     */
    private String accessToken;

    public NotificationPresenter(INotificationView iNotificationView, Context context) {
        this.iNotificationView = iNotificationView;
        this.context = context;
    }

    @Override
    public void getNotification() {
        // The token is read at call time rather than in the constructor, so a token saved after
        // the presenter was built is still used.
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<NotificationListResponse> responseCall = apiInterface.getNotification(accessToken);
        // enqueue returns at once. The callbacks run later, on Android's main thread by Retrofit's
        // default, so the view can touch widgets directly.
        responseCall.enqueue(new Callback<NotificationListResponse>() {
            @Override
            public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iNotificationView.onAuthenticationFailed(); else iNotificationView.onFailure();
                    return;
                }
                // Once a body is parsed, its own status code decides the outcome. For example, an
                // HTTP 200 whose body says 401 still ends in onAuthenticationFailed.
                if (response.body().getStatusCode() == 200){
                    iNotificationView.onSuccess(response.body().getData());
                }else if (response.body().getStatusCode() == 401){
                    iNotificationView.onAuthenticationFailed();
                }else {
                    iNotificationView.onFailure();
                }
            }

            // Reached when no usable HTTP response arrived, such as a lost connection, a timeout
            // or a body that could not be parsed.
            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                iNotificationView.onNetworkFailure();
            }
        });
    }

    @Override
    public void clearNotification() {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<NotificationClearList> responseCall = apiInterface.clearNotification(accessToken);
        responseCall.enqueue(new Callback<NotificationClearList>() {
            @Override
            public void onResponse(Call<NotificationClearList> call, Response<NotificationClearList> response) {
                if (response.body() == null) {
                    // Here an HTTP 304 with no body is treated as nothing to clear, reported
                    // through noRecords rather than as a failure.
                    if (response.code() == 401) iNotificationView.onAuthenticationFailed(); else if (response.code() == 304) iNotificationView.noRecords(); else iNotificationView.onFailure();
                    return;
                }
                // Uses the same status mapping as the branch above. 200 means the list was
                // cleared, and the returned data is not passed on.
                if (response.body().getStatusCode() == 200){
                    iNotificationView.onClearNotificationSuccess();
                }else if (response.body().getStatusCode() == 401){
                    iNotificationView.onAuthenticationFailed();
                }else if (response.body().getStatusCode() == 304){
                    iNotificationView.noRecords();
                }else {
                    iNotificationView.onFailure();
                }
            }

            @Override
            public void onFailure(Call<NotificationClearList> call, Throwable t) {
                iNotificationView.onNetworkFailure();
            }
        });
    }
}
