/*
 * Fetches events for a view: a first page, the events since a given refresh time, and a further
 * page by number. Each is an asynchronous Retrofit call that carries the token stored under
 * "token" in SharedPref. Results reach the IEventView given at construction, chosen by the status
 * code in the response body. Server errors and network failures both arrive through onServerError,
 * and only the message text tells them apart: "Internal server error" versus "Network failed".
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.event.EventApiResponse;
import jci.nekhop.com.jciconnect.model.event.EventRefreshResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IEventPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IEventView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Methods to fetch event from api
 */

public class EventPresenter implements IEventPresenter {

    /**
     * Re-read from SharedPref at the start of every request, so a token saved after construction
     * is used, and only the last value read is kept.
     */
    String accessToken;
    /**
     * The callbacks call this view with no null check, so it must stay set until every queued
     * request has finished.
     */
    IEventView iEventView;
    Context context;

    public EventPresenter(IEventView iEventView, Context context) {
        this.iEventView = iEventView;
        this.context=context;
    }

    @Override
    public void getEvents() {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<EventApiResponse> eventdetailsCall = networkApiInterface.getEvents(accessToken);
        eventdetailsCall.enqueue(new Callback<EventApiResponse>() {
            @Override
            public void onResponse(Call<EventApiResponse> call, Response<EventApiResponse> response) {
                // Every branch below dereferences the body, so a missing body has to be handled
                // and the method left first.
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iEventView.onAuthenticationFailed(); else iEventView.onServerError("Internal server error");
                    return;
                }
                // The body's own status code decides the outcome. 200 sends the items and then the
                // Last-Access header, which is null if the server omits it. A body code other than
                // 200, 401, 500 or 422 reaches no view method.
                if (response.body().getStatusCode() == 200) {
                    iEventView.onPostSuccess(response.body().getEventItems());
                    iEventView.getLastAccessTime(response.headers().get("Last-Access"));
                }
                else if(response.body().getStatusCode()==401) {
                        iEventView.onAuthenticationFailed();
                }
                    else if(response.body().getStatusCode()==500) {
                        iEventView.onServerError("Internal server error");
                }
                    else if(response.body().getStatusCode()==422){
                        iEventView.onValidationError(response.body().getError());
                    }
            }

            @Override
            public void onFailure(Call<EventApiResponse> call, Throwable t) {
                // A transport failure shares onServerError with server errors, so this message is
                // the only sign that the request never completed. The Throwable is dropped.
                iEventView.onServerError("Network failed");
            }
        });
    }

    /**
     * refreshTime must parse as an integer. Integer.parseInt throws NumberFormatException for
     * input such as "3x" before the call is queued, and that exception reaches the caller.
     */
    @Override
    public void getEventsOnRefresh(String refreshTime) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<EventRefreshResponse> eventrefreshResponseCall = networkApiInterface.getEventsOnRefresh(accessToken,Integer.parseInt(refreshTime));
        eventrefreshResponseCall.enqueue(new Callback<EventRefreshResponse>() {
            @Override
            public void onResponse(Call<EventRefreshResponse> call, Response<EventRefreshResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iEventView.onAuthenticationFailed(); else iEventView.onServerError("Internal server error");
                    return;
                }
                // The refresh response exposes its items through getEventData and hands them to
                // onRefreshSuccess. Unlike the business refresh, this method also forwards 422 to
                // onValidationError.
                if (response.body().getStatusCode() == 200) {
                    iEventView.onRefreshSuccess(response.body().getEventData());
                    iEventView.getLastAccessTime(response.headers().get("Last-Access"));
                }
                else if(response.body().getStatusCode() == 401){
                    iEventView.onAuthenticationFailed();
                }
                else if(response.body().getStatusCode()==500) {
                    iEventView.onServerError("Internal server error");
                }
                else if(response.body().getStatusCode()==422){
                    iEventView.onValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<EventRefreshResponse> call, Throwable t) {
                iEventView.onServerError("Network failed");
            }
        });

    }

    /**
     * The page number is sent unchecked. Results go to onMoreSuccess so they stay separate from a
     * first load, with the same error mapping as getEvents.
     */
    @Override
    public void loadMoreEvent(int page) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<EventApiResponse> eventdetailsCall = networkApiInterface.getMoreEvents(accessToken,page);
        eventdetailsCall.enqueue(new Callback<EventApiResponse>() {
            @Override
            public void onResponse(Call<EventApiResponse> call, Response<EventApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iEventView.onAuthenticationFailed(); else iEventView.onServerError("Internal server error");
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    iEventView.onMoreSuccess(response.body().getEventItems());
                    iEventView.getLastAccessTime(response.headers().get("Last-Access"));
                }
                //Listener for unauthorised token
                else if(response.body().getStatusCode() == 401) {
                    iEventView.onAuthenticationFailed();
                }
                else if(response.body().getStatusCode()==500) {
                        iEventView.onServerError("Internal server error");
                }
                    else if(response.body().getStatusCode()==422){
                        iEventView.onValidationError(response.body().getError());
                    }
            }

            @Override
            public void onFailure(Call<EventApiResponse> call, Throwable t) {
                iEventView.onServerError("Network failed");
            }
        });
    }
}
