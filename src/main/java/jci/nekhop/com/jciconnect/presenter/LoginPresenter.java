/*
 * Signs a user in and stores what the rest of the app needs afterwards. It posts the mobile
 * number, password, device id and a fixed platform in one asynchronous Retrofit call. On a body
 * status of 200 it saves the returned token under "token", which the other presenters read for
 * every request. It also records under "BasicUpdated" whether the basic profile still needs
 * filling in, and sends the view to either the welcome or the home screen.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.login.Login;
import jci.nekhop.com.jciconnect.model.login.LoginResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.ILoginPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.ILoginView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Method to fetch user login from api
 */

public class LoginPresenter implements ILoginPresenter {
    /**
     * Holds the request object of the last login attempt and is replaced on each call.
     */
    Login login;
    ILoginView iLoginView;
    Context context;

    public LoginPresenter(ILoginView iLoginView, Context context) {
        this.iLoginView = iLoginView;
        this.context = context;
    }

    @Override
    public void doLogin(String deviceId, String mobile, String password) {
        // No token is read here, because this request is the one that produces it.
        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        login = new Login();
        login.setUsername(mobile);
        login.setPassword(password);
        login.setDeviceId(deviceId);
        login.setPlatform("android");
        Call<LoginResponse> loginResponse = networkApiInterface.dologin(login);
        loginResponse.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body; any such status is a failure.
                    iLoginView.onFailure("Login Failure");
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    // The token is saved before onSuccess and navigation run, so any presenter
                    // started by those steps already reads the new token.
                    SharedPref.getInstance().setSharedValue(context, "token", response.body().getData().getToken());
                    iLoginView.onSuccess(response.body().getData().getToken());
                    // isUpdateRequest true stores "BasicNotUpdated" and opens the welcome screen.
                    // False stores "BasicUpdated" and opens home. Each path sets the flag before
                    // it navigates.
                    if (response.body().getData().getUserDetails().isUpdateRequest()) {
                        SharedPref.getInstance().setSharedValue(context, "BasicUpdated", "BasicNotUpdated");
                        iLoginView.navigateToWelcome(response.body().getData().getUserDetails());
                    }
                    else {
                            SharedPref.getInstance().setSharedValue(context, "BasicUpdated", "BasicUpdated");
                            iLoginView.navigateToHome(response.body().getData().getUserDetails());
                    }
                }

                else {
                    // Any body code other than 200 gives the same "Login Failure" as a bodyless
                    // HTTP error, so the view cannot tell wrong credentials from a server fault.
                    iLoginView.onFailure("Login Failure");
                }


            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                iLoginView.onFailure("Network Failure");
            }
        });
    }
}
