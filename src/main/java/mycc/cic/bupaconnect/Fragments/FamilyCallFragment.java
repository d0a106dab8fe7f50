/*
 * Loads a family address book over Volley, shows its entries as tiles in a two-column grid, and
 * opens a video call when a tile's Call button is tapped. The id in the request URL comes from the
 * fragment arguments for user types 2 and 7, and from local storage for any other type. The
 * response's "tiles" array is parsed with Gson into Family objects. The logged-in user's own entry
 * is taken out, the rest are sorted and passed to the inner adapter. If the tiles are empty,
 * missing or unparsable, or the request fails, the grid is hidden and an error text is shown.
 * Tapping Call logs a call record through the web-service client and then replaces this fragment
 * with the video-call fragment, whose bundle carries the callee's tag, icon and name.
 */
package mycc.cic.bupaconnect.Fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Family;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentFamilyCallBinding;
import mycc.cic.bupaconnect.databinding.ItemFamilyBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FamilyCallFragment extends BaseFragment implements IParserListener {

    FragmentFamilyCallBinding binding;
    View view;
    List<Family> familyList;
    /**
     * Tile size in pixels, set by ChangeDimensions from the screen's smallest width.
     */
    public int strWidth = 0, strHeight = 0;
    LocalStorage localStorage;
    /**
     * Resident name from the arguments; it is appended to the callee name in staff call records.
     */
    String Residentname = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        localStorage=LocalStorage.getInstance(getContext());
        // Inflated with no parent and not attached, so the fragment manager adds the root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_family_call, null, false);
        view = binding.getRoot();
        // The user's ThemeColor must be in a format Color.parseColor accepts. An empty or missing
        // one leaves the indicator's default colour.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            binding.avicustomers.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        // Runs before the title line below. Both need getArguments(), and the title line reads it
        // without a null check, so this fragment must be created with arguments.
        VolleyFamilyList();
        MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
        return view;
    }

    /**
     * Builds the address-book URL, sends one GET with its own queue, and fills the grid or shows
     * an error text from the reply.
     */
    private void VolleyFamilyList() {
        if (getArguments() != null) {
            if (getArguments().containsKey("Residentname")) {
                if (getArguments().getString("Residentname") != null && getArguments().getString("Residentname").length() > 0) {
                    Residentname = getArguments().getString("Residentname");
                }
            }
        }

        // For user types 2 and 7 the URL stays empty unless the arguments carry a non-empty "id".
        String url = "";
        // A new queue is made for each load, and both callbacks stop it once the single request is
        // done.
        final RequestQueue queue = Volley.newRequestQueue(activity);
        String id="";
        if (localStorage.getInt("userType",0) == 2 || localStorage.getInt("userType",0) == 7) {
            if (getArguments() != null) {
                if (getArguments().containsKey("id")) {
                    if (getArguments().getString("id") != null && getArguments().getString("id").length() > 0) {
                         id = getArguments().getString("id");
                        url = String.format(MyApplication.getInstance().url_addressbook, id);
                    }
                }
            }
        }  else {
            // A stored family_id takes precedence. Otherwise the user's own stored id is used as
            // the address-book id.
            if (localStorage.getString("family_id","") != null && localStorage.getString("family_id","").length() > 0) {
                 id = localStorage.getString("family_id","");
            }  else {
                 id = localStorage.getString("id","");
            }
            url = String.format(MyApplication.getInstance().url_addressbook, id);
        }

        JsonObjectRequest jsonarrayrequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                queue.stop();
                binding.avicustomers.setVisibility(View.GONE);
                // The spinner is hidden first. The rest is skipped if the fragment has been
                // detached, because getString and getContext need a host.
                if (!isAdded()) return;
                try {
                    if (response.has("tiles")) {
                        JSONArray tiles = response.getJSONArray("tiles");
                        if (tiles.length() > 0) {
                            Type type1 = new TypeToken<ArrayList<Family>>() {
                            }.getType();
                            Gson gson1 = new Gson();
                            // Gson maps each tile object's fields onto a Family by field name.
                            familyList = (List<Family>) gson1.fromJson(tiles.toString(), type1);
                            // Drop the logged-in user from the list
                            for (int i = 0; i < familyList.size(); i++) {
                                // A tile whose tag equals the current user's id is that user's own
                                // entry.
                                if (familyList.get(i).tag.contentEquals(MyApplication.getInstance().user.id)) {
                                    familyList.remove(i);
                                }
                            }
                            if (familyList.size() > 0) {
                                List<Family> list1 = familyList;
                                final FamilyCalladapter lexVitalsAdapter = new FamilyCalladapter();
                                binding.rvFamily.setLayoutManager(new GridLayoutManager(activity,2));
                                binding.rvFamily.setAdapter(lexVitalsAdapter);
                                // list1 is the same object as familyList, so the sort also
                                // reorders the field. The order comes from Family's own
                                // comparison.
                                Collections.sort(list1);
                                // The adapter copies the entries into its own list, so it keeps no
                                // reference to familyList.
                                lexVitalsAdapter.addAll(list1);

                            } else {
                                binding.rvFamily.setVisibility(View.GONE);
                                Common.ShowErrorText(getContext(), getString(R.string.toast_no_family), binding.layfamilyerror);
                            }
                        } else {
                            binding.rvFamily.setVisibility(View.GONE);
                            Common.ShowErrorText(getContext(), getString(R.string.toast_no_family), binding.layfamilyerror);
                        }

                    } else {
                        // A missing "tiles" key, a parse error and a network error all show
                        // str_reqlogin. Only an empty list shows toast_no_family.
                        binding.rvFamily.setVisibility(View.GONE);
                        Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin), binding.layfamilyerror);
                    }
                } catch (JSONException e) {
                    binding.rvFamily.setVisibility(View.GONE);
                    Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin), binding.layfamilyerror);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                binding.avicustomers.setVisibility(View.GONE);
                if (!isAdded()) return;
                binding.rvFamily.setVisibility(View.GONE);
                Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin), binding.layfamilyerror);
            }
        });
        jsonarrayrequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        queue.add(jsonarrayrequest);


    }

    /**
     * Converts the screen's pixel size to dp by dividing by density. For example, 1080×2340 px at
     * density 2.625 is about 411×891 dp, so the smallest width is 411 and it falls in the "> 400"
     * band, giving 500×700.
     */
    private void ChangeDimensions() {
        // Screen width and height in dp
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        float dpHeight = height / density;
        float dpWidth = width / density;
        float smallestWidth = Math.min(dpWidth, dpHeight);

        // Picking the tile size from the smallest screen width
        if (smallestWidth > 720) {
            strWidth = 500;
            strHeight = 700;
        } else if (smallestWidth > 600) {
            strWidth = 500;
            strHeight = 700;
        } else if (smallestWidth > 400) {
            strWidth = 500;
            strHeight = 700;
        } else if (smallestWidth > 350) {
            strWidth = 330;
            strHeight = 400;
        } else {
            strWidth = 230;
            strHeight = 280;
        }
    }

    /*Call Records*/
    private void Callrecords(final String Detail, String callername) {
        // Sends a report with the user's stored id, the call detail, text such as "Ann Lee Calling
        // Bob Smith" built from the stored names, and the site id. The reply comes back to this
        // fragment's listener methods under REQ_REPORT_SUBMISSION.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().submitAction("", localStorage.getString("id",""),
                Detail, localStorage.getString("firstName","") + " " + localStorage.getString("lastName","") + " Calling " +
                        callername, localStorage.getString("siteId",""));
        WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_REPORT_SUBMISSION, call, this);
    }

    /**
     * The report reply is not acted on, and the call goes ahead whatever the logging outcome.
     */
    @Override
    public void successResponse(int requestCode, Object body) {
    }

    @Override
    public void unSuccessResponse(int requestCode, Object body) {
    }

    @Override
    public void noInternetConnection(int requestCode) {
    }

    @Override
    public void errorResponse(int requestCode, String message) {
    }

    /**
     * Shows one tile per Family, with a photo, a name and a Call button.
     */
    private class FamilyCalladapter extends RecyclerView.Adapter<FamilyCalladapter.MyViewHolder> {
        /**
         * This is the adapter's own list. addAll clears it before copying, so each load replaces
         * the tiles rather than adding to them.
         */
        List<Family> familyListAdap = new ArrayList<>();
        /**
         * Holds the most recently created holder, which changes each time onCreateViewHolder runs.
         */
        MyViewHolder viewHolder;

        public void addAll(List<Family> familyList1) {
            this.familyListAdap.clear();
            this.familyListAdap.addAll(familyList1);
            notifyDataSetChanged();
        }

        @Override
        public FamilyCalladapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family, parent, false);
            // Gradient and corner styling are applied once per inflated view, because RecyclerView
            // reuses holders for later positions.
            Common.customView(itemview, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
            viewHolder = new FamilyCalladapter.MyViewHolder(itemview);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final FamilyCalladapter.MyViewHolder holder, int position) {
            Family family = familyListAdap.get(position);
            // The icon URL is switched to https before loading, and ic_user is shown while loading
            // or if loading fails.
            Glide.with(activity).load(family.icon.replace("http://", "https://")).asBitmap()
                    .placeholder(R.drawable.ic_user)
                    .error(R.drawable.ic_user)
                    .fitCenter().into(holder.itemFamilyBinding.imgfmpic);
            if (family.name != null && family.name.length() > 0) {

                // Names are formatted as follows. "Jane ()" has the empty brackets removed and
                // becomes "Jane ". "Jane (Daughter)" splits into "Jane " and "Daughter)", then is
                // rejoined as "Jane " plus a line break plus "(Daughter)". Only the first two
                // split pieces are kept.
                if (family.name.contains("()")) {
                    holder.itemFamilyBinding.imgfmname.setText(family.name.replaceAll("\\(\\)", ""));
                } else {
                    String[] strName = family.name.split("\\(");
                    if (strName.length > 1) {
                        String _Name = strName[0] + "\n" + "(" + strName[1];
                        holder.itemFamilyBinding.imgfmname.setText(_Name);
                    } else {
                        holder.itemFamilyBinding.imgfmname.setText(family.name);
                    }
                }
            } else {
                // A null or empty name is shown as "Untitled".
                holder.itemFamilyBinding.imgfmname.setText("Untitled");
            }

        }

        @Override
        public int getItemCount() {
            return familyListAdap.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            private ItemFamilyBinding itemFamilyBinding;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Binds to the view that was already inflated, so the binding's fields refer to
                // this item's widgets.
                itemFamilyBinding = DataBindingUtil.bind(itemView);

                itemFamilyBinding.txtDetails.setText("Call");
                itemFamilyBinding.txtDetails.setOnClickListener(this);
                // A stored theme colour tints the button background with SRC_ATOP. The colour must
                // be a string Color.parseColor accepts.
                if (localStorage.getString("theme","") != null && localStorage.getString("theme","").length() > 0) {
                    itemFamilyBinding.txtDetails.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme","")), PorterDuff.Mode.SRC_ATOP);
                }
            }

            @Override
            public void onClick(View v) {
                int adapterPosition = getAdapterPosition();
                Family family = familyListAdap.get(adapterPosition);
                switch (v.getId()) {
                    case R.id.txt_details:
                        if (!Common.checkInternetConnection(activity)) {
                            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        } else {
                            // The page title is the default call detail. It is sent unchanged for
                            // user types that none of the branches below match.
                            String calldetail = MainActivity.textViewHome.getText().toString();
                            String callerName = family.name;
                            // Type 5 logs "Resident to Family". Types 6, 10 and 35 log "Family to
                            // Family". Types 2 and 7 log "Staff to Family" and extend the name, so
                            // "Bob ()" with resident "Ann" becomes "Bob  of Ann".
                            if (localStorage.getInt("userType",0) == 5) {
                                calldetail = "Resident to Family";
                            } else {
                                if (localStorage.getInt("userType",0) == 6 || localStorage.getInt("userType",0) == 10 || localStorage.getInt("userType",0) == 35) {
                                    calldetail = "Family to Family";
                                } else {
                                    if (localStorage.getInt("userType",0) == 2 || localStorage.getInt("userType",0) == 7) {
                                        callerName = callerName + " of " + Residentname;
                                        if (callerName.contains("()")) {
                                            callerName = callerName.replaceAll("\\(\\)", "");
                                        }
                                        calldetail = "Staff to Family";
                                    }
                                }
                            }

                            // The record is only queued here, and navigation does not wait for its
                            // reply.
                            Callrecords(calldetail, callerName);
                            Drawable myDrawable = viewHolder.itemFamilyBinding.imgfmpic.getDrawable();
                            Bitmap bitmap = ((BitmapDrawable) myDrawable).getBitmap();

                            // The bundle carries the unmodified family.name, not the extended
                            // callerName that was logged, along with the tag as "calltoid" and the
                            // raw icon URL.
                            Bundle mBundle = new Bundle();
                            mBundle.putString(getString(R.string.str_tag), "Family");
                            mBundle.putString("mode", "videocall");
                            mBundle.putString("calltoid", family.tag);
                            mBundle.putString("callerimage", family.icon);
                            mBundle.putString("callername", family.name);

                            replaceFragment(new OpenVideoFragment_demo(), true, false, false, mBundle);

                        }
                        break;
                }
            }
        }
    }
}
