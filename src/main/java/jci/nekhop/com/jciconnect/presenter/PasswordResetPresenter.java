/*
 * Asks the API to change the signed-in user's password and reports the result to the view. The
 * old, new and confirmation values are packed into a ResetPassword object and sent with the stored
 * token as an asynchronous request. When there is no body, the HTTP code picks the callback; when
 * there is one, the body's status code does.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.password.ResetPassword;
import jci.nekhop.com.jciconnect.model.password.ResetPasswordResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IPasswordResetPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IPasswordResetView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordResetPresenter implements IPasswordResetPresenter {
    IPasswordResetView iPasswordResetView;
    Context context;
    private String accessToken;

    public PasswordResetPresenter(IPasswordResetView iPasswordResetView, Context context) {
        this.iPasswordResetView = iPasswordResetView;
        this.context = context;
    }

    /**
     * The three values are sent as given. Whether they are acceptable is judged by the server,
     * whose 422 reply is handed to onValidation.
     */
    @Override
    public void resetPassword(String oldPassword, String newPassword, String conformPassword) {
        // Read on each call so the latest saved token is used.
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        ResetPassword resetPassword = new ResetPassword();
        resetPassword.setNewPassword(newPassword);
        resetPassword.setOldPassword(oldPassword);
        // The conformPassword parameter fills the object's confirmPassword field.
        resetPassword.setConfirmPassword(conformPassword);

        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<ResetPasswordResponse> responseCall  = apiInterface.resetPassword(accessToken,resetPassword);
        responseCall.enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iPasswordResetView.onAuthenticationFailed(); else iPasswordResetView.onNetworkFailed();
                    return;
                }
                if (response.body().getStatusCode() == 200){
                    iPasswordResetView.onSuccess(response.body().getData());
                }else if (response.body().getStatusCode() == 401){
                    iPasswordResetView.onAuthenticationFailed();
                }
                else if (response.body().getStatusCode() == 422){
                    // 422 marks rejected input. The error object from the body goes to the view as
                    // it is.
                    iPasswordResetView.onValidation(response.body().getResetPasswordError());
                }
                else {
                    iPasswordResetView.onNetworkFailed();
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                // Transport errors and unexpected status codes both end in onNetworkFailed, so the
                // view receives the same signal for either.
                iPasswordResetView.onNetworkFailed();
            }
        });
    }
}
