/*
 * Loads a single post by its id for a detail screen and passes the result to the view. The stored
 * token and the id go into one asynchronous request. A missing body is judged by its HTTP code,
 * and a present body by its own status code, which splits 200, 401, 500 and everything else into
 * separate callbacks.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.event.EventResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IPostDetailPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IPostDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDetailPresenter implements IPostDetailPresenter {
    IPostDetailView iPostDetailView;
    Context context;
    String accessToken;

    public PostDetailPresenter(IPostDetailView iPostDetailView, Context context) {
        this.iPostDetailView = iPostDetailView;
        this.context = context;
    }

    @Override
    public void getPostDetails(int id) {
        // Read on every call, so a token refreshed since construction is used.
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        // The reply is an EventResponse, and only its event data is handed to the view on success.
        Call<EventResponse> eventResponseCall = apiInterface.getPostDetails(accessToken,id);
        eventResponseCall.enqueue(new Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iPostDetailView.onAuthFailed(); else iPostDetailView.onFailure();
                    return;
                }
                if (response.body().getStatusCode()==200){
                    iPostDetailView.onSuccess(response.body().getEventData());
                }
                else if (response.body().getStatusCode()==401){
                    iPostDetailView.onAuthFailed();
                }
                else if (response.body().getStatusCode()==500){
                    iPostDetailView.onServerError();
                }
                else {
                    iPostDetailView.onFailure();
                }
            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                // No response at all, for example no connection, is reported through
                // NetworkFailed, a callback separate from onFailure.
                iPostDetailView.NetworkFailed();
            }
        });
    }
}
