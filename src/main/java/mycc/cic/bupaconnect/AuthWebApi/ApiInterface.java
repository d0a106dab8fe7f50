/*
 * Declares the Retrofit service contract the app uses to talk to its backend. Each abstract method
 * stands for one HTTP request, and its verb, path, fixed headers and parameters come from
 * annotations. Retrofit builds the implementation at runtime, and the Retrofit instance supplies
 * the base URL and the converters. A caller gets a Call, then runs it once with execute() or
 * enqueue(), and uses clone() to send the same request again. Most methods return a raw
 * JsonElement tree for the caller to read. A few convert into model classes, a String or an
 * unconverted ResponseBody. The interface holds no state and adds no authorisation header, so each
 * request carries only what its arguments and annotations put into it.
 */
package mycc.cic.bupaconnect.AuthWebApi;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;

import mycc.cic.bupaconnect.Models.LicenceStatus;
import mycc.cic.bupaconnect.Models.Post;
import mycc.cic.bupaconnect.Models.Resident;
import mycc.cic.bupaconnect.Models.User;
import mycc.cic.bupaconnect.Whatshappening.Utils.MultipleResource;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * Query values are URL-encoded and appended in declaration order, so username "a b" and
     * password "x&y" become ?username=a%20b&password=x%26y.
     */
    @GET("api/userapi/getuserdetails")
    Call<JsonElement> UserLogin(
            @Query("username") String userNamePrefix, @Query("password") String residentRecord);

    @POST("api/userapi/getuserdetails")
    Call<User> GetUserDetails(@Query("username") String userNamePrefix,
                              @Query("password") String residentRecord);


    @POST("api/resident/getUserDetails")
    Call<Resident> clientDetails(@Query("residentid") String residentId);

    /**
     * Fixed path with no parameters, resolved against the base URL. Every call fetches the same
     * resource.
     */
    @GET("medialinks/device/versionand.json")
    Call<JsonElement> versionUpdates();

    /**
     * Passing null for any of the three arguments drops that parameter from the URL instead of
     * sending the text "null".
     */
    @GET("api/UserAppVersion/GetSiteUserVersionDetails")
    Call<JsonElement> getSiteVersion(@Query("userid") String userId,@Query("devicetype") String devicetype, @Query("UserType") String UserType);


    /**
     * encoded = true inserts the string as already encoded, so '/' separators pass through. The
     * one placeholder can then fill several segments, e.g. "api/x/y", and existing %XX escapes are
     * kept.
     */
    @GET("{extension}")
    Call<JsonElement> getDynamicTiles(@Path(value = "extension", encoded = true) String extension );

    /**
     * POST counterpart of getDynamicTiles. It fills the path the same way and sends the caller's
     * RequestBody unchanged, with whatever media type that body carries.
     */
    @POST("{extension}")
    Call<JsonElement> getURLFromTileWithRequest(@Path(value = "extension", encoded = true) String extension, @Body RequestBody body );
    // To intiate video call from app
    @GET("api/OT/gettoken")
    Call<JsonElement> videocall(@Query("residentid") String residentid,@Query("callfromid") String callfromid, @Query("calltoid") String calltoid,@Query("siteid") String siteid);

    @GET("api/Users/GetTermsUrlByAppCode")
    Call<JsonElement> getTermsConditions(@Query("appCode") String appCode );

    @GET("api/Users/GetSitesByOrganization")
    Call<JsonElement> GetSitesByOrganization(@Query("AppCode") String appCode);

    /**
     * Sends the login as POST with username and pwd in the query string and an empty body.
     */
    @POST("api/Authenticate/login")
    Call<JsonElement> AuthenticateUser(
            @Query("username") String userNamePrefix, @Query("pwd") String residentRecord);
    /**
     * The literal query in the path is kept, and the annotated parameters are appended after it
     * with '&'. A call yields
     * api/Authenticate/login?VerNo=2.0&username=…&pwd=…&CountryCode=…&appName=….
     */
    @POST("api/Authenticate/login?VerNo=2.0")
    Call<JsonElement> AuthenticateMobile(
            @Query("username") String userNamePrefix, @Query("pwd") String residentRecord,@Query("CountryCode") String CountryCode,@Query("appName") String appName);


    /**
     * Same endpoint as AuthenticateUser with the same two keys, plus appName, and no VerNo.
     */
    @POST("api/Authenticate/login")
    Call<JsonElement> userAuthentication(@Query("username") String username,
                                         @Query("pwd") String userpassword,
                                         @Query("appName") String appName);

    /**
     * All four values go into the URL; the POST body is empty. Query keys are case-sensitive and
     * are sent exactly as written, e.g. PhoneNumber and OTP.
     */
    @POST("api/Authenticate/validateotp")
    Call<JsonElement> validateOtp(@Query("PhoneNumber") String phoneNumber,
                                        @Query("OTP") String otp,
                                  @Query("CountryCode") String countryCode,
                                        @Query("appName") String appName);


    @POST("api/Authentication/Lostpassword")
    Call<JsonElement> RequestForgotPassword(@Query("email") String email);


    /**
     * Five query values. The key is spelled siteId here, while several other methods use siteid;
     * the server receives each spelling verbatim.
     */
    @POST("api/useractivity/submitaction")
    Call<JsonElement> submitAction(@Query("licencenumber") String licence, @Query("clientid") String clientid, @Query("eventtype") String eventtype, @Query("action") String action, @Query("siteId") String siteId );


    @GET("api/chblogs/getusernotes")
    Call<JsonElement> getCustomernotes(@Query("userid")String userid);

    /**
     * Site-wide list. getCustomersUserid below hits the same path and only adds userId.
     */
    @GET("api/CHBlogs/getresidents")
    Call<JsonElement> getCustomers(@Query("SiteId")String siteId);
    @GET("api/CHBlogs/getresidents")
    Call<JsonElement> getCustomersUserid(@Query("SiteId")String siteId,@Query("userId")String userId);

    /**
     * The int is written in decimal, so usertype 2 yields &usertype=2.
     */
    @GET("api/CHBlogs/GetDashboardTiles")
    Call<JsonElement> getCustomerTiles(@Query("siteid")String siteId,@Query("usertype")int usertype);


    /**
     * Paging window: FromRowNum 1 and ToRowNum 20 add &FromRowNum=1&ToRowNum=20 after siteid. The
     * V1 variant below sends the same path without a window.
     */
    @GET("api/CHBlogs/GetPublishedposts")
    Call<JsonElement> getPublishedPosts(@Query("siteid")String siteId,@Query("FromRowNum")int FromRowNum,@Query("ToRowNum")int ToRowNum);

    @GET("api/CHBlogs/GetPublishedposts")
    Call<JsonElement> getPublishedPostsV1(@Query("siteid")String siteId);

    /**
     * Family view of published posts with the same paging pair. Path case differs from
     * getPublishedPosts and is sent as written.
     */
    @GET("api/CHBlogs/GetPublishedPosts")
    Call<JsonElement> getPublishedPostsFamily(@Query("siteid")String siteId,@Query("UserId")String userId,@Query("residentid")String residentid,@Query("FromRowNum")int FromRowNum,@Query("ToRowNum")int ToRowNum);
    @GET("api/CHBlogs/GetPublishedPosts")
    Call<JsonElement> getPublishedPostsFamilyV1(@Query("siteid")String siteId,@Query("UserId")String userId,@Query("residentid")String residentid);

    /**
     * Resident-specific feed with the same FromRowNum/ToRowNum window. The V1 variant below omits
     * it.
     */
    @GET("api/CHBlogs/GetUserBlogpostsResident")
    Call<JsonElement> getPublishedPostsResident(@Query("siteid")String siteId,@Query("residentid")String residentid,@Query("FromRowNum")int FromRowNum,@Query("ToRowNum")int ToRowNum);
    @GET("api/CHBlogs/GetUserBlogpostsResident")
    Call<JsonElement> getPublishedPostsResidentV1(@Query("siteid")String siteId,@Query("residentid")String residentid);

    @GET
    Call<JsonElement> getClients(@Url String url );

    @GET
    Call<JsonElement> getClientPosts(@Url String url );

    /**
     * A leading '/' resolves against the host root and discards any path the base URL has. With a
     * base path /app/, this goes to /api/CHBlogs/… while unslashed paths keep /app/.
     */
    @GET("/api/CHBlogs/GetBlogPostsPoster")
    Call<JsonElement>  getMyPosts(@Query("userid")String userid);

    @GET("/api/CHBlogs/GetPost")
    Call<JsonElement>  getPostView(@Query("postid")String postid,@Query("userid")String userid);

    @POST("")
    Call<JsonElement> postrequest(@Url String url);

    @GET
    Call<JsonElement> getdatafiles(@Url String url );

    /**
     * Leading slash, so host-root relative. The result is an unconverted ResponseBody that the
     * caller must close or fully read, or the connection is not released.
     */
    @POST("/api/CHBlogs/upload")
    Call<ResponseBody> uploadPost(@Body RequestBody body);


    /**
     * Typed as a list, so the reply must be a JSON array whose elements match Post.
     */
    @POST("api/CHBlogs/GetBlogPosts")
    Call<List<Post>> GetBlogPosts(@Query("siteid") String siteId);

    @GET("api/MyTiles/getaddressbooktiles")
    Call<JsonElement> getFamilymembers(@Query("residentid")String residentid);

    @GET("api/addressbook/getaddressbook")
    Call<JsonElement> getAddressBook(@Query("residentid")String residentid);

    /**
     * siteId is an int and is written in decimal; the other two values are strings.
     */
    @GET("api/addressbook/GetMyContacts")
    Call<JsonElement> getAddressBookconatact(@Query("siteId")int site,@Query("userType")String userType,@Query("residentId")String residentId);

    @POST("api/addressbook/addaddressbook")
    Call<JsonElement> createContact(@Body RequestBody body);

    @POST("api/addressbook/updateaddressbook")
    Call<JsonElement> modifyContact(@Body RequestBody body);

    /**
     * The query keys reach the server, not the Java parameter names. The first argument is sent as
     * UserId and the second as ResidentId.
     */
    @POST("api/addressbook/deleteaddressbook")
    Call<JsonElement> deleteContact(@Query("UserId")String ResidentId,@Query("ResidentId")String MobileNo);

    @GET("api/addressbook/getfamilyaddressbook")
    Call<JsonElement> getResident(@Query("familyId")String familyId);

    /**
     * The caller builds the whole request body; the path has no "api/" prefix.
     */
    @POST("ExternalSite/GetSiteDetails")
    Call<JsonElement> getJBCSites(@Body RequestBody body);

    @POST("ExternalSite/SaveExternalSiteDetails")
    Call<JsonElement> SaveJBCData(@Body RequestBody body);

    @GET("api/Tickets/GetRequests")
    Call<JsonElement> getEnquiries(@Query("siteId")String siteId);

    /**
     * Overloaded name: two String arguments select this GET on Booking/v1. A single RequestBody
     * selects the POST below on a different path. The compiler picks by argument types.
     */
    @GET("api/Booking/v1/GetBookings")
    Call<JsonElement> GetActiveTimeSlots(@Query("practiceId")String practiceId,@Query("residentId")String residentId);

    @POST("api/BookingOps/GetAllBookingsByUserId")
    Call<JsonElement> GetActiveTimeSlots(@Body RequestBody body);

    /**
     * Older time-slot lookup, keyed only by practiceId.
     */
    @GET("api/TimeSlot/v1/GetActiveTimeSlots")
    Call<JsonElement> GetActiveTimeSlotsold(@Query("practiceId")String practiceId);


    /**
     * The argument named username is sent under the key userid.
     */
    @GET("api/MyTiles/getresidentid")
    Call<JsonElement> getResidentDetails(@Query("userid")String username);
    @GET("api/devicetiles/getdevicetiles")
    Call<JsonElement> getResidentInterests(@Query("residentid")String residentid);
    /**
     * Insert and update of resident interests are separate endpoints. The caller chooses which to
     * call and builds the body for each.
     */
    @POST("api/devicetiles/insertdevicetiles")
    Call<JsonElement> submitResidentInterests(@Body RequestBody body);
    @POST("api/devicetiles/updatedevicetiles")
    Call<JsonElement> modifyResidentInterests(@Body RequestBody body);

    @POST("api/Users/AddUserDevice")
    Call<JsonElement> subscribeDevice(@Body RequestBody body);



    /**
     * Call<String> needs a converter that can turn the reply into a String. All four values travel
     * in the query string of an otherwise empty POST.
     */
    @POST("api/MyTiles/addUpdTile")
    Call<String> addUpdTile(@Query("appname")String appname, @Query("packagename") String packagename, @Query("residentid") String residentid, @Query("status") String status);


    /**
     * Two query values, empty body, String reply.
     */
    @POST("api/MyTiles/updatesoftwareversion")
    Call<String> updateSoftwareVersion(@Query("licenceid")String licenceid, @Query("version") String version);


    /**
     * The argument named username is sent as UserId.
     */
    @GET("api/AU/Scheduler/GetUserSchedule")
    Call<JsonElement> getAUData(@Query("UserId")String username);

    @POST("api/AU/Scheduler/SaveUserSchedule")
    Call<JsonElement> postAUData(@Body RequestBody body);


    @POST("api/AlyaCare/GetCareTeam")
    Call<JsonElement> getcareteam(@Body RequestBody body);

    @POST("api/ChatMessage/SendMessage")
    Call<JsonElement> Sentchatmessage(@Body RequestBody body);

    @POST("api/WhatsHappeningPosts/GetPosts")
    Call<JsonElement> getnewwhatshappening(@Body RequestBody body);
    @POST("api/Ticket/create")
    Call<JsonElement> updatesouthcareschedules(@Body RequestBody body);

    @Headers({ "Content-Type: application/json",
            "Accept-Charset: utf-8"})
    @POST("api/stripe/processtrans")
    Call<JsonElement> bookOrder(@Body RequestBody body);

    /**
     * Status=VIEW is fixed in the path, and UserId and MsgId are appended with '&'. deletemessages
     * uses the same path without any Status parameter.
     */
    @POST("api/Users/UpdateNotification?Status=VIEW")
    Call<JsonElement> updatemessages(@Query("UserId") String userId,@Query("MsgId") String msgId);
    /**
     * A HashMap argument selects this overload instead of the RequestBody one above. It goes to a
     * different path and converts the reply to MultipleResource, with the map serialised by the
     * converter into the body.
     */
    @POST("api/Posts/GetPosts")
    Call<MultipleResource> getnewwhatshappening(@Body HashMap data);
    /**
     * Same endpoint, body handling and result type as the HashMap overload of
     * getnewwhatshappening, under another name.
     */
    @POST("api/Posts/GetPosts")
    Call<MultipleResource> getmywhatshappening(@Body HashMap data);
    @POST("api/WhatsHappeningPosts/GetMyPosts")
    Call<JsonElement> getnewwhatshappeningmypost(@Body RequestBody body);
    /**
     * Create and update return raw ResponseBody; each must be closed after reading.
     */
    @POST("api/WhatsHappeningPosts/CreatePost")
    Call<ResponseBody> uploadpostdata(@Body RequestBody body);
    @POST("api/WhatsHappeningPosts/UpdatePost")
    Call<ResponseBody> UpdatePost(@Body RequestBody body);


    /**
     * Same path as updatemessages but without the fixed Status=VIEW, so only UserId and MsgId go
     * in the query.
     */
    @POST("api/Users/UpdateNotification")
    Call<JsonElement> deletemessages(@Query("UserId") String userId, @Query("MsgId") String msgId);
    @GET("api/Users/GetNotificationsCount")
    Call<JsonElement> myMessagescount(@Query("UserId") String userId);

    @GET("api/Users/GetUserDetailsById")
    Call<JsonElement> getUserDetailsByID(@Query("UserId") String UserId);

    /**
     * The post and comment operations from here down take an untyped HashMap, which the converter
     * turns into the body. Each returns a raw ResponseBody that needs closing.
     */
    @POST("api/WhatsHappeningPosts/DeletePost")
    Call<ResponseBody> DeletePost(@Body HashMap data);
    @POST("api/Likes/AddPostLike")
    Call<ResponseBody>likeapost(@Body HashMap data);
    @POST("api/Comments/AddPostComment")
    Call<ResponseBody>addpostcomment(@Body HashMap data);
    @POST("api/Comments/GetPostCommentsByPostId")
    Call<ResponseBody>getcommentpost(@Body HashMap data);
    @POST("api/Comments/UpdatePostComment")
    Call<ResponseBody>updatepostcomment(@Body HashMap data);
    @POST("api/Comments/DeletePostComment")
    Call<ResponseBody>deletepostcomment(@Body HashMap data);
    @POST("api/ChatMessage/DeleteChatMessage")
    Call<ResponseBody>deletechatmessage(@Body HashMap data);
    /**
     * Chat history for a group; the caller's body selects the group.
     */
    @POST("api/ChatMessage/GetChatMessagesByGroupId")
    Call<JsonElement> Perviousmessage(@Body RequestBody body);

    @GET("api/Users/GetUserNotifications")
    Call<JsonElement> myMessages(@Query("UserId") String userId);

@POST("api/UserFeedback/SaveFeedback")
Call<JsonElement> saveFeedback(@Body RequestBody body);

    /**
     * Create, update and cancel booking each take a caller-built body on separate BookingOps
     * paths.
     */
    @POST("api/BookingOps/create")
    Call<JsonElement>Bookingcreateapi(@Body RequestBody birthdetails);

    @POST("api/BookingOps/UpdateBooking")
    Call<JsonElement>Bookingupdateapi(@Body RequestBody birthdetails);

    @GET("api/TeleHealthUsers/GetUserDetails")
    Call<JsonElement>Getbookingloginapi(@Query("siteId") String siteId);

    @POST("api/BookingOps/CancelBooking")
    Call<JsonElement>Bookingcancelapi(@Body RequestBody birthdetails);

    /**
     * The value fills the rest of the path unescaped, so "42" gives
     * api/BookingOps/GetAllBookingsById/42.
     */
    @GET("api/BookingOps/GetAllBookingsById/{extension}")
    Call<JsonElement> Getbookingdetails(@Path(value = "extension", encoded = true) String extension);


    /**
     * The argument fromTime is sent under the key Time.
     */
    @GET("api/TimeSlotOps/GetAllTimeSlotsBySiteId")
    Call<JsonElement> GetTimeSlotsFor30Days(@Query("Id")String Id,@Query("Time")String fromTime);

    @GET("api/BookingInfo/GetBookingVehicleinfo")
    Call<JsonElement> getstaffVehicleOrders(@Query("siteid") String siteid);

    @POST("api/BookingInfo/AddEditBookVehicleAsync")
    Call<JsonElement> createvehiclebooking(@Body RequestBody birthdetails);

    @GET("api/BookingInfo/GetBookingVehicleByUserId")
    Call<JsonElement> getVehiclemyorders(@Query("userid") String userid);

    /**
     * resourceId is an Integer, so null omits the parameter and 7 adds &resourceId=7. The dates
     * are passed through as the caller formats them.
     */
    @GET("api/TimeSlotInfo/GetTimeSlotInfo")
    Call<JsonElement> getvehicletimeslots(@Query("SiteId") String siteId,@Query("resourceId") Integer resourceId,@Query("startDate") String startDate,@Query("endDate") String endDate);

    /**
     * The argument named userid is sent as id.
     */
    @POST("api/BookingInfo/DeletevehileBooking")
    Call<JsonElement> vehiclecancelbooking(@Query("id") String userid,@Query("createdBy") String createdBy);


    @GET("api/ImgGallery/GetImgList")
    Call<JsonElement>getGalleryImgs(@Query("residentid") String residentid);

    /**
     * The image path travels as a query value, so spaces and '&' inside it are percent-encoded; "a
     * b&c" becomes a%20b%26c.
     */
    @POST("api/ImgGallery/DeleteImage")
    Call<JsonElement> delimg(@Query("ImgPath") String imgPath, @Query("task") String task);

    /**
     * Search over the caller's own topics; allserachtopics below searches across all topics on a
     * separate path.
     */
    @POST("api/DiscussionBoard/MyTopicsSerch")
    Call<JsonElement> myserachtopics(@Body RequestBody body);
    @POST("api/DiscussionBoard/SearchUserLevelTopics")
    Call<JsonElement> allserachtopics(@Body RequestBody body);
    @POST("api/DiscussionBoard/GetDiscussionPoint")
    Call<JsonElement> getalltopics(@Body RequestBody body);
                   /**
                    * Staff and resident create or update on separate paths. The caller picks the
                    * path matching the user type.
                    */
                   @POST("api/DiscussionBoard/CreateDiscussionPointByStaff")
                   Call<ResponseBody> Createtopicstaff(@Body RequestBody body);
    @POST("api/DiscussionBoard/CreateDiscussionPointByResident")
    Call<ResponseBody> Createtopicresident(@Body RequestBody body);
    @POST("api/DiscussionBoard/UpdateDiscussionPointByStaff")
    Call<ResponseBody> Updatetopicstaff(@Body RequestBody body);
    @POST("api/DiscussionBoard/UpdateDiscussionPointByResident")
    Call<ResponseBody> Updatetopicsresident(@Body RequestBody body);
 /**
  * Untyped map body and raw ResponseBody, as with the post deletion calls.
  */
 @POST("api/DiscussionBoard/DeleteDiscussionPoint")
    Call<ResponseBody>DeleteTopic(@Body HashMap data);
    @POST("api/ChatGroup/DeleteGroup")
    Call<JsonElement>Deletechatgroup(@Body RequestBody body);
    @POST("api/ChatGroupMembers/ExitGroup")
    Call<JsonElement>Exitchatgroup(@Body RequestBody body);
    @POST("api/ChatGroupMembers/UserChatGroupSettings")
    Call<JsonElement>Notificationenabledesable(@Body RequestBody body);
    @POST("api/ChatGroup/CreateGroup")
    Call<JsonElement>createchatgroup(@Body RequestBody body);

    /**
     * The invitation count and list are separate requests; each takes a caller-built body.
     */
    @POST("api/ChatGroupMembers/GetAllInvitationCountByUserId")
    Call<JsonElement>Getpendinginvitationcount(@Body RequestBody body);
    @POST("api/ChatGroupMembers/GetPendingInvitationListByUserId")
    Call<JsonElement>Getpendinginvitation(@Body RequestBody body);
    @POST("api/ChatGroupMembers/UpdateParticipants")
    Call<JsonElement>Updategroupparticipant(@Body RequestBody body);
    @POST("api/ChatGroupMembers/AcceptInvitation")
    Call<JsonElement>chatacceptinvitaation(@Body RequestBody body);
    @POST("api/ChatGroupMembers/RejectInvitation")
    Call<JsonElement>chatcancelinvitaation(@Body RequestBody body);
    @POST("api/ChatGroupMembers/DeleteInvitation")
    Call<JsonElement>chatdeleteinvitaation(@Body RequestBody body);
    @POST("api/ChatSettings/GetChatSettingsBySiteIdUserType")
    Call<JsonElement>chattabsettings(@Body RequestBody body);
    @GET("api/ChatGroup/GetGroupDetailsByGroupId")
    Call<JsonElement>getchatgroupdetails(@Query("groupId") String groupId);
    @POST("api/ChatGroup/UpdateGroupDetails")
    Call<JsonElement>Updategroupdeatils(@Body RequestBody body);
    @POST("api/ChatGroup/GetAllChatGroupListByUserId")
    Call<JsonElement>getallchat(@Body RequestBody body);
    /**
     * siteId is an int in the query of an otherwise empty POST.
     */
    @POST("api/Posts/GetPremiumPosConfiguration")
    Call<ResponseBody>Getpremimumpost(@Query("siteId") int siteId);
    /**
     * Raw ResponseBody that the caller parses itself and must close.
     */
    @GET("api/CHBlogs/GetResidentBySiteId")
    Call<ResponseBody>Getresdidentnamelist(@Query("SiteId") int siteId);

    @POST("api/FeedbackSurveyResponse/GetFeedbackSurveyresponse")
    Call<JsonElement>getnewwhatshappeningsurevy(@Body RequestBody body);
    @POST("api/FeedbackSurveyResponse/PendingFeedbackSurveyCount")
    Call<JsonElement>getnewwhatshappeningfeedbackcount(@Body RequestBody body);
    @POST("api/FeedbackSurveyResponse/UpdateFeedbackSurveyResponse")
    Call<JsonElement>updatefeedback(@Body RequestBody body);

    /**
     * Add and update for discussion comments take a full RequestBody, which can carry media. Fetch
     * and delete below take a map.
     */
    @POST("api/Comments/AddCommentWithMedia")
    Call<ResponseBody>addpostcommentdiscussion(@Body RequestBody body);
    @POST("api/Comments/UpdateCommentWithMedia")
    Call<ResponseBody>updatetopicscomment(@Body RequestBody body);
    @POST("api/Comments/GetDisussionBoardCommentsByPostId")
    Call<ResponseBody>getcommentdiscussion(@Body HashMap data);

    @POST("api/Comments/DeletePostCommentWithMedia")
    Call<ResponseBody>deletetopicscomment(@Body HashMap data);
    @POST("api/UserPreference/UpdateUserPreferenceByUserId")
    Call<JsonElement>updatepreferences(@Body RequestBody body);
    @GET("api/UserPreference/GetUserPreferencesByUserId")
    Call<JsonElement>getpreferences(@Query("userid") String userid);

    @POST("api/HelpGuide/GetSupportPagesBySiteId")
    Call<JsonElement> gethelpguide(@Body RequestBody body);

    /**
     * The multipart file part names no field in its annotation, so the MultipartBody.Part must
     * carry its own name and filename, e.g. from MultipartBody.Part.createFormData. ResidentId and
     * FamilyId go in the URL, not as parts.
     */
    @Multipart
    @POST("api/ImgGallery/MediaUpload")
    Call<ResponseBody> postImage(@Query("ResidentId") String residentId,@Query("FamilyId") String familyId,@Part MultipartBody.Part file);

    /**
     * Each map entry becomes a form-data part named by its key, followed by the file part. The
     * fixed headers request keep-alive and UTF-8.
     */
    @Headers({"Connection:Keep-Alive", "Accept-Charset: utf-8"})
    @Multipart
    @POST("api/userapi/changeuserdetails")
    Call<ResponseBody> postImageDetails(@PartMap HashMap<String, RequestBody> data, @Part MultipartBody.Part file);

    /**
     * Same endpoint as postImageDetails, but host-root relative and with one prebuilt body instead
     * of multipart parts.
     */
    @POST("/api/userapi/changeuserdetails")
    Call<ResponseBody> postDetails(@Body RequestBody data);

    @POST("api/PostViews/AddViewListWhatsHappeningPosts")
    Call<ResponseBody>AddViewListPosts(@Body RequestBody data);

    @GET("api/Scheduler/GetStaffTasks")
    Call<JsonElement> getstaffCalendarPro(@Query("siteId") String siteId);

    @GET("api/workorder/GetOrderDetails")
    Call<JsonElement> getJobList(@Query("UserId") String UserId);

    @GET("api/workorder/GetOrdersByFamily")
    Call<JsonElement> getMyOrders(@Query("familyid") String familyid);
    @GET("api/workorder/GetOrdersDetails")
    Call<JsonElement> getMyOrdersREC(@Query("residentid") String familyid);

    /**
     * Both values are strings in the query, so the date format is whatever the caller passes.
     */
    @GET("api/workorder/GetOrderListCount")
    Call<JsonElement> getOrderCount(@Query("serviceid") String serviceid, @Query("date") String date);

    @GET("api/workorder/GetServiceCategories")
    Call<JsonElement> getCategories(@Query("siteid") String siteid);

    /**
     * The argument named name is sent as categoryid, and the int type is sent in decimal as
     * usertype.
     */
    @GET("api/workorder/GetServiceProducts")
    Call<JsonElement> getProducts(@Query("siteid") String siteid, @Query("categoryid") String name, @Query("usertype") int type);

    /**
     * Job actions on the worders path take the order id as an int and return a String. acceptJob
     * also needs the userid.
     */
    @POST("api/worders/cancelorder")
    Call<String> cancelJob(@Query("id") int id);

    /**
     * A distinct cancellation on the workorder path with key orderid, returning JSON rather than
     * the String of cancelJob.
     */
    @POST("api/workorder/CancelOrder")
    Call<JsonElement> cancelOrder(@Query("orderid") int id);

    @POST("api/worders/startorder")
    Call<String> startJob(@Query("id") int id);

    @POST("api/worders/acceptorder")
    Call<String> acceptJob(@Query("userid") String userid, @Query("id") int id);

    @POST("api/worders/finishorder")
    Call<String> finishJob(@Query("id") int id);

    @GET("api/workorder/GetUserGroupsByUserId")
    Call<JsonElement> getUserGroupDetails(@Query("UserId") String UserId );

    @GET("api/workorder/GetUserAssignedOrders")
    Call<JsonElement> getMyjobs(@Query("UserId") String UserId );

    @GET ("api/workorder/GetOrdersCount")
    Call<JsonElement> getJobstotal(@Query("UserId") String UserId );

    /**
     * Same fixed JSON headers as bookOrder, on the order save path.
     */
    @Headers({ "Content-Type: application/json",
            "Accept-Charset: utf-8"})
    @POST("api/workorder/SaveOrderInfo")
    Call<JsonElement> bookOrderNoPrice(@Body RequestBody body);

    /**
     * Host-root relative. The reply is converted into LicenceStatus, and the argument licenceid is
     * sent as licencenumber.
     */
    @POST("/api/licence/updatelicence")
    Call<LicenceStatus> registerlicence(@Query("licencenumber") String licenceid, @Query("clientid") String clientid, @Query("apptype") String apptype);

    @POST("api/licence/checkdevicelicence")
    Call<LicenceStatus> checkDeviceLicence(@Query("deviceid") String deviceid);

    @POST("api/vitalcare/placecall")
    Call<JsonElement> placesoscall(@Body RequestBody body);

    /**
     * Four query values and an empty POST body.
     */
    @POST("api/OT/DisConnectCall")
    Call<JsonElement> openSession(@Query("ResidentId") String ResidentId, @Query("UserId") String UserId, @Query("siteid") String siteid, @Query("CallerName") String CallerName);

    @POST("api/MealOrder/SaveMealOrder")
    Call<JsonElement> saveMealOrder(@Body RequestBody body);

    @POST("api/MealOrder/UpdateMealOrder")
    Call<JsonElement> updateMealOrder(@Body RequestBody body);

    @POST("api/MealOrder/CancelMealOrder")
    Call<JsonElement> cancelmealorder(@Body RequestBody body);

    /**
     * All four values are strings, so the StartDate format rests with the caller.
     */
    @GET("api/MealOrder/GetDayMealSchedule?")
    Call<JsonElement> getMealSchedule(@Query("StartDate") String StartDate, @Query("CategoryName") String CategoryName, @Query("SiteId") String SiteId, @Query("ResidentId") String ResidentId);

    @GET("api/MealOrder/GetWeeklyOrderList?")
    Call<JsonElement> getMealList(@Query("StartDate") String StartDate, @Query("EndDate") String EndDate, @Query("SiteId") String SiteId, @Query("ResidentId") String ResidentId);
    @GET("api/MealOrder/GetMealOrdersByResidentId")
    Call<JsonElement> getMealmyorders(@Query("residentId") String residentId);

    /**
     * ItemId is an int, written in decimal.
     */
    @GET("api/MealOrder/GetMealItemDeatils?")
    Call<JsonElement> getMealItemDeatils(@Query("ItemId") int ItemId, @Query("StartDate") String StartDate, @Query("ResidentId") String ResidentId);

    @GET("api/MealOrder/GetMealOrderLocations")
    Call<JsonElement> getlocations(@Query("SiteId") String siteid);

    @POST("api/MealOrder/GetMealCategories")
    Call<JsonElement> getMealCategories(@Body RequestBody body);

    @GET("api/chblogs/getdashboardtiles")
    Call<JsonElement> CustomerDynamicTiles(@Query("siteid")String siteId,@Query("usertype")String usertype);

    /**
     * The boolean is written as "true" or "false". The user argument is sent as Family and
     * resident as Resident.
     */
    @POST("api/ProcuraScheduler/SchedulerUpdateEmail")
    Call<JsonElement> saveProcuraEvent(@Query("VisitId") String visitId, @Query("Message") String message,
                                       @Query("Family") String user, @Query("Resident") String resident,
                                       @Query("IsCancel") boolean isCancelled, @Query("ResidentId") String residentId);

    /**
     * Path without an "api/" prefix; the names are sent as fName and lName.
     */
    @GET("Procura/GetProcuraContactBySite")
    Call<JsonElement> RequestClientCall(@Query("siteId") String siteId, @Query("userid") String userId,
                                        @Query("fName") String fName, @Query("lName") String lName);

    @POST("/api/addressbook/addphonebook")
    Call<JsonElement> addPhoneBook(@Body RequestBody body);

    /**
     * Both the address and the body come from the caller. An absolute URL bypasses the base URL.
     */
    @POST
    Call<JsonElement> PostFiles(@Url String url, @Body RequestBody body);

    @POST("api/MealOrder/GetMealOrderMenuByDate")
    Call<JsonElement> getcategorymeals(@Body RequestBody body);
    @POST("api/MealOrder/GetGuestMealOrderMenuByDate")
    Call<JsonElement> getcategoryGuestmeals(@Body RequestBody body);

    @POST("api/MealOrder/SaveClientMealOrder")
    Call<JsonElement> saveMenuOrder(@Body RequestBody body);

    /**
     * VerNo=1.0 is fixed in the path. getLocDetails below appends userid after its own fixed VerNo
     * with '&'.
     */
    @POST("api/userlocation/adduserlocation?VerNo=1.0")
    Call<JsonElement> addLocDetails(@Body RequestBody body);

    @GET("api/userlocation/GetLocationDetailsByUserId?VerNo=1.0")
    Call<JsonElement> getLocDetails(@Query("userid") String userid);

    /**
     * This method and the next two share one path and signature, so all three send the same
     * request and differ only in name.
     */
    @POST("api/User/v1/UserLogIn")
    Call<JsonElement> getapigatewaytoken(@Body RequestBody body);


    @POST("api/User/v1/UserLogIn")
    Call<JsonElement> getwhatshappeningtoken(@Body RequestBody body);

    @POST("api/User/v1/UserLogIn")
    Call<JsonElement> testgetToken(@Body RequestBody body);


    @FormUrlEncoded
    @POST("token")
    Call<JsonElement> getAUToken(
            @Field("grant_type") String grant_type, @Field("username") String username, @Field("password") String password);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/token")
    Call<JsonElement> getSiteToken(@Body RequestBody body);

    @GET("api/MyTiles/GetResidentList")
    Call<JsonElement> getResidentsList(@Query("userId") String residentRecord);

    /**
     * The argument keyName is sent under the key KeyName.
     */
    @GET("api/Licence/GetSiteConfigDetails")
    Call<JsonElement> getStripeKey(@Query("SiteId") String SiteId, @Query("KeyName") String keyName);

    /**
     * VerNo=2.0 is fixed in the path; the caller supplies the whole user record as the body.
     */
    @POST("api/Users/AddUser?VerNo=2.0")
    Call<JsonElement> saveUserData(@Body RequestBody birthdetails);

    @GET("api/vod/getgenres")
    Call<JsonElement> getgenres(@Query("residentid") String residentid, @Query("site") String site);

    @GET("api/vod/getmovies")
    Call<JsonElement> getmovies(@Query("genre") String genre, @Query("site") String site);

    /**
     * site is an int, while the genre and movie lookups above send it as a string.
     */
    @GET("api/vod/getallmovies?")
    Call<JsonElement> searchMovie(@Query("moviename") String moviename, @Query("site") int site);

    /**
     * All three values go in the URL of a GET.
     */
    @GET("api/userapi/resetpassword")
    Call<JsonElement> resetPassword(@Query("userid") String userid, @Query("oldpassword") String oldpassword, @Query("newpassword") String newpassword);


    /**
     * VerNo goes into the URL, and the other four values go into the form-encoded body. A null
     * field is left out of the body.
     */
    @FormUrlEncoded
    @POST("api/Users/SendSupportMail")
    Call<JsonElement> sendEmail(@Query("VerNo") String verNo, @Field("Message") String message, @Field("UserName") String userName, @Field("FamilyName") String familyName, @Field("SiteId") String siteId);

    /**
     * The argument userid is sent as familyId, and month is sent as startmonth.
     */
    @GET("api/scheduler/usertaskspro")
    Call<JsonElement> getCalendarPro(@Query("id") String id, @Query("siteid") String site, @Query("startmonth") String month, @Query("familyId") String userid);

    @POST("api/scheduler/updatetask")
    Call<JsonElement> editEvent(@Body RequestBody body);

    @GET
    Call<ResponseBody> downloadPdfFiles(@Url String url);

    /**
     * start and stop are passed through as strings that the caller formats.
     */
    @GET("api/invoices/getinvoices")
    Call<JsonElement> getInvoices(@Query("siteid") String siteid, @Query("residentid") String residentid,
                                  @Query("start") String start, @Query("stop") String stop);

    /**
     * Same fixed JSON headers as the order calls, so the body should be JSON.
     */
    @Headers({ "Content-Type: application/json",
            "Accept-Charset: utf-8"})
    @POST("api/scheduler/InsertTask")
    Call<JsonElement> addEvent(@Body RequestBody body);

    /**
     * Shares the api/User/v1 prefix with the UserLogIn calls; the caller supplies whatever the
     * body needs.
     */
    @POST("api/User/v1/RefreshToken")
    Call<JsonElement> RefreshToken(@Body RequestBody body);

    @POST("api/scheduler/deletetask")
    Call<JsonElement> deleteEvent(@Query("id") String id);

    /**
     * VerNo=2.0 is fixed; RecipientId and FamilyId are appended with '&'.
     */
    @POST("api/Wellness/SendWellnessCheckRequest?VerNo=2.0")
    Call<JsonElement> SendWellness(@Query("RecipientId") String recipientId, @Query("FamilyId") String familyId);

    @POST("api/MyTiles/sendsupportcall")
    Call<String> sendSupportCall(@Query("residentid") String residentid, @Query("siteid") String siteid);

    @POST("api/MyTiles/RemoveTile")
    Call<String> RemoveTile(@Query("packagename") String packagename, @Query("residentid") String residentid);

    @GET("api/WellnessCheck/GetWellnessCheckRequest")
    Call<JsonElement> checkWellness(@Query("residentId") String residentid);

    @POST("api/MoodIndicator/addmoodindicator")
    Call<JsonElement> postMood(@Body RequestBody body);

    /**
     * The argument userid is sent as medicineid, and staffId as staffid.
     */
    @POST("api/medicationreminder/UpdateStaffNotifications")
    Call<JsonElement> reportMedicationStaff(@Query("staffid") String staffId, @Query("medicineid") String userid, @Query("date") String date, @Query("medtrackid") String medtrackid);

    /**
     * The upper-case "API" segment is sent as written. The argument clientId is sent under the key
     * userId.
     */
    @POST("API/SOS/SendSOS")
    Call<JsonElement> postSOSCall(@Query("userId") String clientId, @Query("firstName") String firstname, @Query("lastName") String lastName);

}
