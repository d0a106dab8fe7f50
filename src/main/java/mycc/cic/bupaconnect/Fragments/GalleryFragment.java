/*
 * Shows the gallery of the signed-in user, or of the family when a family id is set, as a
 * three-column grid, and lets the user add photos from the document picker or the camera.
 * onCreateView styles the buttons and starts the gallery request, whose result comes back through
 * the IParserListener callbacks. onClick launches the picker (request 100) or the camera (101),
 * and onActivityResult turns either result into a local JPEG path. showChangeLangDialog asks for
 * confirmation, and uploadgalleryImages posts the file as multipart and then reloads the gallery.
 * The fields main_file, imageUri and imagePath carry the camera target from onClick to
 * onActivityResult, and the picker flow also overwrites main_file.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import mycc.cic.bupaconnect.Adapters.GalleryAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Gallery;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.CustomUploadBinding;
import mycc.cic.bupaconnect.databinding.FragmentGalleryBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for both photo buttons and as the listener for gallery web-service
 * results; activity is inherited from BaseFragment.
 */
public class GalleryFragment extends BaseFragment implements View.OnClickListener, IParserListener {

    private FragmentGalleryBinding binding;
    private View viewGallery;
    /**
     * Created in code and added to layimages in onCreateView; successResponse sets its layout
     * manager and adapter.
     */
    private RecyclerView list;
    /**
     * Replaced by each successful gallery response; an empty list shows the "No images available"
     * text instead of the grid.
     */
    private List<Gallery> listPhotos;
    private LocalStorage localStorage;
    /**
     * The camera target set by getOutputMediaFileUri, or the re-encoded copy written by the picker
     * branch, so whichever flow ran last owns it.
     */
    private File main_file; // image related


    @Override
    public void onStart() {
        super.onStart();

        Bundle bundle = getArguments();
        // Arguments must be present, with the title under the str_page_title key, or
        // getArguments() returns null and this throws; the title goes to MainActivity's shared
        // header view.
        String pageTitle = bundle.getString(getString(R.string.str_page_title));
        MainActivity.textViewHome.setText(pageTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false);
        viewGallery = binding.getRoot();

        localStorage = LocalStorage.getInstance(activity);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        binding.btnPickphoto.setOnClickListener(this);
        binding.btnUploadphoto.setOnClickListener(this);

        // An empty or missing ThemeColor leaves the icons uncoloured; otherwise it must be a string
        // Color.parseColor accepts, such as "#1A2B3C", or this throws IllegalArgumentException.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            binding.btnPickphoto.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            binding.btnUploadphoto.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }

        list = new RecyclerView(activity);
        binding.layimages.addView(list);

        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            binding.avigallery.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }

        // Starts the asynchronous load; the indicator shown there stays visible until one of the
        // listener callbacks hides it.
        GetGalleryImages();
        return viewGallery;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pickphoto:
                boolean permissionstorage;
                // Runtime permission checks apply only from Android 6.0 (M); older versions grant
                // at install time, so the flow goes straight on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionstorage = MarshamallowUtils.RequestPermissiononlystorage(activity);
                } else {
                    permissionstorage = true;
                }

                // When the helper reports false, the picker is not opened and the user has to tap
                // again.
                if (!permissionstorage)
                    return;

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                // Filter to only show results that can be "opened", such as a
                // file (as opposed to a list of contacts or timezones)
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Filter to show only images, using the image MIME data type.
                // If one wanted to search for ogg vorbis files, the type would be "audio/ogg".
                // To search for all documents available via installed storage providers,
                // it would be "*/*".
                intent.setType("image/*");

                // Request code 100 routes the result to the picker branch of onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_uploadphoto:
                boolean permission;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permission = MarshamallowUtils.checkAndRequestPermissions(activity);
                } else {
                    permission = true;
                }

                if (!permission)
                    return;

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Returns null when the target file can't be created, and the intent then carries
                // that null as its output location.
                imageUri = getOutputMediaFileUri(activity); // create a file to save the image
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // set the image imageUri
                // Request code 101; the camera writes into the file behind imageUri, and
                // onActivityResult then uploads from main_file.
                startActivityForResult(cameraIntent, 101);
                break;
        }
    }

    /**
     * Kept in a field so onActivityResult can preview the same camera image that was passed as
     * EXTRA_OUTPUT.
     */
    private Uri imageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri photoUri = null;
        switch (requestCode) {
            case 100:

                // A cancelled pick changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    photoUri = data.getData();
                    Bitmap bmp = null;
                    try {
                        // Decodes the full image from the content URI; on IOException nothing
                        // is saved or offered for upload.
                        bmp = MediaStore.Images.Media.getBitmap(MainActivity.parent.getContentResolver(), photoUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }

                    // The content URI may not map to a readable path, so the bitmap is re-encoded
                    // as a JPEG copy under the app's internal files directory in carepics, and the
                    // copy's path is what gets uploaded.
                    String path = getContext().getFilesDir().toString();
                    File direct = new File(path + "/carepics");

                    direct.mkdirs();

                    Random rand = new Random();
                    // nextInt(10000) gives 0 to 9999, so a draw of 4821 yields
                    // carepics/CIC4821.jpg; FileOutputStream replaces any earlier file with the
                    // same name.
                    int randomNum = rand.nextInt(10000);
                    String fname = "CIC" + randomNum + ".jpg";

                    String path_file = path + "/carepics/" + fname;
                    main_file = new File(direct, fname);

                    try {
                        FileOutputStream out = new FileOutputStream(main_file);
                        // Quality 90 on the 0 to 100 scale; a failed write is only logged, and the
                        // dialog below still opens with this path.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The preview uses the original content URI, while the upload uses the path of
                    // the saved copy.
                    showChangeLangDialog(photoUri, path_file);
                    // Logs the pick as a user action, passing this fragment as the callback
                    // target.
                    Common.CallUserActions("PickPhoto", "MyGallery", activity, this);
                }
                break;
            case 101:
                // A cancelled capture does nothing; otherwise main_file must hold the camera
                // target for the upload.
                if (resultCode == Activity.RESULT_OK && main_file != null) {
                    showChangeLangDialog(imageUri, main_file.getAbsolutePath());
                    Common.CallUserActions("TakePhoto", "MyGallery", activity, this);
                }
                break;
        }
    }

    /**
     * Previews imageUri with Glide in a custom dialog; Yes dismisses it and uploads imagepath, No
     * only dismisses it.
     */
    public void showChangeLangDialog(final Uri imageUri, final String imagepath) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        CustomUploadBinding uploadBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.custom_upload, null, false);
        dialogBuilder.setView(uploadBinding.getRoot());

        uploadBinding.txtTitle.setTypeface(MyApplication.getInstance().normalTypeface);

        Glide.with(activity).load(imageUri).into(uploadBinding.imgcaptured);

        dialogBuilder.setTitle("Upload Photo");
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // An empty "theme" value in local storage leaves the buttons' default look; otherwise it
        // must be a parseable colour string or parseColor throws.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            uploadBinding.btnno.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
            uploadBinding.btnyes.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
        }

        uploadBinding.btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                uploadgalleryImages(imageUri, imagepath);
            }
        });
        uploadBinding.btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the family id when one is set, otherwise the user's own id; the JSON reply arrives in
     * successResponse under REQ_GALLERY, or in one of the failure callbacks.
     */
    private void GetGalleryImages() {

        binding.avigallery.show();

        Call<JsonElement> jsonElementCall = null;

        String Id = "";

        // The same owner choice is made in uploadgalleryImages, so listing and uploading target
        // the same gallery.
        if (MyApplication.getInstance().user.familyId != null && MyApplication.getInstance().user.familyId.length() > 0)
            Id = MyApplication.getInstance().user.familyId;
        else
            Id = MyApplication.getInstance().user.id;

        jsonElementCall = MyApplication.getWsClientListenerLocal().getGalleryImgs(Id);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_GALLERY, jsonElementCall, GalleryFragment.this);
    }

    /**
     * Sends the file as multipart part "upload" with type image/jpeg, then reloads the gallery
     * whenever the server answers; imageUri is not used here.
     */
    private void uploadgalleryImages(Uri imageUri, String filepath) {

        Common.showLoadingDialog(activity, "Uploading Image");
        File file = new File(filepath);
        // The file body is read when the request is sent, so the file must still exist at that
        // point.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);

        String Id = "";

        if (MyApplication.getInstance().user.familyId != null && MyApplication.getInstance().user.familyId.length() > 0)
            Id = MyApplication.getInstance().user.familyId;
        else
            Id = MyApplication.getInstance().user.id;

        Call<ResponseBody> jsonElementCall = MyApplication.getWsClientListenerLocal()
                .postImage(Id, localStorage.getString("id", ""), body);
        jsonElementCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Common.hideLoadingDialog();

                try {
                    // A null body throws NullPointerException here, which the catch turns into the
                    // str_reqlogin toast.
                    if (response.body().byteStream() != null) {
                        String str = Common.convertStreamToString(response.body().byteStream());
                        // Strips one leading and one trailing double quote, so a JSON string reply
                        // such as "\"Uploaded\"" is shown as Uploaded.
                        String cleaned = str.replaceAll("^\"|\"$", "");
                        Common.showToast(activity, cleaned);
                    } else {
                        Common.showToast(activity, getString(R.string.str_reqlogin));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Common.showToast(activity, getString(R.string.str_reqlogin));
                }

                // Runs after a readable reply and after a parse failure alike, so the grid shows
                // the server's state after every answered upload.
                GetGalleryImages();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Common.hideLoadingDialog();
                // On network failure there is no reload, and the toast is skipped once the
                // fragment is detached.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        switch (requestCode) {
            case WSUtils.REQ_GALLERY:
                JSONArray array = null;
                try {
                    // The reply must be a JSON array; anything else throws JSONException and shows
                    // the str_reqlogin text instead of the grid. The array is then turned back
                    // into a string so Gson can map each element to a Gallery.
                    array = new JSONArray(response.toString());
                    Type type = new TypeToken<ArrayList<Gallery>>() {
                    }.getType();

                    listPhotos = new Gson().fromJson(array.toString(), type);

                    if (listPhotos.size() > 0) {

                        binding.layimages.setVisibility(View.VISIBLE);
                        binding.laynoimages.setVisibility(View.GONE);

                        // Each load, for example the reload after an upload, replaces the previous
                        // adapter and grid manager with new ones.
                        GalleryAdapter adapter = new GalleryAdapter(activity, listPhotos);
                        list.setLayoutManager(new GridLayoutManager(MainActivity.parent, 3));
                        list.setAdapter(adapter);

                        binding.relGallery.setVisibility(View.VISIBLE);
                    } else {
                        binding.layimages.setVisibility(View.GONE);
                        binding.laynoimages.setVisibility(View.VISIBLE);

                        Common.ShowErrorText(activity, "No images available", binding.laynoimages);
                        binding.laynoimages.setGravity(Gravity.CENTER);
                    }

                } catch (JSONException e) {
                    binding.layimages.setVisibility(View.GONE);
                    binding.laynoimages.setVisibility(View.VISIBLE);
                    Common.ShowErrorText(activity, getString(R.string.str_reqlogin), binding.laynoimages);
                    binding.laynoimages.setGravity(Gravity.CENTER);
                }

                // For REQ_GALLERY this runs after the filled, empty and parse-error cases alike.
                binding.avigallery.hide();
                break;
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // This and the next two callbacks hide the indicator and toast a failure text; the grid
        // keeps whatever it showed before.
        binding.avigallery.hide();
        Common.showToast(activity, response.toString());
    }

    @Override
    public void errorResponse(int requestCode, String message) {
        binding.avigallery.hide();
        Common.showToast(activity, message);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        binding.avigallery.hide();
        Common.showToast(activity, getString(R.string.toast_no_connection));
    }

    /**
     * Absolute path of the latest camera target, written both here and in createImageFile.
     */
    public String imagePath = "";

    /**
     * Creates the camera target and wraps it in a content URI; cntext is not used. On IOException
     * it returns null and main_file keeps its previous value. The authority must match a declared
     * FileProvider, or getUriForFile throws IllegalArgumentException.
     */
    public Uri getOutputMediaFileUri(Context cntext) {

        Uri uri = null;
        try {
            main_file = createImageFile();
            imagePath = main_file.getAbsolutePath();
            uri = FileProvider.getUriForFile(activity, "mycc.cic.bupaconnect.FileProvider",
                    main_file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    private File createImageFile() throws IOException {
        // With the pattern yyyyMMdd_HHmmss, createTempFile still adds a generated number before
        // .jpg, so two captures in the same second get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Needs the fragment to be attached; the app-specific Pictures directory needs no storage
        // permission from Android 4.4 on.
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                /* directory */
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        imagePath = image.getAbsolutePath();
        return image;
    }
}
