/*
 * Fetches the member list for a view in one asynchronous Retrofit call, carrying the token stored
 * under "token" in SharedPref. Each outcome calls exactly one IMemberView method. A body status of
 * 200 delivers the data. A 401, from the HTTP status or from the body, calls AuthenticationFailed.
 * Any other status calls onFailure, and a request that never completes calls onNetworkFailure.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.member.MemberApiResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IMemberPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IMemberView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Methods to fetch member details from api
 */

public class MemberPresenter implements IMemberPresenter {

    IMemberView iMemberView;
    Context context;
    private String accessToken;


    public MemberPresenter(IMemberView iMemberView, Context context) {
        this.iMemberView = iMemberView;
        this.context = context;
    }

    @Override
    public void getMembers() {
        // The token is read at call time rather than at construction, so a login after this
        // presenter was built is honoured.
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<MemberApiResponse> memberApiResponseCall = networkApiInterface.getMembers(accessToken);
        memberApiResponseCall.enqueue(new Callback<MemberApiResponse>() {
            @Override
            public void onResponse(Call<MemberApiResponse> call, Response<MemberApiResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iMemberView.AuthenticationFailed(); else iMemberView.onFailure();
                    return;
                }
                 // Unlike the feed presenters, this chain ends in a plain else. Every body code
                 // that is neither 200 nor 401 still reaches the view through onFailure.
                 if(response.body().getStatusCode() == 200){
                     iMemberView.onSuccess(response.body().getData());
                 }else if(response.body().getStatusCode() == 401){
                     iMemberView.AuthenticationFailed();
                 }
                 else{
                     iMemberView.onFailure();
                 }

            }

            @Override
            public void onFailure(Call<MemberApiResponse> call, Throwable t) {
                // Covers lost connections, timeouts and bodies that cannot be converted. The
                // Throwable is not forwarded.
                iMemberView.onNetworkFailure();
            }
        });
    }
}
