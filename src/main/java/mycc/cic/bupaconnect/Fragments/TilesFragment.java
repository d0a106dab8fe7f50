/*
 * Shows the interests saved for the user's family as a two-column grid of tiles fetched from a web
 * service, and opens AddInterestsFragment either empty (floating button) or with a tapped tile's
 * data. onActivityCreated styles the views, shows the spinner and sends the request keyed by the
 * user's familyId; WSUtils then calls one of the IParserListener methods on this fragment. On
 * success the JSON array is parsed into Interests and handed to the inner tileAdapter, which
 * builds and sizes each tile. Error, failure and no-connection callbacks hide the spinner, show a
 * toast and pop this fragment off the back stack.
 */
package mycc.cic.bupaconnect.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Interests;
import mycc.cic.bupaconnect.Models.NewInterest;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentTilesBinding;
import mycc.cic.bupaconnect.databinding.ItemTileBinding;
import mycc.cic.bupaconnect.utils.Common;

import retrofit2.Call;

/**
 * Acts as its own IParserListener, so the only web request it sends reports back to the callbacks
 * below.
 */
public class TilesFragment extends BaseFragment implements IParserListener {
    /**
     * Set in onCreateView and read by every later callback, so those callbacks assume the view has
     * been created.
     */
    private FragmentTilesBinding bindingTiles;

    @Override
    public void onStart() {
        super.onStart();
        // The argument key is itself a string resource, so callers must store the title under that
        // same resource text; getArguments() must not be null.
        String pageTitle = getArguments().getString(getString(R.string.str_page_title));
        MainActivity.textViewHome.setText(pageTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment manager attaches the
        // returned root.
        bindingTiles = DataBindingUtil.inflate(inflater, R.layout.fragment_tiles, null, false);
        return bindingTiles.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The theme colour is used only when non-empty; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse, such as a missing '#'.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            bindingTiles.aviaddress.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }

        bindingTiles.btnAddtiles.setVisibility(View.GONE);
        bindingTiles.fabinterests.setVisibility(View.VISIBLE);

        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            bindingTiles.fabinterests.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        // Logs the "AddInterests" action, then opens AddInterestsFragment with no bundle, unlike a
        // tile tap, which passes the tile's data.
        bindingTiles.fabinterests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callInterests("AddInterests");
                replaceFragment(new AddInterestsFragment(), true, false, false, null);
            }
        });

        // Shown before the request; each response callback hides it again.
        bindingTiles.aviaddress.show();

        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getResidentInterests(MyApplication.getInstance().user.familyId);
        WSUtils wsUtils = new WSUtils();
        // The reply comes back through the IParserListener methods tagged with REQ_RES_INTERESTS.
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_RES_INTERESTS, call, this);

    }

    @Override
    public void successResponse(int responseCode, Object responseObj) {
        bindingTiles.aviaddress.hide();
        // Only the interests request is sent from this fragment, so other codes are ignored.
        if (responseCode == WSUtils.REQ_RES_INTERESTS) {
            String deviceResult = responseObj.toString();
            parseInterests(deviceResult);
        }

    }

    private void parseInterests(String devicetiles) {
        Gson gsonCall = new Gson();
        tileAdapter mAdapter;
        // The body must be a JSON array of Interests; an empty array takes the else branch, which
        // hides the grid and shows the message in laymaintile.
        Interests[] devices = gsonCall.fromJson(devicetiles, Interests[].class);
        if (devices.length > 0) {
            mAdapter = new tileAdapter(getActivity(), Arrays.asList(devices));
            bindingTiles.rcvDevicetiles.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            bindingTiles.rcvDevicetiles.setAdapter(mAdapter);
        } else {
            bindingTiles.rcvDevicetiles.setVisibility(View.GONE);
            Common.ShowErrorText(getContext(), "No Interests Available", bindingTiles.laymaintile);
        }
    }

    @Override
    public void unSuccessResponse(int responseCode, Object responseObj) {
        bindingTiles.aviaddress.hide();
        // The callback can arrive after the fragment is detached, so the toast and back-stack pop
        // are skipped when there is no activity.
        if (getActivity() == null) return;

        // Uses the activity field from BaseFragment, then leaves this screen with
        // popBackStackImmediate.
        Toast.makeText(activity, R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void errorResponse(int responseCode, String responseObj) {
        bindingTiles.aviaddress.hide();
        if (getActivity() == null) return;

        Toast.makeText(activity, R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void noInternetConnection(int responseFor) {
        bindingTiles.aviaddress.hide();
        if (getActivity() == null) return;

        Toast.makeText(activity, R.string.toast_no_connection, Toast.LENGTH_SHORT).show();
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Reports the named action under the "Interests" section through Common.CallUserActions,
     * passing the activity and this fragment.
     */
    private void callInterests(String actionName) {
        Common.CallUserActions(actionName, "Interests", activity, TilesFragment.this);
    }

    /**
     * Non-static inner class, so its holders can call the fragment's callInterests and
     * replaceFragment.
     */
    private class tileAdapter extends RecyclerView.Adapter<tileAdapter.MyViewHolder> {

        private List<Interests> productList;
        private Context context;
        String[] strmain;

        public tileAdapter(Context context, List<Interests> productList) {
            this.productList = productList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tile, parent, false);
            // Each new tile view gets the user's gradient start and end colours and corner setting
            // before the holder is built.
            Common.customView(itemView, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
            strmain = Common.conciergewidth(String.valueOf(MyApplication.getInstance().button_width), String.valueOf(MyApplication.getInstance().button_height), MainActivity.parent);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final Interests interests = productList.get(position);
            // The https rewrite is written back into the Interests object, so the list entry keeps
            // the new URL for later binds.
            if (interests.imgURL != null) {
                String imgURL = interests.imgURL.replace("http://", "https://");
                interests.imgURL = imgURL;
            }
            // The same icon serves as placeholder and error image; both listener methods hide the
            // progress bar and return false so Glide still sets the result or the error drawable
            // itself.
            Glide.with(context).load(interests.imgURL)
                    .placeholder(R.drawable.app_family_icon)
                    .error(R.drawable.app_family_icon)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            holder.binding.progressbar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            holder.binding.progressbar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.binding.ivCategory);


            // The cancel icon is not used in this grid.
            holder.binding.ivCancel.setVisibility(View.GONE);

            // A null or empty tile name is shown as "Untitled".
            if (interests.tileName != null && interests.tileName.length() > 0) {
                holder.binding.tvCategory.setText(interests.tileName);
            } else {
                holder.binding.tvCategory.setText("Untitled");
            }

            // The tint is skipped when btnfilter is empty or the literal text "null"; btnfilter
            // itself must not be null.
            if (!(MyApplication.getInstance().user.btnfilter.equals("") || MyApplication.getInstance().user.btnfilter.equals("null"))) {

                holder.binding.ivCategory.setColorFilter(Color.parseColor(MyApplication.getInstance().user.btnfilter), PorterDuff.Mode.SRC_ATOP);

            }
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


            private ItemTileBinding binding;

            /**
             * Binds the inflated tile, makes the whole llCategory area clickable and sizes the
             * frame and image from the screen width.
             */
            public MyViewHolder(View view) {
                super(view);

                binding = DataBindingUtil.bind(itemView);
                binding.llCategory.setOnClickListener(this);

                // measure(0, 0) uses UNSPECIFIED for both sides, giving the label's natural
                // height, which is added so the text fits under the image. With SCREEN_WIDTH 1080,
                // dpToPx(5) returning 15 and a label 48 px tall, the frame is 360 + 15 + 48 = 423
                // px square.
                binding.tvCategory.measure(0, 0);
                binding.flCategory.getLayoutParams().width = (Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding.tvCategory.getMeasuredHeight());
                binding.flCategory.getLayoutParams().height = (Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding.tvCategory.getMeasuredHeight());

                // With SCREEN_WIDTH 1080 and dpToPx(50) returning 150, the image is 360 - 150 =
                // 210 px square.
                binding.ivCategory.getLayoutParams().height = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
                binding.ivCategory.getLayoutParams().width = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
                if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                    binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                }
            }

            @Override
            public void onClick(View v) {
                // The "ViewInterests" action is logged before the position is read and the screen
                // changes.
                callInterests("ViewInterests");
                int position = getAdapterPosition();
                Interests interests = productList.get(position);
                // NewInterest takes the boolean status as 1 or 0.
                int status = interests.status ? 1 : 0;
                Bundle bundle = new Bundle();

                NewInterest Interestclass = new NewInterest();
                // siteId must hold a decimal integer, or Integer.parseInt throws
                // NumberFormatException.
                Interestclass.updateinterests(interests.tileName, interests.tileDescription, MyApplication.getInstance().user.familyId, Integer.parseInt(MyApplication.getInstance().user.siteId), interests.contentType,
                        interests.contentLink, status, "", "", interests.tileID);
                bundle.putParcelable("InterestClass", Interestclass);

                // Opens the same AddInterestsFragment as the floating button, but with the tile's
                // data under the "InterestClass" key.
                replaceFragment(new AddInterestsFragment(), true, false, false, bundle);


            }
        }
    }
}
