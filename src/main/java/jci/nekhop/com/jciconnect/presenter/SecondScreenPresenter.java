/*
 * Saves a user's business details for ISecondScreenView, either creating a record with addBusiness
 * or changing the record with a given id through updateBusiness. Each method packs its arguments
 * into a fresh UserBusinessDetails, reads the stored "token", enqueues the Retrofit request and
 * maps the reply onto view callbacks. A 401, from the HTTP status or the body's statusCode, clears
 * all SharedPref data and sends the user to login instead of notifying the view. The two methods
 * handle replies differently: only addBusiness routes a 422 to onValidationFailed, and only
 * updateBusiness follows onSuccess with onUpdateSuccess.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBusinessApiResponse;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBusinessDetails;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.ISecondScreenPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.ISecondScreenView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecondScreenPresenter implements ISecondScreenPresenter {

    ISecondScreenView iSecondScreenView;
    Context context;
    /**
     * Set from SharedPref at the start of each call and then sent with that request.
     */
    String accessToken;

    public SecondScreenPresenter(ISecondScreenView iSecondScreenView, Context context) {
        this.iSecondScreenView = iSecondScreenView;
        this.context = context;
    }

    @Override
    public void addBusiness(String business, String description, int companySize, int industryType, int year, int type) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        // The int arguments are copied into the record unchanged, with no range checks in this
        // class.
        UserBusinessDetails data = new UserBusinessDetails();
        data.setBusinessName(business);
        data.setDescription(description);
        data.setCompanySize(companySize);
        data.setIndustryType(industryType);
        data.setYearFound(year);
        data.setType(type);

        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        // The record is sent as the request body together with the token.
        Call<UserBusinessApiResponse> responseCall = apiInterface.postBusinessDetails(accessToken, data);
        responseCall.enqueue(new Callback<UserBusinessApiResponse>() {
            @Override
            public void onResponse(Call<UserBusinessApiResponse> call, Response<UserBusinessApiResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) {
                        SharedPref.getInstance().resetAllData(context);
                        AuthenticationFailed.navigateToLogin(context);
                    } else {
                        iSecondScreenView.onFailure("Something went wrong");
                    }
                    return;
                }
                // Body statuses are tested in the order 200, 401, 422; anything else, such as 500,
                // falls through to the generic failure message.
                if (response.body().getStatusCode() == 200) {
                    iSecondScreenView.onSuccess("Added Successfully",response.body().getData());
                } else if (response.body().getStatusCode() == 401) {
                    SharedPref.getInstance().resetAllData(context);
                    AuthenticationFailed.navigateToLogin(context);
                } else if (response.body().getStatusCode() == 422) {
                    // The body's error object is passed to the view exactly as received.
                    iSecondScreenView.onValidationFailed(response.body().getError());
                } else
                    iSecondScreenView.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserBusinessApiResponse> call, Throwable t) {
                iSecondScreenView.onFailure("Network Failure");
            }
        });
    }

    @Override
    public void updateBusiness(int id, String business, String description, int companySize, int industryType, int year, int type) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        UserBusinessDetails data = new UserBusinessDetails();
        data.setBusinessName(business);
        data.setDescription(description);
        data.setCompanySize(companySize);
        data.setIndustryType(industryType);
        data.setYearFound(year);
        data.setType(type);
        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        // The id selects which business record to update, and the body carries the same six fields
        // that addBusiness sends.
        Call<UserBusinessApiResponse> responseCall = apiInterface.updateBusinessDetails(accessToken,id, data);
        responseCall.enqueue(new Callback<UserBusinessApiResponse>() {
            @Override
            public void onResponse(Call<UserBusinessApiResponse> call, Response<UserBusinessApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) {
                        SharedPref.getInstance().resetAllData(context);
                        AuthenticationFailed.navigateToLogin(context);
                    } else {
                        iSecondScreenView.onFailure("Something went wrong");
                    }
                    return;
                }
                // A 200 triggers two callbacks in order with the same data: first the success
                // message, then onUpdateSuccess. A 422 here takes the generic failure branch.
                if (response.body().getStatusCode() == 200) {
                    iSecondScreenView.onSuccess("Updated Successfully",response.body().getData());
                    iSecondScreenView.onUpdateSuccess(response.body().getData());
                } else if (response.body().getStatusCode() == 401) {
                    SharedPref.getInstance().resetAllData(context);
                    AuthenticationFailed.navigateToLogin(context);
                } else
                    iSecondScreenView.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserBusinessApiResponse> call, Throwable t) {
                // Network errors use the same onFailure callback as server rejections and differ
                // only in the message text.
                iSecondScreenView.onFailure("Network Failure");
            }
        });
    }
}
