/*
 * Loads business posts for a view in three ways: a first page, the posts since a given refresh
 * time, and a further page by number. Each is an asynchronous Retrofit call that carries the
 * access token stored under "token" in SharedPref. Nothing is returned to the caller. Each outcome
 * goes to the IBusinessPostView passed to the constructor, chosen by the status code inside the
 * response body. Each method reads the token again, builds the API interface from NetworkApi's
 * Retrofit instance and enqueues the call, so requests do not depend on one another.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostApiResponse;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessRefreshApiResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IBusinessPostPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IBusinessPostView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Methods to fetch businesspost from api
 */

public class BusinessPostPresenter implements IBusinessPostPresenter {
    /**
     * Receives every outcome. The callbacks call it with no null check, so it must stay set while
     * any request is in flight.
     */
    IBusinessPostView iBusinessPostView;
    /**
     * Overwritten with the stored token at the start of each request, so it only holds the value
     * read last.
     */
    String accesstoken;
    Context context;

    public BusinessPostPresenter(IBusinessPostView iBusinessPostView, Context context) {
        this.iBusinessPostView = iBusinessPostView;
        this.context = context;
    }

    @Override
    public void getBusinessPosts() {
        // The token is read here rather than in the constructor, so a token saved after this
        // presenter was built is used by the next request.
        accesstoken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<BusinessPostApiResponse> businesspostResponse = networkApiInterface.getBusinessPosts(accesstoken);
        businesspostResponse.enqueue(new Callback<BusinessPostApiResponse>() {

            @Override
            public void onResponse(Call<BusinessPostApiResponse> call, Response<BusinessPostApiResponse> response) {
                // This check has to come first, because every branch below dereferences the body.
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iBusinessPostView.onAuthenticationFailed(); else iBusinessPostView.onServerError();
                    return;
                }
                // The body carries its own status code, separate from the HTTP status. On 200 the
                // items are delivered first, and then the Last-Access header is passed on; that
                // value is null when the server leaves the header out. A body code other than 200,
                // 401, 500 or 422 reaches no view method.
                if (response.body().getStatusCode() == 200) {
                    iBusinessPostView.onSuccess(response.body().getBusinessItems());
                    iBusinessPostView.getLastAccessTime(response.headers().get("Last-Access"));
                }
                //Listener for unauthorised token
                else if (response.body().getStatusCode() == 401) {
                    iBusinessPostView.onAuthenticationFailed();
                }
                else if(response.body().getStatusCode()==500) {
                    iBusinessPostView.onServerError();
                }
                else if(response.body().getStatusCode()==422){
                    iBusinessPostView.onValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<BusinessPostApiResponse> call, Throwable t) {
                // Every transport failure lands here with a fixed message, and the Throwable is
                // not passed on. This includes no connection, a timeout and a body that cannot be
                // converted.
                iBusinessPostView.onNetworkFailure("Network failure");
            }
        });
    }

    /**
     * Fetches posts newer than refreshTime, which must be a plain integer string. Integer.parseInt
     * throws NumberFormatException for input such as "12a" or "12.5" before any request is queued,
     * and that exception reaches the caller of this method.
     */
    @Override
    public void onRefresh(String refreshTime) {
        accesstoken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<BusinessRefreshApiResponse> businessRefreshResponseCall = networkApiInterface.getBusinessOnRefresh(accesstoken,Integer.parseInt(refreshTime));
        businessRefreshResponseCall.enqueue(new Callback<BusinessRefreshApiResponse>() {
            @Override
            public void onResponse(Call<BusinessRefreshApiResponse> call, Response<BusinessRefreshApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iBusinessPostView.onAuthenticationFailed(); else iBusinessPostView.onServerError();
                    return;
                }
                // This method has no 422 branch. A body code of 422, or any code other than 200,
                // 401 and 500, produces no view call. Success goes to onRefreshSuccess rather than
                // onSuccess.
                if (response.body().getStatusCode() == 200) {
                    iBusinessPostView.onRefreshSuccess(response.body().getBusinessPosts());
                    iBusinessPostView.getLastAccessTime(response.headers().get("Last-Access"));
                }
                else if (response.body().getStatusCode() == 401) {
                    iBusinessPostView.onAuthenticationFailed();
                }
                else if(response.body().getStatusCode()==500) {
                    iBusinessPostView.onServerError();
                }
            }

            @Override
            public void onFailure(Call<BusinessRefreshApiResponse> call, Throwable t) {
                iBusinessPostView.onNetworkFailure("Network failure");
            }
        });

    }

    /**
     * Sends the page number as given, without any range check. Results go to onMoreSuccess rather
     * than onSuccess; the error handling matches getBusinessPosts.
     */
    @Override
    public void loadMoreBusiness(int page) {
        accesstoken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<BusinessPostApiResponse> businesspostResponse = networkApiInterface.getMoreBusinessPosts(accesstoken,page);
        businesspostResponse.enqueue(new Callback<BusinessPostApiResponse>() {
            @Override
            public void onResponse(Call<BusinessPostApiResponse> call, Response<BusinessPostApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iBusinessPostView.onAuthenticationFailed(); else iBusinessPostView.onServerError();
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    iBusinessPostView.onMoreSuccess(response.body().getBusinessItems());
                    iBusinessPostView.getLastAccessTime(response.headers().get("Last-Access"));
                }
                //Listener for unauthorised token
                else if (response.body().getStatusCode() == 401){
                    iBusinessPostView.onAuthenticationFailed();
                }
                else if(response.body().getStatusCode()==500) {
                    iBusinessPostView.onServerError();
                }
                else if(response.body().getStatusCode()==422){
                    iBusinessPostView.onValidationError(response.body().getError());
                }
            }


            @Override
            public void onFailure(Call<BusinessPostApiResponse> call, Throwable t) {
                iBusinessPostView.onNetworkFailure("Network failure");
            }
        });
    }
}
