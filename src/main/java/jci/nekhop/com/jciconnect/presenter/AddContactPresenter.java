/*
 * Adds, edits or deletes a typed contact number for a business on the server and reports each
 * result to the view. Every method reads the stored token, builds the Retrofit call and enqueues
 * it, so results come back later through a callback. A reply leads to success with the returned
 * data, to authentication failure on a 401, or to plain failure, while a request that never got a
 * reply goes to onNetworkFailure instead.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.business.AddBusinessContact;
import jci.nekhop.com.jciconnect.model.business.AddContactApiRes;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddContactPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IAddContactView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddContactPresenter implements IAddContactPresenter{
    /**
     * Receives every result; each request ends in exactly one call on it.
     */
    IAddContactView iAddContactView;
    Context context;
    String accessToken;
    public AddContactPresenter(IAddContactView iAddContactView, Context applicationContext) {
        this.iAddContactView=iAddContactView;
        this.context=applicationContext;
    }

    @Override
    public void addContact(int businessId, String type, String number) {
        // Fetched anew on every call so the latest saved token is the one sent.
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        final AddBusinessContact addBusinessContact = new AddBusinessContact();
        addBusinessContact.setType(type);
        // Type and number go in as plain strings with no check here, so an empty number is still
        // sent and only the reply decides the outcome.
        addBusinessContact.setNumber(number);
        NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        // The business id travels beside the body, which holds only the type and the number.
        Call<AddContactApiRes> responseCall=apiInterface.addBusinessContact(accessToken, businessId, addBusinessContact);
        responseCall.enqueue(new Callback<AddContactApiRes>() {
            @Override
            public void onResponse(Call<AddContactApiRes> call, Response<AddContactApiRes> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iAddContactView.onAuthenticationFailed(); else iAddContactView.onFailure();
                    return;
                }
                // Success is judged by the status inside the body, so a 2xx HTTP reply whose body
                // says otherwise lands in onFailure.
                if(response.body().getStatusCode()==200){
                    iAddContactView.onAddSuccess(response.body().getData());
                }else if(response.body().getStatusCode()==401){
                    iAddContactView.onAuthenticationFailed();
                }else{
                    iAddContactView.onFailure();
                }
            }

            @Override
            public void onFailure(Call<AddContactApiRes> call, Throwable t) {
                // Kept apart from onFailure so the view can tell a request that got no reply from
                // one that got a refusal.
                iAddContactView.onNetworkFailure();

            }
        });
    }

    @Override
    public void update(int contactId, int businessId, String type, String number) {
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        final AddBusinessContact addBusinessContact = new AddBusinessContact();
        addBusinessContact.setType(type);
        addBusinessContact.setNumber(number);
        NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        // Both the contact id and the business id are sent, so an edit names the contact and the
        // business it belongs to.
        Call<AddContactApiRes> responseCall=apiInterface.updateBusinessContact(accessToken, contactId, businessId, addBusinessContact);
        responseCall.enqueue(new Callback<AddContactApiRes>() {
            @Override
            public void onResponse(Call<AddContactApiRes> call, Response<AddContactApiRes> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iAddContactView.onAuthenticationFailed(); else iAddContactView.onFailure();
                    return;
                }
                if(response.body().getStatusCode()==200){
                    // The returned data goes to onUpdateSuccess, not onAddSuccess, so the view can
                    // tell an edit from an addition.
                    iAddContactView.onUpdateSuccess(response.body().getData());
                }else if(response.body().getStatusCode()==401){
                    iAddContactView.onAuthenticationFailed();
                }else{
                    iAddContactView.onFailure();
                }
            }

            @Override
            public void onFailure(Call<AddContactApiRes> call, Throwable t) {
                iAddContactView.onNetworkFailure();

            }
        });
    }

    @Override
    public void onDeleteContact(int contactId, int businessId) {
        // Delete builds no body; the two ids alone name the contact to remove.
        accessToken=SharedPref.getInstance().getStringValue(context, "token");
        NetworkApiInterface apiInterface= NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<AddContactApiRes> responseCall=apiInterface.deleteBusinessContact(accessToken, contactId, businessId);
        responseCall.enqueue(new Callback<AddContactApiRes>() {
            @Override
            public void onResponse(Call<AddContactApiRes> call, Response<AddContactApiRes> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iAddContactView.onAuthenticationFailed(); else iAddContactView.onFailure();
                    return;
                }
                if(response.body().getStatusCode()==200){
                    // Unlike address deletion, contact deletion hands the reply's data on to the
                    // view.
                    iAddContactView.onDeleteSuccess(response.body().getData());
                }else if(response.body().getStatusCode()==401){
                    iAddContactView.onAuthenticationFailed();
                }else{
                    iAddContactView.onFailure();
                }
            }

            @Override
            public void onFailure(Call<AddContactApiRes> call, Throwable t) {
                iAddContactView.onNetworkFailure();

            }
        });

    }
}
