/*
 * Shows the Gallery items passed in the arguments under "list" and "pos" as full-screen, swipeable
 * pages, titles the page in view, and lets the user delete that image on the server.
 * onActivityCreated sets up the pager, the adapter and the close button. The page callbacks keep
 * itemPosition on the page in view. The adapter's delete button asks for confirmation, then
 * DeleteImage sends the request. successResponse removes the item from strlist and gives the pager
 * a new adapter. The first adapter takes the same list object as strlist, so a removal changes
 * both.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Gallery;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentPageBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.CustomViewpager;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FullImageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, IParserListener {
    CustomViewpager pager;
    /**
     * Replaced by the "list" argument when arguments exist; it must hold an item at index postion,
     * because onActivityCreated reads that item straight away.
     */
    List<Gallery> strlist = new ArrayList<>();
    int postion;
    TextView txtTitle;
    /**
     * Index of the page that a confirmed delete acts on; both onPageScrolled and onPageSelected
     * write it.
     */
    public int itemPosition;
    NewImageAdapter adapter;
    PhotoView imageview;
    AlertDialog ad;
    private FragmentPageBinding bindImage;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field so that onActivityCreated can find the child views after the view is
        // created.
        rootView = inflater.inflate(R.layout.fragment_fullimage, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pager = rootView.findViewById(R.id.pagerfullimage);
        ImageView imgClose = rootView.findViewById(R.id.imgclose);
        txtTitle = rootView.findViewById(R.id.txtpicname);

        // Closing pops this fragment off the back stack at once, which returns to the previous
        // screen.
        imgClose.setOnClickListener(view -> activity.getSupportFragmentManager().popBackStackImmediate());
        if (getArguments() != null) {
            strlist = getArguments().getParcelableArrayList("list");
            postion = getArguments().getInt("pos");
        }
        NewImageAdapter adapter = new NewImageAdapter(strlist, postion);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // The title for the first page is set directly below rather than left to onPageSelected.
        pager.setCurrentItem(postion);
        Gallery gal = strlist.get(postion);
        // Unlike onPageSelected, an empty name here has no "Untitled" fallback, so the layout's
        // own text stays.
        if (gal.name.length() > 0) {
            txtTitle.setText(gal.name);
        }
    }


    @Override
    public void onPageScrolled(int mpos, float positionOffset, int positionOffsetPixels) {
        // ViewPager passes the first visible page here, so while the user drags back from page 3,
        // mpos is 2 until the scroll settles.
        itemPosition = mpos;
    }

    @Override
    public void onPageSelected(int mpos) {
        itemPosition = mpos;
        // mpos comes from the pager, so it lies between 0 and getCount() - 1 of the adapter that
        // is set.
        Gallery gal = strlist.get(mpos);

        if (gal.name.length() > 0) {
            txtTitle.setText(gal.name);
        } else {
            txtTitle.setText("Untitled");
        }
    }

    @Override
    public void onPageScrollStateChanged(int mpos) {

    }

    /**
     * Builds one page per Gallery item and handles the delete button on every page.
     */
    private class NewImageAdapter extends PagerAdapter implements View.OnClickListener {
        List<Gallery> listpics = new ArrayList<>();
        int pos;
        LayoutInflater inflater;
        LocalStorage localStorage;
        /**
         * Written again by each instantiateItem call, so it holds the last page built, not the
         * page in view; the delete handler uses itemPosition instead.
         */
        Gallery gal;

        public NewImageAdapter(List<Gallery> strlist, int postion) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            listpics = strlist;
            pos = postion;
        }

        @Override
        public int getCount() {
            return listpics.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the inflated pager_item root, which is cast to RelativeLayout,
            // so pages are matched by identity.
            return view == ((RelativeLayout) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.pager_item, container, false);
            localStorage = LocalStorage.getInstance(activity);
            gal = listpics.get(position);
            PhotoView imageview = view.findViewById(R.id.imgPager);
            ImageView txtdel = view.findViewById(R.id.txtdelete);
            txtdel.setOnClickListener(this);
            ProgressBar progressBar = view.findViewById(R.id.pgload);

            String path = gal.imagePath;
            if (path != null && path.length() > 0) {
                // An http URL is loaded over https instead. Both listener paths hide the spinner,
                // and returning false lets Glide still apply the result or the error drawable to
                // the PhotoView.
                Glide.with(MainActivity.parent).load(path.replace("http://", "https://")).asBitmap().error(R.drawable.ic_no_image).listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                        progressBar.setVisibility(View.GONE);
                        imageview.setImageBitmap(bitmap);
                        return false;
                    }
                }).into(imageview);
            } else {
                // With no path, the placeholder is shown and the spinner is hidden at once.
                Glide.with(MainActivity.parent).load(R.drawable.ic_no_image).into(imageview);
                progressBar.setVisibility(View.GONE);
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The pager does not get notifyDataSetChanged in this fragment; after a deletion it
            // gets a new adapter instead.
            return listpics.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((RelativeLayout) object);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.txtdelete) {
                // The Yes action reads the item at itemPosition when it runs, not the page whose
                // button was tapped.
                MessageDialog.showAlertMessage2(activity, "Delete Image", "Are you sure, you want to delete this image?", "Yes", "No", v -> {
                    Gallery gal = listpics.get(itemPosition);
                    if (gal.imagePath != null && gal.imagePath.length() > 0) {
                        DeleteImage(gal.imagePath);
                    } else {
                        Common.showToast(activity, getString(R.string.str_gallery_error));
                    }
                }, null, true);
            }
        }
    }

    /**
     * The loading dialog shown here is hidden by each of the four response callbacks.
     * REQ_DELETE_IMAGE sends the reply to the matching case in successResponse.
     */
    private void DeleteImage(String strpath) {
        Common.showLoadingDialog(activity);
        Call<JsonElement> callRequestBooking = MyApplication.getWsClientListenerLocal().delimg(strpath, "Imagegallery");
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_DELETE_IMAGE, callRequestBooking, this);
        // The user action call also passes this fragment as its listener.
        Common.CallUserActions("DeletePhoto", "MyGallery", activity, this);
    }

    @Override
    public void successResponse(int requestcode, Object response) {
        Common.hideLoadingDialog();

        switch (requestcode) {
            case WSUtils.REQ_DELETE_IMAGE: {
                try {
                    // The reply must contain a "deleted" object; a "not_found" anywhere in its
                    // text means the server had no such image, and the list is left as it is.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject jdata = jsonObject.getJSONObject("deleted");
                    if (jdata.toString().contains("not_found")) {
                        Common.showToast(activity, "Selected photo already deleted");
                    } else {
                        Common.showToast(activity, "Photo deleted successfully");
                        // The removal changes the list that the current adapter shares, so a new
                        // adapter is built next.
                        strlist.remove(itemPosition);
                        if (strlist.size() > 0) {
                            // This keeps the same index when possible. With 5 images, deleting
                            // index 1 gives newPos 1, which shows the old index 2; deleting index
                            // 4 gives min(4, 3) = 3, the new last image.
                            int newPos = Math.min(itemPosition, strlist.size() - 1);
                            NewImageAdapter adapter = new NewImageAdapter(strlist, newPos);
                            pager.setAdapter(adapter);
                            pager.setCurrentItem(newPos);
                            // Called by hand so that the title and itemPosition match the new
                            // page.
                            onPageSelected(newPos);
                        } else {
                            // Removing the last image leaves nothing to show, so the viewer
                            // closes.
                            activity.getSupportFragmentManager().popBackStackImmediate();
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; the list and the pager stay unchanged, and
                    // the dialog is already hidden.
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void unSuccessResponse(int requestcode, Object response) {
        Common.hideLoadingDialog();
        if (requestcode == WSUtils.REQ_DELETE_IMAGE) {
            Common.showToast(activity, "Unable to delete photo");
        }
    }

    @Override
    public void errorResponse(int requestcode, String response) {
        Common.hideLoadingDialog();
        // The same login message is shown for every request code.
        Common.showToast(activity, getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int requestcode) {
        Common.hideLoadingDialog();
        Common.showToast(activity, "No Internet Connection");
    }
}
