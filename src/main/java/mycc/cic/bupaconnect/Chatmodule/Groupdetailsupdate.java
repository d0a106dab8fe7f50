/*
 * Lets a user edit an existing chat group's name, description and picture, then sends the change
 * to the server. The group values arrive as fragment arguments and fill the form. Tapping the
 * picture opens a camera or gallery picker, and its result comes back through onActivityResult as
 * Imageuri. On submit, a newly picked image is first uploaded to Cloudinary and its secure URL
 * replaces profileimageurl before creategroup posts the JSON; with no new image, the URL from the
 * arguments is sent. The server reply arrives through the IParserListener callbacks, which hide
 * the loading spinner and show a message dialog that closes the screen on confirm.
 */
package mycc.cic.bupaconnect.Chatmodule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;
import com.google.gson.JsonElement;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements IParserListener so WSUtils can deliver the update response back to this fragment;
 * each of the four callbacks hides avHome before showing a message.
 */
public class Groupdetailsupdate extends BaseFragment implements IParserListener {
    View v;
    ImageView testimageview,addimageview;
    EditText ettitle,etstatus;
    String heading="Group Details";
    TextView titletxt,smallheadingtext;
    LocalStorage localStorage;
    TextView submitbuttongroupcreate;
    AVLoadingIndicatorView avHome;
    String groupid="";
    String Name="";
    String SiteId="";
    String ImageURL="";
    String Description="";
    /**
     * Set only by onActivityResult once a picture is picked; a non-null value makes the Update
     * button upload before sending.
     */
    Uri Imageuri=null;
    String currentPhotoPath;
    /**
     * Content URI the camera writes the full-size photo to; it is read back under request code
     * 102.
     */
    Uri photoURI;
    /**
     * URL actually sent as ImageURL. It starts as the argument URL and is replaced by the upload's
     * secure_url.
     */
    String profileimageurl="";

    @Override
    public void onStart() {
        super.onStart();
        // Writes to a static title view owned by MainActivity, so the heading is reapplied each
        // time this fragment starts again.
        MainActivity.textViewHome.setText(heading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.cht_groupchatnew,container,false);
        localStorage = LocalStorage.getInstance(activity);
        avHome=v.findViewById(R.id.avihomepage);
        testimageview=v.findViewById(R.id.testimageviewchatcreate);
        if(!(localStorage.getString("theme","") == null || localStorage.getString("theme","").length() <= 0)){
            avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme","")));
        }
        submitbuttongroupcreate=v.findViewById(R.id.submitbuttongroupcreate);
        addimageview=v.findViewById(R.id.addimageview);
        ettitle=v.findViewById(R.id.ettitle);
        etstatus=v.findViewById(R.id.etstatus);
        titletxt=v.findViewById(R.id.titletxt);
        smallheadingtext=v.findViewById(R.id.smallheadingtext);
        titletxt.setText("Group Update");
        smallheadingtext.setText("Update group for chat");
        Bundle bundle=getArguments();
        if(bundle!=null){
            // Each missing key falls back to "0", so a missing ImageURL yields "0", which is
            // non-empty and takes the Glide branch below. With no arguments at all, groupid stays
            // "" and creategroup later fails to parse it, ending in its catch block.
            groupid=bundle.getString("groupid","0");
            Name=bundle.getString("Name","0");
            SiteId=bundle.getString("SiteId","0");
            ImageURL=bundle.getString("ImageURL","0");
            Description=bundle.getString("Description","0");
            profileimageurl=bundle.getString("ImageURL","0");

        }
        ettitle.setText(Name);
        etstatus.setText(Description);
        // An empty URL shows the default image only for display. profileimageurl stays empty in
        // that case, so an update without a new picture sends an empty ImageURL.
        if(ImageURL.length()!=0) {
                            Glide.with(getActivity())
                                    .load(ImageURL)
                                    .asBitmap()
                                    .centerCrop()
                                    .into(new BitmapImageViewTarget(addimageview) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            // Catches the failure when the fragment is detached by
                                            // the time Glide delivers the bitmap and getActivity()
                                            // returns null.
                                            try {
                                                RoundedBitmapDrawable circularBitmapDrawable =
                                                        RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                                circularBitmapDrawable.setCircular(true);
                                                addimageview.setImageDrawable(circularBitmapDrawable);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });

        }
        else{
            // Default group image
            ImageURL="https://res.cloudinary.com/YOUR_CLOUD_NAME/image/upload/v1599740498/javuoitgu07c3kztfgxy.jpg";
            Glide.with(getActivity())
                    .load(ImageURL)
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(addimageview) {
                        @Override
                        protected void setResource(Bitmap resource) {
                                // Returns early if the fragment was detached before the load
                                // finished, since getResources needs the activity.
                                if (getActivity() == null) return;
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                addimageview.setImageDrawable(circularBitmapDrawable);

                        }
                    });
        }
        addimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker may not appear if the permission check fails, yet the action is
                // recorded either way.
                selectImage();
                Recorddetails("Groupdetails","Uploadfile");

            }
        });
        submitbuttongroupcreate.setText("Update");

        submitbuttongroupcreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordAction("UpdateGroup");
                // The spinner is shown before validation. It is hidden again on every path that
                // stops before the server: failed validation here, an upload error, or an
                // exception in creategroup.
                avHome.setVisibility(View.VISIBLE);
                if(ettitle.getText().toString().trim().length()!=0&&etstatus.getText().toString().trim().length()!=0){
                    // The upload's onSuccess calls creategroup, so the update is sent only after
                    // the new image URL is known.
                    if(Imageuri!=null) {
                        uploadimagetocloudinary();
                    }
                    else{
                        creategroup();
                    }

                }
                else{
                    avHome.setVisibility(View.GONE);
                    NormalShowalertdialog("Please enter group name and status");
                }
                Recorddetails("Groupdetails","Updategroup");

            }
        });
        // The user's theme color tints the button background with SRC_ATOP and colors both heading
        // texts.
        if(!(MyApplication.getInstance().user.ThemeColor == null || MyApplication.getInstance().user.ThemeColor.length() <= 0)){
            submitbuttongroupcreate.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
            smallheadingtext.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            titletxt.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        return  v;
    }

    private void RecordAction(String actionname) {
        // Skipped when MainActivity.parent is null, so nothing is logged before the main activity
        // has set it.
        if (MainActivity.parent != null)
            Common.CallUserActions(actionname,"Groupdetails",MainActivity.parent, this);
    }
    private void Recorddetails(String section,String actionname) {
        // Unlike RecordAction, this passes the fragment's activity field and a caller-chosen
        // section, with no null check.
        Common.CallUserActions(actionname,section,activity, this);
    }
//Send updated group details
private void creategroup(){
    try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Name", ettitle.getText().toString().trim());
        // For userType 6, 10 or 35 the family_siteid value is sent; any other type sends siteId.
        // Both are stored as strings and converted with Integer.valueOf, so a non-numeric value
        // throws and lands in the catch below.
        jsonObject.put("SiteId", localStorage.getInt("userType", 0) !=6 && localStorage.getInt("userType", 0) !=10 && localStorage.getInt("userType", 0) !=35 ? localStorage.getInt("userType", 0)!=5?Integer.valueOf(localStorage.getString("siteId", "0")):Integer.valueOf(localStorage.getString("siteId", "0")) : Integer.valueOf(localStorage.getString("family_siteid", "0"))  );
        jsonObject.put("ImageURL", profileimageurl);
        // groupid arrives as text, so parseInt throws for "" or any non-numeric id. The catch then
        // hides the spinner and no request is sent.
        jsonObject.put("Id",Integer.parseInt(groupid));
        jsonObject.put("Description", etstatus.getText().toString().trim());
        jsonObject.put("createdBy", localStorage.getString("id", ""));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Call<JsonElement> Creategroup = MyApplication.getWhatshappeningAPI().Updategroupdeatils(body);
        WSUtils wsUtils = new WSUtils();
        // WSUtils runs the Retrofit call and reports back through the listener methods below,
        // tagged with REQ_UPDATEGROUPDETAILS so successResponse can tell this reply apart.
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_UPDATEGROUPDETAILS, Creategroup, Groupdetailsupdate.this);

    } catch (Exception e) {
        e.printStackTrace();
        avHome.setVisibility(View.GONE);
    }

}
//Upload to cloudinary
private void uploadimagetocloudinary(){
    try{
        // Unsigned upload using a preset, so no signature is computed on the device; resource_type
        // declares the asset as an image.
        MediaManager.get().upload(Imageuri).unsigned("YOUR_UPLOAD_PRESET").option("resource_type", "image")
                .callback(new UploadCallback() {
                    @Override
                    public void onStart(String requestId) {

                    }

                    @Override
                    public void onProgress(String requestId, long bytes, long totalBytes)
                    {

                    }

                    @Override
                    public void onSuccess(String requestId, Map resultData) {
                        JSONObject jsonObject = new JSONObject(resultData);
                        // secure_url is the HTTPS address of the stored image. It overwrites
                        // profileimageurl so creategroup sends the new picture instead of the one
                        // from the arguments.
                        profileimageurl = resultData.get("secure_url").toString();
                        creategroup();


                    }

                    @Override
                    public void onError(String requestId, ErrorInfo error) {
                        // The update is not sent on failure. Tapping Update again retries the
                        // upload, because Imageuri is still set.
                        avHome.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"Upload Error,Please try again",Toast.LENGTH_SHORT).show();
                        Log.v("ERROR!!", error.getDescription());
                    }


                    @Override
                    public void onReschedule(String requestId, ErrorInfo error) {

                    }
                }).dispatch();
    }catch(Exception e){
        avHome.setVisibility(View.GONE);
        e.printStackTrace();
    }
}
//Pick group image
private void selectImage() {
    // Below Android M, permissions are granted at install time. On M and later, the dialog opens
    // only when MarshamallowUtils reports the permissions granted; otherwise this tap shows
    // nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || MarshamallowUtils.checkAndRequestPermissions(activity)) {
    final CharSequence[] options = {"Take Photo", "Choose Image from Gallery", "Cancel" };
    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
    builder.setTitle("Choose Option");
    builder.setItems(options,new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int item) {
            // Options are matched by their label text, so renaming an entry in options means
            // changing the matching string here too.
            if (options[item].equals("Take Photo"))
            {
                try {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            // Fallback when no file can be created: a plain capture with request
                            // code 0, which returns only a small thumbnail Bitmap in the "data"
                            // extra.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, 0);
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // The authority must match the FileProvider declared for the app. The
                            // camera writes into this URI, and onActivityResult reads it under
                            // request code 102.
                            photoURI = FileProvider.getUriForFile(getActivity(),"mycc.cic.bupaconnect.FileProvider",photoFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent, 102);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Recorddetails("Groupdetails","Camera");
                    // Any other failure in the file-based path also falls back to the thumbnail
                    // capture under request code 0.
                    startActivityForResult(intent, 0);
                }
            }
            else if (options[item].equals("Choose Image from Gallery")) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 marks a gallery result in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "Select Image"),1);
                Recorddetails("Groupdetails","ImageFromGallery");
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        }
    });
    builder.show();
    }
}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // resultCode is not consulted. For codes 0 and 1, a cancelled pick is filtered out by the
        // null returned intent; for 102, by whether the file at photoURI decodes into a drawable.
        if(requestCode == 0 && imageReturnedIntent!=null) {
            Bitmap bitmap = (Bitmap) imageReturnedIntent.getExtras().get("data");
            getResizedBitmap(bitmap,720);
            // Saves the thumbnail to MediaStore because the upload takes a URI, not a Bitmap.
            Imageuri=getImageUri(getActivity(),bitmap);
        }
        else if (requestCode == 102) {
            try {
                                if (photoURI != null) {
                                    // Clearing testimageview first means a stale drawable cannot
                                    // make an empty capture file look valid in the null check
                                    // below.
                                    testimageview.setImageResource(0);
                                    testimageview.setImageURI(photoURI);
                                    if (testimageview.getDrawable() != null) {
                                        Imageuri = photoURI;
                                    }

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
        else if(requestCode == 1&&imageReturnedIntent!=null){
                try {
                    Uri selectedImage = imageReturnedIntent.getData();
                    Bitmap bitmap = null;
                    // A URI that cannot be opened throws here and is caught, leaving Imageuri at
                    // its previous value.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                    getResizedBitmap(bitmap,720);
                    Imageuri=selectedImage;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        // Runs for every result once an image has been picked, and shows whatever Imageuri
        // currently holds.
        if (Imageuri != null)
        Glide.with(getActivity())
                .load(Imageuri)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(addimageview) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        addimageview.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Scales so the longer side becomes maxSize and keeps the aspect ratio. With maxSize 720:
     * 1440x1080 has ratio 1.333, giving 720x540; 1080x1920 has ratio 0.5625, giving 405x720; a
     * square has ratio 1 and takes the else branch, giving 720x720.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage adds the bitmap to the shared image store and returns its content URI as a
        // string, which is parsed into a Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

//Responses api
    @Override
    public void successResponse(int type, Object data) {
        try {
            String jsonString = String.valueOf(data);
            if (type == WSUtils.REQ_UPDATEGROUPDETAILS) {
                avHome.setVisibility(View.GONE);
                JSONObject obj = new JSONObject(jsonString);
                // The server's status flag is written to a static field shared with
                // Chatmessagefragment; the server's message is shown whether it is true or false.
                Chatmessagefragment.groupdelete = obj.getBoolean("status");
                if (Chatmessagefragment.groupdelete) {
                    Showalertdialog(String.valueOf(obj.getString("message")));

                } else {
                    Showalertdialog(String.valueOf(obj.getString("message")));
                }
            }
            avHome.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            avHome.setVisibility(View.GONE);
            // A reply that is not valid JSON, or that lacks status or message, ends here and shows
            // the str_reqlogin message, the same as the failure callbacks.
            String message = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), message);
        }
    }

    /**
     * The three failure callbacks behave the same: hide the spinner and show the str_reqlogin
     * message, whatever the type or error text.
     */
    @Override
    public void unSuccessResponse(int type, Object data) {
        avHome.setVisibility(View.GONE);
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);
    }

    @Override
    public void errorResponse(int type, String error) {
        avHome.setVisibility(View.GONE);
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        avHome.setVisibility(View.GONE);
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);
    }
//Shows the result message and closes this screen on confirm
    private void Showalertdialog(String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message,"Okay", "", new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Removes this fragment only if it still occupies the homeFragment container, then
                // pops the back stack so the previous screen returns.
                Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (fragment instanceof Groupdetailsupdate) {
                    FragmentTransaction ft = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }

        }, null, false);
    }
    private void NormalShowalertdialog(String message) {
        // The click handler is empty, so the form stays as entered for the user to correct.
        MessageDialog.showAlertMessage2(getActivity(), "Message", message,"Okay", "", new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
            }

        }, null, false);
    }
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp keeps names distinct per second, and createTempFile also inserts random
        // digits before .jpg, so two captures in the same second still get separate files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures folder on external storage, which is removed together with the
        // app.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }
}
