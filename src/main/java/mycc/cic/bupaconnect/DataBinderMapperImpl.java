/*
 * Connects 81 Android layout resources to their data binding classes, so that a root view inflated
 * from one of them can be wrapped in the matching binding object. The static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP by pairing each R.layout id with a dense internal number from 1 to 81.
 * getDataBinder turns the incoming layout id into that number, reads the root view's tag, and
 * passes both to one of two switch methods, split at 50. Each switch case builds the binding only
 * when the tag equals that layout's key string, and throws otherwise. getLayoutId runs the reverse
 * path, from a key string back to an R.layout id, through a nested map that is built on first use,
 * while convertBrIdToString and collectDependencies answer the base class's other queries.
 */
package mycc.cic.bupaconnect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mycc.cic.bupaconnect.databinding.ActivityAdvWebViewBindingImpl;
import mycc.cic.bupaconnect.databinding.ActivityDemoBindingImpl;
import mycc.cic.bupaconnect.databinding.ActivityLoginActviBindingImpl;
import mycc.cic.bupaconnect.databinding.ActivityLoginNewBindingImpl;
import mycc.cic.bupaconnect.databinding.ActivityMain2BindingImpl;
import mycc.cic.bupaconnect.databinding.ActivityPasswordresetBindingImpl;
import mycc.cic.bupaconnect.databinding.ActivityPlayerNewBindingImpl;
import mycc.cic.bupaconnect.databinding.ActivityResidentBriefBindingImpl;
import mycc.cic.bupaconnect.databinding.ActivitySupportBindingImpl;
import mycc.cic.bupaconnect.databinding.ActivityValidateOtpBindingImpl;
import mycc.cic.bupaconnect.databinding.ActivityYouPlayBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterCommentsBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterDriveBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterDriveMybookingBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterEventBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterHelpBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesNewBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesNewuiBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterItemsfullBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterJoblistBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMealCategoriesBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMealItemsBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMealMyordersItemBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMealProductsBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMealSelectoptionsBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMealTitleOptionsBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMealoptionsBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMealsBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMyOrdersBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterMyjobsBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterStaffFamilyBindingImpl;
import mycc.cic.bupaconnect.databinding.AdapterTimeslotBindingImpl;
import mycc.cic.bupaconnect.databinding.BookingphoneadapterBindingImpl;
import mycc.cic.bupaconnect.databinding.CustomUploadBindingImpl;
import mycc.cic.bupaconnect.databinding.DialogDataBindingImpl;
import mycc.cic.bupaconnect.databinding.FragementVideoSessionBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentAddInterestsBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentAddressBookBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentAlertsBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentBookChauffeurBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentBookSelfBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentClientListBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentDriveBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentFamilyCallBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentFormBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentGalleryBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentHealthMainBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentHomeTilesBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentItemListBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMealCategoriesBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMealDaysBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMealDetailsBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMealHome2BindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMealHomeBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMealMyordersBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMealPlaceorderBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMealSingleDetailsBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMealbooklistBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMeallistBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentMovieSearchBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentNewmealDetailsBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentPageBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentPreferencesBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentPrevpostsBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentShareStoryBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentTilesBindingImpl;
import mycc.cic.bupaconnect.databinding.FragmentTimeslotBindingImpl;
import mycc.cic.bupaconnect.databinding.ItemFamilyBindingImpl;
import mycc.cic.bupaconnect.databinding.ItemInvoiceTileBindingImpl;
import mycc.cic.bupaconnect.databinding.ItemMessageBindingImpl;
import mycc.cic.bupaconnect.databinding.ItemPostBindingImpl;
import mycc.cic.bupaconnect.databinding.ItemTileBindingImpl;
import mycc.cic.bupaconnect.databinding.LayoutResidentsBindingImpl;
import mycc.cic.bupaconnect.databinding.ListviewBindingImpl;
import mycc.cic.bupaconnect.databinding.MealDetailsdialogBindingImpl;
import mycc.cic.bupaconnect.databinding.MealHeadinglistBindingImpl;
import mycc.cic.bupaconnect.databinding.MealItemBindingImpl;
import mycc.cic.bupaconnect.databinding.PopupOrderInfoBindingImpl;
import mycc.cic.bupaconnect.databinding.PopupProductsBindingImpl;
import mycc.cic.bupaconnect.databinding.PostCommentsBindingImpl;

/**
 * Extends the androidx DataBinderMapper base class, which declares the lookups overridden below.
 * An instance holds no fields of its own. Every table is static and is filled once, when this
 * class or one of its nested holder classes initializes, and after that it is only read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Handles internal ids 1 to 50, the first band, which getDataBinder sends here when (id - 1) /
     * 50 is 0. Each case puts the expected key literal on the left of equals. A tag that is not a
     * String, or a String with a different value, therefore just fails the comparison and ends in
     * that layout's IllegalArgumentException rather than a ClassCastException. An id outside 1 to
     * 50 matches no case and reaches the final return null.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent dataBindingComponent,
            View view, int internalId, Object tag) {
        // Case labels are the LAYOUT_ constants, so adding a layout takes three steps: a new
        // constant, an entry in the static block, and a case here or in the second method. Which
        // method gets the case depends on which band of 50 the constant's number falls in.
        switch(internalId) {
            // Example: a view inflated from activity_adv_web_view arrives here with internalId 1,
            // read from INTERNAL_LAYOUT_ID_LOOKUP. A binding is built only if its root tag is
            // exactly "layout/activity_adv_web_view_0".
            case  LAYOUT_ACTIVITYADVWEBVIEW:
                if ("layout/activity_adv_web_view_0".equals(tag)) {
                    // The binding constructor receives the same DataBindingComponent and root view
                    // that were passed to getDataBinder. Nothing is cached in this class, so each
                    // successful call creates a new binding object.
                    return new ActivityAdvWebViewBindingImpl(dataBindingComponent, view);
                }
                // A mismatched tag means the root view does not carry the key expected for this
                // layout, for instance a view from another layout passed with this layout's id.
                // getDataBinder rejects a null tag before calling this private method, so the
                // received value appended to the message is a non-null object.
                throw new IllegalArgumentException("The tag for activity_adv_web_view is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYDEMO:
                if ("layout/activity_demo_0".equals(tag)) {
                    // Trace for internal id 2: getDataBinder finds R.layout.activity_demo in the
                    // table, gets 2, computes (2 - 1) / 50 = 0, and calls this method. This case
                    // then compares the tag with "layout/activity_demo_0" and builds the binding
                    // on a match.
                    return new ActivityDemoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYLOGINACTVI:
                if ("layout/activity_login_actvi_0".equals(tag)) {
                    return new ActivityLoginActviBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_actvi is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYLOGINNEW:
                if ("layout/activity_login_new_0".equals(tag)) {
                    return new ActivityLoginNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYMAIN2:
                if ("layout/activity_main2_0".equals(tag)) {
                    return new ActivityMain2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYPASSWORDRESET:
                if ("layout/activity_passwordreset_0".equals(tag)) {
                    return new ActivityPasswordresetBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_passwordreset is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYPLAYERNEW:
                if ("layout/activity_player_new_0".equals(tag)) {
                    return new ActivityPlayerNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_player_new is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYRESIDENTBRIEF:
                if ("layout/activity_resident_brief_0".equals(tag)) {
                    return new ActivityResidentBriefBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_resident_brief is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYSUPPORT:
                if ("layout/activity_support_0".equals(tag)) {
                    return new ActivitySupportBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_support is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYVALIDATEOTP:
                if ("layout/activity_validate_otp_0".equals(tag)) {
                    return new ActivityValidateOtpBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_validate_otp is invalid. Received: "
                        + tag);
            case  LAYOUT_ACTIVITYYOUPLAY:
                if ("layout/activity_you_play_0".equals(tag)) {
                    return new ActivityYouPlayBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_you_play is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERCOMMENTS:
                if ("layout/adapter_comments_0".equals(tag)) {
                    return new AdapterCommentsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_comments is invalid. Received: "
                        + tag);
            // adapter_drive (13) and adapter_drive_mybooking (14) are separate layouts with
            // separate keys. Since equals compares whole strings, a tag for one never satisfies
            // the case for the other, even though one name is a prefix of the other.
            case  LAYOUT_ADAPTERDRIVE:
                if ("layout/adapter_drive_0".equals(tag)) {
                    return new AdapterDriveBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_drive is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERDRIVEMYBOOKING:
                if ("layout/adapter_drive_mybooking_0".equals(tag)) {
                    return new AdapterDriveMybookingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_drive_mybooking is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTEREVENT:
                if ("layout/adapter_event_0".equals(tag)) {
                    return new AdapterEventBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_event is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERHELP:
                if ("layout/adapter_help_0".equals(tag)) {
                    return new AdapterHelpBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_help is invalid. Received: "
                        + tag);
            // Three tile layouts follow, with ids 17, 18 and 19: adapter_home_tiles,
            // adapter_home_tiles_new and adapter_home_tiles_newui. Each has its own binding class
            // and its own exact key, so a view must be passed with the id of the layout it was
            // actually inflated from.
            case  LAYOUT_ADAPTERHOMETILES:
                if ("layout/adapter_home_tiles_0".equals(tag)) {
                    return new AdapterHomeTilesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_home_tiles is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERHOMETILESNEW:
                if ("layout/adapter_home_tiles_new_0".equals(tag)) {
                    return new AdapterHomeTilesNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_home_tiles_new is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERHOMETILESNEWUI:
                if ("layout/adapter_home_tiles_newui_0".equals(tag)) {
                    return new AdapterHomeTilesNewuiBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_home_tiles_newui is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERITEMSFULL:
                if ("layout/adapter_itemsfull_0".equals(tag)) {
                    return new AdapterItemsfullBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_itemsfull is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERJOBLIST:
                if ("layout/adapter_joblist_0".equals(tag)) {
                    return new AdapterJoblistBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_joblist is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERMEALCATEGORIES:
                if ("layout/adapter_meal_categories_0".equals(tag)) {
                    return new AdapterMealCategoriesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_meal_categories is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERMEALITEMS:
                if ("layout/adapter_meal_items_0".equals(tag)) {
                    return new AdapterMealItemsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_meal_items is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERMEALMYORDERSITEM:
                if ("layout/adapter_meal_myorders_item_0".equals(tag)) {
                    return new AdapterMealMyordersItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_meal_myorders_item is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERMEALPRODUCTS:
                if ("layout/adapter_meal_products_0".equals(tag)) {
                    return new AdapterMealProductsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_meal_products is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERMEALSELECTOPTIONS:
                if ("layout/adapter_meal_selectoptions_0".equals(tag)) {
                    return new AdapterMealSelectoptionsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_meal_selectoptions is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERMEALTITLEOPTIONS:
                if ("layout/adapter_meal_title_options_0".equals(tag)) {
                    return new AdapterMealTitleOptionsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_meal_title_options is invalid. Received: "
                        + tag);
            // adapter_mealoptions (28) is distinct from adapter_meal_title_options (27) and
            // adapter_meal_selectoptions (26). Cases are listed in ascending constant order, but a
            // switch matches by value, so their order has no effect on which case runs.
            case  LAYOUT_ADAPTERMEALOPTIONS:
                if ("layout/adapter_mealoptions_0".equals(tag)) {
                    return new AdapterMealoptionsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_mealoptions is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERMEALS:
                if ("layout/adapter_meals_0".equals(tag)) {
                    return new AdapterMealsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_meals is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERMYORDERS:
                if ("layout/adapter_my_orders_0".equals(tag)) {
                    return new AdapterMyOrdersBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_my_orders is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERMYJOBS:
                if ("layout/adapter_myjobs_0".equals(tag)) {
                    return new AdapterMyjobsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_myjobs is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERSTAFFFAMILY:
                if ("layout/adapter_staff_family_0".equals(tag)) {
                    return new AdapterStaffFamilyBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_staff_family is invalid. Received: "
                        + tag);
            case  LAYOUT_ADAPTERTIMESLOT:
                if ("layout/adapter_timeslot_0".equals(tag)) {
                    return new AdapterTimeslotBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timeslot is invalid. Received: "
                        + tag);
            // The key is built from the resource name as it stands, bookingphoneadapter, with the
            // same "layout/" prefix and "_0" suffix as every other key in this file.
            case  LAYOUT_BOOKINGPHONEADAPTER:
                if ("layout/bookingphoneadapter_0".equals(tag)) {
                    return new BookingphoneadapterBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bookingphoneadapter is invalid. Received: "
                        + tag);
            case  LAYOUT_CUSTOMUPLOAD:
                if ("layout/custom_upload_0".equals(tag)) {
                    return new CustomUploadBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for custom_upload is invalid. Received: "
                        + tag);
            case  LAYOUT_DIALOGDATA:
                if ("layout/dialog_data_0".equals(tag)) {
                    return new DialogDataBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_data is invalid. Received: "
                        + tag);
            // The key, the constant name, the binding class and the R.layout name all use the
            // spelling fragement_video_session. The tag comparison is exact, so this literal and
            // the matching entry in InnerLayoutIdLookup must match the resource name character for
            // character.
            case  LAYOUT_FRAGEMENTVIDEOSESSION:
                if ("layout/fragement_video_session_0".equals(tag)) {
                    return new FragementVideoSessionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragement_video_session is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTADDINTERESTS:
                if ("layout/fragment_add_interests_0".equals(tag)) {
                    return new FragmentAddInterestsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_interests is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTADDRESSBOOK:
                if ("layout/fragment_address_book_0".equals(tag)) {
                    return new FragmentAddressBookBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_address_book is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTALERTS:
                if ("layout/fragment_alerts_0".equals(tag)) {
                    return new FragmentAlertsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTBOOKCHAUFFEUR:
                if ("layout/fragment_book_chauffeur_0".equals(tag)) {
                    return new FragmentBookChauffeurBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_book_chauffeur is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTBOOKSELF:
                if ("layout/fragment_book_self_0".equals(tag)) {
                    return new FragmentBookSelfBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_book_self is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTCLIENTLIST:
                if ("layout/fragment_client_list_0".equals(tag)) {
                    return new FragmentClientListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_client_list is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTDRIVE:
                if ("layout/fragment_drive_0".equals(tag)) {
                    return new FragmentDriveBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_drive is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTFAMILYCALL:
                if ("layout/fragment_family_call_0".equals(tag)) {
                    return new FragmentFamilyCallBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_family_call is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTFORM:
                if ("layout/fragment_form_0".equals(tag)) {
                    return new FragmentFormBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTGALLERY:
                if ("layout/fragment_gallery_0".equals(tag)) {
                    return new FragmentGalleryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTHEALTHMAIN:
                if ("layout/fragment_health_main_0".equals(tag)) {
                    return new FragmentHealthMainBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_health_main is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTHOMETILES:
                if ("layout/fragment_home_tiles_0".equals(tag)) {
                    return new FragmentHomeTilesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_tiles is invalid. Received: "
                        + tag);
            // Internal id 50 is the last one this method serves: (50 - 1) / 50 is 0. Id 51 gives
            // 50 / 50 = 1 and goes to the second method. This case therefore has to stay here for
            // as long as getDataBinder splits the bands at 50.
            case  LAYOUT_FRAGMENTITEMLIST:
                if ("layout/fragment_item_list_0".equals(tag)) {
                    return new FragmentItemListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_item_list is invalid. Received: "
                        + tag);
        }
        // Reached only when internalId matches no case. Every case that matches either returns a
        // binding or throws, so control never falls through from one case into the next.
        return null;
    }

    /**
     * Serves internal ids 51 to 81, the ones for which (id - 1) / 50 is 1. It follows the same
     * rule in each case as the first method: a binding on an exact tag match, and an
     * IllegalArgumentException naming the layout and the received tag otherwise.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent dataBindingComponent,
            View view, int internalId, Object tag) {
        switch(internalId) {
            // Internal id 51 is the first one in this band: getDataBinder computes (51 - 1) / 50 =
            // 1 and calls this method. The similarly named adapter_meal_categories layout is id 22
            // and is handled in the first method.
            case  LAYOUT_FRAGMENTMEALCATEGORIES:
                if ("layout/fragment_meal_categories_0".equals(tag)) {
                    return new FragmentMealCategoriesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meal_categories is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTMEALDAYS:
                if ("layout/fragment_meal_days_0".equals(tag)) {
                    return new FragmentMealDaysBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meal_days is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTMEALDETAILS:
                if ("layout/fragment_meal_details_0".equals(tag)) {
                    return new FragmentMealDetailsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meal_details is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTMEALHOME:
                if ("layout/fragment_meal_home_0".equals(tag)) {
                    return new FragmentMealHomeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meal_home is invalid. Received: "
                        + tag);
            // fragment_meal_home2 (55) is a separate layout from fragment_meal_home (54). Their
            // keys differ only by the "2" before the "_0" suffix, and equals tells them apart
            // exactly.
            case  LAYOUT_FRAGMENTMEALHOME2:
                if ("layout/fragment_meal_home2_0".equals(tag)) {
                    return new FragmentMealHome2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meal_home2 is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTMEALMYORDERS:
                if ("layout/fragment_meal_myorders_0".equals(tag)) {
                    return new FragmentMealMyordersBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meal_myorders is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTMEALPLACEORDER:
                if ("layout/fragment_meal_placeorder_0".equals(tag)) {
                    return new FragmentMealPlaceorderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meal_placeorder is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTMEALSINGLEDETAILS:
                if ("layout/fragment_meal_single_details_0".equals(tag)) {
                    return new FragmentMealSingleDetailsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meal_single_details is invalid. Received: "
                        + tag);
            // fragment_mealbooklist (59) and fragment_meallist (60) are neighbouring constants
            // with distinct keys. Mixing up their ids when calling getDataBinder would end in the
            // IllegalArgumentException of whichever case the wrong id selects.
            case  LAYOUT_FRAGMENTMEALBOOKLIST:
                if ("layout/fragment_mealbooklist_0".equals(tag)) {
                    return new FragmentMealbooklistBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mealbooklist is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTMEALLIST:
                if ("layout/fragment_meallist_0".equals(tag)) {
                    return new FragmentMeallistBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_meallist is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTMOVIESEARCH:
                if ("layout/fragment_movie_search_0".equals(tag)) {
                    return new FragmentMovieSearchBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_movie_search is invalid. Received: "
                        + tag);
            // fragment_newmeal_details (62) is a separate layout from fragment_meal_details (53)
            // and fragment_meal_single_details (58), each with its own binding class. Because 53
            // and 58 are above 50, those two are also handled in this second method.
            case  LAYOUT_FRAGMENTNEWMEALDETAILS:
                if ("layout/fragment_newmeal_details_0".equals(tag)) {
                    return new FragmentNewmealDetailsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_newmeal_details is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTPAGE:
                if ("layout/fragment_page_0".equals(tag)) {
                    return new FragmentPageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTPREFERENCES:
                if ("layout/fragment_preferences_0".equals(tag)) {
                    return new FragmentPreferencesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTPREVPOSTS:
                if ("layout/fragment_prevposts_0".equals(tag)) {
                    return new FragmentPrevpostsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_prevposts is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTSHARESTORY:
                if ("layout/fragment_share_story_0".equals(tag)) {
                    return new FragmentShareStoryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share_story is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTTILES:
                if ("layout/fragment_tiles_0".equals(tag)) {
                    return new FragmentTilesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tiles is invalid. Received: "
                        + tag);
            case  LAYOUT_FRAGMENTTIMESLOT:
                if ("layout/fragment_timeslot_0".equals(tag)) {
                    return new FragmentTimeslotBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_timeslot is invalid. Received: "
                        + tag);
            // item_family (69) and adapter_staff_family (32) fall in different bands, so their
            // cases are in different methods even though both names end in family.
            case  LAYOUT_ITEMFAMILY:
                if ("layout/item_family_0".equals(tag)) {
                    return new ItemFamilyBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_family is invalid. Received: "
                        + tag);
            case  LAYOUT_ITEMINVOICETILE:
                if ("layout/item_invoice_tile_0".equals(tag)) {
                    return new ItemInvoiceTileBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_invoice_tile is invalid. Received: "
                        + tag);
            case  LAYOUT_ITEMMESSAGE:
                if ("layout/item_message_0".equals(tag)) {
                    return new ItemMessageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_message is invalid. Received: "
                        + tag);
            case  LAYOUT_ITEMPOST:
                if ("layout/item_post_0".equals(tag)) {
                    return new ItemPostBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_post is invalid. Received: "
                        + tag);
            case  LAYOUT_ITEMTILE:
                if ("layout/item_tile_0".equals(tag)) {
                    return new ItemTileBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_tile is invalid. Received: "
                        + tag);
            // The resource name itself begins with layout_, so the key reads
            // "layout/layout_residents_0". The first segment is the prefix shared by every key,
            // and the rest is the resource name followed by "_0".
            case  LAYOUT_LAYOUTRESIDENTS:
                if ("layout/layout_residents_0".equals(tag)) {
                    return new LayoutResidentsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_residents is invalid. Received: "
                        + tag);
            case  LAYOUT_LISTVIEW:
                if ("layout/listview_0".equals(tag)) {
                    return new ListviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listview is invalid. Received: "
                        + tag);
            // meal_detailsdialog (76) follows the same pattern as the fragment layouts: the key
            // comes straight from the resource name, with no separator added between details and
            // dialog.
            case  LAYOUT_MEALDETAILSDIALOG:
                if ("layout/meal_detailsdialog_0".equals(tag)) {
                    return new MealDetailsdialogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for meal_detailsdialog is invalid. Received: "
                        + tag);
            case  LAYOUT_MEALHEADINGLIST:
                if ("layout/meal_headinglist_0".equals(tag)) {
                    return new MealHeadinglistBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for meal_headinglist is invalid. Received: "
                        + tag);
            case  LAYOUT_MEALITEM:
                if ("layout/meal_item_0".equals(tag)) {
                    return new MealItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for meal_item is invalid. Received: "
                        + tag);
            case  LAYOUT_POPUPORDERINFO:
                if ("layout/popup_order_info_0".equals(tag)) {
                    return new PopupOrderInfoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_order_info is invalid. Received: "
                        + tag);
            case  LAYOUT_POPUPPRODUCTS:
                if ("layout/popup_products_0".equals(tag)) {
                    return new PopupProductsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_products is invalid. Received: "
                        + tag);
            // 81 is the highest internal id. It matches the capacity of 81 given to
            // INTERNAL_LAYOUT_ID_LOOKUP and to the key map in InnerLayoutIdLookup, and (81 - 1) /
            // 50 = 1 keeps it in this method.
            case  LAYOUT_POSTCOMMENTS:
                if ("layout/post_comments_0".equals(tag)) {
                    return new PostCommentsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for post_comments is invalid. Received: "
                        + tag);
        }
        // As in the first method, only an id outside this method's band gets here. getDataBinder
        // never passes one, because it calls this method only when (id - 1) / 50 is 1, and every
        // id stored in the table is between 1 and 81.
        return null;
    }

    /**
     * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
     * not hold. getDataBinder relies on this to tell an unknown R.layout id (0) from a known one
     * (1 or more). The numbers are consecutive up to 81, and the (id - 1) / 50 split depends on
     * that.
     */
    private static final int LAYOUT_ACTIVITYADVWEBVIEW = 1;

    private static final int LAYOUT_ACTIVITYDEMO = 2;

    private static final int LAYOUT_ACTIVITYLOGINACTVI = 3;

    private static final int LAYOUT_ACTIVITYLOGINNEW = 4;

    private static final int LAYOUT_ACTIVITYMAIN2 = 5;

    private static final int LAYOUT_ACTIVITYPASSWORDRESET = 6;

    private static final int LAYOUT_ACTIVITYPLAYERNEW = 7;

    private static final int LAYOUT_ACTIVITYRESIDENTBRIEF = 8;

    private static final int LAYOUT_ACTIVITYSUPPORT = 9;

    private static final int LAYOUT_ACTIVITYVALIDATEOTP = 10;

    private static final int LAYOUT_ACTIVITYYOUPLAY = 11;

    /**
     * Constant 12 begins the run of adapter_ layouts. Like all the others, it is used both as a
     * value stored in the static block and as a case label in one of the switch methods.
     */
    private static final int LAYOUT_ADAPTERCOMMENTS = 12;

    private static final int LAYOUT_ADAPTERDRIVE = 13;

    private static final int LAYOUT_ADAPTERDRIVEMYBOOKING = 14;

    private static final int LAYOUT_ADAPTEREVENT = 15;

    private static final int LAYOUT_ADAPTERHELP = 16;

    private static final int LAYOUT_ADAPTERHOMETILES = 17;

    private static final int LAYOUT_ADAPTERHOMETILESNEW = 18;

    private static final int LAYOUT_ADAPTERHOMETILESNEWUI = 19;

    private static final int LAYOUT_ADAPTERITEMSFULL = 20;

    private static final int LAYOUT_ADAPTERJOBLIST = 21;

    private static final int LAYOUT_ADAPTERMEALCATEGORIES = 22;

    private static final int LAYOUT_ADAPTERMEALITEMS = 23;

    private static final int LAYOUT_ADAPTERMEALMYORDERSITEM = 24;

    private static final int LAYOUT_ADAPTERMEALPRODUCTS = 25;

    private static final int LAYOUT_ADAPTERMEALSELECTOPTIONS = 26;

    private static final int LAYOUT_ADAPTERMEALTITLEOPTIONS = 27;

    private static final int LAYOUT_ADAPTERMEALOPTIONS = 28;

    private static final int LAYOUT_ADAPTERMEALS = 29;

    private static final int LAYOUT_ADAPTERMYORDERS = 30;

    private static final int LAYOUT_ADAPTERMYJOBS = 31;

    private static final int LAYOUT_ADAPTERSTAFFFAMILY = 32;

    private static final int LAYOUT_ADAPTERTIMESLOT = 33;

    private static final int LAYOUT_BOOKINGPHONEADAPTER = 34;

    private static final int LAYOUT_CUSTOMUPLOAD = 35;

    private static final int LAYOUT_DIALOGDATA = 36;

    private static final int LAYOUT_FRAGEMENTVIDEOSESSION = 37;

    private static final int LAYOUT_FRAGMENTADDINTERESTS = 38;

    private static final int LAYOUT_FRAGMENTADDRESSBOOK = 39;

    private static final int LAYOUT_FRAGMENTALERTS = 40;

    private static final int LAYOUT_FRAGMENTBOOKCHAUFFEUR = 41;

    private static final int LAYOUT_FRAGMENTBOOKSELF = 42;

    private static final int LAYOUT_FRAGMENTCLIENTLIST = 43;

    private static final int LAYOUT_FRAGMENTDRIVE = 44;

    private static final int LAYOUT_FRAGMENTFAMILYCALL = 45;

    private static final int LAYOUT_FRAGMENTFORM = 46;

    private static final int LAYOUT_FRAGMENTGALLERY = 47;

    private static final int LAYOUT_FRAGMENTHEALTHMAIN = 48;

    private static final int LAYOUT_FRAGMENTHOMETILES = 49;

    /**
     * 50 is the top of the first band. Every constant from 1 to 50 must have its case in
     * internalGetViewDataBinding0, or getDataBinder returns null for that layout.
     */
    private static final int LAYOUT_FRAGMENTITEMLIST = 50;

    /**
     * 51 starts the second band. Inserting a constant before this point would shift every later
     * number by one and push id 50's layout across the boundary, so any renumbering means moving
     * cases between the two methods to match.
     */
    private static final int LAYOUT_FRAGMENTMEALCATEGORIES = 51;

    private static final int LAYOUT_FRAGMENTMEALDAYS = 52;

    private static final int LAYOUT_FRAGMENTMEALDETAILS = 53;

    private static final int LAYOUT_FRAGMENTMEALHOME = 54;

    private static final int LAYOUT_FRAGMENTMEALHOME2 = 55;

    private static final int LAYOUT_FRAGMENTMEALMYORDERS = 56;

    private static final int LAYOUT_FRAGMENTMEALPLACEORDER = 57;

    private static final int LAYOUT_FRAGMENTMEALSINGLEDETAILS = 58;

    private static final int LAYOUT_FRAGMENTMEALBOOKLIST = 59;

    private static final int LAYOUT_FRAGMENTMEALLIST = 60;

    private static final int LAYOUT_FRAGMENTMOVIESEARCH = 61;

    private static final int LAYOUT_FRAGMENTNEWMEALDETAILS = 62;

    private static final int LAYOUT_FRAGMENTPAGE = 63;

    private static final int LAYOUT_FRAGMENTPREFERENCES = 64;

    private static final int LAYOUT_FRAGMENTPREVPOSTS = 65;

    private static final int LAYOUT_FRAGMENTSHARESTORY = 66;

    private static final int LAYOUT_FRAGMENTTILES = 67;

    private static final int LAYOUT_FRAGMENTTIMESLOT = 68;

    private static final int LAYOUT_ITEMFAMILY = 69;

    private static final int LAYOUT_ITEMINVOICETILE = 70;

    private static final int LAYOUT_ITEMMESSAGE = 71;

    private static final int LAYOUT_ITEMPOST = 72;

    private static final int LAYOUT_ITEMTILE = 73;

    private static final int LAYOUT_LAYOUTRESIDENTS = 74;

    private static final int LAYOUT_LISTVIEW = 75;

    private static final int LAYOUT_MEALDETAILSDIALOG = 76;

    private static final int LAYOUT_MEALHEADINGLIST = 77;

    private static final int LAYOUT_MEALITEM = 78;

    private static final int LAYOUT_POPUPORDERINFO = 79;

    private static final int LAYOUT_POPUPPRODUCTS = 80;

    /**
     * The last constant, 81. A new layout numbered 82 would still give (82 - 1) / 50 = 1 and go to
     * the second method. At 101 the quotient becomes 2, which no case in getDataBinder's switch
     * handles, so that layout would get null.
     */
    private static final int LAYOUT_POSTCOMMENTS = 81;

    /**
     * Maps each R.layout resource id to its internal number. SparseIntArray keeps its keys sorted
     * and finds them by binary search. The initial capacity of 81 equals the number of entries
     * added below, so the backing arrays do not need to grow while the table is filled.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(81);

    static {
        // Runs once, during class initialization, before any method of this class can read the
        // table. Each put pairs one layout resource with its constant. A layout missing from this
        // block makes get return 0, and getDataBinder then returns null for it even if a switch
        // case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adv_web_view, LAYOUT_ACTIVITYADVWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_actvi, LAYOUT_ACTIVITYLOGINACTVI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main2, LAYOUT_ACTIVITYMAIN2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_passwordreset, LAYOUT_ACTIVITYPASSWORDRESET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player_new, LAYOUT_ACTIVITYPLAYERNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resident_brief, LAYOUT_ACTIVITYRESIDENTBRIEF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support, LAYOUT_ACTIVITYSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_validate_otp, LAYOUT_ACTIVITYVALIDATEOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_you_play, LAYOUT_ACTIVITYYOUPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_comments, LAYOUT_ADAPTERCOMMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_drive, LAYOUT_ADAPTERDRIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_drive_mybooking, LAYOUT_ADAPTERDRIVEMYBOOKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_event, LAYOUT_ADAPTEREVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_help, LAYOUT_ADAPTERHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_tiles, LAYOUT_ADAPTERHOMETILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_tiles_new, LAYOUT_ADAPTERHOMETILESNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home_tiles_newui, LAYOUT_ADAPTERHOMETILESNEWUI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_itemsfull, LAYOUT_ADAPTERITEMSFULL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_joblist, LAYOUT_ADAPTERJOBLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_meal_categories, LAYOUT_ADAPTERMEALCATEGORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_meal_items, LAYOUT_ADAPTERMEALITEMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_meal_myorders_item, LAYOUT_ADAPTERMEALMYORDERSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_meal_products, LAYOUT_ADAPTERMEALPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_meal_selectoptions, LAYOUT_ADAPTERMEALSELECTOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_meal_title_options, LAYOUT_ADAPTERMEALTITLEOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mealoptions, LAYOUT_ADAPTERMEALOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_meals, LAYOUT_ADAPTERMEALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_my_orders, LAYOUT_ADAPTERMYORDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_myjobs, LAYOUT_ADAPTERMYJOBS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_staff_family, LAYOUT_ADAPTERSTAFFFAMILY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_timeslot, LAYOUT_ADAPTERTIMESLOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookingphoneadapter, LAYOUT_BOOKINGPHONEADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_upload, LAYOUT_CUSTOMUPLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_data, LAYOUT_DIALOGDATA);
        // The resource name is used as it stands, fragement_video_session. The R.layout field, the
        // constant and the switch case all refer to that same spelling.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragement_video_session, LAYOUT_FRAGEMENTVIDEOSESSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_interests, LAYOUT_FRAGMENTADDINTERESTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book, LAYOUT_FRAGMENTADDRESSBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alerts, LAYOUT_FRAGMENTALERTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_chauffeur, LAYOUT_FRAGMENTBOOKCHAUFFEUR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_self, LAYOUT_FRAGMENTBOOKSELF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_list, LAYOUT_FRAGMENTCLIENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drive, LAYOUT_FRAGMENTDRIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_call, LAYOUT_FRAGMENTFAMILYCALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form, LAYOUT_FRAGMENTFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_main, LAYOUT_FRAGMENTHEALTHMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tiles, LAYOUT_FRAGMENTHOMETILES);
        // Entry for internal id 50, the last id that dispatches to internalGetViewDataBinding0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_list, LAYOUT_FRAGMENTITEMLIST);
        // From this entry on, the ids are 51 or higher and dispatch to
        // internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal_categories, LAYOUT_FRAGMENTMEALCATEGORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal_days, LAYOUT_FRAGMENTMEALDAYS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal_details, LAYOUT_FRAGMENTMEALDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal_home, LAYOUT_FRAGMENTMEALHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal_home2, LAYOUT_FRAGMENTMEALHOME2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal_myorders, LAYOUT_FRAGMENTMEALMYORDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal_placeorder, LAYOUT_FRAGMENTMEALPLACEORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meal_single_details, LAYOUT_FRAGMENTMEALSINGLEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mealbooklist, LAYOUT_FRAGMENTMEALBOOKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meallist, LAYOUT_FRAGMENTMEALLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie_search, LAYOUT_FRAGMENTMOVIESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newmeal_details, LAYOUT_FRAGMENTNEWMEALDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page, LAYOUT_FRAGMENTPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prevposts, LAYOUT_FRAGMENTPREVPOSTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_story, LAYOUT_FRAGMENTSHARESTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tiles, LAYOUT_FRAGMENTTILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeslot, LAYOUT_FRAGMENTTIMESLOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family, LAYOUT_ITEMFAMILY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice_tile, LAYOUT_ITEMINVOICETILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post, LAYOUT_ITEMPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tile, LAYOUT_ITEMTILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_residents, LAYOUT_LAYOUTRESIDENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listview, LAYOUT_LISTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meal_detailsdialog, LAYOUT_MEALDETAILSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meal_headinglist, LAYOUT_MEALHEADINGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meal_item, LAYOUT_MEALITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_order_info, LAYOUT_POPUPORDERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_products, LAYOUT_POPUPPRODUCTS);
        // Last of the 81 entries. The count of puts, the capacity given above and the highest
        // constant all equal 81.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_comments, LAYOUT_POSTCOMMENTS);
    }

    /**
     * Entry point for a single root view. It translates the layout resource id into the internal
     * number, requires a non-null tag on the root view, and picks one of the two switch methods by
     * band. When layoutId is not one of the 81 layouts here, it returns null rather than throwing,
     * so a caller can treat that layout as not handled by this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For a layout id that is not in the table, SparseIntArray.get gives its default of 0.
        // Example: R.layout.activity_demo gives 2, while any resource id that was never put in the
        // table gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A value of 0 means the layout is not one of the 81 here. The tag is then never read, and
        // the method falls through to return null.
        if(localizedLayoutId > 0) {
            // The tag is read from the root view passed in. The chosen switch method compares it
            // with the key string for this layout, such as "layout/item_post_0".
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be matched to its key, so this fails
                // with a RuntimeException before either switch method is called. This check is why
                // neither switch method ever receives a null tag.
                throw new RuntimeException("view must have a tag");
            }
            // Splits the ids into bands of 50. Id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id
            // 51 gives 50 / 50 = 1, and id 81 gives 80 / 50 = 1. Subtracting 1 first makes the
            // bands 1 to 50 and 51 to 100, instead of 0 to 49 and 50 to 99, which fits numbering
            // that starts at 1.
            switch((localizedLayoutId - 1) / 50) {
                case 0:
                    // Passes localizedLayoutId rather than the original layoutId, because the
                    // cases switch on the internal constants, not on R.layout values.
                    return internalGetViewDataBinding0(dataBindingComponent, view, localizedLayoutId, tag);
                case 1:
                    return internalGetViewDataBinding1(dataBindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached for an unknown layout id, or for a quotient that has no case. Since every stored
        // id is at most 81, the quotient is never above 1, so only the first situation arises.
        return null;
    }

    /**
     * Overload for a binding given several root views. A null or empty array returns null at once.
     * For a layout known here it reads the first view's tag and throws if that tag is null. Every
     * path that does not throw ends in return null, so this overload builds no binding object for
     * any of the 81 layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            // Returning before the lookup means views[0] below is never read from an empty array,
            // which would throw ArrayIndexOutOfBoundsException.
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected. The tags of later views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a key string to a layout resource id, for example from
     * "layout/item_post_0" to R.layout.item_post. A null key returns 0 without touching the map,
     * and an unknown key also returns 0, so 0 is the answer for any key that is not in
     * InnerLayoutIdLookup.
     */
    @Override
    public int getLayoutId(String key) {
        if (key == null) {
            return 0;
        }
        // The first reference to InnerLayoutIdLookup.sKeys triggers that nested class's static
        // initializer. The 81-entry map is therefore built the first time this method gets a
        // non-null key, not when the outer class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(key);
        // The Integer is unboxed only after the null test. Unboxing a null Integer directly would
        // throw a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Translates a binding property id into its name through InnerBrLookup. Only id 0 has an
     * entry, and it maps to "_all". SparseArray.get returns null for every other id, and that null
     * is passed back unchanged.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on each call, holding one mapper from the androidx.databinding base
     * adapters library. That mapper is written with its full package name because it shares the
     * simple name DataBinderMapperImpl with this class. The list's capacity of 1 matches its
     * single add.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the property-id-to-name table in its own class, so the table is filled only when
     * convertBrIdToString first reads sKeys.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Key 0 is the only key in this table. Every other id therefore converts to null.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holds the key-string-to-layout-id map used by getLayoutId. It runs in the opposite direction
     * to the tag checks in the switch methods, and each key here must equal the literal tested in
     * the matching case for a round trip to work.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The initial capacity of 81 matches the 81 puts below. HashMap rounds a request for 81 up
         * to a table of 128, whose resize threshold at the default load factor of 0.75 is 96.
         * Since 96 is more than 81, filling the map causes no resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(81);

        static {
            // Example round trip: getLayoutId("layout/activity_adv_web_view_0") returns
            // R.layout.activity_adv_web_view. INTERNAL_LAYOUT_ID_LOOKUP then maps that id to 1,
            // the first case of internalGetViewDataBinding0.
            sKeys.put("layout/activity_adv_web_view_0", R.layout.activity_adv_web_view);
            sKeys.put("layout/activity_demo_0", R.layout.activity_demo);
            sKeys.put("layout/activity_login_actvi_0", R.layout.activity_login_actvi);
            sKeys.put("layout/activity_login_new_0", R.layout.activity_login_new);
            sKeys.put("layout/activity_main2_0", R.layout.activity_main2);
            sKeys.put("layout/activity_passwordreset_0", R.layout.activity_passwordreset);
            sKeys.put("layout/activity_player_new_0", R.layout.activity_player_new);
            sKeys.put("layout/activity_resident_brief_0", R.layout.activity_resident_brief);
            sKeys.put("layout/activity_support_0", R.layout.activity_support);
            sKeys.put("layout/activity_validate_otp_0", R.layout.activity_validate_otp);
            sKeys.put("layout/activity_you_play_0", R.layout.activity_you_play);
            sKeys.put("layout/adapter_comments_0", R.layout.adapter_comments);
            sKeys.put("layout/adapter_drive_0", R.layout.adapter_drive);
            sKeys.put("layout/adapter_drive_mybooking_0", R.layout.adapter_drive_mybooking);
            sKeys.put("layout/adapter_event_0", R.layout.adapter_event);
            sKeys.put("layout/adapter_help_0", R.layout.adapter_help);
            sKeys.put("layout/adapter_home_tiles_0", R.layout.adapter_home_tiles);
            sKeys.put("layout/adapter_home_tiles_new_0", R.layout.adapter_home_tiles_new);
            sKeys.put("layout/adapter_home_tiles_newui_0", R.layout.adapter_home_tiles_newui);
            sKeys.put("layout/adapter_itemsfull_0", R.layout.adapter_itemsfull);
            sKeys.put("layout/adapter_joblist_0", R.layout.adapter_joblist);
            sKeys.put("layout/adapter_meal_categories_0", R.layout.adapter_meal_categories);
            sKeys.put("layout/adapter_meal_items_0", R.layout.adapter_meal_items);
            sKeys.put("layout/adapter_meal_myorders_item_0", R.layout.adapter_meal_myorders_item);
            sKeys.put("layout/adapter_meal_products_0", R.layout.adapter_meal_products);
            sKeys.put("layout/adapter_meal_selectoptions_0", R.layout.adapter_meal_selectoptions);
            sKeys.put("layout/adapter_meal_title_options_0", R.layout.adapter_meal_title_options);
            sKeys.put("layout/adapter_mealoptions_0", R.layout.adapter_mealoptions);
            sKeys.put("layout/adapter_meals_0", R.layout.adapter_meals);
            sKeys.put("layout/adapter_my_orders_0", R.layout.adapter_my_orders);
            sKeys.put("layout/adapter_myjobs_0", R.layout.adapter_myjobs);
            sKeys.put("layout/adapter_staff_family_0", R.layout.adapter_staff_family);
            sKeys.put("layout/adapter_timeslot_0", R.layout.adapter_timeslot);
            sKeys.put("layout/bookingphoneadapter_0", R.layout.bookingphoneadapter);
            sKeys.put("layout/custom_upload_0", R.layout.custom_upload);
            sKeys.put("layout/dialog_data_0", R.layout.dialog_data);
            // The key uses the same spelling as the resource, fragement_video_session. A lookup
            // spelled fragment_video_session finds nothing and gets 0 from getLayoutId.
            sKeys.put("layout/fragement_video_session_0", R.layout.fragement_video_session);
            sKeys.put("layout/fragment_add_interests_0", R.layout.fragment_add_interests);
            sKeys.put("layout/fragment_address_book_0", R.layout.fragment_address_book);
            sKeys.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
            sKeys.put("layout/fragment_book_chauffeur_0", R.layout.fragment_book_chauffeur);
            sKeys.put("layout/fragment_book_self_0", R.layout.fragment_book_self);
            sKeys.put("layout/fragment_client_list_0", R.layout.fragment_client_list);
            sKeys.put("layout/fragment_drive_0", R.layout.fragment_drive);
            sKeys.put("layout/fragment_family_call_0", R.layout.fragment_family_call);
            sKeys.put("layout/fragment_form_0", R.layout.fragment_form);
            sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
            sKeys.put("layout/fragment_health_main_0", R.layout.fragment_health_main);
            sKeys.put("layout/fragment_home_tiles_0", R.layout.fragment_home_tiles);
            sKeys.put("layout/fragment_item_list_0", R.layout.fragment_item_list);
            sKeys.put("layout/fragment_meal_categories_0", R.layout.fragment_meal_categories);
            sKeys.put("layout/fragment_meal_days_0", R.layout.fragment_meal_days);
            sKeys.put("layout/fragment_meal_details_0", R.layout.fragment_meal_details);
            sKeys.put("layout/fragment_meal_home_0", R.layout.fragment_meal_home);
            sKeys.put("layout/fragment_meal_home2_0", R.layout.fragment_meal_home2);
            sKeys.put("layout/fragment_meal_myorders_0", R.layout.fragment_meal_myorders);
            sKeys.put("layout/fragment_meal_placeorder_0", R.layout.fragment_meal_placeorder);
            sKeys.put("layout/fragment_meal_single_details_0", R.layout.fragment_meal_single_details);
            sKeys.put("layout/fragment_mealbooklist_0", R.layout.fragment_mealbooklist);
            sKeys.put("layout/fragment_meallist_0", R.layout.fragment_meallist);
            sKeys.put("layout/fragment_movie_search_0", R.layout.fragment_movie_search);
            sKeys.put("layout/fragment_newmeal_details_0", R.layout.fragment_newmeal_details);
            sKeys.put("layout/fragment_page_0", R.layout.fragment_page);
            sKeys.put("layout/fragment_preferences_0", R.layout.fragment_preferences);
            sKeys.put("layout/fragment_prevposts_0", R.layout.fragment_prevposts);
            sKeys.put("layout/fragment_share_story_0", R.layout.fragment_share_story);
            sKeys.put("layout/fragment_tiles_0", R.layout.fragment_tiles);
            sKeys.put("layout/fragment_timeslot_0", R.layout.fragment_timeslot);
            sKeys.put("layout/item_family_0", R.layout.item_family);
            sKeys.put("layout/item_invoice_tile_0", R.layout.item_invoice_tile);
            sKeys.put("layout/item_message_0", R.layout.item_message);
            sKeys.put("layout/item_post_0", R.layout.item_post);
            sKeys.put("layout/item_tile_0", R.layout.item_tile);
            sKeys.put("layout/layout_residents_0", R.layout.layout_residents);
            sKeys.put("layout/listview_0", R.layout.listview);
            sKeys.put("layout/meal_detailsdialog_0", R.layout.meal_detailsdialog);
            sKeys.put("layout/meal_headinglist_0", R.layout.meal_headinglist);
            sKeys.put("layout/meal_item_0", R.layout.meal_item);
            sKeys.put("layout/popup_order_info_0", R.layout.popup_order_info);
            sKeys.put("layout/popup_products_0", R.layout.popup_products);
            // Last key, whose layout id INTERNAL_LAYOUT_ID_LOOKUP maps to 81. All keys are
            // distinct, so no put replaces an earlier one and the map ends with 81 entries.
            sKeys.put("layout/post_comments_0", R.layout.post_comments);
        }
    }
}
