/*
 * Sends a contact's type and number to the server to add or change it, or sends an id to delete
 * it, and forwards each outcome to IAddUserContactView. Add and update refuse to send when either
 * text is empty; delete always sends. Every method fetches the stored token, makes a
 * NetworkApiInterface from NetworkApi's Retrofit instance and enqueues the call, so results arrive
 * later through the view's callbacks. A reply without a body is judged by its HTTP code, and a
 * reply with a body by the statusCode it carries.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;

import jci.nekhop.com.jciconnect.model.business.AddBusinessContact;
import jci.nekhop.com.jciconnect.model.business.AddContactApiResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IAddUserContactPresenter;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IAddUserContactView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUserContactPresenter implements IAddUserContactPresenter {
    /**
     * Target of every callback, including those arriving after the method has returned.
     */
    IAddUserContactView iAddUserContactView;
    Context context;
    /**
     * Rewritten from storage at the start of each method and used only to build that method's
     * request.
     */
    String accessToken;

    public AddUserContactPresenter(IAddUserContactView iAddUserContactView, Context applicationContext) {

        this.iAddUserContactView = iAddUserContactView;
        context = applicationContext;

    }

    @Override
    public void addContact(String type, String num) {
        // The token is fetched before validation, so it is read even when the fields are then
        // rejected.
        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        // Only exactly empty strings fail. Both texts are sent as typed, with no trimming or
        // number parsing, so "  " or letters in num still reach the server.
        if (!type.equals("") && !num.equals("")) {
            AddBusinessContact addBusinessContact = new AddBusinessContact();
            addBusinessContact.setType(type);
            addBusinessContact.setNumber(num);

            NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            Call<AddContactApiResponse> addContactApiResponseCall = networkApiInterface.addContact(accessToken, addBusinessContact);
            addContactApiResponseCall.enqueue(new Callback<AddContactApiResponse>() {
                @Override
                public void onResponse(Call<AddContactApiResponse> call, Response<AddContactApiResponse> response) {
                    if (response.body() == null) {
                        // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                        if (response.code() == 401) iAddUserContactView.onAuthenticationFailed(); else iAddUserContactView.onServerError();
                        return;
                    }
                    // statusCode comes from the body and is checked apart from the HTTP code. For
                    // example, HTTP 200 with statusCode 422 reaches onValidationError, while a
                    // statusCode of 404 matches no branch and the view is told nothing.
                    if (response.body().getStatusCode() == 200) {
                        iAddUserContactView.onContactAddSuccess(response.body().getData());
                    } else if (response.body().getStatusCode() == 401) {
                        iAddUserContactView.onAuthenticationFailed();
                    } else if (response.body().getStatusCode() == 500) {
                        iAddUserContactView.onServerError();
                    } else if (response.body().getStatusCode() == 422) {
                        iAddUserContactView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<AddContactApiResponse> call, Throwable t) {
                    // Covers a call that got no reply at all; the Throwable's detail is not passed
                    // on.
                    iAddUserContactView.onNetworkFailure("Network failure");
                }
            });

        } else
            iAddUserContactView.onValidationFailed("All fields are required");
    }

    /**
     * Same checks and body as addContact. contactId picks the stored contact to overwrite, and
     * success goes to onContactUpdateSuccess with the returned data.
     */
    @Override
    public void updateContact(String Type, String num, int contactId) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        if (!Type.equals("") && !num.equals("") ) {
            AddBusinessContact addBusinessContact = new AddBusinessContact();
            addBusinessContact.setType(Type);
            addBusinessContact.setNumber(num);

            NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            // contactId is passed beside the body, not inside AddBusinessContact.
            Call<AddContactApiResponse> addContactApiResponseCall = networkApiInterface.updateContact(accessToken, addBusinessContact, contactId);
            addContactApiResponseCall.enqueue(new Callback<AddContactApiResponse>() {
                @Override
                public void onResponse(Call<AddContactApiResponse> call, Response<AddContactApiResponse> response) {
                    if (response.body() == null) {
                        if (response.code() == 401) iAddUserContactView.onAuthenticationFailed(); else iAddUserContactView.onServerError();
                        return;
                    }
                    if (response.body().getStatusCode() == 200) {
                        iAddUserContactView.onContactUpdateSuccess(response.body().getData());
                    } else if (response.body().getStatusCode() == 401) {
                        iAddUserContactView.onAuthenticationFailed();
                    } else if (response.body().getStatusCode() == 500) {
                        iAddUserContactView.onServerError();
                    } else if (response.body().getStatusCode() == 422) {
                        iAddUserContactView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<AddContactApiResponse> call, Throwable t) {
                    iAddUserContactView.onNetworkFailure("Network failure");
                }
            });

        } else
            iAddUserContactView.onValidationFailed("All fields are required");
    }

    /**
     * Sends only the token and contactId, so there are no fields to validate.
     */
    @Override
    public void deleteContact(int contactId) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<AddContactApiResponse> addContactApiResponseCall = networkApiInterface.deleteContact(accessToken, contactId);
        addContactApiResponseCall.enqueue(new Callback<AddContactApiResponse>() {
            @Override
            public void onResponse(Call<AddContactApiResponse> call, Response<AddContactApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iAddUserContactView.onAuthenticationFailed(); else iAddUserContactView.onServerError();
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    // Success reports no data; getData is not read for deletes.
                    iAddUserContactView.onContactDeleteSuccess();
                } else if (response.body().getStatusCode() == 401) {
                    iAddUserContactView.onAuthenticationFailed();
                } else if (response.body().getStatusCode() == 500) {
                    iAddUserContactView.onServerError();
                } else if (response.body().getStatusCode() == 422) {
                    iAddUserContactView.onValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<AddContactApiResponse> call, Throwable t) {
                iAddUserContactView.onNetworkFailure("Network failure");
            }
        });


    }
}
