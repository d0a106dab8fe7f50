/*
 * Collects a new group's name, status and optional picture, then hands them to Contactlistfragment
 * to choose members. The picture comes from the camera or the gallery. The camera either writes a
 * full-size FileProvider file or, as a fallback, returns a thumbnail. onActivityResult stores the
 * accepted image in Imageuri and shows it as a circle in addimageview. On submit, a set Imageuri
 * is first uploaded unsigned to Cloudinary, and its secure_url becomes profileimageurl before
 * creategroup runs; otherwise creategroup runs at once with an empty URL. The IParserListener
 * callbacks hide the loading indicator and show the reply to a group-creation request, closing
 * this screen once the user taps Okay.
 */
package mycc.cic.bupaconnect.Chatmodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;
import mycc.cic.bupaconnect.utils.MessageDialog;

import org.json.JSONObject;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;

public class Cretaegroupfragment extends BaseFragment implements IParserListener {

    View v;

    AVLoadingIndicatorView avHome;
    /**
     * Shown in the shared toolbar title by onStart.
     */
    String heading = "Group Details";
    EditText ettitle, etstatus;
    ImageView addimageview,testimageview;
    /**
     * Absolute path of the last file made by createImageFile.
     */
    String currentPhotoPath;
    /**
     * Set just before the full-size camera intent is sent and read back when request 102 returns,
     * so it must survive between those two calls.
     */
    Uri photoURI;
    LocalStorage localStorage;

    TextView submitbuttongroupcreate, titletxt, smallheadingtext;
    /**
     * Stays null until a picked or captured image is accepted; the submit handler uses it to
     * choose between uploading first and creating the group directly.
     */
    Uri Imageuri = null;
    /**
     * Holds a value only after a Cloudinary upload succeeds; creategroup passes whatever it holds.
     */
    String profileimageurl = "";

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment puts its title back over whatever
        // another screen set.
        MainActivity.textViewHome.setText(heading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.cht_groupchatnew, container, false);

        localStorage = LocalStorage.getInstance(activity);
        avHome = (AVLoadingIndicatorView) v.findViewById(R.id.avihomepage);
        testimageview = (ImageView) v.findViewById(R.id.testimageviewchatcreate);
        // The "theme" value from LocalStorage tints the loading indicator only when one is stored;
        // a stored value that is not a colour string would make parseColor throw.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0)

        {
            avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }

        submitbuttongroupcreate = (TextView) v.findViewById(R.id.submitbuttongroupcreate);
        addimageview = (ImageView) v.findViewById(R.id.addimageview);
        ettitle = (EditText) v.findViewById(R.id.ettitle);
        etstatus = (EditText) v.findViewById(R.id.etstatus);
        titletxt = (TextView) v.findViewById(R.id.titletxt);
        smallheadingtext = (TextView) v.findViewById(R.id.smallheadingtext);


        // ThemeColor is applied only when one is stored, as Color.parseColor throws on "".
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            submitbuttongroupcreate.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        // Tapping the picture opens the source chooser and logs an "Uploadfile" action under the
        // "Groupdetails" page, whether or not an image is then chosen.
        addimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
                Recorddetails("Groupdetails", "Uploadfile");
            }
        });

        submitbuttongroupcreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both fields are trimmed first, so input of only spaces counts as empty and
                // neither upload nor navigation starts.
                if (ettitle.getText().toString().trim().length() == 0 || etstatus.getText().toString().trim().length() == 0) {
                    NormalShowalertdialog("Please enter group name and status");

                } else {
                    // The indicator stays visible until an upload error, a synchronous upload
                    // exception or a listener callback hides it; creategroup itself does not hide
                    // it.
                    avHome.setVisibility(View.VISIBLE);

                    if (Imageuri != null) {

                        uploadimagetocloudinary();

                    } else {

                        creategroup();

                    }

                }
                // Logged on every tap, including taps rejected by the check above.
                Recorddetails("Groupdetails", "Savegroup");
            }
        });

        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            submitbuttongroupcreate.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
            smallheadingtext.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            titletxt.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }


        return v;
    }


    /**
     * Forwards to Common.CallUserActions with this fragment passed as the listener argument.
     */
    private void Recorddetails(String pageid, String actName) {
        Common.CallUserActions(actName, pageid, activity, this);
    }


    /**
     * Does not contact the server: it packs the trimmed name, the trimmed status and
     * profileimageurl into a bundle marked "Key" = "Group_chat" and replaces this screen with
     * Contactlistfragment.
     */
    private void creategroup(){
        String etnamestr = ettitle.getText().toString().trim();
        String profileimgstr = profileimageurl;
        String desstr = etstatus.getText().toString().trim();

        Contactlistfragment contactlistfragment = new Contactlistfragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key", "Group_chat");
        bundle.putString("etnamestr", etnamestr);
        bundle.putString("profileimgstr", profileimgstr);
        bundle.putString("desstr", desstr);
        replaceFragment(contactlistfragment, false, false, false, bundle);
    }

    /**
     * Sends the content at Imageuri to Cloudinary as an unsigned image upload using the named
     * preset; dispatch returns at once and the outcome arrives through the callback.
     */
    private void uploadimagetocloudinary() {

        try {
            MediaManager.get().upload(Imageuri).unsigned("YOUR_UPLOAD_PRESET").option("resource_type", "image").callback(new UploadCallback() {
                @Override
                public void onStart(String requestId) {

                }

                @Override
                public void onProgress(String requestId, long bytes, long totalBytes) {

                }

                @Override
                public void onSuccess(String requestId, Map resultData) {
                    String jsonString = String.valueOf(new JSONObject(resultData));
                    // secure_url is the HTTPS address of the uploaded image; it is stored before
                    // creategroup so the bundle carries it.
                    profileimageurl = resultData.get("secure_url").toString();
                    creategroup();
                }

                @Override
                public void onError(String requestId, ErrorInfo error) {
                    // On failure the indicator is hidden so the user can tap submit again;
                    // profileimageurl keeps its previous value.
                    avHome.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Upload Error,Please try again", Toast.LENGTH_SHORT).show();
                    Log.v("ERROR!!", error.getDescription());
                }

                @Override
                public void onReschedule(String requestId, ErrorInfo error) {

                }
            }).dispatch();

        } catch (Exception e) {
            // Catches failures raised while building or dispatching the request, which never reach
            // onError.
            avHome.setVisibility(View.GONE);
            e.printStackTrace();
        }


    }





    /********************************************
     * Select images from gallery/camera
     * *******************************************/
    private void selectImage() {
        // Starts as true so versions below Android M, which grant permissions at install, go
        // straight to the chooser.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On M and later the chooser opens only when this returns true; otherwise the user has
            // to tap the picture again.
            result = MarshamallowUtils.checkAndRequestPermissions(activity);

        }
        if (result) {
            final CharSequence[] options = {"Take Photo", "Choose Image from Gallery", "Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Choose Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Options are matched by their label text, so changing a label in options also
                    // requires changing these comparisons.
                    if (options[item].equals("Take Photo")) {

                        try {

                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // resolveActivity returns null when no app handles image capture, and
                            // then nothing is launched.
                            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {


                                File photoFile = null;
                                try {
                                    photoFile = createImageFile();
                                } catch (IOException ex) {
                                    // Error occurred while creating the File
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // When the file cannot be created, a plain capture request
                                    // with code 0 is sent instead; the camera then returns only a
                                    // small thumbnail in the "data" extra.
                                    startActivityForResult(intent, 0);
                                }
                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    // The authority must match a FileProvider declared in the app
                                    // manifest, or getUriForFile throws and the outer catch falls
                                    // back to request 0.
                                    photoURI = FileProvider.getUriForFile(getActivity(), "mycc.cic.bupaconnect.FileProvider", photoFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                                    // Code 102 tells onActivityResult to read the image from
                                    // photoURI rather than from the returned intent.
                                    startActivityForResult(takePictureIntent, 102);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any other failure in the camera path also falls back to the
                            // thumbnail capture.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, 0);
                        }

                    } else if (options[item].equals("Choose Image from Gallery")) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Code 1 marks a gallery pick, whose content URI comes back through
                        // data.getData().
                        startActivityForResult(Intent.createChooser(intent, "Select Image"), 1);

                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 carries only a thumbnail bitmap, so it is saved to MediaStore to get a URI
        // that the upload and Glide can read.
        if (requestCode == 0 && data != null) {
            final Bitmap photo = (Bitmap) data.getExtras().get("data");

            Bitmap compressebitnew = getResizedBitmap(photo, 720);

            Imageuri = getImageUri(getActivity(), photo);


        } else if (requestCode == 102) {
            try {
                if (photoURI != null) {
                    // Clearing the old image first means the drawable check below reflects only
                    // whether photoURI itself decoded, which alone decides whether the capture is
                    // adopted.
                    testimageview.setImageResource(0);
                    testimageview.setImageURI(photoURI);
                    if (testimageview != null && testimageview.getDrawable() != null) {
                        Imageuri = photoURI;
                    }
                }
            } catch (Exception w) {
                w.printStackTrace();
            }

        } else if (requestCode == 1 && data != null) {
            try {
                Uri selectedImageUri = data.getData();
                // Decoding the bitmap checks that the picked content is readable; if it throws,
                // Imageuri keeps its previous value.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
                Bitmap compressebitnew = getResizedBitmap(bitmap, 720);
                Imageuri = selectedImageUri;
            } catch (Exception w) {
                w.printStackTrace();
            }
        }


        // Runs after every result and loads whatever Imageuri now holds, so an earlier choice
        // stays shown when this result set nothing new.
        Glide.with(getActivity()).load(Imageuri).
                asBitmap().centerCrop().
                into(new BitmapImageViewTarget(addimageview) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps the centre-cropped bitmap in a circular drawable so the group
                        // picture appears round.
                        RoundedBitmapDrawable cda = RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                        cda.setCircular(true);
                        addimageview.setImageDrawable(cda);
                    }
                });


    }

    /***********************************************
     * Scale image so its longer side is maxSize
     ************************************************/
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {

        int width = image.getWidth();
        int height = image.getHeight();
        // The aspect ratio is kept. For 1440×960 the ratio 1.5 is above 1, so width becomes 720
        // and height becomes 720/1.5 = 480. For 960×1440 or a square, height becomes 720 and width
        // becomes 720 × ratio. Smaller images are scaled up the same way.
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
        // insertImage stores the bitmap as a new MediaStore image titled "Title" and returns its
        // address as a string, which is parsed back into a Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);

    }


    @Override
    public void successResponse(int requestCode, Object response) {
        try {
            String strResponse = String.valueOf(response);
            // Only the group-creation request is acted on; any other request code leaves the
            // indicator and screen as they are.
            if (requestCode == WSUtils.REQ_CREATECHATGROUP) {
                avHome.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(strResponse);
                Boolean statusboo = jsonObject.getBoolean("status");
                // Both outcomes go through Showalertdialog, so the "message" or "error" text is
                // shown and Okay closes the screen either way.
                if (statusboo == true) {
                    String message = String.valueOf(jsonObject.getString("message"));
                    Showalertdialog(message);
                } else {
                    String message = String.valueOf(jsonObject.getString("error"));
                    Showalertdialog(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that is not JSON or lacks "status", "message" or "error" lands here and
            // shows the generic str_reqlogin text instead.
            avHome.setVisibility(View.GONE);
            String stringid33 = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), stringid33);
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // The three failure callbacks behave alike for every request code: they hide the indicator
        // and show str_reqlogin.
        avHome.setVisibility(View.GONE);
        String stringid33 = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), stringid33);
    }

    @Override
    public void errorResponse(int requestCode, String response) {
        avHome.setVisibility(View.GONE);
        String stringid33 = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), stringid33);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        avHome.setVisibility(View.GONE);
        String stringid33 = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), stringid33);
    }

    private void Showalertdialog(final String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message,
                "Okay", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Okay looks up the fragment now in homeFragment. It removes it and pops
                        // the back stack only while that fragment is still a Cretaegroupfragment,
                        // so a dialog that outlives navigation does not remove another screen.
                        Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);

                        if (fragment instanceof Cretaegroupfragment) {
                            FragmentTransaction ft = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                            ft.remove(fragment);
                            ft.commit();
                            getActivity().getSupportFragmentManager().popBackStack();
                        }

                    }
                }, null, false);
    }


    /**
     * Used for validation messages: Okay does nothing further, so the form keeps what was entered.
     */
    private void NormalShowalertdialog(final String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message,
                "Okay", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, null, false);
    }


    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts random characters between prefix and suffix, so two photos taken
        // in the same second still get different files; storageDir is the app's own external
        // pictures folder.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Reads the file-system path from the MediaStore DATA column for contentURI, returning null
     * when the query yields no cursor or no rows; managedQuery ties the cursor to the activity's
     * lifecycle.
     */
    public String getRealPathFromURI(Uri contentURI, Activity context) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.managedQuery(contentURI, proj, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (cursor.moveToFirst()) {
            String s = cursor.getString(column_index);
            return s;
        }
        return null;
    }


}
