/*
 * Fetches one member's profile by id for a view in one asynchronous Retrofit call that carries the
 * stored access token. Every outcome calls exactly one IMemberProfileView method. A body status of
 * 200 passes the profile on, a 401 in the HTTP status or the body calls onAuthFailed, any other
 * status calls onFailure, and a transport failure calls onNetworkFailure.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.member.MemberResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IMemberProfilePresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IMemberProfileView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberProfilePresenter implements IMemberProfilePresenter {

    IMemberProfileView iMemberProfileView;
    Context context;
    private String accessToken;


    public MemberProfilePresenter(IMemberProfileView iMemberProfileView, Context context) {
        this.iMemberProfileView = iMemberProfileView;
        this.context = context;
    }

    /**
     * mId is sent unchecked. An id the server does not know is reported through whatever body code
     * it returns, which here means onFailure unless that code is 200 or 401.
     */
    @Override
    public void getMemberDetails(int mId) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<MemberResponse> memberResponseCall = networkApiInterface.getMemberDetail(accessToken,mId);
        memberResponseCall.enqueue(new Callback<MemberResponse>() {
            @Override
            public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iMemberProfileView.onAuthFailed(); else iMemberProfileView.onFailure();
                    return;
                }
                // Only the body's own status code is tested once a body exists. The HTTP status is
                // consulted only in the bodyless case above.
                if(response.body().getStatusCode() == 200){
                    iMemberProfileView.onSuccess(response.body().getMemberProfile());
                }
                else if (response.body().getStatusCode()== 401){
                    iMemberProfileView.onAuthFailed();
                }
                else {
                    iMemberProfileView.onFailure();
                }
            }

            @Override
            public void onFailure(Call<MemberResponse> call, Throwable t) {
                // Kept apart from onFailure, so the view can tell a request that never completed
                // from one that the server refused.
                iMemberProfileView.onNetworkFailure();
            }
        });
    }
}
