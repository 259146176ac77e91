/*
 * Retrofit turns each annotated method into an HTTP request to a path that is resolved against the
 * base URL the interface is built with. The endpoints cover login, the update-fcm token, avatar
 * upload and password reset, plus events, members, profile details and business posts. They also
 * cover contacts; school, college and workplace entries; notifications; and businesses with their
 * addresses and contacts. Each method returns a Call, which sends nothing until it is executed or
 * enqueued. A Call runs only once, so a retry needs a clone. The chosen converter turns each reply
 * body into the declared response type. Every method except dologin takes the token as an
 * Authorization header argument, so nothing here stores it between calls.
 */
package jci.nekhop.com.jciconnect.network;

import java.util.Map;

import jci.nekhop.com.jciconnect.model.basicdetails.UserBasicApiResponse;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBasicDetails;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBusinessApiResponse;
import jci.nekhop.com.jciconnect.model.basicdetails.UserBusinessDetails;
import jci.nekhop.com.jciconnect.model.business.AddBusinessAddress;
import jci.nekhop.com.jciconnect.model.business.AddBusinessAddressApiResponse;
import jci.nekhop.com.jciconnect.model.business.AddBusinessContact;
import jci.nekhop.com.jciconnect.model.business.AddContactApiRes;
import jci.nekhop.com.jciconnect.model.business.AddContactApiResponse;
import jci.nekhop.com.jciconnect.model.business.BusinessApiResponse;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostApiResponse;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessPostResponse;
import jci.nekhop.com.jciconnect.model.businesspost.BusinessRefreshApiResponse;
import jci.nekhop.com.jciconnect.model.college.CollegeAdd;
import jci.nekhop.com.jciconnect.model.college.CollegeApiResponse;
import jci.nekhop.com.jciconnect.model.college.CollegeResponse;
import jci.nekhop.com.jciconnect.model.contact.ContactApiResponse;
import jci.nekhop.com.jciconnect.model.event.EventApiResponse;
import jci.nekhop.com.jciconnect.model.event.EventRefreshResponse;
import jci.nekhop.com.jciconnect.model.event.EventResponse;
import jci.nekhop.com.jciconnect.model.experience.ExperienceAdd;
import jci.nekhop.com.jciconnect.model.experience.ExperienceApiResponse;
import jci.nekhop.com.jciconnect.model.experience.ExperienceResponse;
import jci.nekhop.com.jciconnect.model.login.Login;
import jci.nekhop.com.jciconnect.model.login.LoginResponse;
import jci.nekhop.com.jciconnect.model.login.UserProfile;
import jci.nekhop.com.jciconnect.model.member.MemberApiResponse;
import jci.nekhop.com.jciconnect.model.member.MemberResponse;
import jci.nekhop.com.jciconnect.model.notification.NotificationApiResponse;
import jci.nekhop.com.jciconnect.model.notification.NotificationClearList;
import jci.nekhop.com.jciconnect.model.notification.NotificationData;
import jci.nekhop.com.jciconnect.model.notification.NotificationListResponse;
import jci.nekhop.com.jciconnect.model.password.ResetPassword;
import jci.nekhop.com.jciconnect.model.password.ResetPasswordResponse;
import jci.nekhop.com.jciconnect.model.uploadimage.UploadUserImage;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface NetworkApiInterface {


    /**
     * This is the only request without an Authorization header; the Login object is serialized as
     * the request body.
     */
    @POST("user-login/login")
    Call<LoginResponse> dologin(@Body Login login);

    /**
     * Posts the NotificationData body to user-login/update-fcm with the caller's token and parses
     * a NotificationApiResponse.
     */
    @POST("user-login/update-fcm")
    Call<NotificationApiResponse> sendNotification(@Header("Authorization") String authorizationToken, @Body NotificationData notificationData);

    @Multipart
    @POST("user-profile/avatar")
    Call<UploadUserImage> uploadFile(@Part MultipartBody.Part file, @Header("Authorization") String authorizationToken);

    /**
     * The ResetPassword body goes out with the token, and the reply is read as a
     * ResetPasswordResponse.
     */
    @POST("user-login/reset-password")
    Call<ResetPasswordResponse> resetPassword(@Header("Authorization") String authorizationToken, @Body ResetPassword resetPassword);


    /**
     * Uses the same events/ path as getMoreEvents but sends no page query parameter.
     */
    @GET("events/")
    Call<EventApiResponse> getEvents(@Header("Authorization") String authorizationToken);

    /**
     * The file is one part, and each partMap entry becomes another part named by its map key, so
     * those keys have to match the form field names the server reads. A null file part is left out
     * of the body.
     */
    @Multipart
    @POST("events/create")
    Call<EventResponse> postEvent(@Header("Authorization") String authorizationToken, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> partMap);

    /**
     * Uses the same multipart layout as postEvent, with the event id added to the URL. For
     * example, id 12 sends events/update?id=12.
     */
    @Multipart
    @POST("events/update")
    Call<EventResponse> updateEvent(@Header("Authorization") String authorizationToken, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> partMap, @Query("id") int id);

    /**
     * Despite the method name, this reads a single event from events/view and parses it as an
     * EventResponse.
     */
    @GET("events/view")
    Call<EventResponse> getPostDetails(@Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * Sends no body; the id travels only in the query string.
     */
    @DELETE("events/delete")
    Call<EventResponse> deleteEvent(@Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * The since int is sent as its decimal text, so 1500 gives events/refresh?since=1500.
     */
    @GET("events/refresh")
    Call<EventRefreshResponse> getEventsOnRefresh(@Header("Authorization") String authorizationToken, @Query("since") int since);

    /**
     * For example, pageNo 2 produces events/?page=2.
     */
    @GET("events/")
    Call<EventApiResponse> getMoreEvents(@Header("Authorization") String authorizationToken, @Query("page") int pageNo);

    /**
     * Returns the whole member list in one reply, since this call has no page or since parameter.
     */
    @GET("member")
    Call<MemberApiResponse> getMembers(@Header("Authorization") String authorizationToken);

    /**
     * The member id goes in the query, for example member/view?id=5.
     */
    @GET("member/view")
    Call<MemberResponse> getMemberDetail(@Header("Authorization") String authorizationToken,
                                         @Query("id") int id);


    /**
     * Shares PUT user-profile/update with postBasicDetails. Only the body type differs, so each
     * sends whatever fields its own object serializes.
     */
    @PUT("user-profile/update")
    Call<UserBasicApiResponse> updateProfile(@Header("Authorization") String authorizationToken, @Body UserProfile userProfile);

    /**
     * Sends the same request as updateProfile, but the body is UserBasicDetails instead of
     * UserProfile.
     */
    @PUT("user-profile/update")
    Call<UserBasicApiResponse> postBasicDetails(@Header("Authorization") String authorizationToken, @Body UserBasicDetails basicDetails);

    /**
     * Has the same path as getMoreBusinessPosts, without the page parameter.
     */
    @GET("business-post/")
    Call<BusinessPostApiResponse> getBusinessPosts(@Header("Authorization") String authorizationToken);

    /**
     * The post id goes in the query, and the reply is read as a BusinessPostResponse.
     */
    @GET("business-post/view")
    Call<BusinessPostResponse> getBusinessPostDetails(@Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * Uses the same multipart layout as postEvent: one file part plus one part per map key.
     */
    @Multipart
    @POST("business-post/create")
    Call<BusinessPostResponse> postBusiness(@Header("Authorization") String authorizationToken, @Part MultipartBody.Part profilePic, @PartMap Map<String, RequestBody> partMap);

    /**
     * Multipart body with the post id in the query string, which mirrors updateEvent.
     */
    @Multipart
    @POST("business-post/update")
    Call<BusinessPostResponse> updateBusiness(@Header("Authorization") String authorizationToken, @Part MultipartBody.Part profilePic, @PartMap Map<String, RequestBody> partMap, @Query("id") int id);

    /**
     * Sends no body; only the id query names the post to delete.
     */
    @DELETE("business-post/delete")
    Call<BusinessPostResponse> deleteBusiness(@Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * The since int is sent as decimal text, as in getEventsOnRefresh.
     */
    @GET("business-post/refresh")
    Call<BusinessRefreshApiResponse> getBusinessOnRefresh(@Header("Authorization") String authorizationToken, @Query("since") int since);

    /**
     * For example, pageNo 3 produces business-post/?page=3.
     */
    @GET("business-post/")
    Call<BusinessPostApiResponse> getMoreBusinessPosts(@Header("Authorization") String authorizationToken, @Query("page") int pageNo);

    /**
     * Reads the user's contacts in one call with only the token.
     */
    @GET("user-contact/")
    Call<ContactApiResponse> getContacts(@Header("Authorization") String authorizationToken);

    /**
     * Parses the school list as CollegeApiResponse, the same type getCollegeList uses, rather than
     * SchoolApiResponse.
     */
    @GET("user-school")
    Call<CollegeApiResponse> getSchoolList(@Header("Authorization") String authorizationToken);

    /**
     * Returns the same response type as getSchoolList, so both lists are parsed with one shape.
     */
    @GET("user-college")
    Call<CollegeApiResponse> getCollegeList(@Header("Authorization") String authorizationToken);

    @GET("user-workplaces")
    Call<ExperienceApiResponse> getExperience(@Header("Authorization") String authorizationToken);

    /**
     * Reads the notification list as a NotificationListResponse.
     */
    @GET("notification")
    Call<NotificationListResponse> getNotification(@Header("Authorization") String authorizationToken);

    /**
     * Asks for remove-all with a GET request that has no body, and parses a NotificationClearList.
     */
    @GET("notification/remove-all")
    Call<NotificationClearList> clearNotification(@Header("Authorization") String authorizationToken);


    /**
     * Create calls send no id, while the matching update and delete calls below take one in the
     * query.
     */
    @POST("user-college/create")
    Call<CollegeResponse> addCollege(@Header("Authorization") String authorizationToken, @Body CollegeAdd collegeAdd);

    /**
     * Personal contacts use AddContactApiResponse; the business-contact endpoints use
     * AddContactApiRes.
     */
    @POST("user-contact/create")
    Call<AddContactApiResponse> addContact(@Header("Authorization") String authorizationToken, @Body AddBusinessContact addContactDetails);

    /**
     * Sends the ExperienceAdd body to user-workplaces/create.
     */
    @POST("user-workplaces/create")
    Call<ExperienceResponse> addExperience(@Header("Authorization") String authorizationToken, @Body ExperienceAdd experienceAdd);

    /**
     * School entries reuse the CollegeAdd body and the CollegeResponse reply.
     */
    @POST("user-school/create")
    Call<CollegeResponse> addSchool(@Header("Authorization") String authorizationToken, @Body CollegeAdd collegeAdd);

    /**
     * PUT sends the body with the entry id as a query value, for example user-college/update?id=4.
     */
    @PUT("user-college/update")
    Call<CollegeResponse> updateCollege(@Header("Authorization") String authorizationToken, @Body CollegeAdd collegeAdd, @Query("id") int id);

    /**
     * Sends the contact body with the contact id in the query string.
     */
    @PUT("user-contact/update")
    Call<AddContactApiResponse> updateContact(@Header("Authorization") String authorizationToken, @Body AddBusinessContact updateContactDetails, @Query("id") int id);

    /**
     * Sends the ExperienceAdd body with the entry id in the query string.
     */
    @PUT("user-workplaces/update")
    Call<ExperienceResponse> updateExperience(@Header("Authorization") String authorizationToken, @Body ExperienceAdd experienceAdd, @Query("id") int id);

    /**
     * Uses the same body and reply types as updateCollege, but the path is user-school.
     */
    @PUT("user-school/update")
    Call<CollegeResponse> updateSchool(@Header("Authorization") String authorizationToken, @Body CollegeAdd collegeAdd, @Query("id") int id);

    /**
     * Each delete call here sends no body; only the id query selects the entry.
     */
    @DELETE("user-college/delete")
    Call<CollegeResponse> deleteCollege(@Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * Sends no body; only the id query selects the contact.
     */
    @DELETE("user-contact/delete")
    Call<AddContactApiResponse> deleteContact(@Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * Sends no body; only the id query selects the workplace entry.
     */
    @DELETE("user-workplaces/delete")
    Call<ExperienceResponse> deleteExperience(@Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * Sends no body; only the id query selects the school entry.
     */
    @DELETE("user-school/delete")
    Call<CollegeResponse> deleteSchool(@Header("Authorization") String authorizationToken, @Query("id") int id);


    /*Business*/
    @GET("business/")
    Call<BusinessApiResponse> getBusinessList(@Header("Authorization") String authorizationToken);
    
    /**
     * The file part plus an id query, for example business/logo?id=9.
     */
    @Multipart
    @POST("business/logo")
    Call<UserBusinessApiResponse> uploadLogo(@Part MultipartBody.Part file, @Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * Uses the same shape as uploadLogo, but the request goes to business/cover.
     */
    @Multipart
    @POST("business/cover")
    Call<UserBusinessApiResponse> uploadCoverPicture(@Part MultipartBody.Part file, @Header("Authorization") String authorizationToken, @Query("id") int id);
    
    /**
     * Reads one business by its id query value.
     */
    @GET("business/view")
    Call<UserBusinessApiResponse> getBusinessDetail(@Header("Authorization") String authorizationToken, @Query("id") int id);
    /**
     * Creates a business from the JSON body without an id; update and delete take one.
     */
    @POST("business/create")
    Call<UserBusinessApiResponse> postBusinessDetails(@Header("Authorization") String authorizationToken, @Body UserBusinessDetails businessDetails);

    /**
     * The id parameter comes before the body here, but the order of arguments does not change the
     * request.
     */
    @PUT("business/update")
    Call<UserBusinessApiResponse> updateBusinessDetails(@Header("Authorization") String authorizationToken, @Query("id") int id, @Body UserBusinessDetails businessDetails);

    /**
     * Sends no body; the business id goes only in the query.
     */
    @DELETE("business/delete")
    Call<UserBusinessApiResponse> onDeleteBusiness(@Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * Posts the address body with an id query value.
     */
    @POST("business-address/create")
    Call<AddBusinessAddressApiResponse> onAddAddress(@Header("Authorization") String authorizationToken, @Query("id") int id, @Body AddBusinessAddress addBusinessAddress);

    /**
     * Sends the address body with the id in the query string.
     */
    @PUT("business-address/update")
    Call<AddBusinessAddressApiResponse> onUpdateAddress(@Header("Authorization") String authorizationToken, @Query("id") int id, @Body AddBusinessAddress addBusinessAddress);

    /**
     * Sends no body; only the id query selects the address.
     */
    @DELETE("business-address/delete")
    Call<AddBusinessAddressApiResponse> onDeleteAddress(@Header("Authorization") String authorizationToken, @Query("id") int id);

    /**
     * The Java parameter is named business_id but goes out under the query key id, so 7 gives
     * business-contact/create?id=7. Update and delete send business_id as a separate key.
     */
    @POST("business-contact/create")
    Call<AddContactApiRes> addBusinessContact(@Header("Authorization") String authorizationToken, @Query("id") int business_id, @Body AddBusinessContact addBusinessContact);

    /**
     * Query values are added in parameter order, so id 3 and business_id 7 give
     * business-contact/update?id=3&business_id=7.
     */
    @PUT("business-contact/update")
    Call<AddContactApiRes> updateBusinessContact(@Header("Authorization") String authorizationToken, @Query("id") int id,  @Query("business_id") int business_id, @Body AddBusinessContact addBusinessContact);

    /**
     * Uses the same two query keys as updateBusinessContact and sends no body.
     */
    @DELETE("business-contact/delete")
    Call<AddContactApiRes> deleteBusinessContact(@Header("Authorization") String authorizationToken, @Query("id") int id, @Query("business_id") int business_id);
}
