/*
 * Fetches the business list for the stored token and reports it to IBusinessListView, and passes
 * navigation requests straight to the view. getBusinessList enqueues one request per call. Its
 * result arrives later through onSuccess, onAuthenticationFailed, onServerError or
 * onValidationFailed.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.business.BusinessApiResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IBusinessListPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IBusinessListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessListPresenter implements IBusinessListPresenter {

    IBusinessListView iBusinessListView;
    Context context;
    String accessToken;
    public BusinessListPresenter(IBusinessListView iBusinessListView, Context applicationContext) {
        this.iBusinessListView=iBusinessListView;
        this.context=applicationContext;

    }

    @Override
    public void getBusinessList() {
        // The token is read fresh on every load.
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<BusinessApiResponse> businessApiResponseCallApi = networkApiInterface.getBusinessList(accessToken);
        businessApiResponseCallApi.enqueue(new Callback<BusinessApiResponse>() {
            @Override
            public void onResponse(Call<BusinessApiResponse> call, Response<BusinessApiResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iBusinessListView.onAuthenticationFailed(); else iBusinessListView.onServerError("Internal server error");
                    return;
                }

                // 200 delivers the body's data. The 500 and 422 checks are separate ifs, but both
                // cannot match the same code, and any other code calls no view method.
                if(response.body().getStatusCode() == 200){
                    iBusinessListView.onSuccess(response.body().getData());
                }

                else if (response.body().getStatusCode() == 401) {
                    iBusinessListView.onAuthenticationFailed();
                }

                if (response.body().getStatusCode() == 500) {
                    iBusinessListView.onServerError("Internal server error");
                }
                if (response.body().getStatusCode() == 422) {
                    iBusinessListView.onValidationFailed();
                }

            }

            @Override
            public void onFailure(Call<BusinessApiResponse> call, Throwable t) {
                // A network failure reuses onServerError with a different text, so the view tells
                // the two cases apart only by the message.
                iBusinessListView.onServerError("Network failure");
            }
        });
    }

    /**
     * Does no work of its own; the view decides where to go.
     */
    @Override
    public void navigate() {
        iBusinessListView.navigateTo();
    }
}
