/*
 * Sends profile edits to the server for IProfileUpdateView. uploadImage posts a picked image as a
 * multipart form, and updateProfile posts a UserProfile built from six text fields. Both read the
 * stored "token" at call time, enqueue a Retrofit call and turn the result into view messages. An
 * authentication failure, whether as HTTP 401 or as a 401 statusCode in the body, is not passed to
 * the view; instead all SharedPref data is cleared and AuthenticationFailed.navigateToLogin is
 * called. getManualMIMEType supplies the content type for the upload.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import jci.nekhop.com.jciconnect.common.AuthenticationFailed;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBasicApiResponse;
import jci.nekhop.com.jciconnect.model.login.UserProfile;
import jci.nekhop.com.jciconnect.model.uploadimage.UploadUserImage;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IProfileUpdatePresenter;
import jci.nekhop.com.jciconnect.utils.FileUtils;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IProfileUpdateView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdatePresenter implements IProfileUpdatePresenter {

    IProfileUpdateView iProfileUpdateView;
    Context context;
    /**
     * Overwritten by each request with the token current at that moment.
     */
    String accessToken;

    public ProfileUpdatePresenter(IProfileUpdateView iProfileUpdateView, Context context) {
        this.iProfileUpdateView = iProfileUpdateView;
        this.context = context;
    }

    @Override
    public void uploadImage(final Uri fileUri) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");


        // FileUtils.getPath turns the picked Uri into a filesystem path. OkHttp reads the file
        // from that path only when the request body is written.
        File file = new File(FileUtils.getPath(context, fileUri));
        // The content type comes from the file name's extension, not from the file's contents.
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(getManualMIMEType(file.getAbsolutePath())),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);

        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<UploadUserImage> imageCall = apiInterface.uploadFile(body, accessToken);
        imageCall.enqueue(new Callback<UploadUserImage>() {
            @Override
            public void onResponse(Call<UploadUserImage> call, Response<UploadUserImage> response) {
                if (response.body() == null) {
                    // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                    if (response.code() == 401) {
                        // Clearing all stored data before navigating removes the rejected token,
                        // so the login screen starts without the old session.
                        SharedPref.getInstance().resetAllData(context);
                        AuthenticationFailed.navigateToLogin(context);
                    } else {
                        iProfileUpdateView.onFailure("Something went wrong");
                    }
                    return;
                }
                // On 200 the view first receives the message, then the new avatar value from data.
                // Any body status other than 200 or 401 is reported as the generic failure.
                if (response.body().getStatusCode() == 200) {
                    iProfileUpdateView.onSuccess("Uploaded Successfully");
                    iProfileUpdateView.onProfileImageUpload(response.body().getData().getAvatar());
                } else if (response.body().getStatusCode() ==401) {
                    SharedPref.getInstance().resetAllData(context);
                    AuthenticationFailed.navigateToLogin(context);
                }
                else
                    iProfileUpdateView.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UploadUserImage> call, Throwable t) {
                iProfileUpdateView.onFailure("Network error");
            }
        });
    }

    @Override
    public void updateProfile(String firstName, String lastName, String email, String gender, String dob, String description) {
        // The request body is assembled from the arguments exactly as given; nothing is checked or
        // trimmed here.
        UserProfile userProfile = new UserProfile();
        userProfile.setFirstName(firstName);
        userProfile.setLastName(lastName);
        userProfile.setEmail(email);
        userProfile.setGender(gender);
        userProfile.setDob(dob);
        userProfile.setDescription(description);

        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<UserBasicApiResponse> responseCall = apiInterface.updateProfile(accessToken, userProfile);
        responseCall.enqueue(new Callback<UserBasicApiResponse>() {
            @Override
            public void onResponse(Call<UserBasicApiResponse> call, Response<UserBasicApiResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) {
                        SharedPref.getInstance().resetAllData(context);
                        AuthenticationFailed.navigateToLogin(context);
                    } else {
                        iProfileUpdateView.onFailure("Something went wrong");
                    }
                    return;
                }
                // Success hands the server's returned basic details to onUpdateProfile, so the
                // view can refresh from the server's copy.
                if (response.body().getStatusCode() == 200) {
                    iProfileUpdateView.onSuccess("Updated Successfully");
                    iProfileUpdateView.onUpdateProfile(response.body().getUserBasicDetails());
                } else if (response.body().getStatusCode() ==401) {
                    SharedPref.getInstance().resetAllData(context);
                    AuthenticationFailed.navigateToLogin(context);
                }
                else
                    iProfileUpdateView.onFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<UserBasicApiResponse> call, Throwable t) {
                // Transport failures get their own message, distinct from the "Something went
                // wrong" used for server-side rejections.
                iProfileUpdateView.onFailure("Network error");

            }
        });
    }

    /**
     * Picks a MIME type by file suffix, with image/jpg as the fallback. The match is
     * case-sensitive, so "/sdcard/a.PNG" matches no branch and yields image/jpg, while
     * "/sdcard/a.jpeg" yields image/jpeg.
     */
    public String getManualMIMEType(String url) {
        String type = "image/jpg";
        if (url.endsWith(".jpg")) {
            type = "image/jpg";
        } else if (url.endsWith(".jpeg")) {
            type = "image/jpeg";
        } else if (url.endsWith(".png")) {
            type = "image/png";
        }
        return type;

    }


}
