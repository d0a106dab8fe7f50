/*
 * Wraps Retrofit calls that return a Gson JsonElement and reports each outcome to an
 * IParserListener, tagged with an integer request code. requestForJsonObject checks connectivity
 * through Common first, then enqueues the call. Retrofit's callback sorts the response into
 * success or error and forwards it with the same code. The constants are those codes, so one
 * listener handling many calls can tell the replies apart by number.
 */
package mycc.cic.bupaconnect.AuthWebApi;

import android.content.Context;

import com.google.gson.JsonElement;

import mycc.cic.bupaconnect.utils.Common;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WSUtils {
    /**
     * requestForJsonObject uses a code only to pass it back to the listener and to pick the 409
     * message for REQ_ADDUP_TILE. The values are not in numeric order across these declarations,
     * so a new code must be checked against every value in the file, not only the nearby ones.
     */
    public static final int REQ_SOFTWARE_VERSION = 102, REQ_REGISTER_LICENCE = 104,
            REQ_CKECK_SOFTWARE_VERSION = 103, REQ_GET_PRODUCTS = 106, REQ_GET_CATEGORIES = 105, REQ_GET_SUBMIT_ORDER = 107, REQ_GET_MY_ORDERS = 108, REQ_CANCEL_ORDER = 109,
            REQ_ADD_EVENT = 110, REQ_GET_INVOICES = 111, REQ_GET_DEVICE_TILES = 112, REQ_GET_CALENDER_PRO = 113, REQ_ADDUP_TILE = 100,
            REQ_GET_MY_POSTS = 114, REQ_POST_MY_DETAILS = 115, REQ_AUTHENTICATE_USER = 116, REQ_GET_SUBMIT_ORDER_NO_PRICE = 117,
            REQ_DELETE_EVENT = 124, REQ_OPEN_SESSION = 125, REQ_VERSION_UPDATE = 126, REQ_REMOVE_TILE = 101,
            REQ_REPORT_SUBMISSION = 127,
            REQ_RES_INTERESTS = 128, REQ_ADD_INTERESTS = 129, REQ_ADDRESS_BOOK = 130,
            REQ_CREATE_CONTACT = 131, REQ_UPDATE_INTERESTS = 132, REQ_LOGIN = 133, REQ_DYNAMIC_TILES = 134,
            REQ_RES_DETAILS = 136, REQ_NDVR_TILES = 135, REQ_USR_GRP_DETAILS = 137, REQ_AUTHENTICATION = 138,
            REQ_MEDICATION_STAFF = 139, REQ_UPDATE_CONTACT = 140, REQ_TOKEN = 141, REQ_PUBLISHED_POSTS = 142,
            REQ_POST_VIEW = 143, REQ_ORDER_COUNT = 144, REQ_JOBLIST = 149, REQ_MYJOBS = 150, REQ_CUSTOMER_TILES = 147,
            REQ_STRIPE_PUBLISH = 145, REQ_SEND_EMAIL = 148, REQ_CUSTOMERS = 146, REQ_CLIENTS = 151, REQ_SITE_VERSION = 152,
            REQ_PUBLISHED_POSTS_V2 = 153, REQ_PUBLISHED_POSTS_STAFFFAM = 154, REQ_PROCURA_CHANGE = 155,
            REQ_DELETE_IMAGE = 156, REQ_GALLERY = 157, REQ_AUTHENTICATION_MOBILE = 158, REQ_LOGIN_USER = 159,
            REQ_POST_MOOD = 160, REQ_PHONE_BOOK = 161, REQ_RESET_PASSWORD = 162, REQ_VIDEOCALL = 163,
            REQ_DELETE_CONTACT = 164, REQ_MESSAGES = 165, REQ_UDT_MSG = 166, REQ_SEND_FEEDBACK = 167,
            REQ_VALIDATE_OTP = 157;


    public static final int REQ_ADDRESS_BOOK_CHAT = 198, REQ_ADDRESS_CHAT_GETINVATION = 199,
            REQ_CHAT_ACCEPTINVITATION = 200, REQ_CHAT_CANCELINVITATION = 201, REQ_CHAT_TABSETTING = 202,
            REQ_GETALLCHAT = 203, REQ_CREATECHATGROUP = 204, REQ_PREVIOUSCHATMESSAGE = 205, REQ_SENTCHATMESSAGE = 206,
            REQ_GETGROUPDETAILS = 207, REQ_GROUPEXIT = 208, REQ_GROUPDLETE = 209, REQ_UPDATEPARTICIPANT = 210,
            REQ_UPDATEGROUPDETAILS = 197,
            REQ_CHAT_NOTIFICATION_ENABLE = 211, REQ_WHATS_HAPPENING_GETSURVEY = 212, REQ_WHATS_HAPPENING_UPDATESURVEY = 213,
            REQ_AU_TOKEN = 168, REQ_AU_GET = 169, REQ_AU_POST = 170, REQ_PLACE_SOS = 214, REQ_GET_WELLNESS = 215, REQ_TERMS = 216,
            REQ_FEEDBACKCOUNT = 217, REQ_CHAT_DELETEINVITATION = 218, REQ_CHAT_INVITATIONCOUNT = 219, REQ_SAVE_USER = 195,
            REQ_GET_PREFERENCES = 220, REQ_SAVE_PREFERENCES = 221, REQ_GROUPEXITLIST = 230, REQ_CARETEAM = 254;

    public static final int REQ_WHATS_HAPPENING_LOGIN = 183, REQ_WHATS_HAPPENING_GETPOST = 184, REQ_RESIDENTS = 185, REQ_MOOD_REFRESH = 186,
            REQ_MOOD_IND = 187, REQ_MOVIE_GENRE = 188, REQ_MOVIE_LIST = 189, REQ_MOVIE_SEARCH = 190, REQ_LOCATION = 191,
            REQ_API_GATEWAY = 192, REQ_SITES = 194, REQ_JBC_CALL = 196,
            REQ_DEL_MSG = 252;
    public static final int REQ_FORGOT_PASSWORD = 182;

    public static final int REQ_WEBLINK = 171;
    /*booking system*/
    public static final int REQ_Booking_30dayTimeSlots = 176, REQ_Booking_Token = 175,
            REQ_Booking_ActiveTimeSlots = 174, REQ_Booking_cancel = 180,
            REQ_Booking_create = 177, REQ_Booking_update = 178, REQ_Booking_details = 179, REQ_Booking_login = 181;

    public static final int REQ_SCREEN = 226;
    public static final int REQ_CHK_WELLNESS = 228;
    public static final int REQ_HELP_GUIDE = 225;
    public static final int REQ_SAVE_WELLNESS = 227;
    public static final int REQ_REFRESH_TOKEN = 229;
    public static final int REQ_SLIDEMENUTOKEN = 231;

    public static final int REQ_MEALORDER_CATEGORIES = 233, REQ_MEALORDER_LOCATIONS = 234, REQ_MEALORDER_PLACEIT = 235, REQ_MEALORDER_MYORDERS = 236,
            REQ_MEALORDER_CANCEL = 237, REQ_MEALORDER_UPDATE = 238, REQ_MEALORDER_SING_CATEGORY = 240, REQ_MEALORDER_SING_CATEGORY_12 = 241;
    public static final int REQ_NEWWHATHAPPENING_SEARCH = 239;

    public static final int REQ_VEHICLE_SELF = 242, REQ_VEHICLE_TIMESLOTS = 243,
            REQ_VEHICLE_CR_BOOK = 244, REQ_VEHICLE_MYORDERS = 245, REQ_VEHICLE_UPDATE = 246, REQ_VEHICLE_CANCEL = 247;
    public static final int REQ_DISCUSSION_GET = 248, REQ_DISCUSSION_CREATE_TOPICRESIDENT = 249, REQ_DISCUSSION_CREATE_TOPICDELETE = 250, REQ_DISCUSSION_SEARCH_TOPIC = 251;
    public static final int REQ_JBC_GET = 172, REQ_JBC_POST = 173, REQ_SUBSCRIBE_DEVICE = 193;

    public static final int REQ_SCA_STATEMENTS = 255, REQ_SCA_FORMS = 256;


    /**
     * Drawn from the same integer range as the request codes; 253 is not taken by any REQ_
     * constant here.
     */
    public static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 253;

    /**
     * Parsed once when the class loads; requestForJsonObject itself does not use it.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json");


    /**
     * Either calls noInternetConnection at once on the caller's thread, or enqueues the call and
     * returns before any reply; one callback then follows from onResponse or onFailure.
     * unSuccessResponse is never called from here, so non-success HTTP codes reach listeners
     * through errorResponse. An exception thrown while checking or enqueuing is printed and
     * swallowed, and the listener then hears nothing at all.
     */
    public static void requestForJsonObject(final Context mContext, final int requestCode, Call<JsonElement> mRequest, final IParserListener<JsonElement> iParserListener) {
        try {
            if (Common.checkInternetConnection(mContext)) {

                mRequest.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // Only a non-null body with status 200 or 201 counts as success. Any other
                        // status, including other 2xx codes, takes the error branch; for example a
                        // 204 with no content goes to errorResponse with the HTTP reason phrase.
                        if (response.body() != null && (response.code() == 200 || response.code() == 201)) {
                            // The element is narrowed to JsonObject or JsonArray when it is one;
                            // both are still JsonElement, so listeners must check which kind
                            // arrived. A JSON primitive or JSON null is passed unchanged.
                            if (response.body().isJsonObject()) {
                                iParserListener.successResponse(requestCode, response.body().getAsJsonObject());
                            } else if (response.body().isJsonArray()) {
                                iParserListener.successResponse(requestCode, response.body().getAsJsonArray());
                            } else {
                                iParserListener.successResponse(requestCode, response.body());
                            }
                        } else {
                            // A 409 on REQ_ADDUP_TILE gets a fixed message; every other failure
                            // passes response.message(), the HTTP reason phrase, which can be
                            // empty, as it is over HTTP/2 in OkHttp.
                            if (requestCode == REQ_ADDUP_TILE && response.code() == 409) {
                                iParserListener.errorResponse(requestCode, "error occured");
                            } else {
                                iParserListener.errorResponse(requestCode, response.message());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // Covers transport failures such as no connection, timeout or
                        // cancellation; the listener gets the Throwable's toString, its class name
                        // followed by its message if any.
                        iParserListener.errorResponse(requestCode, t.toString());
                    }
                });
            } else {
                // Runs before requestForJsonObject returns, so the listener's views and state must
                // already be set up when the request starts.
                iParserListener.noInternetConnection(requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
