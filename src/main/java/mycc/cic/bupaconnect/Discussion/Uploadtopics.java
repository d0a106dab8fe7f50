/*
 * A screen for creating a discussion topic: the user enters a title and description, attaches up
 * to five images or videos, and submits. Picked files land in three index-aligned lists
 * (alldatauri, mediaty, bitmapArray) that feed the horizontal preview adapter. On submit,
 * uploadallitem sends each file to Cloudinary one at a time and collects the results into five
 * more parallel lists. uploadjson then reads those lists by index to build the JSON post for the
 * backend endpoint that matches the user type. selectImage starts the pickers, onActivityResult
 * receives their results by request code, and the adapter calls onsubmitbuttonclick to remove an
 * attachment.
 */
package mycc.cic.bupaconnect.Discussion;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Discussion.Adapter.UploadfileAdapter;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the create-topic form; it implements IParserListener to receive the results of the
 * actions logged through Common.CallUserActions, and Clicksubmitbutton so the preview adapter can
 * report which attachment to remove.
 */
public class Uploadtopics extends BaseFragment implements IParserListener, UploadfileAdapter.Clicksubmitbutton {
    CustomEditText ettitle, etDescription;
    View v;
    CardView card1;
    CustomTextView uploadviseobtn, titletxt, uploadcancel, videolimittext, imagelimittext, etclientname, notecomment1;
    CustomTextView smalltitle;
    Switch commentwitch, douwanttolikeitswitch, staffshowlikeitswitch;
    ImageView imgpro1;
    ImageView testimageview;
    LinearLayout clientlayout, clickclient_layout,staffnotification;
    String currentPhotoPath, file_extn, filePathS;
    ProgressDialog progressDialogitem;
    Uri photoURI;
    UploadfileAdapter.Clicksubmitbutton clicksubmitbutton;
    LocalStorage localStorage;
    RecyclerView uploaditem;
    UploadfileAdapter uploadfileAdapter;
    int PICK_IMAGE = 1001;
    /**
     * Results of the Cloudinary uploads, appended in upload order so that index n in each list
     * describes the nth attachment; they are cleared before each submit.
     */
    ArrayList<String> mediaType = new ArrayList<>();
    ArrayList<String> duration = new ArrayList<>();
    ArrayList<String> mediaUrl = new ArrayList<>();
    ArrayList<String> format = new ArrayList<>();
    ArrayList<String> publicId = new ArrayList<>();
    /**
     * Picked attachments: content Uri, Cloudinary resource type ("image" or "video") and preview
     * bitmap; add and remove must touch all three lists together to keep their indices aligned.
     */
    ArrayList<Uri> alldatauri = new ArrayList<>();
    ArrayList<String> mediaty = new ArrayList<>();
    ArrayList<Bitmap> bitmapArray = new ArrayList<>();
    boolean checkcomment = true, checklike = true, checkstaffnotification=false;
    /**
     * True while the video option is offered in selectImage; set false once a video is accepted,
     * and back to true when a video is rejected or removed.
     */
    boolean premimumpost=true;
    /**
     * Filled in onResume from the shared staff client selection as comma-separated names and ids.
     */
    String pClients="";
    String clientname="", clientid="";

    @Override
    public void onStart() {
        super.onStart();
        // Sets the title on the activity's shared toolbar text view each time the fragment becomes
        // visible.
        MainActivity.textViewHome.setText("Create Topic");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lists are fields, so they are emptied here; otherwise a recreated view would start
        // with stale attachments that its fresh adapter does not show.
        v = inflater.inflate(R.layout.discussion_upload_ui, container, false);
        mediaType.clear();
        alldatauri.clear();
        bitmapArray.clear();
        duration.clear();
        mediaty.clear();
        mediaUrl.clear();
        duration.clear();
        format.clear();
        publicId.clear();
        premimumpost = true;
        // Must be set before init(), which passes this listener to the adapter constructor.
        clicksubmitbutton = this;
        localStorage = LocalStorage.getInstance(getActivity());
        init();
        uploadviseobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordAction("SavePost");
                // Only the description is required; an empty title is sent as is.
                if (etDescription.getText().toString().trim().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter your description");
                    etDescription.requestFocus();
                } else {
                    // The result lists are cleared so that a retry after a failed upload does not
                    // duplicate entries; every attachment is then uploaded again from index 0.
                    publicId.clear();
                    mediaType.clear();
                    mediaUrl.clear();
                    format.clear();
                    duration.clear();
                    // The dialog cannot be cancelled by the user; the upload error handler and
                    // every outcome of the post dismiss it.
                    progressDialogitem.show();
                    uploadallitem(0);
                }

            }
        });
        uploadcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this fragment only if it is the one currently in the home container,
                // then pops the back stack to return to the previous screen.
                Fragment currentFragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (currentFragment instanceof Uploadtopics) {
                    FragmentTransaction fragTransaction = (MainActivity.parent).getSupportFragmentManager().beginTransaction();
                    fragTransaction.remove(currentFragment);
                    fragTransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        imgpro1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordAction("Uploadfile");
                // New attachments are allowed only while fewer than five are held.
                if (alldatauri.size() < 5) {
                    selectImage();
                }

            }
        });
        return v;
    }

    /**
     * Logs a user action under "discussion board"; this fragment is passed as the listener, so the
     * outcome arrives in the IParserListener methods below.
     */
    private void RecordAction(String save) {
        Common.CallUserActions(save,"discussion board",activity,this);
    }

    private void init() {
        // Runs after inflation, because every lookup below goes through the inflated view v.
        progressDialogitem = new ProgressDialog(getActivity());
        progressDialogitem.setCancelable(false);
        progressDialogitem.setMessage("Please wait...");
             Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        uploaditem = (RecyclerView) v.findViewById(R.id.my_recycler_view);
        uploaditem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        uploaditem.setAdapter(null);
        uploadfileAdapter = new UploadfileAdapter(getActivity(), clicksubmitbutton);
        uploaditem.setAdapter(uploadfileAdapter);

        imgpro1 = (ImageView) v.findViewById(R.id.imgpro1);
        card1 = (CardView) v.findViewById(R.id.card1);
        testimageview = (ImageView) v.findViewById(R.id.testimageview);

        ettitle = (CustomEditText) v.findViewById(R.id.ettitle);
        etDescription = (CustomEditText) v.findViewById(R.id.etDescription);
        etclientname = (CustomTextView) v.findViewById(R.id.etclientname);

        douwanttolikeitswitch = (Switch) v.findViewById(R.id.douwanttolikeitswitch);
        commentwitch = (Switch) v.findViewById(R.id.commentwitch);
        staffshowlikeitswitch = (Switch) v.findViewById(R.id.staffshowlikeitswitch);
        uploadviseobtn = (CustomTextView) v.findViewById(R.id.uploadviseobtn);
        uploadcancel = (CustomTextView) v.findViewById(R.id.uploadcancel);
        videolimittext = (CustomTextView) v.findViewById(R.id.videolimittext);
        imagelimittext = (CustomTextView) v.findViewById(R.id.imagelimittext);
        clientlayout = (LinearLayout) v.findViewById(R.id.clientlayout);
        clickclient_layout = (LinearLayout) v.findViewById(R.id.clickclient_layout);
        staffnotification = (LinearLayout) v.findViewById(R.id.staffnotification);
        notecomment1 = (CustomTextView) v.findViewById(R.id.notecomment1);
        try {
            // Tints the submit button with the stored theme colour; if the stored value cannot be
            // parsed, the exception is caught and the button keeps its default look.
            uploadviseobtn.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
            clientlayout.setVisibility(View.GONE);
        } else {
            clientlayout.setVisibility(View.GONE);
        }

        // User types 6, 10 and 35 get the createnote2 text, and every other type gets the
        // community note; the staff notification row is hidden in all three branches.
        if(localStorage.getInt("userType",0)==6 || localStorage.getInt("userType",0)==10 || localStorage.getInt("userType",0)==35){
            notecomment1.setText(getString(R.string.createnote2));
            notecomment1.setVisibility(View.VISIBLE);
            staffnotification.setVisibility(View.GONE);
        }else if(localStorage.getInt("userType",0)==5) {
            notecomment1.setText("Note : The topic will be shared with your "+getString(R.string.app_name)+ " Community");
            notecomment1.setVisibility(View.VISIBLE);
            staffnotification.setVisibility(View.GONE);
        }else{
            notecomment1.setText("Note : The topic will be shared with your "+getString(R.string.app_name)+ " Community");
            notecomment1.setVisibility(View.VISIBLE);
            staffnotification.setVisibility(View.GONE);
        }
    }

    /**
     * Chained upload of attachment i. The next upload starts only inside the previous onSuccess,
     * so the result lists follow the order of alldatauri. With three files the steps are
     * upload(0), then upload(1), then upload(2); since 2 equals size-1, uploadjson runs. With no
     * attachments, uploadjson runs at once.
     */
    private void uploadallitem(final int i) {
        if (alldatauri.size() != 0) {

            // Unsigned upload using the preset held in a string resource; resource_type comes from
            // mediaty so that videos are treated as video.
            MediaManager.get().upload(alldatauri.get(i)).unsigned(getString(R.string.cloudinarykey)).option("resource_type", mediaty.get(i)).callback(new UploadCallback() {
                @Override
                public void onStart(String requestId) {
                }

                @Override
                public void onProgress(String requestId, long bytes, long totalBytes) {

                }

                @Override
                public void onSuccess(String requestId, Map resultData) {

                    JSONObject json = new JSONObject(resultData);
                    publicId.add(resultData.get("public_id").toString());
                    mediaType.add(resultData.get("resource_type").toString());
                    mediaUrl.add(resultData.get("secure_url").toString());
                    format.add(resultData.get("format").toString());
                    // Images get a null duration so the duration list stays the same length as the
                    // others; videos store the duration Cloudinary reports.
                    if (resultData.get("resource_type").toString().contains("image")) {
                        duration.add(null);
                    } else {
                        duration.add(resultData.get("duration").toString());
                    }

                    // Upload the next file in sequence, then post the topic once all are done
                    if (i < (alldatauri.size() - 1)) {
                        int nexttem = i + 1;
                        uploadallitem(nexttem);
                    } else {
                        uploadjson();
                    }
                }

                @Override
                public void onError(String requestId, ErrorInfo error) {
                    if(progressDialogitem!=null) {
                        progressDialogitem.dismiss();
                    }
                    Toast.makeText(getActivity(), "Upload Error", Toast.LENGTH_SHORT).show();
                    Log.v("ERROR!!", error.getDescription());

                }

                @Override
                public void onReschedule(String requestId, ErrorInfo error) {
                }
            }).dispatch();
        } else {
            uploadjson();
        }


    }


    /**
     * Builds the topic payload from the form fields, the two switches and the shared user and site
     * ids. siteId is parsed as an int, so a non-numeric value throws and lands in the outer catch,
     * which only dismisses the dialog.
     */
    private void uploadjson() {
        try {
            JSONObject param = new JSONObject();
            param.put("title", String.valueOf(ettitle.getText().toString().trim()));
            param.put("description", String.valueOf(etDescription.getText().toString().trim()));
            param.put("createdBy", String.valueOf(Globalvalue.userid));
            param.put("canComment", commentwitch.isChecked());
            param.put("canLike", douwanttolikeitswitch.isChecked());
            param.put("siteId", Integer.parseInt(Globalvalue.siteid));
                JSONArray allpostcontent = new JSONArray();

                // One postContents entry per uploaded file, reading the five result lists at the
                // same index.
                for (int i = 0; i < publicId.size(); i++) {
                    JSONObject error = new JSONObject();
                    try {
                        error.put("mediaType", mediaType.get(i));
                        // org.json drops a key whose value is null, so entries for images carry no
                        // duration field.
                        error.put("duration", duration.get(i));
                        error.put("mediaUrl", mediaUrl.get(i));
                        error.put("format", format.get(i));
                        error.put("publicId", publicId.get(i));

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    allpostcontent.put(error);
                }

                param.put("postContents", allpostcontent);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
            Call<ResponseBody> response = null;
            // User type 5 posts through the resident endpoint, and types 2 and 7 through the staff
            // endpoint.
            if (localStorage.getInt("userType", 0) == 5) {
                response = MyApplication.getWhatshappeningAPI().Createtopicresident(body);
            } else if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
                response = MyApplication.getWhatshappeningAPI().Createtopicstaff(body);
            }


            response.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if(progressDialogitem!=null){
                            progressDialogitem.dismiss();
                        }
                        // Expects a JSON body with status and message. The shared referesh flag
                        // records whether the post succeeded, and the success dialog closes this
                        // screen. A null or unparseable body, which Retrofit gives for non-2xx
                        // replies, ends in the catch and keeps the screen open for a retry.
                        String alldata = response.body().string();
                        JSONObject param = new JSONObject(String.valueOf(alldata));
                        boolean status = param.getBoolean("status");
                        if (status) {
                            Globalvalue.referesh=true;
                            String message = param.getString("message");
                            Showalertdialog(message);
                        } else {
                            Globalvalue.referesh=false;
                            String message = param.getString("message");
                            Showalertdialog(message);
                        }
                    } catch (Exception e) {
                        if(progressDialogitem!=null){
                            progressDialogitem.dismiss();
                        }
                        e.printStackTrace();
                        Showalertdialognotmove("Unable to post the topic. Please try again.");
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if(progressDialogitem!=null){
                        progressDialogitem.dismiss();
                    }
                    Showalertdialognotmove("Unable to post the topic. Please try again.");

                }
            });
        } catch (Exception e) {
            if(progressDialogitem!=null){
                progressDialogitem.dismiss();
            }
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataa) {
        super.onActivityResult(requestCode, resultCode, dataa);

        // resultCode is not checked here; the file is first loaded into testimageview, and if that
        // yields no drawable, for example after a cancelled capture, nothing is added.
        if (requestCode == 102) {
            try {
                Uri filePath = photoURI;
                if (filePath != null) {
                    testimageview.setImageResource(0);
                    testimageview.setImageURI(filePath);
                    if (testimageview.getDrawable() != null) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                        // Landscape bitmaps are rotated 180 degrees when the device is in
                        // landscape (orientation 2 is Configuration.ORIENTATION_LANDSCAPE),
                        // otherwise 90. This path keeps the full-size bitmap and does not resize
                        // it.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            Matrix matrix = new Matrix();
                            if(getResources().getConfiguration().orientation == 2){
                                matrix.postRotate ( 180 );
                            }else {
                                matrix.postRotate ( 90 );
                            }
                            bitmap = Bitmap.createBitmap (bitmap , 0,0,bitmap.getWidth (),
                                    bitmap.getHeight (), matrix , true );
                        }
                        bitmapArray.add(bitmap);
                        alldatauri.add(filePath);
                        mediaty.add("image");
                        uploadfileAdapter.addAll(alldatauri, bitmapArray);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestCode == 0) {
            if (dataa != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera returns only a small thumbnail in the "data" extra; the preview
                    // is scaled to 360, while the unscaled thumbnail is written to MediaStore to
                    // obtain a Uri that can be uploaded.
                    Bitmap yourSelectedImage = (Bitmap) dataa.getExtras().get("data");
                    Bitmap resizeimage = getResizedBitmap(yourSelectedImage, 360);
                    Uri filePath = getImageUri(getActivity(), yourSelectedImage);
                    bitmapArray.add(resizeimage);
                    alldatauri.add(filePath);
                    mediaty.add("image");
                    uploadfileAdapter.addAll(alldatauri, bitmapArray);
                }
            }
        } else if (requestCode == 1) {
            if (dataa != null) {
                try {
                    // Reads the chosen image through the content resolver for the preview; the
                    // original Uri is what gets uploaded.
                    Uri filePath = dataa.getData();
                    Bitmap yourSelectedImage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                    Bitmap resizeimage = getResizedBitmap(yourSelectedImage, 360);
                    bitmapArray.add(resizeimage);
                    alldatauri.add(filePath);
                    mediaty.add("image");
                    uploadfileAdapter.addAll(alldatauri, bitmapArray);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2) {
            if (dataa != null) {
                try {
                    Uri intursi = dataa.getData();
                    MediaPlayer mp = MediaPlayer.create(getActivity(), intursi);
                    // MediaPlayer reports duration in milliseconds; 20998 ms is accepted and 21000
                    // ms is rejected. The preview is a frame taken by MediaMetadataRetriever.
                    int duration = mp.getDuration();
                    mp.release();
                    if(duration<20999){

                        MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
                        mMMR.setDataSource(getActivity(), intursi);
                        Bitmap bmp = mMMR.getFrameAtTime();
                        mMMR.release();
                        Bitmap resizeimage = getResizedBitmap(bmp, 360);
                        bitmapArray.add(resizeimage);
                        alldatauri.add(intursi);
                        mediaty.add("video");
                        uploadfileAdapter.addAll(alldatauri, bitmapArray);
                        // Once a video is accepted the video option is withdrawn, so at most one
                        // video is held at a time.
                        premimumpost=false;
                    } else {
                        premimumpost=true;
                        Showalertdialognotmove("Can't upload more than 20 sec video");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Hides the add card once five attachments are held; onsubmitbuttonclick shows it again.
        if(alldatauri.size()>4){
            card1.setVisibility(View.GONE);
        }

    }

    /**
     * On Android M and later, the permission helper must report success before any option is
     * shown; otherwise this tap does nothing. Options are matched by their label text, so the
     * labels in the arrays and in the comparisons must stay identical ("Take" + " Photo" joins to
     * "Take Photo").
     */
    private void selectImage() {
        // Check Marshmallow permission
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = MarshamallowUtils.checkAndRequestPermissions(activity);
        }

        if (result) {
            final CharSequence[] options;
            if (premimumpost){
                options = new CharSequence[]{"Take Photo", "Choose Image from Gallery","Choose Video from Gallery", "Cancel"};
            }else{
                options = new CharSequence[]{"Take" +
                        " Photo", "Choose Image from Gallery", "Cancel"};
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Choose Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Take Photo")) {
                        try {
                            // When camera permission is missing, this tap only requests it with
                            // code 100 and the camera is not opened.
                            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                            } else {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    try {
                                        // createImageFile catches its own errors and returns null,
                                        // so both a failure and an IOException fall back to the
                                        // thumbnail capture on code 0.
                                        photoFile = createImageFile();
                                    } catch (IOException ex) {
                                        Intent takePictureIntentl = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        startActivityForResult(takePictureIntentl, 0);
                                    }
                                    // Continue only if the File was successfully created
                                    if (photoFile != null) {

                                        // The authority must match the FileProvider declared for
                                        // the package. photoURI is kept in a field because a
                                        // capture using EXTRA_OUTPUT returns no data in its result
                                        // Intent.
                                        photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", photoFile);
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                        startActivityForResult(takePictureIntent, 102);

                                    } else {
                                        Intent takePictureIntentl = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        startActivityForResult(takePictureIntentl, 0);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent takePictureIntentl = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(takePictureIntentl, 0);
                        }


                    } else if (options[item].equals("Choose Image from Gallery")) {
                        // Opens the document picker limited to images; the result arrives on code
                        // 1.
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                    }else if (options[item].equals("Choose Video from Gallery")) {
                        // Lets the user pick any app that returns a video; the result arrives on
                        // code 2.
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Video"), 2);
                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio, enlarging smaller
     * images too. Example: 1080x720 gives a ratio of 1.5 and becomes 360x240; 720x1080 becomes
     * 240x360; a square goes through the else branch and becomes 360x360.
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

    /**
     * Inserts the bitmap into the device MediaStore under the title "Title" and parses the
     * returned path string into a content Uri for the upload.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * The OK button does nothing, so the form stays open; used for errors the user can retry.
     */
    private void Showalertdialognotmove(String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, null, false);
    }
    /**
     * The OK button closes this screen the same way the cancel button does; used once the backend
     * has answered the post.
     */
    private void Showalertdialog(String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment currentFragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (currentFragment instanceof Uploadtopics) {
                    FragmentTransaction fragTransaction = (MainActivity.parent).getSupportFragmentManager().beginTransaction();
                    fragTransaction.remove(currentFragment);
                    fragTransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }, null, false);
    }

    /**
     * Creates a uniquely named, timestamped .jpg in the app-specific Pictures directory and
     * records its path. It returns null instead of throwing when creation fails.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File image = null;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            image = File.createTempFile(imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    storageDir /* directory */
            );
            currentPhotoPath = image.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Logs the "ShareStory" action under "SelectClients", with this fragment as the listener.
     */
    private void CallSaveClients() {
        Common.CallUserActions("ShareStory", "SelectClients", activity, Uploadtopics.this);
    }

    /**
     * Results of logged actions are ignored on success; the three failure callbacks below all show
     * the str_reqlogin message.
     */
    @Override
    public void successResponse(int requestCode, Object response) {
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        String allerror = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), allerror);


    }

    @Override
    public void errorResponse(int requestCode, String error) {
        String allerror = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), allerror);


    }

    @Override
    public void noInternetConnection(int requestCode) {
        String allerror = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), allerror);


    }

    @Override
    public void onResume() {
        super.onResume();
        if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
            if (Globalvalue.staffclientid.size() != 0) {
                clientname = "";
                clientid = "";
                for (int i = 0; i < Globalvalue.staffclientid.size(); i++) {
                    if (Globalvalue.staffalredy.get(i)) {
                        clientname = clientname + ", " + Globalvalue.staffclientname.get(i);
                        clientid = clientid + "," + Globalvalue.staffclientid.get(i);
                    }
                }

                if (clientname.length() != 0 && !clientname.equalsIgnoreCase("")) {
                    clientname = clientname.substring(1);
                    etclientname.setText(clientname);
                }else {
                    etclientname.setText("All Clients");
                }
                if (clientid.length() != 0 && !clientid.equalsIgnoreCase("")) {
                    clientid = clientid.substring(1);
                }

            } else {
                etclientname.setText("All Clients");
            }
        }
    }

    @Override
    public void onsubmitbuttonclick(int position) {
        if(mediaty.get(position).equalsIgnoreCase("video")){
            premimumpost=true;
        }
        alldatauri.remove(position);
        mediaty.remove(position);
        bitmapArray.remove(position);
        if(alldatauri.size()<5){
            card1.setVisibility(View.VISIBLE);
        }
        uploadfileAdapter.addAll(alldatauri, bitmapArray);
    }
}
