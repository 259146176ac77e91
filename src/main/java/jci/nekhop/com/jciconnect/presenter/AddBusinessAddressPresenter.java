/*
 * Sends a business's address to the server to add it, edits an address by its id, or deletes one,
 * and reports each outcome to the view it was built with. Each method reads the saved login token
 * afresh, builds the request through Retrofit and enqueues it, so the method returns at once and
 * the result arrives later in a callback. Every callback maps the reply to exactly one view call:
 * success, authentication failure, or a failure message.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.business.AddBusinessAddress;
import jci.nekhop.com.jciconnect.model.business.AddBusinessAddressApiResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddBusinessAddressPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IAddBusinessAddressView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBusinessAddressPresenter implements IAddBusinessAddressPresenter{

    /**
     * Receives every outcome, including ones that arrive long after the calling method has
     * returned.
     */
    IAddBusinessAddressView iAddBusinessAddressView;
    Context context;
    /**
     * Overwritten at the start of each request, so it holds only the token read for the latest
     * call.
     */
    private String accessToken;

    public AddBusinessAddressPresenter(IAddBusinessAddressView iAddBusinessAddressView, Context applicationContext) {
        this.iAddBusinessAddressView=iAddBusinessAddressView;
        this.context=applicationContext;
    }

    @Override
    public void addAddress(int businessId, String address, String addressTwo, String state, String pincode, String country, String city, boolean mainBranch) {
        // Read per call rather than in the constructor, so a token stored after this presenter was
        // built is still sent.
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        final AddBusinessAddress businessAddress = new AddBusinessAddress();
        businessAddress.setAddress(address);
        businessAddress.setAddressTwo(addressTwo);
        businessAddress.setCity(city);
        // pincode must parse as an int: "411001" becomes 411001, while "" or "411 001" throws
        // NumberFormatException before any request is made; a leading zero is lost, so "012345" is
        // sent as 12345.
        businessAddress.setPinCode(Integer.parseInt(pincode));
        businessAddress.setState(state);
        businessAddress.setCountry(country);
        businessAddress.setMainBranch(mainBranch);
        NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        // The business id travels beside the body and names the business that gets the new
        // address.
        Call<AddBusinessAddressApiResponse> responseCall=apiInterface.onAddAddress(accessToken, businessId, businessAddress);
        // enqueue runs the request off the calling thread and returns at once; exactly one of
        // onResponse or onFailure follows.
        responseCall.enqueue(new Callback<AddBusinessAddressApiResponse>() {
            @Override
            public void onResponse(Call<AddBusinessAddressApiResponse> call, Response<AddBusinessAddressApiResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iAddBusinessAddressView.onAuthenticationFailed(); else iAddBusinessAddressView.onFailure("Something went wrong");
                    return;
                }
                // The server also reports a status inside the JSON body, and only a 200 there
                // counts as success, whatever the HTTP code was.
                if(response.body().getStatusCode()==200){
                    iAddBusinessAddressView.onSuccess("Added Successfully", response.body().getData());
                }else if(response.body().getStatusCode()==401){
                    iAddBusinessAddressView.onAuthenticationFailed();
                }else{
                    iAddBusinessAddressView.onFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<AddBusinessAddressApiResponse> call, Throwable t) {
                // Reached when no HTTP reply was received, for example on a timeout or with no
                // connection, or when the body could not be converted.
                iAddBusinessAddressView.onFailure("Network Failure");

            }
        });
    }

    @Override
    public void updateAddress(int addressId, String address, String addressTwo, String state, String pincode, String country, String city, boolean mainBranch) {
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        final AddBusinessAddress businessAddress = new AddBusinessAddress();
        businessAddress.setAddress(address);
        businessAddress.setAddressTwo(addressTwo);
        businessAddress.setCity(city);
        businessAddress.setPinCode(Integer.parseInt(pincode));
        businessAddress.setState(state);
        businessAddress.setCountry(country);
        businessAddress.setMainBranch(mainBranch);
        NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        // The id sent here is the address's own id, not the business id used when adding.
        Call<AddBusinessAddressApiResponse> responseCall=apiInterface.onUpdateAddress(accessToken, addressId, businessAddress);
        responseCall.enqueue(new Callback<AddBusinessAddressApiResponse>() {
            @Override
            public void onResponse(Call<AddBusinessAddressApiResponse> call, Response<AddBusinessAddressApiResponse> response) {
                // The early return matters: the checks below call getStatusCode on the body and
                // would throw on null.
                if (response.body() == null) {
                    if (response.code() == 401) iAddBusinessAddressView.onAuthenticationFailed(); else iAddBusinessAddressView.onFailure("Something went wrong");
                    return;
                }
                if(response.body().getStatusCode()==200){
                    // Edits report through onUpdateSuccess, a separate callback from onSuccess, so
                    // the view can tell an edit from an addition.
                    iAddBusinessAddressView.onUpdateSuccess("Updated Successfully", response.body().getData());
                }else if(response.body().getStatusCode()==401){
                    iAddBusinessAddressView.onAuthenticationFailed();
                }else{
                    iAddBusinessAddressView.onFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<AddBusinessAddressApiResponse> call, Throwable t) {
                iAddBusinessAddressView.onFailure("Network Failure");

            }
        });
    }

    @Override
    public void onDeleteAddress(int addressId) {
        // Delete sends no body, only the token and the address id, so no pincode is parsed and
        // nothing here can throw NumberFormatException.
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<AddBusinessAddressApiResponse> responseCall=apiInterface.onDeleteAddress(accessToken, addressId);
        responseCall.enqueue(new Callback<AddBusinessAddressApiResponse>() {
            @Override
            public void onResponse(Call<AddBusinessAddressApiResponse> call, Response<AddBusinessAddressApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iAddBusinessAddressView.onAuthenticationFailed(); else iAddBusinessAddressView.onFailure("Something went wrong");
                    return;
                }
                if(response.body().getStatusCode()==200){
                    // Only the message is passed on here, although the reply type is the same one
                    // that carries data for add and update.
                    iAddBusinessAddressView.onDeleteSuccess("Deleted Successfully");
                }else if(response.body().getStatusCode()==401){
                    iAddBusinessAddressView.onAuthenticationFailed();
                }else{
                    iAddBusinessAddressView.onFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<AddBusinessAddressApiResponse> call, Throwable t) {
                iAddBusinessAddressView.onFailure("Network Failure");
            }
        });
    }
}
