/*
 * Adds, edits and deletes a member's college and school entries on the server and reports each
 * outcome to the view. The add and update methods first require every text field to be non-empty,
 * and otherwise report "All fields are required" through onValidationFailed without making a
 * request. Valid input is parsed into a CollegeAdd body, which serves for schools too. Each
 * request is enqueued with the stored token, and the status in the reply is mapped to success,
 * authentication failure, server error, or a validation error carrying the server's error data. A
 * request that gets no reply goes to onNetworkFailure.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.college.CollegeAdd;
import jci.nekhop.com.jciconnect.model.college.CollegeResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddEducationPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IAddEducationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEducationPresenter implements IAddEducationPresenter{

    /**
     * Shared by all six operations; a reply reaches it through at most one callback.
     */
    IAddEducationView iAddEducationView;
    Context context;
    /**
     * Refreshed from storage at the top of each method, before validation, so even a rejected form
     * rereads it.
     */
    String accessToken;

    public AddEducationPresenter(IAddEducationView iAddEducationView, Context applicationContext) {
        this.iAddEducationView=iAddEducationView;
        this.context=applicationContext;
    }

    @Override
    public void addCollege(String collegeName, String collegeDegree, String locationId, String collegeStartYear, String collegePassoutYear, String collegeDescription) {
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        // Only the empty string is refused: a single space passes this test and then makes
        // parseInt throw below, and a null argument throws NullPointerException from equals.
        if(!collegeName.equals("") && !collegeDegree.equals("") && !locationId.equals("") && !collegeStartYear.equals("") && !collegePassoutYear.equals("") && !collegeDescription.equals("")){
            final CollegeAdd collegeAdd = new CollegeAdd();
            collegeAdd.setName(collegeName);
            collegeAdd.setDegree(collegeDegree);
            collegeAdd.setDescription(collegeDescription);
            // locationId must hold a numeric id. Text such as "Pune"
            // passes the emptiness check but throws NumberFormatException here.
            collegeAdd.setLocationId(Integer.parseInt(locationId));
            // Years are parsed as given with no range or order check: "2012" and "2016" become
            // 2012 and 2016, while "2012-13" throws NumberFormatException.
            collegeAdd.setYearFrom(Integer.parseInt(collegeStartYear));
            collegeAdd.setYearTo(Integer.parseInt(collegePassoutYear));
            NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            // addCollege takes no college or member id; only the token goes beside the body.
            Call<CollegeResponse> responseCall=apiInterface.addCollege(accessToken, collegeAdd);
            responseCall.enqueue(new Callback<CollegeResponse>() {
                @Override
                public void onResponse(Call<CollegeResponse> call, Response<CollegeResponse> response) {
                    if (response.body() == null) {
                        // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                        if (response.code() == 401) iAddEducationView.onAuthenticationFailed(); else iAddEducationView.onServerError();
                        return;
                    }
                    // The status inside the body picks the outcome, and each of the four codes
                    // below maps to one view call.
                    if(response.body().getStatusCode()==200){
                        iAddEducationView.onCollegeAddSuccess(response.body().getCollegeAdd());
                    }else if(response.body().getStatusCode()==401){
                        iAddEducationView.onAuthenticationFailed();
                    }else if(response.body().getStatusCode()==500){
                        iAddEducationView.onServerError();
                    }else if(response.body().getStatusCode()==422){
                        // On 422 the error object from the body is handed to the view so it can
                        // show what was rejected.
                        iAddEducationView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<CollegeResponse> call, Throwable t) {
                    // Called when the request got no HTTP reply or its body could not be read; the
                    // Throwable is not passed on, so the fixed message is all the view gets.
                    iAddEducationView.onNetworkFailure("Network failure");

                }
            });
        }else{
            // Reached before any network work; one message covers all six fields, so the view is
            // not told which one was empty.
            iAddEducationView.onValidationFailed("All fields are required");
        }
    }

    @Override
    public void updateCollege(String collegeName, String collegeDegree, String locationId, String collegeStartYear, String collegePassoutYear, String collegeDescription, int collegeId) {
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        // Same emptiness rule as addCollege, so the same blank or non-numeric inputs are refused
        // or throw.
        if(!collegeName.equals("") && !collegeDegree.equals("") && !locationId.equals("") && !collegeStartYear.equals("") && !collegePassoutYear.equals("") && !collegeDescription.equals("")){
            final CollegeAdd collegeAdd = new CollegeAdd();
            collegeAdd.setName(collegeName);
            collegeAdd.setDegree(collegeDegree);
            collegeAdd.setDescription(collegeDescription);
            collegeAdd.setLocationId(Integer.parseInt(locationId));
            collegeAdd.setYearFrom(Integer.parseInt(collegeStartYear));
            collegeAdd.setYearTo(Integer.parseInt(collegePassoutYear));
            NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            // The body comes before the college id here, in the order updateCollege on the API
            // interface takes them.
            Call<CollegeResponse> responseCall=apiInterface.updateCollege(accessToken, collegeAdd, collegeId);
            responseCall.enqueue(new Callback<CollegeResponse>() {
                @Override
                public void onResponse(Call<CollegeResponse> call, Response<CollegeResponse> response) {
                    if (response.body() == null) {
                        // As in addCollege, any error reply without a body other than 401 is shown
                        // as a server error, not only 500.
                        if (response.code() == 401) iAddEducationView.onAuthenticationFailed(); else iAddEducationView.onServerError();
                        return;
                    }
                    if(response.body().getStatusCode()==200){
                        // The edited entry goes to onCollegeUpdateSuccess so the view can tell it
                        // from an addition.
                        iAddEducationView.onCollegeUpdateSuccess(response.body().getCollegeAdd());
                    }else if(response.body().getStatusCode()==401){
                        iAddEducationView.onAuthenticationFailed();
                    }else if(response.body().getStatusCode()==500){
                        iAddEducationView.onServerError();
                    }else if(response.body().getStatusCode()==422){
                        iAddEducationView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<CollegeResponse> call, Throwable t) {
                    iAddEducationView.onNetworkFailure("Network failure");

                }
            });
        }else{
            iAddEducationView.onValidationFailed("All fields are required");
        }
    }

    @Override
    public void deleteCollege(int collegeId) {
        // Deletion takes only an id, so it skips the field checks and parsing that add and update
        // need.
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<CollegeResponse> responseCall=apiInterface.deleteCollege(accessToken, collegeId);
        responseCall.enqueue(new Callback<CollegeResponse>() {
            @Override
            public void onResponse(Call<CollegeResponse> call, Response<CollegeResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iAddEducationView.onAuthenticationFailed(); else iAddEducationView.onServerError();
                    return;
                }
                if(response.body().getStatusCode()==200){
                    // Success passes no data; only the fact that the entry is gone reaches the
                    // view.
                    iAddEducationView.onCollegeDeleteSuccess();
                }else if(response.body().getStatusCode()==401){
                    iAddEducationView.onAuthenticationFailed();
                }else if(response.body().getStatusCode()==500){
                    iAddEducationView.onServerError();
                }else if(response.body().getStatusCode()==422){
                    iAddEducationView.onValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<CollegeResponse> call, Throwable t) {
                iAddEducationView.onNetworkFailure("Network failure");
            }
        });
    }

    @Override
    public void addSchool(String schoolName, String locationId, String startYear, String passoutYear, String boardName) {
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        // Five fields are checked here, one fewer than for a college, because a school has no
        // degree.
        if(!schoolName.equals("") && !locationId.equals("") && !startYear.equals("") && !passoutYear.equals("") && !boardName.equals("")){
            // Schools reuse the college body type: name and years go in as for a college, and no
            // degree is set.
            final CollegeAdd collegeAdd = new CollegeAdd();
            collegeAdd.setName(schoolName);
            // The board name is carried in the description field.
            collegeAdd.setDescription(boardName);
            // As with colleges, locationId must be a numeric location id, and each year must parse
            // as an integer.
            collegeAdd.setLocationId(Integer.parseInt(locationId));
            // A start year of "2010" becomes 2010; "2010 " with a trailing space throws before any
            // request is made.
            collegeAdd.setYearFrom(Integer.parseInt(startYear));
            collegeAdd.setYearTo(Integer.parseInt(passoutYear));
            NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            // Only the endpoint separates a school from a college; the body is the same CollegeAdd
            // type.
            Call<CollegeResponse> responseCall=apiInterface.addSchool(accessToken, collegeAdd);
            responseCall.enqueue(new Callback<CollegeResponse>() {
                @Override
                public void onResponse(Call<CollegeResponse> call, Response<CollegeResponse> response) {
                    if (response.body() == null) {
                        if (response.code() == 401) iAddEducationView.onAuthenticationFailed(); else iAddEducationView.onServerError();
                        return;
                    }
                    if(response.body().getStatusCode()==200){
                        // The saved entry comes back through the same getCollegeAdd accessor used
                        // for colleges.
                        iAddEducationView.onSchoolAddSuccess(response.body().getCollegeAdd());
                    }else if(response.body().getStatusCode()==401){
                        iAddEducationView.onAuthenticationFailed();
                    }else if(response.body().getStatusCode()==500){
                        iAddEducationView.onServerError();
                    }else if(response.body().getStatusCode()==422){
                        iAddEducationView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<CollegeResponse> call, Throwable t) {
                    iAddEducationView.onNetworkFailure("Network failure");
                }
            });
        }else{
            // As for colleges, no request is sent and the view is told all fields are required.
            iAddEducationView.onValidationFailed("All fields are required");
        }
    }

    @Override
    public void updateSchool(String schoolName, String locationId, String startYear, String passoutYear, String boardName, int schoolId) {
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        if(!schoolName.equals("") && !locationId.equals("") && !startYear.equals("") && !passoutYear.equals("") && !boardName.equals("")){
            final CollegeAdd collegeAdd = new CollegeAdd();
            collegeAdd.setName(schoolName);
            collegeAdd.setDescription(boardName);
            collegeAdd.setLocationId(Integer.parseInt(locationId));
            collegeAdd.setYearFrom(Integer.parseInt(startYear));
            collegeAdd.setYearTo(Integer.parseInt(passoutYear));
            NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            // schoolId follows the body, in the same argument order as updateCollege.
            Call<CollegeResponse> responseCall=apiInterface.updateSchool(accessToken, collegeAdd, schoolId);
            responseCall.enqueue(new Callback<CollegeResponse>() {
                @Override
                public void onResponse(Call<CollegeResponse> call, Response<CollegeResponse> response) {
                    if (response.body() == null) {
                        if (response.code() == 401) iAddEducationView.onAuthenticationFailed(); else iAddEducationView.onServerError();
                        return;
                    }
                    if(response.body().getStatusCode()==200){
                        // onSchoolUpdateSuccess keeps school edits apart from college edits in the
                        // view.
                        iAddEducationView.onSchoolUpdateSuccess(response.body().getCollegeAdd());
                    }else if(response.body().getStatusCode()==401){
                        iAddEducationView.onAuthenticationFailed();
                    }else if(response.body().getStatusCode()==500){
                        iAddEducationView.onServerError();
                    }else if(response.body().getStatusCode()==422){
                        iAddEducationView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<CollegeResponse> call, Throwable t) {
                    iAddEducationView.onNetworkFailure("Network failure");

                }
            });
        }else{
            iAddEducationView.onValidationFailed("All fields are required");
        }
    }

    @Override
    public void deleteSchool(int schoolId) {
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        // schoolId is the only data sent besides the token.
        Call<CollegeResponse> responseCall=apiInterface.deleteSchool(accessToken, schoolId);
        responseCall.enqueue(new Callback<CollegeResponse>() {
            @Override
            public void onResponse(Call<CollegeResponse> call, Response<CollegeResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iAddEducationView.onAuthenticationFailed(); else iAddEducationView.onServerError();
                    return;
                }
                if(response.body().getStatusCode()==200){
                    iAddEducationView.onSchoolDeleteSuccess();
                }else if(response.body().getStatusCode()==401){
                    iAddEducationView.onAuthenticationFailed();
                }else if(response.body().getStatusCode()==500){
                    iAddEducationView.onServerError();
                }else if(response.body().getStatusCode()==422){
                    iAddEducationView.onValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<CollegeResponse> call, Throwable t) {
                // Same fixed network message as every other request in this presenter.
                iAddEducationView.onNetworkFailure("Network failure");
            }
        });
    }
}
