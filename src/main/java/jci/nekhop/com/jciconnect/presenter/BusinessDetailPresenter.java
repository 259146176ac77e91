/*
 * Loads and deletes a business by id and uploads its cover or logo image, reporting each result to
 * IBusinessDetailView. The image methods resolve the picked Uri to a file path through FileUtils
 * and take a MIME type from the file's extension with getManualMIMEType. They send the file as one
 * multipart part named "cover" or "logo". Every method fetches the stored token first and enqueues
 * its call, so the result reaches the view later. Upload errors go to onFailure with a message,
 * while load and delete use onServerError and onValidationFailed for the matching status codes.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import jci.nekhop.com.jciconnect.model.basicdetails.UserBusinessApiResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IBusinessDetailPresenter;
import jci.nekhop.com.jciconnect.utils.FileUtils;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IBusinessDetailView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessDetailPresenter implements IBusinessDetailPresenter {

    Context context;
    IBusinessDetailView iBusinessDetailView;

    /**
     * Refreshed from storage on each call; only the request being built reads it.
     */
    private String accessToken;

    public BusinessDetailPresenter(IBusinessDetailView iBusinessDetailView, Context context) {

        this.iBusinessDetailView = iBusinessDetailView;
        this.context = context;
    }

    @Override
    public void onCoverImageUpdate(final Uri resultUri, int businessId) {

        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        // FileUtils.getPath turns the Uri into a path on disk, and the file at that path becomes
        // the request body; OkHttp reads its bytes when the request is written.
        final File file = new File(FileUtils.getPath(context, resultUri));
        // The MIME type comes only from how the path ends, not from the file's content.
        RequestBody requestFile = RequestBody.create(MediaType.parse(getManualMIMEType(file.getAbsolutePath())), file);
        // The form field is named "cover"; logo uploads use "logo". The file's own name is sent as
        // the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("cover", file.getName(), requestFile);

        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<UserBusinessApiResponse> userBusinessApiResponseCall = networkApiInterface.uploadCoverPicture(body, accessToken, businessId);
        userBusinessApiResponseCall.enqueue(new Callback<UserBusinessApiResponse>() {
            @Override
            public void onResponse(Call<UserBusinessApiResponse> call, Response<UserBusinessApiResponse> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) iBusinessDetailView.onAuthenticationFailed(); else iBusinessDetailView.onFailure("Something went wrong");
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    // resultUri is final so this callback can hand the same Uri back to the view
                    // once the server accepts it.
                    iBusinessDetailView.onCoverUpdateSuccess(resultUri);
                } else if (response.body().getStatusCode() == 401) {
                    iBusinessDetailView.onAuthenticationFailed();
                } else iBusinessDetailView.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserBusinessApiResponse> call, Throwable t) {
                iBusinessDetailView.onFailure("Network Failure");
            }
        });

    }

    /**
     * Compares the end of the string case-sensitively against three extensions and falls back to
     * "image/jpg". For example, "/sdcard/a.png" gives "image/png", while "/sdcard/a.PNG" or
     * "/sdcard/a.webp" gives "image/jpg".
     */
    public String getManualMIMEType(String urlString) {
        if (urlString.endsWith(".jpg"))
            return "image/jpg";
        else if (urlString.endsWith(".jpeg"))
            return "image/jpeg";
        else if (urlString.endsWith(".png"))
            return "image/png";
        return "image/jpg";
    }

    @Override
    public void onLogoImageUpdate(final Uri resultUri, int businessId) {

        accessToken = SharedPref.getInstance().getStringValue(context, "token");
        final File file = new File(FileUtils.getPath(context, resultUri));
        RequestBody requestFile = RequestBody.create(MediaType.parse(getManualMIMEType(file.getAbsolutePath())), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("logo", file.getName(), requestFile);


        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<UserBusinessApiResponse> userBusinessApiResponseCall = networkApiInterface.uploadLogo(body, accessToken, businessId);
        userBusinessApiResponseCall.enqueue(new Callback<UserBusinessApiResponse>() {
            @Override
            public void onResponse(Call<UserBusinessApiResponse> call, Response<UserBusinessApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iBusinessDetailView.onAuthenticationFailed(); else iBusinessDetailView.onFailure("Something went wrong");
                    return;
                }
                if (response.body().getStatusCode() == 200) {
                    // Two view calls happen on success: first the Uri, then a text message.
                    iBusinessDetailView.onLogoUpdateSuccess(resultUri);
                    iBusinessDetailView.onSuccess("Uploaded Successfully");
                } else if (response.body().getStatusCode() == 401) {
                    iBusinessDetailView.onAuthenticationFailed();
                } else iBusinessDetailView.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserBusinessApiResponse> call, Throwable t) {
                iBusinessDetailView.onFailure("Network Failure");
            }
        });
    }

    @Override
    public void getBusinessDetail(int businessId) {

        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<UserBusinessApiResponse> userBusinessApiResponseCall = networkApiInterface.getBusinessDetail(accessToken, businessId);
        userBusinessApiResponseCall.enqueue(new Callback<UserBusinessApiResponse>() {
            @Override
            public void onResponse(Call<UserBusinessApiResponse> call, Response<UserBusinessApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iBusinessDetailView.onAuthenticationFailed(); else iBusinessDetailView.onServerError();
                    return;
                }

                // The codes exclude one another, so at most one branch runs even though 500 and
                // 422 are tested in separate if statements. A code outside 200, 401, 500 and 422
                // reaches no view method.
                if(response.body().getStatusCode() == 200){
                    iBusinessDetailView.onGetSuccess(response.body().getData());
                }
                else if (response.body().getStatusCode() == 401) {
                    iBusinessDetailView.onAuthenticationFailed();
                }
                if (response.body().getStatusCode() == 500) {
                    iBusinessDetailView.onServerError();
                }
                if (response.body().getStatusCode() == 422) {
                    // 422 here passes no error detail to the view.
                    iBusinessDetailView.onValidationFailed();
                }

            }

            @Override
            public void onFailure(Call<UserBusinessApiResponse> call, Throwable t) {
                // A network error goes to onFailure with a message, whereas a reply without a body
                // goes to onServerError.
                iBusinessDetailView.onFailure("Network Failure");
            }
        });

    }


    /**
     * Sends only the token and businessId; success reports a fixed message and no data.
     */
    @Override
    public void onDeleteBusiness(int businessId) {
          accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface networkApiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<UserBusinessApiResponse> deleteBusiness = networkApiInterface.onDeleteBusiness(accessToken,businessId);
        deleteBusiness.enqueue(new Callback<UserBusinessApiResponse>() {
            @Override
            public void onResponse(Call<UserBusinessApiResponse> call, Response<UserBusinessApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iBusinessDetailView.onAuthenticationFailed(); else iBusinessDetailView.onServerError();
                    return;
                }

                if(response.body().getStatusCode() == 200){
                    iBusinessDetailView.onDeleteSuccess("Deleted Successfully");
                }
                else if (response.body().getStatusCode() == 401) {
                    iBusinessDetailView.onAuthenticationFailed();
                }
                // Same status handling as getBusinessDetail: only one of these checks can match a
                // given code.
                if (response.body().getStatusCode() == 500) {
                    iBusinessDetailView.onServerError();
                }
                if (response.body().getStatusCode() == 422) {
                    iBusinessDetailView.onValidationFailed();
                }
            }

            @Override
            public void onFailure(Call<UserBusinessApiResponse> call, Throwable t) {
                iBusinessDetailView.onFailure("Network Failure");
            }
        });

    }

}
