/*
 * Creates, updates and deletes event posts and business posts through the API, and reports each
 * outcome to one shared view. The four create and update methods first require a non-empty title
 * and description. They then build a multipart request: an optional image part, plus text parts
 * for the title, the description and, for business posts, the business id. Every request reads the
 * stored token and is enqueued asynchronously. A missing body is mapped to view callbacks by its
 * HTTP code, and a present body by its own status code. createPartFromString and getManualMIMEType
 * supply the text parts and the image's content type.
 */
package jci.nekhop.com.jciconnect.presenter;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostResponse;
import jci.nekhop.com.jciconnect.model.event.EventResponse;
import jci.nekhop.com.jciconnect.network.NetworkApi;
import jci.nekhop.com.jciconnect.network.NetworkApiInterface;
import jci.nekhop.com.jciconnect.presenter.ipresenter.IPostEventPresenter;
import jci.nekhop.com.jciconnect.utils.FileUtils;
import jci.nekhop.com.jciconnect.utils.SharedPref;
import jci.nekhop.com.jciconnect.view.iview.IPostEventView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostEventPresenter implements IPostEventPresenter {
    IPostEventView iPostEventView;
    Context context;
    /**
     * Refreshed from the stored "token" value at the start of every public request method.
     */
    String accessToken;

    public PostEventPresenter(IPostEventView iPostEventView, Context context) {
        this.iPostEventView = iPostEventView;
        this.context = context;
    }

    @Override
    public void postEvent(String title, String description,Uri imageUri) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        // The check runs before any file or network work, so an empty field sends nothing and only
        // calls onValidationFailed. For example, title "Meet" with description "" fails here at
        // once.
        if (!title.equals("")&&!description.equals("")){

            // Stays null when no image was chosen, and Retrofit leaves a null part out of the
            // multipart body, so the event goes out with text only.
            MultipartBody.Part body = null;
            if (imageUri!=null){
                // FileUtils.getPath turns the chosen Uri into a filesystem path so the image can
                // be streamed from a File.
                File file = new File(FileUtils.getPath(context,imageUri));
                // The content type is taken from the path's extension, not from the file's bytes.
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse(getManualMIMEType(file.getAbsolutePath())),
                                file
                        );
                // The server receives this part under the field name "imageFile", with the file's
                // own name as the filename.
                body = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
            }

            // Text fields are wrapped as text/plain bodies, so each is sent as a raw string in its
            // own part rather than through a JSON converter.
            RequestBody rbtitle = createPartFromString(title);
            RequestBody rbdescription = createPartFromString(description);

            HashMap<String,RequestBody> partMap = new HashMap<>();
            partMap.put("title",rbtitle);
            partMap.put("description",rbdescription);

            NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            Call<EventResponse> responseCall = apiInterface.postEvent(accessToken, body, partMap);
            responseCall.enqueue(new Callback<EventResponse>() {
                @Override
                public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                    if (response.body() == null) {
                        // An HTTP error status comes without a body: 401 is a refused token, any other a failure.
                        if (response.code() == 401) iPostEventView.onAuthenticationFailed(); else iPostEventView.onServerError("Internal server error");
                        return;
                    }
                    // The body's status is tested in the order 200, 401, 500, 422. On 422 the
                    // body's error object goes to onValidationError.
                    if (response.body().getStatusCode()==200){
                        iPostEventView.onPostSuccess(response.body().getEventData());
                    }
                    else if (response.body().getStatusCode()==401){
                        iPostEventView.onAuthenticationFailed();
                    }
                    else if (response.body().getStatusCode()==500){
                        iPostEventView.onServerError("Internal server error");
                    }
                    else if (response.body().getStatusCode()==422){
                        iPostEventView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<EventResponse> call, Throwable t) {
                    // A transport failure reuses onServerError with its own message, so the view
                    // can tell it apart from a server error only by that text.
                    iPostEventView.onServerError("Network failed");
                }
            });

        }else {
            iPostEventView.onValidationFailed();
        }
    }

    /**
     * Follows the same steps as postEvent, except that id is passed to updateEvent as a separate
     * argument rather than as a part, and success is reported through onUpdateSuccess.
     */
    @Override
    public void updateEvent(String title, String description, Uri imageUri,int id) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        if (!title.equals("")&&!description.equals("")){

            MultipartBody.Part body = null;
            if (imageUri!=null){
                File file = new File(FileUtils.getPath(context,imageUri));
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse(getManualMIMEType(file.getAbsolutePath())),
                                file
                        );
                body = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
            }

            RequestBody rbtitle = createPartFromString(title);
            RequestBody rbdescription = createPartFromString(description);

            HashMap<String,RequestBody> partMap = new HashMap<>();
            partMap.put("title",rbtitle);
            partMap.put("description",rbdescription);

            NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            Call<EventResponse> responseCall = apiInterface.updateEvent(accessToken, body, partMap,id);
            responseCall.enqueue(new Callback<EventResponse>() {
                @Override
                public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                    if (response.body() == null) {
                        if (response.code() == 401) iPostEventView.onAuthenticationFailed(); else iPostEventView.onServerError("Internal server error");
                        return;
                    }
                    if (response.body().getStatusCode()==200){
                        iPostEventView.onUpdateSuccess(response.body().getEventData());
                    }
                    else if (response.body().getStatusCode()==401){
                        iPostEventView.onAuthenticationFailed();
                    }
                    else if (response.body().getStatusCode()==500){
                        iPostEventView.onServerError("Internal server error");
                    }
                    else if (response.body().getStatusCode()==422){
                        iPostEventView.onValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<EventResponse> call, Throwable t) {
                    iPostEventView.onServerError("Network failure");
                }
            });
        }else {
            iPostEventView.onValidationFailed();
        }
    }

    /**
     * Works like postEvent, but id travels as the text part "business_id". The reply is a
     * BusinessPostResponse, whose data goes to onBusinessPostSuccess, and its 422 errors go to
     * onBusinessValidationError.
     */
    @Override
    public void postBusiness(String title, String description, Uri imageUri,int id) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        if (!title.equals("")&&!description.equals("")){

            MultipartBody.Part body = null;
            if (imageUri!=null){
                File file = new File(FileUtils.getPath(context,imageUri));
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse(getManualMIMEType(file.getAbsolutePath())),
                                file
                        );
                body = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
            }

            RequestBody rbtitle = createPartFromString(title);
            RequestBody rbdescription = createPartFromString(description);
            // The int is turned into a string first, so an id of 42 is sent as the text part "42".
            RequestBody rbBusinessId = createPartFromString(String.valueOf(id));


            HashMap<String,RequestBody> partMap = new HashMap<>();
            partMap.put("title",rbtitle);
            partMap.put("description",rbdescription);
            partMap.put("business_id",rbBusinessId);

            NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            Call<BusinessPostResponse> responseCall = apiInterface.postBusiness(accessToken,body,partMap);
            responseCall.enqueue(new Callback<BusinessPostResponse>() {
                @Override
                public void onResponse(Call<BusinessPostResponse> call, Response<BusinessPostResponse> response) {
                    if (response.body() == null) {
                        if (response.code() == 401) iPostEventView.onAuthenticationFailed(); else iPostEventView.onServerError("Internal server error");
                        return;
                    }
                    if (response.body().getStatusCode()==200){
                        iPostEventView.onBusinessPostSuccess(response.body().getData());
                    }
                    else if (response.body().getStatusCode()==401){
                        iPostEventView.onAuthenticationFailed();
                    }
                    else if (response.body().getStatusCode()==500){
                        iPostEventView.onServerError("Internal server error");
                    }
                    else if (response.body().getStatusCode()==422){
                        iPostEventView.onBusinessValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<BusinessPostResponse> call, Throwable t) {
                    iPostEventView.onServerError("Network failure");
                }
            });

        }else {
            iPostEventView.onValidationFailed();
        }
    }

    /**
     * The two ids play different roles. businessId goes inside the form as "business_id", while
     * businessPostId is passed separately to updateBusiness to name the post being changed. For
     * example, businessId 7 and businessPostId 31 send "7" in the form and 31 as the argument.
     */
    @Override
    public void updateBusiness(String title, String description, Uri imageUri,int businessId,int businessPostId) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        if (!title.equals("")&&!description.equals("")){

            MultipartBody.Part body = null;
            if (imageUri!=null){
                File file = new File(FileUtils.getPath(context,imageUri));
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse(getManualMIMEType(file.getAbsolutePath())),
                                file
                        );
                body = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
            }

            RequestBody rbtitle = createPartFromString(title);
            RequestBody rbdescription = createPartFromString(description);
            RequestBody rbBusinessId = createPartFromString(String.valueOf(businessId));

            HashMap<String,RequestBody> partMap = new HashMap<>();
            partMap.put("title",rbtitle);
            partMap.put("description",rbdescription);
            partMap.put("business_id",rbBusinessId);

            NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
            Call<BusinessPostResponse> responseCall = apiInterface.updateBusiness(accessToken, body, partMap,businessPostId);
            responseCall.enqueue(new Callback<BusinessPostResponse>() {
                @Override
                public void onResponse(Call<BusinessPostResponse> call, Response<BusinessPostResponse> response) {
                    if (response.body() == null) {
                        if (response.code() == 401) iPostEventView.onAuthenticationFailed(); else iPostEventView.onServerError("Internal server error");
                        return;
                    }
                    if (response.body().getStatusCode()==200){
                        iPostEventView.onBusinessUpdateSuccess(response.body().getData());
                    }
                    else if (response.body().getStatusCode()==401){
                        iPostEventView.onAuthenticationFailed();
                    }
                    else if (response.body().getStatusCode()==500){
                        iPostEventView.onServerError("Internal server error");
                    }
                    else if (response.body().getStatusCode()==422){
                        iPostEventView.onBusinessValidationError(response.body().getError());
                    }
                }

                @Override
                public void onFailure(Call<BusinessPostResponse> call, Throwable t) {
                    iPostEventView.onServerError("Network failure");
                }
            });
        }else {
            iPostEventView.onValidationFailed();
        }
    }

    /**
     * Sends only the token and the id, with no input check and no multipart body. Success is
     * reported without any data.
     */
    @Override
    public void deleteBusinessPost(int id) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<BusinessPostResponse> responseCall = apiInterface.deleteBusiness(accessToken, id);
        responseCall.enqueue(new Callback<BusinessPostResponse>() {
            @Override
            public void onResponse(Call<BusinessPostResponse> call, Response<BusinessPostResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iPostEventView.onAuthenticationFailed(); else iPostEventView.onServerError("Internal server error");
                    return;
                }
                if (response.body().getStatusCode()==200){
                    iPostEventView.onBusinessDeleteSuccess();
                }
                else if (response.body().getStatusCode()==401){
                    iPostEventView.onAuthenticationFailed();
                }
                else if (response.body().getStatusCode()==500){
                    iPostEventView.onServerError("Internal server error");
                }
                else if (response.body().getStatusCode()==422){
                    iPostEventView.onBusinessValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<BusinessPostResponse> call, Throwable t) {
                iPostEventView.onServerError("Network failure");
            }
        });
    }

    /**
     * Has the same shape as deleteBusinessPost but for events. A 422 here goes to the event-side
     * onValidationError.
     */
    @Override
    public void deleteEventPost(int id) {
        accessToken = SharedPref.getInstance().getStringValue(context, "token");

        NetworkApiInterface apiInterface = NetworkApi.getRetrofit().create(NetworkApiInterface.class);
        Call<EventResponse> responseCall = apiInterface.deleteEvent(accessToken, id);
        responseCall.enqueue(new Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                if (response.body() == null) {
                    if (response.code() == 401) iPostEventView.onAuthenticationFailed(); else iPostEventView.onServerError("Internal server error");
                    return;
                }
                if (response.body().getStatusCode()==200){
                    iPostEventView.onEventDeleteSuccess();
                }
                else if (response.body().getStatusCode()==401){
                    iPostEventView.onAuthenticationFailed();
                }
                else if (response.body().getStatusCode()==500){
                    iPostEventView.onServerError("Internal server error");
                }
                else if (response.body().getStatusCode()==422){
                    iPostEventView.onValidationError(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                iPostEventView.onServerError("Network failure");
            }
        });

    }

    /**
     * Used for every text field, including the business id once it has been converted to a string.
     */
    private RequestBody createPartFromString (String s){
        return RequestBody.create(
                MediaType.parse("text/plain"),s
        );
    }

    /**
     * Chooses a content type from the end of the path, and the match is case-sensitive. Anything
     * not ending in ".jpg", ".jpeg" or ".png", such as "scan.PNG" or "clip.gif", keeps the
     * "image/jpg" default. For example, "/sdcard/a.jpeg" fails the ".jpg" test and returns
     * "image/jpeg".
     */
    public String getManualMIMEType(String url){

        String contentType = "image/jpg";

        if (url.endsWith(".jpg")) {
            contentType = "image/jpg";
        }else if (url.endsWith(".jpeg")) {
            contentType = "image/jpeg";
        } else if (url.endsWith(".png")) {
            contentType = "image/png";
        }
        return contentType;
    }
}
