/*
 * Uploads a user's basic profile: first name, last name, email, date of birth and gender, sent
 * with the stored access token in one asynchronous Retrofit call. On success the view shows a
 * message and moves to the business screen with the details returned by the server. A 401, whether
 * from the HTTP status or from the body, is handled here and not in the view: the shared
 * preference data is reset and AuthenticationFailed sends the user to login.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBasicApiResponse;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBasicDetails;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IFirstScreenPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IFirstScreenView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Methods for updating user profile/details
 */

public class FirstScreenPresenter implements IFirstScreenPresenter {

    IFirstScreenView iFirstScreenView;
    Context context;
    private String accessToken;

    public FirstScreenPresenter(IFirstScreenView iFirstScreenView, Context context) {
        this.iFirstScreenView=iFirstScreenView;
        this.context=context;
    }

    /**
     * All five values are sent as given, with no format or null checks here. Any validation of the
     * email or date of birth is left to the server.
     */
    @Override
    public void updateUserDetails(String name, String lastname, String email, String dob, String gender) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        UserBasicDetails userBasicDetails = new UserBasicDetails();
        userBasicDetails.setFirstName(name);
        userBasicDetails.setLastName(lastname);
        userBasicDetails.setEmail(email);
        userBasicDetails.setDob(dob);
        userBasicDetails.setGender(gender);
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<UserBasicApiResponse> basicApiResponseCall = networkApiInterface.postBasicDetails(accessToken, userBasicDetails);
        basicApiResponseCall.enqueue(new Callback<UserBasicApiResponse>() {
            @Override
            public void onResponse(Call<UserBasicApiResponse> call, Response<UserBasicApiResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) {
                        // The stored data is reset before navigating, so the token that was
                        // refused is not the one read later.
                        SharedPref.getInstance().resetAllData(context);
                        AuthenticationFailed.navigateToLogin(context);
                    } else {
                        iFirstScreenView.onFailure("Something went wrong");
                    }
                    return;
                }

               //status code 200
               if(response.body().getStatusCode() == 200){
                   // The screen is opened with the details from the response body, not the values
                   // passed in. Whatever the server stored is what the view receives.
                   iFirstScreenView.onSuccess("Uploaded Successfully");
                   iFirstScreenView.navigateToBusinessScreen(response.body().getUserBasicDetails());
               }
               //status code 401 to logout if auth fail
               else if(response.body().getStatusCode() == 401){
                   SharedPref.getInstance().resetAllData(context);
                   AuthenticationFailed.navigateToLogin(context);
               }
               else {
                   // Every body code other than 200 and 401 ends in this same generic message, 422
                   // included.
                   iFirstScreenView.onFailure("Something went wrong");
               }
            }

            @Override
            public void onFailure(Call<UserBasicApiResponse> call, Throwable t) {
                // A transport failure reaches the same onFailure as a server refusal, and only the
                // message text differs.
                iFirstScreenView.onFailure("Network Failed");

            }
        });

    }
}
