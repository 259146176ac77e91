/*
 * Fetches four profile lists for IProfileView: schools, colleges, experience and contacts. Each
 * follows the same steps: read the stored "token" from SharedPref, create a NetworkApiInterface
 * from NetworkApi's Retrofit instance, enqueue the call, and route the completed result to one
 * view callback. Routing first checks whether a body came back, then reads the statusCode field
 * inside the body, so the server can report 401, 422 or 500 inside an ordinary reply. The four
 * methods can be called in any order, and the only state they share is the accessToken field,
 * which each call overwrites before using it.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.college.CollegeApiResponse;
import jci.nekhop.com.jciconnect.model.contact.ContactApiResponse;
import jci.nekhop.com.jciconnect.model.experience.ExperienceApiResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IProfilePresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IProfileView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter implements IProfilePresenter {

    /**
     * Holds the token read by the most recent request. It is refreshed at the start of every
     * method, so a token stored after construction is still picked up.
     */
    String accessToken;
    /**
     * Receives the outcome of every request started by this presenter; each callback below reports
     * to it.
     */
    IProfileView iProfileView;
    /**
     * Used only to reach SharedPref storage when reading the token.
     */
    Context context;


    public ProfilePresenter(IProfileView iProfileView, Context context) {
        this.iProfileView = iProfileView;
        this.context = context;
    }

    @Override
    public void getSchoolList() {
        // Read at call time rather than in the constructor, so each request carries whatever token
        // is saved at that moment.
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<CollegeApiResponse> responseCall = apiInterface.getSchoolList(accessToken);
        // enqueue returns at once and the outcome arrives later in one of the two callbacks, so
        // the view gets results after this method has already returned.
        responseCall.enqueue(new Callback<CollegeApiResponse>() {
            @Override
            public void onResponse(Call<CollegeApiResponse> call, Response<CollegeApiResponse> response) {
                // Retrofit yields a null body when the HTTP status is not successful or the reply
                // had no content. Checking first keeps the getStatusCode calls below from throwing
                // NullPointerException.
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iProfileView.onAuthenticationFailed(); else iProfileView.onServerError("Internal server error");
                    return;
                }
                // With a body present, the statusCode field picks the route. For example, a body
                // with statusCode 422 calls onSchoolValidationError with its error payload, while
                // a code outside 200, 401, 500 and 422 reaches no view method.
                if (response.body().getStatusCode() == 200) {
                    iProfileView.onSchoolSuccess(response.body().getCollegeAdd());
                } else if (response.body().getStatusCode() == 401) {
                    iProfileView.onAuthenticationFailed();
                } else if (response.body().getStatusCode() == 500) {
                    iProfileView.onServerError("Internal server error");
                } else if (response.body().getStatusCode() == 422) {
                    iProfileView.onSchoolValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<CollegeApiResponse> call, Throwable t) {
                // Retrofit calls onFailure when no usable response was obtained, such as on a
                // connection error or when the body could not be converted.
                iProfileView.onServerError("Network failed");
            }
        });

    }

    /**
     * Same flow as getSchoolList against the college endpoint, with a 200 reply delivered through
     * onCollegeSuccess.
     */
    @Override
    public void getCollegeList() {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<CollegeApiResponse> responseCall = apiInterface.getCollegeList(accessToken);
        responseCall.enqueue(new Callback<CollegeApiResponse>() {
            @Override
            public void onResponse(Call<CollegeApiResponse> call, Response<CollegeApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iProfileView.onAuthenticationFailed(); else iProfileView.onServerError("Internal server error");
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    iProfileView.onCollegeSuccess(response.body().getCollegeAdd());
                } else if (response.body().getStatusCode() == 401) {
                    iProfileView.onAuthenticationFailed();
                } else if (response.body().getStatusCode() == 500) {
                    iProfileView.onServerError("Internal server error");
                } else if (response.body().getStatusCode() == 422) {
                    iProfileView.onSchoolValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<CollegeApiResponse> call, Throwable t) {
                iProfileView.onServerError("Network failed");
            }
        });
    }

    /**
     * Same routing for the experience endpoint. The payload comes from getExperience, and
     * validation errors go to onExperienceValidationError.
     */
    @Override
    public void getExperience() {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<ExperienceApiResponse> responseCall = apiInterface.getExperience(accessToken);
        responseCall.enqueue(new Callback<ExperienceApiResponse>() {
            @Override
            public void onResponse(Call<ExperienceApiResponse> call, Response<ExperienceApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iProfileView.onAuthenticationFailed(); else iProfileView.onServerError("Internal server error");
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    iProfileView.onExperienceSuccess(response.body().getExperience());
                } else if (response.body().getStatusCode() == 401) {
                    iProfileView.onAuthenticationFailed();
                } else if (response.body().getStatusCode() == 500) {
                    iProfileView.onServerError("Internal server error");
                } else if (response.body().getStatusCode() == 422) {
                    iProfileView.onExperienceValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<ExperienceApiResponse> call, Throwable t) {
                iProfileView.onServerError("Network failed");
            }
        });
    }

    /**
     * Same routing for contacts: getContact is delivered on success and onContactValidationError
     * on 422.
     */
    @Override
    public void getContacts() {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<ContactApiResponse> responseCall = apiInterface.getContacts(accessToken);
        responseCall.enqueue(new Callback<ContactApiResponse>() {
            @Override
            public void onResponse(Call<ContactApiResponse> call, Response<ContactApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iProfileView.onAuthenticationFailed(); else iProfileView.onServerError("Internal server error");
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    iProfileView.onContactSuccess(response.body().getContact());
                } else if (response.body().getStatusCode() == 401) {
                    iProfileView.onAuthenticationFailed();
                } else if (response.body().getStatusCode() == 500) {
                    iProfileView.onServerError("Internal server error");
                } else if (response.body().getStatusCode() == 422) {
                    iProfileView.onContactValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<ContactApiResponse> call, Throwable t) {
                // Network failures share the server-error callback, so the view tells them apart
                // only by the text "Network failed".
                iProfileView.onServerError("Network failed");

            }
        });
    }
}
