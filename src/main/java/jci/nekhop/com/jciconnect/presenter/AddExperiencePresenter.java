/*
 * Turns the work-experience form's text into requests to the server and reports each outcome back
 * through IAddExperienceView. Add and update share the same check that all five fields are
 * non-empty. They also share the same parsing of location, from and to into integers inside an
 * ExperienceAdd body, while delete needs only the record id. Each public method reads the stored
 * token, builds a NetworkApiInterface from NetworkApi's Retrofit instance and enqueues the call,
 * so it returns at once and the view hears the result later. Replies are sorted first by whether a
 * body arrived, then by the statusCode carried inside the body.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;
import jci.nekhop.com.jciconnect.model.experience.ExperienceResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddExperiencePresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.activity.AddUserExperienceActivity;
import jci.nekhop.com.jciconnect.view.iview.IAddExperienceView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddExperiencePresenter implements IAddExperiencePresenter {

    /**
     * Receives every result, including callbacks that arrive after the calling method has already
     * returned.
     */
    IAddExperienceView iAddExperienceView;
    /**
     * Used only to read the token from SharedPref.
     */
    Context context;
    /**
     * Overwritten from storage at the start of each method; the callbacks never read it, so it
     * only matters for the request being built.
     */
    String accessToken;

    public AddExperiencePresenter(IAddExperienceView iAddExperienceView, Context applicationContext, AddUserExperienceActivity addUserExperienceActivity) {

        this.iAddExperienceView = iAddExperienceView;
        context = applicationContext;
    }

    @Override
    public void addExperience(String companyName, String designation,String location, String from, String to) {

        // Read on every call rather than once in the constructor, so whatever token is stored at
        // call time is the one sent.
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        // Only the exact empty string is rejected, so a field holding spaces passes. Any one empty
        // field ends the method here with onValidationFailed, and no request is made.
        if (!companyName.equals("") && !designation.equals("") && !location.equals("")&& !from.equals("")&& !to.equals("") ) {
            ExperienceAdd experienceAdd = new ExperienceAdd();
            experienceAdd.setCompanyName(companyName);
            experienceAdd.setPosition(designation);
            // location, from and to arrive as text and are sent as integers: "2019" becomes 2019,
            // while a non-numeric value such as "abc" throws NumberFormatException out of
            // addExperience before anything is queued.
            experienceAdd.setLocationID(Integer.parseInt(location));
            experienceAdd.setFrom(Integer.parseInt(from));
            experienceAdd.setTo(Integer.parseInt(to));

            // A new service proxy is created per call from the Retrofit instance held by
            // NetworkApi.
            NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            Call<ExperienceResponse> experienceResponseCall = networkApiInterface.addExperience(accessToken, experienceAdd);
            // enqueue returns immediately; Retrofit later runs exactly one of onResponse or
            // onFailure.
            experienceResponseCall.enqueue(new Callback<ExperienceResponse>() {
                @Override
                public void onResponse(Call<ExperienceResponse> call, Response<ExperienceResponse> response) {
                    if (response.body() == null) {
                        // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                        if (response.code() == 401) iAddExperienceView.onAuthenticationFailed(); else iAddExperienceView.onServerError();
                        return;
                    }
                    // The body's own statusCode is checked apart from the HTTP code, so an HTTP
                    // 200 reply can still hold 401, 500 or 422 inside. A statusCode outside these
                    // four, such as 404, calls no view method.
                    if (response.body().getStatusCode() == 200) {
                        iAddExperienceView.onAddSuccess(response.body().getExperience());
                    } else if (response.body().getStatusCode() == 401) {
                        iAddExperienceView.onAuthenticationFailed();
                    } else if (response.body().getStatusCode() == 500) {
                        iAddExperienceView.onServerError();
                    } else if (response.body().getStatusCode() == 422) {
                        // 422 hands the body's error object to the view unchanged.
                        iAddExperienceView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<ExperienceResponse> call, Throwable t) {
                    // Reached when no HTTP reply was obtained, such as a dropped connection or
                    // timeout, or when the reply could not be converted. The Throwable is dropped
                    // and the view gets a fixed text.
                    iAddExperienceView.onNetworkFailure("Network failure");
                }
            });

        } else
            iAddExperienceView.onValidationFailed("All fields are required");

    }

    /**
     * Uses the same validation and parsing rules as addExperience. id selects the server record to
     * overwrite, and success goes to onUpdateSuccess instead of onAddSuccess.
     */
    @Override
    public void updateExperience(String companyName, String designation, String location, String from, String to, int id) {

        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        if (!companyName.equals("") && !designation.equals("") && !location.equals("")&& !from.equals("")&& !to.equals("")) {
            ExperienceAdd experienceAdd = new ExperienceAdd();
            experienceAdd.setCompanyName(companyName);
            experienceAdd.setPosition(designation);
            experienceAdd.setLocationID(Integer.parseInt(location));
            experienceAdd.setFrom(Integer.parseInt(from));
            experienceAdd.setTo(Integer.parseInt(to));

            NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            // id travels as its own argument beside the body; ExperienceAdd itself carries no id.
            Call<ExperienceResponse> experienceResponseCall = networkApiInterface.updateExperience(accessToken, experienceAdd, id);
            experienceResponseCall.enqueue(new Callback<ExperienceResponse>() {
                @Override
                public void onResponse(Call<ExperienceResponse> call, Response<ExperienceResponse> response) {
                    if (response.body() == null) {
                        if (response.code() == 401) iAddExperienceView.onAuthenticationFailed(); else iAddExperienceView.onServerError();
                        return;
                    }
                    if (response.body().getStatusCode() == 200) {
                        iAddExperienceView.onUpdateSuccess(response.body().getExperience());
                    } else if (response.body().getStatusCode() == 401) {
                        iAddExperienceView.onAuthenticationFailed();
                    } else if (response.body().getStatusCode() == 500) {
                        iAddExperienceView.onServerError();
                    } else if (response.body().getStatusCode() == 422) {
                        iAddExperienceView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<ExperienceResponse> call, Throwable t) {
                    iAddExperienceView.onNetworkFailure("Network failure");
                }
            });
        } else
            iAddExperienceView.onValidationFailed("All fields are required");

    }

    /**
     * Needs no field checks, because only the token and the id are sent.
     */
    @Override
    public void deleteExperience(int id) {

        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<ExperienceResponse> experienceResponseCall = networkApiInterface.deleteExperience(accessToken, id);
        experienceResponseCall.enqueue(new Callback<ExperienceResponse>() {
            @Override
            public void onResponse(Call<ExperienceResponse> call, Response<ExperienceResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iAddExperienceView.onAuthenticationFailed(); else iAddExperienceView.onServerError();
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    // Success carries no data; the body's experience is not read for deletes.
                    iAddExperienceView.onDeleteSuccess();
                } else if (response.body().getStatusCode() == 401) {
                    iAddExperienceView.onAuthenticationFailed();
                } else if (response.body().getStatusCode() == 500) {
                    iAddExperienceView.onServerError();
                } else if (response.body().getStatusCode() == 422) {
                    iAddExperienceView.onValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<ExperienceResponse> call, Throwable t) {
                iAddExperienceView.onNetworkFailure("Network failure");
            }
        });
    }
}
