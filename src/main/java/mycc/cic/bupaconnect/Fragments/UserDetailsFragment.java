/*
 * Shows and edits the signed-in user's profile (first and last name, email, mobile number with a
 * country-code picker, and picture) and sends changes to the server as a multipart form.
 * onCreateView fills the fields from LocalStorage and locks email and mobile once they are stored.
 * The camera or document picker writes the chosen picture to `file`, and onActivityResult sets
 * `upflag`, so the save button knows whether to attach it. PostUserDetails posts the form, then
 * CallLogin fetches the user again through WSUtils with this fragment as listener. successResponse
 * copies the returned fields into LocalStorage and refreshes the locked fields.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.Models.TempUser;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.ConnectionDetector;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDetailsFragment extends BaseFragment implements View.OnClickListener, IParserListener {

    CustomEditText edtfirstname,edtlastname, edtmobile,edtemail;
    CountryCodePicker ccpdetails;
    LocalStorage localStorage;
    private Uri selectedImage = null;
    /**
     * Absolute path of the most recent image file made by ExtractPath, getOutputMediaFileUri or
     * createImageFile.
     */
    public String imagePath = "";
    /**
     * Image to upload when upflag is true; getOutputMediaFileUri sets it for the camera and
     * ExtractPath sets it for the gallery, before each result arrives.
     */
    File file = null;
    CustomTextView txtfilename;
    CircularImageView imgpickimage;
    private ConnectionDetector cd;
    /**
     * Becomes true after a camera or gallery result succeeds, and a failed gallery copy sets it
     * back to false; the save button attaches `file` only when it is true.
     */
    private Boolean upflag = false;
    ProgressBar pgUser;
    public static final int RequestPermissionCode = 1;
    /**
     * FileProvider content URI given to the camera as its output target and later loaded into the
     * avatar; it stays null if the image file could not be created.
     */
    private Uri IMAGE_CAPTURE_URI;
    private Bitmap bitmap, bitmapRotate;
    String fname;
    /**
     * Stored phone number; when it is non-empty, the mobile field and country picker are locked.
     */
    String fullnumber = "";
    @Override
    public void onStart() {
        super.onStart();
        // The title comes from the arguments under the key held in the str_page_title resource;
        // without arguments the default "modify details" title is shown on the shared activity
        // header.
        if (getArguments() != null) {
            String strTitle = getArguments().getString(getString(R.string.str_page_title));
            MainActivity.textViewHome.setText(strTitle);
        }
        else{
            MainActivity.textViewHome.setText(R.string.sm_modifydetails);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root and attachToRoot false, so the fragment manager attaches the
        // view itself.
        View view = inflater.inflate(R.layout.fragment_userdetails, null, false);
        // Builds a VmPolicy with no detections enabled and installs it, replacing whatever VM
        // policy was active for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        localStorage = LocalStorage.getInstance(activity);
        edtfirstname = (CustomEditText) view.findViewById(R.id.edtfirstname);
        edtlastname = (CustomEditText) view.findViewById(R.id.edtlastname);
        edtmobile = (CustomEditText) view.findViewById(R.id.edtmobile);
        edtemail = (CustomEditText) view.findViewById(R.id.edtemail);
        ccpdetails = (CountryCodePicker) view.findViewById(R.id.ccpprofdetails);
        // setSelection after each setText puts the cursor at the end of the restored name.
        edtfirstname.setText(localStorage.getString("firstName", ""));
        edtfirstname.setSelection(edtfirstname.length());
        edtlastname.setText(localStorage.getString("lastName", ""));
        edtlastname.setSelection(edtlastname.length());
        edtemail.setText(localStorage.getString("email", ""));
        // Once an email is stored it cannot be edited: the field loses focusability, turns grey,
        // and a tap goes to onClick, which shows the "cannot be changed" message.
        if(edtemail.getText().toString().length()>0) {
            edtemail.setFocusable(false);
            edtemail.setTextColor(getResources().getColor(R.color.grey_20));
            edtemail.setOnClickListener(this);
        }
        CustomTextView pickimage = (CustomTextView) view.findViewById(R.id.btnchoosefile);
        pickimage.setOnClickListener(this);
        txtfilename = (CustomTextView) view.findViewById(R.id.txtfilename);
        CustomTextView Send = (CustomTextView) view.findViewById(R.id.btnsave);
        pgUser=(ProgressBar)view.findViewById(R.id.progressbaruser);
        Send.setTypeface(MyApplication.getInstance().romanTypeface);
        Send.setOnClickListener(this);
        fullnumber = localStorage.getString("phoneNumber", "");
        // The stored country code is a digit string such as "44", which parseInt turns into 44 for
        // setCountryForPhoneCode; a non-numeric value throws NumberFormatException, which is
        // caught, and the picker keeps its current country.
        if (localStorage.getString("countrycode", "") != null && localStorage.getString("countrycode", "").length() > 0) {
            ccpdetails.setVisibility(View.VISIBLE);
            try {
                ccpdetails.setCountryForPhoneCode(Integer.parseInt(localStorage.getString("countrycode", "").toUpperCase()));
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        else
        {
            // The picker is shown in both branches; with no stored code it falls back to its
            // default country.
            ccpdetails.setVisibility(View.VISIBLE);
            ccpdetails.resetToDefaultCountry();
        }
        edtmobile.setText(fullnumber);
        // A stored number locks the field the same way as email and also makes the picker
        // unclickable, so the code cannot change either; an empty number leaves the field editable
        // with a 10-character limit.
        if(fullnumber.length()>0) {
            edtmobile.setFocusable(false);
            edtmobile.setTextColor(getResources().getColor(R.color.grey_20));
            edtmobile.setOnClickListener(this);
            ccpdetails.setCcpClickable(false);
        }
        else
        {
            edtmobile.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
        }
        try {
            // The theme is a colour string such as "#336699"; Color.parseColor throws on an empty
            // or malformed value, and the catch keeps the button's default background.
            Send.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        imgpickimage = (CircularImageView) view.findViewById(R.id.imgpickimage);
        imgpickimage.setOnClickListener(this);
        // Three picture cases: a stored "data:image" URI is decoded inline, a value containing "/"
        // is loaded as a URL with http rewritten to https, and anything else shows the bundled
        // profile drawable. Each path hides the spinner.
        if (localStorage.getString("imgURL", "").contains("data:image"))
        {
            // Decodes the in-memory user's imgURL (not the LocalStorage value tested above),
            // starting at its first comma.
            String base64Image = MyApplication.getInstance().user.imgURL.substring(MyApplication.getInstance().user.imgURL.indexOf(","));

            byte[] decodedString = Base64.decode(base64Image.getBytes(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imgpickimage.setImageBitmap(decodedByte);
            pgUser.setVisibility(View.GONE);
        }
        else if (localStorage.getString("imgURL", "").contains("/")) {
                // Both listener methods return false, so Glide still handles display itself
                // (showing the error drawable on failure) and the listener only hides the spinner.
                Glide.with(getContext())
                        .load(localStorage.getString("imgURL", "").replace("http://", "https://"))
                        .error(R.mipmap.ic_address_book_member)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                pgUser.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                pgUser.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imgpickimage);
        } else {
            pgUser.setVisibility(View.GONE);
            int resourceId = this.getResources().getIdentifier("@drawable/contacts", null, getActivity().getPackageName());
            Glide.with(getContext())
                    .load(R.drawable.profileimg).into(imgpickimage);
        }
        // onClick, saveFile and saveWithOutFile all use this connectivity check.
        cd = new ConnectionDetector(getContext());

        return view;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsave:
                // Hides the soft keyboard from whatever view has focus before validating.
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Checks run in this order: connectivity, non-empty first name, non-empty last
                // name, then email format only when an email is entered. An empty email skips
                // validation. Either way upflag decides between the file and no-file upload.
                if (cd.isConnectingToInternet() == true) {
                    if (edtfirstname.getText().toString().length() == 0) {
                        MessageDialog.showCustomMessage(getActivity(), getString(R.string.toast_user_firstname));
                    } else if (edtlastname.getText().toString().length() == 0) {
                        MessageDialog.showCustomMessage(getActivity(), getString(R.string.toast_user_lastname));
                    }  else if (edtemail.getText().toString().length() > 0) {
                        if(Common.isEmailValid(edtemail.getText().toString())) {
                            if (!upflag) {
                                saveWithOutFile();
                            } else {
                                saveFile(file);
                            }
                        }
                        else{
                            MessageDialog.showCustomMessage(getActivity(),"Please enter valid email address");
                        }
                    }
                    else
                    {
                        if (!upflag) {
                            saveWithOutFile();
                        } else {
                            saveFile(file);
                        }
                    }
                } else {
                    Toast.makeText(MainActivity.parent, getString(R.string.toast_no_connection), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgpickimage:
                // Two-button dialog (Gallery, Camera). Each button records the action, then opens
                // the picker only when the permission is already held; otherwise it requests the
                // permission and nothing opens on this tap.
                Common.showAlertMessage(activity, "Select image from", "Gallery", "Camera", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pick Photo from Gallery
                        RecordAction("Gallery");
                        if (MarshamallowUtils.hasStoragePermission(activity)) {
                            selectImageFromGallary();
                        } else {
                            MarshamallowUtils.RequestPermissiononlystorage(activity);
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecordAction("Camera");
                        // Take Photo from Camera
                        if (MarshamallowUtils.hasCameraStoragePermission(activity)) {
                            openCamera();
                        } else {
                            MarshamallowUtils.checkAndRequestPermissions(activity);
                        }


                    }
                },true);
                break;
            // Reached only after onCreateView or successResponse has locked the field and attached
            // this listener.
            case R.id.edtemail:
                MessageDialog.showCustomMessage(getActivity(), "Email address cannot be changed");
                break;
            case R.id.edtmobile:
                MessageDialog.showCustomMessage(getActivity(), "Mobile number cannot be changed");
                break;
            default:
                break;
        }
    }
    /**
     * Logs a user action under the "My details" screen, and only when the shared parent activity
     * exists.
     */
    private void RecordAction(String action) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(action, "My details", MainActivity.parent, this);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // CON_CAMERA is the camera request from openCamera; CON_GALLERY is the document
            // picker from selectImageFromGallary.
            case Constants.CON_CAMERA:
                // The camera wrote the full image to the file behind IMAGE_CAPTURE_URI, and `file`
                // already points there, so only the preview and upflag need updating; upflag is
                // set even when the URI is null.
                if (null != IMAGE_CAPTURE_URI) {
                    Glide.with(activity).load(IMAGE_CAPTURE_URI)
                            .into(imgpickimage);
                }

                upflag = true;
                break;
            case Constants.CON_GALLERY:
                try {
                    if (data != null) {
                        Uri selectedImageUri = data.getData();
                        if (selectedImageUri != null) {
                            // Reads the whole picked image into memory from the document URI.
                            Bitmap originBitmap = MediaStore.Images.Media.getBitmap(MainActivity.parent.getContentResolver(), selectedImageUri);
                            // ExtractPath creates the target file name, points `file` and
                            // imagePath at it, and returns the same path as a string.
                            String filename = ExtractPath();

                            FileOutputStream outStream = null;

                            // Copy the picked image into the app's files directory as JPEG
                            try {
                                outStream = new FileOutputStream(file);
                                // The image is re-encoded as JPEG at quality 90 whatever its
                                // original format; flush and close run before the copy is used.
                                originBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                                outStream.flush();
                                outStream.close();

                            } catch (IOException e) {
                                // A failed write closes the stream and clears upflag so a later
                                // save sends no file, and it returns before the preview. Other
                                // exceptions reach the outer catch and leave upflag unchanged.
                                e.printStackTrace();
                                if (outStream != null) {
                                    try {
                                        outStream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                upflag = false;
                                return;
                            }

                            // The preview is loaded from the picked URI, not from the JPEG copy.
                            Glide.with(activity).load(selectedImageUri)
                                    .into(imgpickimage);
                            // Points `file` at the same path ExtractPath already assigned.
                            file=new File(filename);
                             upflag = true;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Queries all external images newest-first by _ID and returns the ORIENTATION (degrees) of the
     * first row, the image with the highest ID rather than any particular picture; it returns 0
     * when there are no rows.
     */
    private int getImageOrientation(){
        final String[] imageColumns = {MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.ORIENTATION};
        final String imageOrderBy = MediaStore.Images.Media._ID+" DESC";
        Cursor cursor = MainActivity.parent.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
                null, null, imageOrderBy);

        if(cursor.moveToFirst()){
            int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
            System.out.println("orientation==="+orientation);
            cursor.close();
            return orientation;
        }else{
            return 0;
        }
    }
    /**
     * Returns a new bitmap rotated by `angle` degrees with filtering; for example, 90 turns a
     * 400x300 bitmap into 300x400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
    /**
     * Rechecks connectivity and passes the file's path string; String.valueOf on a null file gives
     * "null", which PostUserDetails treats as no file unless a file named "null" exists with
     * content.
     */
    private void saveFile(File file) {
        try {
            if (cd.isConnectingToInternet() == true) {
                PostUserDetails(String.valueOf(file));
            } else {
                Toast.makeText(MainActivity.parent, getString(R.string.toast_no_connection), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * An empty path makes PostUserDetails take the branch without a file.
     */
    private void saveWithOutFile() {
            try {
                if (cd.isConnectingToInternet() == true) {
                     PostUserDetails("");

                } else {
                    Toast.makeText(MainActivity.parent, getString(R.string.toast_no_connection), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
    }

    /**
     * Builds the multipart form from the current field values, sends it asynchronously, and
     * refreshes the stored profile through CallLogin once the server answers.
     */
    private void PostUserDetails(String selectedImage) {

        Common.showLoadingDialog(getActivity(), "Please wait...");
        MultipartBody requestBody;
        String firstname=edtfirstname.getText().toString();
        String lastname=edtlastname.getText().toString();
        String email=edtemail.getText().toString();
        String phonenumber=edtmobile.getText().toString();
        // With a stored country code, the picker's current code is always sent (stored "44",
        // picker "91" sends "91"). With no stored code, the picker's code is sent only if a phone
        // number is present; otherwise an empty string is sent.
        String ccp_code=localStorage.getString("countrycode", "");
        if(ccp_code.length()>0) {
            if(!ccp_code.contentEquals(ccpdetails.getSelectedCountryCode())){
                ccp_code=ccpdetails.getSelectedCountryCode();
            }
        }
        else{
            if(phonenumber.length()>0) {
                ccp_code = ccpdetails.getSelectedCountryCode();
            }
        }
        String imgurl="";
        // A path to an existing non-empty file sends "uploadedfile" as a file part with its name
        // and image/jpeg type; the other fields are identical in both branches.
        if(selectedImage.length()>0 && new File(selectedImage).length() > 0) {
            File file = new File(selectedImage);

            // A zero-length file does not reach this branch; it is sent as if no new picture was chosen.
            if (file.length() > 0) {
                 RequestBody fileBody = RequestBody.create(
                        MediaType.parse("image/jpeg"),
                        file
                );

                requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("firstname", firstname)
                        .addFormDataPart("lastname", lastname)
                        .addFormDataPart("email", email)
                        .addFormDataPart("phonenumber", phonenumber)
                        .addFormDataPart("CountryCode",ccp_code)
                        .addFormDataPart("userid", MyApplication.getInstance().user.id)
                        .addFormDataPart("uploadedfile", file.getName(), fileBody)
                        .build();
            }
            else{
                requestBody=null;
            }
        }
        else{
            // Without a new file, "uploadedfile" is a text field: the stored URL if it contains
            // "http:", otherwise "NoImage". An https URL or a data URI therefore sends "NoImage".
            if(localStorage.getString("imgURL", "") != null && localStorage.getString("imgURL", "").contains("http:"))
            {
                imgurl=localStorage.getString("imgURL", "");
            }
            else
            {
                imgurl="NoImage";
            }

            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("firstname", firstname)
                    .addFormDataPart("lastname", lastname)
                    .addFormDataPart("email", email)
                    .addFormDataPart("phonenumber", phonenumber)
                    .addFormDataPart("CountryCode",ccp_code)
                    .addFormDataPart("userid", MyApplication.getInstance().user.id)
                    .addFormDataPart("uploadedfile",imgurl)
                    .build();
        }

        // The call runs on OkHttp's thread, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so they can touch views.
        Call<ResponseBody> call = MyApplication.getWsClientListenerLocal().postDetails(requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Common.hideLoadingDialog();
                    try {
                        // For a non-2xx reply Retrofit's body() is null; the resulting exception
                        // is caught and the raw response description is toasted instead.
                        // replaceAll strips one leading and one trailing quote, so "\"Success\""
                        // becomes Success.
                        String responseBody= Common.convertStreamToString(response.body().byteStream()).replaceAll("^\"|\"$", "");
                        // A reply containing "message" is parsed as JSON and its message shown,
                        // one containing "Success" shows a fixed text, and anything else is shown
                        // raw; all three then reload the user.
                        if(responseBody.contains("message")) {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            Common.showToast(activity, jsonObject.getString("message"));
                        }
                        else if(responseBody.contains("Success"))
                        {
                            String success="User details are updated successfully";
                            Common.showToast(activity, success);
                        }
                        else
                        {
                            Common.showToast(activity, responseBody);
                        }

                        CallLogin();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        Common.showToast(activity, response.toString());
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Common.hideLoadingDialog();
                    Common.showToast(activity, t.getMessage());
                    getFragmentManager().popBackStack();
                }
            });
        // Recorded right after enqueueing, before any response arrives.
        Common.CallUserActions("ProfileDetails", "Save", activity, this);
    }
    /**
     * Opens a second loading dialog and asks for the user by the stored id; WSUtils reports back
     * through this fragment's listener methods with REQ_LOGIN, and each of them hides the dialog.
     */
    private void CallLogin() {
        try {
            Common.showLoadingDialog(getActivity(), "Loading...");
            Call<JsonElement> callToGetUser = MyApplication.getWsClientListenerLocal().getUserDetailsByID(localStorage.getString("id", ""));
            WSUtils ws = new WSUtils();
            ws.requestForJsonObject(getContext(), WSUtils.REQ_LOGIN, callToGetUser, this);
        } catch (Exception ex) {
            ex.printStackTrace();
            Common.hideLoadingDialog();
        }

    }
    @Override
    public void successResponse(int requestCode, Object response) {
        if (requestCode == WSUtils.REQ_LOGIN) {
            try {


                JSONObject jsonObject = new JSONObject(response.toString()).getJSONObject(getString(R.string.key_userinfo));
                Gson gson = new Gson();
                MyApplication.getInstance().tempUser = gson.fromJson(jsonObject.toString(), TempUser.class);
                if (MyApplication.getInstance().tempUser.id != null)
                    localStorage.putString("id", MyApplication.getInstance().tempUser.id);

                if (MyApplication.getInstance().tempUser.userId != null)
                    localStorage.putString( "userId" ,MyApplication.getInstance().tempUser.userId);


                // An empty user name or the literal text "null" is not stored.
                if (MyApplication.getInstance().tempUser.userName != null && MyApplication.getInstance().tempUser.userName.length() > 0
                        && !MyApplication.getInstance().tempUser.userName.equals("null"))
                    localStorage.putString("userName", MyApplication.getInstance().tempUser.userName);

                localStorage.putString("password", localStorage.getString("password", ""));

                if (MyApplication.getInstance().tempUser.lastName != null)
                    localStorage.putString("lastName", MyApplication.getInstance().tempUser.lastName);

                if (MyApplication.getInstance().tempUser.email != null)
                    localStorage.putString("email", MyApplication.getInstance().tempUser.email);

                if (MyApplication.getInstance().tempUser.phoneNumber != null)
                    localStorage.putString("phoneNumber", MyApplication.getInstance().tempUser.phoneNumber);

                if (MyApplication.getInstance().tempUser.countryCode != null)
                    localStorage.putString("countrycode", MyApplication.getInstance().tempUser.countryCode);

                if (MyApplication.getInstance().tempUser.siteId != null)
                    localStorage.putString("siteId", MyApplication.getInstance().tempUser.siteId);

                // A userType of 0 is treated as absent and leaves the stored type unchanged.
                if (MyApplication.getInstance().tempUser.userType != 0)
                    localStorage.putInt("userType", MyApplication.getInstance().tempUser.userType);

                if(MyApplication.getInstance().tempUser.usertypeid != null)
                    localStorage.putString("usertypeid", MyApplication.getInstance().tempUser.usertypeid);

                if(MyApplication.getInstance().tempUser.nok != null)
                    localStorage.putBoolean("nok_person", MyApplication.getInstance().tempUser.nok);

                // The first name also updates the activity's greeting, for example "Hi, Sam".
                if (MyApplication.getInstance().tempUser.firstName != null) {
                    localStorage.putString("firstName", MyApplication.getInstance().tempUser.firstName);
                    MainActivity.tvUserName.setText(String.format("Hi, %s", MyApplication.getInstance().tempUser.firstName));
                }
                // A new picture URL is stored and loaded into the activity's header avatar over
                // https.
                if (MyApplication.getInstance().tempUser.imgURL != null) {
                    localStorage.putString("imgURL", MyApplication.getInstance().tempUser.imgURL);
                    Glide.with(MainActivity.parent).load(MyApplication.getInstance().tempUser.imgURL.replace("http://", "https://")).error(R.drawable.contacts).into(MainActivity.imgProfile);
                }
                // The family fields come from LocalStorage, not from the response, and are copied
                // into the in-memory user.
                MyApplication.getInstance().user.familyId = localStorage.getString("family_id", "");
                MyApplication.getInstance().user.familyName = localStorage.getString("family_name", "");
                MyApplication.getInstance().user.familySiteId = localStorage.getString("family_siteid", "");
            } catch (JSONException e) {
                Common.showToast(getActivity(), getString(R.string.toast_invalid_response));
            }
            Common.hideLoadingDialog();
           // Repeats onCreateView's locking with the refreshed values, so an email or number saved
           // for the first time becomes read-only right away; the name fields keep the typed text.
           if( localStorage.getString("email", "").length()>0) {
                edtemail.setText(localStorage.getString("email", ""));
                edtemail.setFocusable(false);
                edtemail.setTextColor(getResources().getColor(R.color.grey_20));
                edtemail.setOnClickListener(this);
            }
            fullnumber = localStorage.getString("phoneNumber", "");
            if (localStorage.getString("countrycode", "") != null && localStorage.getString("countrycode", "").length() > 0) {
                ccpdetails.setVisibility(View.VISIBLE);
                try {
                    ccpdetails.setCountryForPhoneCode(Integer.parseInt(localStorage.getString("countrycode", "").toUpperCase()));
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                ccpdetails.setVisibility(View.VISIBLE);
                ccpdetails.resetToDefaultCountry();
            }
            edtmobile.setText(fullnumber);
            if(fullnumber.length()>0) {
                edtmobile.setFocusable(false);
                edtmobile.setTextColor(getResources().getColor(R.color.grey_20));
                edtmobile.setOnClickListener(this);
                ccpdetails.setCcpClickable(false);
            }
            else
            {
                edtmobile.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
            }
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Common.hideLoadingDialog();
        Common.showToast(getActivity(), getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        Common.hideLoadingDialog();
        Common.showToast(getActivity(), getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int requestCode) {
        Common.hideLoadingDialog();
        Common.showToast(getActivity(), getString(R.string.toast_no_connection));
    }
    /**
     * Creates the output file first and passes its URI to the camera; if creating it failed,
     * EXTRA_OUTPUT is null and onActivityResult still sets upflag.
     */
    private void openCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        IMAGE_CAPTURE_URI =getOutputMediaFileUri(activity);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE_CAPTURE_URI);

        startActivityForResult(intent, Constants.CON_CAMERA);
    }

    /**
     * System document picker limited to openable images; the result comes back under CON_GALLERY.
     */
    private void selectImageFromGallary(){
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(i, Constants.CON_GALLERY);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true and becomes false when any entry is denied; an empty grantResults (an
        // interrupted request) does nothing.
        boolean flaggranted = true;
        switch (requestCode) {
            // PER_STORAGE follows the gallery path and reopens the picker; PER_STORAGE_CAMERA
            // follows the camera path. Both need every requested permission granted.
            case Constants.PER_STORAGE:
                if (grantResults.length > 0) {
                    // Every requested permission must be granted
                    for (int iPermision = 0; iPermision < grantResults.length; iPermision++) {
                        if (grantResults[iPermision] != PackageManager.PERMISSION_GRANTED)
                            flaggranted = false;
                    }
                    if (flaggranted) {
                        selectImageFromGallary();

                    } else {
                        // On denial the request is made again, and its boolean result chooses
                        // between a "please grant" toast and a "go to settings" toast.
                        if (MarshamallowUtils.RequestPermissiononlystorage(activity)) {
                            Common.showToast(activity, getString(R.string.please_grant_permissions));
                        } else {
                            Common.showToast(activity, getString(R.string.go_setting_enable_permission));
                        }
                    }
                }

                break;
            case Constants.PER_STORAGE_CAMERA:
                if (grantResults.length > 0) {
                    // Every requested permission must be granted
                    for (int iPermision = 0; iPermision < grantResults.length; iPermision++) {
                        if (grantResults[iPermision] != PackageManager.PERMISSION_GRANTED)
                            flaggranted = false;
                    }
                    if (flaggranted) {
                        openCamera();

                    } else {
                        if (MarshamallowUtils.checkAndRequestPermissions(activity)) {
                            Common.showToast(activity, getString(R.string.please_grant_permissions));
                        } else {
                            Common.showToast(activity, getString(R.string.go_setting_enable_permission));
                        }
                    }
                }

                break;
        }
    }
    /**
     * Builds filesDir/carepics/CIC<n>.jpg with n from 0 to 9999 (for example CIC4821.jpg). It
     * creates the folder if it is missing and sets `file` and imagePath; a later pick that draws
     * the same n writes over that file.
     */
    private String ExtractPath()
    {
        String str=getContext().getFilesDir().toString();
        File dir = new File(str + "/carepics");

        dir.mkdirs();
        Random genera= new Random();
        int n = genera.nextInt(10000);
        String picName = "CIC"+ n+".jpg";
        str=str+"/carepics/"+picName;
        file = new File(dir, picName);
        imagePath = file.getAbsolutePath();
        return  str;

    }

    /**
     * Creates a new image file, records its path, and wraps it in a content URI; the authority
     * must match a FileProvider declared for the app. Any exception is printed and null is
     * returned.
     */
    public Uri getOutputMediaFileUri(Context context) {
        Uri contentUri=null;
        try {
            file=createImageFile();
            imagePath = file.getAbsolutePath();
            contentUri = FileProvider.getUriForFile(activity, "mycc.cic.bupaconnect.FileProvider",file);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return contentUri;

    }
    /**
     * Names the file JPEG_<date>_<time>_ plus a unique suffix from createTempFile in the app's
     * external Pictures directory, so two captures in the same second still get distinct files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName ,".jpg",storageDir);

        imagePath = image.getAbsolutePath();

        return image;

    }
}
