/*
 * Loads one business post by id with the stored token and reports it to IBusinessPostDetailView.
 * The single request is enqueued, so the data or failure arrives later through the view's
 * callbacks.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IBusinessPostDetailPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IBusinessPostDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessPostDetailPresenter implements IBusinessPostDetailPresenter {

    IBusinessPostDetailView iBusinessPostDetailView;
    Context context;
    String accessToken;

    public BusinessPostDetailPresenter(IBusinessPostDetailView iBusinessPostDetailView, Context context) {

        this.iBusinessPostDetailView = iBusinessPostDetailView;
        this.context = context;
    }

    @Override
    public void getBusinessPostDetails(int postId) {
        // The token is re-read on each call.
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<BusinessPostResponse> businessPostResponseCall = networkApiInterface.getBusinessPostDetails(accessToken, postId);
        businessPostResponseCall.enqueue(new Callback<BusinessPostResponse>() {
            @Override
            public void onResponse(Call<BusinessPostResponse> call, Response<BusinessPostResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iBusinessPostDetailView.onAuthFailed(); else iBusinessPostDetailView.onFailure();
                    return;
                }
                // This chain ends in a final else, so any statusCode besides 200, 401 and 500,
                // such as 422, goes to onFailure. As a result, every reply produces exactly one
                // view call.
                if(response.body().getStatusCode()==200){
                    iBusinessPostDetailView.onSucess(response.body().getData());
                }
                else if(response.body().getStatusCode()==401){
                    iBusinessPostDetailView.onAuthFailed();
                }
                else if(response.body().getStatusCode()==500){
                    iBusinessPostDetailView.onServerError();
                }
                else iBusinessPostDetailView.onFailure();
            }

            @Override
            public void onFailure(Call<BusinessPostResponse> call, Throwable t) {
                // A call with no reply gets its own callback, separate from the onFailure used for
                // error replies.
                iBusinessPostDetailView.onNetworkFailure();
            }
        });
    }
}
