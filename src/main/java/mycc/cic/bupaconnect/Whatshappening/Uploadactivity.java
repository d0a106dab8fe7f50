/*
 * Builds and submits a "what's happening" post: the user types a title and description, attaches
 * up to five photos or videos from the camera or gallery, sets the like and comment switches and,
 * for user types 2 and 7, picks clients. Attachments are kept in three parallel lists (uris, media
 * kinds, preview bitmaps) that the horizontal adapter shows and that onsubmitbuttonclick shrinks
 * by index. On submit, uploadallitem sends the attachments to Cloudinary one by one, collecting
 * what each upload returns into five more parallel lists, and the last success calls uploadjson,
 * which posts the JSON to the backend. A site-level flag fetched by premimumpostconfig decides
 * whether video can be picked, and one progress dialog is shown before each network chain and
 * dismissed in its callbacks.
 */
package mycc.cic.bupaconnect.Whatshappening;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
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
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Adapter.Uploadimageadapter;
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
 * Acts as the listener for Common.CallUserActions through IParserListener, and as the adapter's
 * Clicksubmitbutton so that a tap on an attachment comes back as a position to
 * onsubmitbuttonclick.
 */
public class Uploadactivity extends BaseFragment implements IParserListener, Uploadimageadapter.Clicksubmitbutton {


    View v;
    ProgressDialog progressDialogitem;
    CustomEditText ettitle, etDescription;
    CustomTextView etclientname;
    RecyclerView uploaditem;
    CustomTextView headeruploadimage,uploadviseobtn,videolimittext,imagelimittext,notecomment1;
    ImageView testimageview, imgpro1;
    CardView card1;
    /**
     * Content uri of the temp file handed to the camera as EXTRA_OUTPUT; it is set just before the
     * request with code 102 starts and is read back when that result arrives.
     */
    Uri photoURI;
    Uploadimageadapter.Clicksubmitbutton clicksubmitbutton;
    int PICK_IMAGE = 1001;
    /**
     * These five lists hold what Cloudinary returns, one entry per uploaded file, in upload order,
     * and uploadjson reads them side by side by index. Each is cleared before a submit, so a retry
     * after a failed chain does not carry over entries from the earlier attempt.
     */
    ArrayList<String> mediaType = new ArrayList<>();
    ArrayList<String> duration = new ArrayList<>();
    ArrayList<String> mediaUrl = new ArrayList<>();
    ArrayList<String> format = new ArrayList<>();
    ArrayList<String> publicId = new ArrayList<>();
    /**
     * These three lists describe the picked attachments and must stay the same length and order:
     * entry i of alldatauri is the file, entry i of mediaty is "image" or "video" (sent as
     * Cloudinary's resource_type), and entry i of bitmapArray is its preview. Every add and remove
     * touches all three together.
     */
    ArrayList<Uri> alldatauri = new ArrayList<Uri>();
    ArrayList<String> mediaty = new ArrayList<String>();
    ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
    /**
     * Sent as canComment and canLike; both start true and follow their switches once the user
     * toggles them.
     */
    boolean checkcomment = true;
    boolean checklike = true;
    boolean checkstaffnotification=false;
    /**
     * Whether the site allows video; it starts true and is replaced by the server's status in
     * premimumpostconfig, with true kept on any failure.
     */
    boolean premimumpost = true;
    Switch douwanttolikeitswitch;
    Switch commentwitch, staffshowlikeitswitch;
    String pClients = "";
    String clientname = "";
    /**
     * Comma-separated ids of the selected clients, rebuilt in onResume; empty means the post is
     * not limited to specific clients.
     */
    String clientid = "";
    LinearLayout clientlayout, clickclient_layout,staffnotification;
    String file_extn, filePathS;
    String currentPhotoPath;
    LocalStorage localStorage;
    Uploadimageadapter uploadimageadapter;
    @Override
    public void onStart() {
        super.onStart();
        // Sets the shared header text on the host activity each time the fragment becomes visible.
        MainActivity.textViewHome.setText("Create Post");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and then reused when the fragment comes back from the back
        // stack, for example from Residentlist. This keeps the attachments, typed text and
        // listeners. The lists are cleared when a new view is built, the upload results also at
        // each submit.
        if (v == null) {


            v = inflater.inflate(R.layout.whats_upload_uinew, container, false);
            mediaType.clear();
            alldatauri.clear();
            duration.clear();
            mediaty.clear();
            bitmapArray.clear();
            mediaUrl.clear();
            duration.clear();
            format.clear();
            publicId.clear();
            clicksubmitbutton = this;
            localStorage = LocalStorage.getInstance(getActivity());
            init();
            // Each switch only copies its checked state into the matching flag; the flags are read
            // when the post JSON is built.
            douwanttolikeitswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checklike = true;
                    } else {
                        checklike = false;

                    }

                }
            });
            commentwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkcomment = true;
                    } else {
                        checkcomment = false;
                    }

                }
            });
            staffshowlikeitswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkstaffnotification = true;
                    } else {
                        checkstaffnotification = false;
                    }

                }
            });

            uploadviseobtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordAction("SavePost");

                    // Only the description is required; an empty or whitespace-only one stops the
                    // submit before any upload starts, while the title may be blank.
                    if (etDescription.getText().toString().trim().length() == 0) {
                        MessageDialog.showCustomMessage(activity, "Please enter your description");
                        etDescription.requestFocus();
                    } else {
                        // The dialog is not cancelable, so it stays up until an upload error or
                        // the post callback dismisses it.
                        progressDialogitem.show();
                        mediaType.clear();
                        duration.clear();
                        mediaUrl.clear();
                        format.clear();
                        publicId.clear();
                        // Starts the upload chain at the first attachment; with no attachments
                        // uploadallitem goes straight to uploadjson.
                        uploadallitem(0);
                    }
                }
            });
            clickclient_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecordAction("SelectClients");
                    // The same description check guards the client picker, so clients can only be
                    // chosen once a description exists.
                    if (etDescription.getText().toString().trim().length() == 0) {
                        MessageDialog.showCustomMessage(activity, "Please enter your description");
                        etDescription.requestFocus();
                    } else {
                        Residentlist frg = new Residentlist();
                        Bundle bundle = new Bundle();
                        replaceFragment(frg, true, false, false, bundle);
                    }

                }
            });
            imgpro1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordAction("Uploadfile");

                    if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
                        // At most five attachments: below five the picker opens, at five the tap
                        // does nothing, matching the add card hidden in onActivityResult.
                        if (alldatauri.size() < 5) {
                            selectImage();
                        }
                    } else {
                        if (alldatauri.size() < 5) {
                            selectImage();
                        }
                    }

                }
            });
            // Shown here and dismissed by every path of premimumpostconfig, so the screen waits
            // until the site's video setting is known.
            progressDialogitem.show();
            premimumpostconfig();
        }
        return v;
    }


    /**
     * Logs the user action under the given block name with a fixed screen label; this fragment is
     * passed as the listener, and its error callbacks all show the same str_reqlogin message.
     */
    private void RecordAction(String block) {
        Common.CallUserActions(block, "new whats happening", activity, this);

    }

    private void init() {
        progressDialogitem = new ProgressDialog(getActivity());
        progressDialogitem.setCancelable(false);
//Setting message
        progressDialogitem.setMessage("Please wait...");
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        uploaditem = (RecyclerView) v.findViewById(R.id.my_recycler_view);
        // Attachment previews scroll sideways; the adapter is built with this fragment as its
        // click callback, so removals reach onsubmitbuttonclick.
        uploaditem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        uploaditem.setAdapter(null);
        uploadimageadapter = new Uploadimageadapter(getActivity(), clicksubmitbutton);
        uploaditem.setAdapter(uploadimageadapter);
        testimageview = (ImageView) v.findViewById(R.id.testimageview);
        imgpro1 = (ImageView) v.findViewById(R.id.imgpro1);
        card1 = (CardView) v.findViewById(R.id.card1);
        ettitle = (CustomEditText) v.findViewById(R.id.ettitle);
        etDescription = (CustomEditText) v.findViewById(R.id.etDescription);
        etclientname = (CustomTextView) v.findViewById(R.id.etclientname);

        douwanttolikeitswitch = (Switch) v.findViewById(R.id.douwanttolikeitswitch);
        commentwitch = (Switch) v.findViewById(R.id.commentwitch);
        staffshowlikeitswitch = (Switch) v.findViewById(R.id.staffshowlikeitswitch);
        uploadviseobtn = (CustomTextView) v.findViewById(R.id.uploadviseobtn);

        videolimittext = (CustomTextView) v.findViewById(R.id.videolimittext);
        imagelimittext = (CustomTextView) v.findViewById(R.id.imagelimittext);
        clientlayout = (LinearLayout) v.findViewById(R.id.clientlayout);
        headeruploadimage = (CustomTextView) v.findViewById(R.id.headeruploadimage);

        clickclient_layout = (LinearLayout) v.findViewById(R.id.clickclient_layout);
        staffnotification = (LinearLayout) v.findViewById(R.id.staffnotification);
        notecomment1 = (CustomTextView) v.findViewById(R.id.notecomment1);

        videolimittext.setVisibility(View.GONE);
        // The stored "theme" value must be a colour string that Color.parseColor accepts. An empty
        // or missing one skips the tint.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            uploadviseobtn.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
        }


        // The client picker row is shown only for user types 2 and 7, the same types for which
        // uploadjson sends the Clients field.
        if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
            clientlayout.setVisibility(View.VISIBLE);
        } else {
            clientlayout.setVisibility(View.GONE);
        }

        // Types 6, 10 and 35 see the createnote2 note, type 5 sees createnote1 and all others see
        // no note; the staff notification row is hidden in every branch.
        if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10||localStorage.getInt("userType", 0) == 35) {
            notecomment1.setText(getString(R.string.createnote2));
            notecomment1.setVisibility(View.VISIBLE);
            staffnotification.setVisibility(View.GONE);
        }
        else if (localStorage.getInt("userType", 0) == 5) {
            notecomment1.setText(getString(R.string.createnote1));
            notecomment1.setVisibility(View.VISIBLE);
            staffnotification.setVisibility(View.GONE);
        }

        else {
            notecomment1.setVisibility(View.GONE);
            staffnotification.setVisibility(View.GONE);
        }






    }


    /**
     * Uploads the attachment at index and, from its success callback, the next one, so the files
     * go up strictly one after another and in list order. The caller must pass an index that is
     * valid for alldatauri, and the lists must not change while the chain runs. An error on any
     * file dismisses the dialog and ends the chain, so neither the files after it nor the post are
     * sent. For example, with three attachments the calls go 0, 1, 2 and the success of index 2
     * calls uploadjson.
     */
    private void uploadallitem(final int index) {
        if (alldatauri.size() != 0) {
            // Unsigned upload using the named preset; mediaty supplies the resource_type so a
            // video is stored as a video.
            MediaManager.get().upload(alldatauri.get(index)).unsigned("UPLOAD_PRESET_PLACEHOLDER").option("resource_type", mediaty.get(index))
                    .callback(new UploadCallback() {
                        @Override
                        public void onStart(String requestId) {
                        }

                        @Override
                        public void onProgress(String requestId, long bytes, long totalBytes) {
                        }

                        @Override
                        public void onSuccess(String requestId, Map resultData) {
                            String data = String.valueOf(new JSONObject(resultData));
                            // The four values are appended in the same step, so index i of every
                            // result list refers to the same uploaded file.
                            publicId.add(resultData.get("public_id").toString());
                            mediaType.add(resultData.get("resource_type").toString());
                            mediaUrl.add(resultData.get("secure_url").toString());
                            format.add(resultData.get("format").toString());
                            // Images have no duration, so null is added to keep duration the same
                            // length as the other lists; in uploadjson putting null drops the
                            // duration key from that image's entry.
                            if (resultData.get("resource_type").toString().contains("image")) {
                                duration.add(null);
                            } else {
                                duration.add(resultData.get("duration").toString());
                            }
                            // Upload the files one after another, then send the post
                            if (index < alldatauri.size() - 1) {
                                uploadallitem(index + 1);

                            } else {
                                uploadjson();
                            }


                        }

                        @Override
                        public void onError(String requestId, ErrorInfo error) {

                            if (progressDialogitem != null) {
                                progressDialogitem.dismiss();
                            }
                            Toast.makeText(getActivity(), "Upload Error", Toast.LENGTH_SHORT).show();

                            Log.v("ERROR!!", error.getDescription());
                        }

                        @Override
                        public void onReschedule(String requestId, ErrorInfo error) {
                        }
                    })
                    .dispatch();
        } else {
            uploadjson();
        }
    }

    private void premimumpostconfig() {
        try {
            // The site id is parsed from a string; a non-numeric value throws before the call is
            // queued and the outer catch dismisses the dialog and keeps video allowed.
            MyApplication.getWhatshappeningAPI().Getpremimumpost(Integer.parseInt(Globalvalue.siteid)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        String checkstatus = response.body().string();
                        JSONObject jsonObject = new JSONObject(String.valueOf(checkstatus));
                        // The response must be JSON with a boolean status; true offers video,
                        // changes the header to "Upload Image/Video" and shows the video limit
                        // text.
                        premimumpost = jsonObject.getBoolean("status");
                        if (premimumpost) {
                            headeruploadimage.setText("Upload Image/Video");
                            videolimittext.setVisibility(View.VISIBLE);
                        } else {
                            headeruploadimage.setText("Upload Image");
                            videolimittext.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        // Any failure to read or parse the reply leaves video allowed, the same as
                        // a network failure below.
                        premimumpost = true;
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                    premimumpost = true;

                }
            });
        } catch (Exception e) {
            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
            premimumpost = true;
            e.printStackTrace();
        }
    }

    /**
     * Builds the post JSON from the form, the switch flags and the collected upload results, then
     * sends it; it runs only after every attachment has uploaded, or directly when there are none.
     */
    private void uploadjson() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", String.valueOf(ettitle.getText().toString().trim()));
            jsonObject.put("description", String.valueOf(etDescription.getText().toString().trim()));
            jsonObject.put("createdBy", String.valueOf(Globalvalue.userid));
            // Only user types 6, 10 and 35 send residentId, taken from the stored family_id.
            if (MyApplication.getInstance().user.userType==6 ||MyApplication.getInstance().user.userType==10||MyApplication.getInstance().user.userType==35) {
                jsonObject.put("residentId", String.valueOf(localStorage.getString("family_id", "")));
            }
            jsonObject.put("canComment", checkcomment);
            jsonObject.put("canLike", checklike);
            // A siteId that is not a number throws here and lands in the outer catch, which
            // dismisses the dialog without sending the post or showing a message.
            jsonObject.put("siteId", Integer.parseInt(Globalvalue.siteid));

            JSONArray arr = new JSONArray();
            // One entry per uploaded file, read by the same index from the five parallel result
            // lists; with no attachments postContents is an empty array.
            for (int i = 0; i < publicId.size(); i++) {
                JSONObject jb = new JSONObject();
                try {
                    jb.put("mediaType", mediaType.get(i));
                    jb.put("duration", duration.get(i));
                    jb.put("mediaUrl", mediaUrl.get(i));
                    jb.put("format", format.get(i));
                    jb.put("publicId", publicId.get(i));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                arr.put(jb);
            }
            jsonObject.put("postContents", arr);

            // The user type here comes from the application's user object rather than from local
            // storage; for types 2 and 7 a non-empty clientid limits the post to those clients,
            // for example "12,20".
            if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
                if (clientid != null && clientid.length() > 0) {
                    jsonObject.put("IsSpecificClients", true);
                    jsonObject.put("Clients", clientid);

                } else {
                    jsonObject.put("IsSpecificClients", false);
                }
            } else {
                jsonObject.put("IsSpecificClients", false);
            }


            // The body is the JSON text with an explicit UTF-8 JSON media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            MyApplication.getWhatshappeningAPI().uploadpostdata(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                    try {
                        String datass = response.body().string();

                        JSONObject jo = new JSONObject(String.valueOf(datass));
                        // Both outcomes show the server's message through Showalertdialog, whose
                        // OK closes this screen; status only decides whether the refresh flag is
                        // set for the list screen.
                        if (jo.getBoolean("status")) {
                            Globalvalue.referesh = true;
                            String message = jo.getString("message");
                            Showalertdialog(message);
                        } else {
                            Globalvalue.referesh = false;
                            String message = jo.getString("message");
                            Showalertdialog(message);
                        }

                    } catch (Exception e) {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        Toast.makeText(getActivity(), "Unable to submit post", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                    // Shows the throwable's text to the user; the picked attachments stay in the
                    // lists for a retry.
                    Toast.makeText(getActivity(), String.valueOf(t.toString()), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
            e.printStackTrace();
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            file_extn = filePathS.substring(filePathS.lastIndexOf(".") + 1);
            getRealPathFromNAME(uri);
            try {
                InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        uri);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 102) {
            try {
                if (photoURI != null) {
                    testimageview.setImageResource(0);
                    testimageview.setImageURI(photoURI);
                    if (testimageview.getDrawable() != null) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), photoURI);
                        // A picture wider than tall is turned by 90 degrees when the device is in
                        // portrait and by 180 in landscape; a 4000 by 3000 photo taken in portrait
                        // becomes 3000 by 4000. Unlike the other branches this bitmap is not
                        // scaled down.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            Matrix matrix = new Matrix();
                            int orientation = getResources().getConfiguration().orientation;
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                matrix.postRotate(180);
                            } else {
                                matrix.postRotate(90);
                            }
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        // The same order of adds is used in every branch so that index i matches
                        // across the three lists; the adapter then gets the whole lists again.
                        bitmapArray.add(bitmap);
                        alldatauri.add(photoURI);
                        mediaty.add("image");
                        uploadimageadapter.addAll(alldatauri, bitmapArray);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 0 && data != null) {
            if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
                // Fallback camera result with no output file: the photo arrives only as a small
                // bitmap in the "data" extra. The full extra bitmap is saved to the media store to
                // get a uri for upload, and the 360-pixel copy is kept only as the preview.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Bitmap resizedBitmap = getResizedBitmap(bitmap, 360);
                Uri tempUri = getImageUri(getActivity(), bitmap);
                bitmapArray.add(resizedBitmap);
                alldatauri.add(tempUri);
                mediaty.add("image");
                uploadimageadapter.addAll(alldatauri, bitmapArray);


            }

        } else if (requestCode == 1 && data != null) {
            try {
                Uri uri = data.getData();

                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                Bitmap bitmap1 = getResizedBitmap(bitmap, 360);
                bitmapArray.add(bitmap1);
                alldatauri.add(uri);
                mediaty.add("image");
                uploadimageadapter.addAll(alldatauri, bitmapArray);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2 && data != null) {
            try {
                Uri uri = data.getData();
                // The length in milliseconds decides acceptance: 20,500 passes while 21,000 is
                // refused with the 20-second message. The retriever's first frame becomes the
                // preview.
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), uri);
                int duration = mediaPlayer.getDuration();
                mediaPlayer.release();
                if (duration < 20999) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(getActivity(), uri);
                    Bitmap bitmap = retriever.getFrameAtTime();
                    retriever.release();
                    Bitmap bitmap1 = getResizedBitmap(bitmap, 360);
                    bitmapArray.add(bitmap1);
                    alldatauri.add(uri);
                    mediaty.add("video");
                    uploadimageadapter.addAll(alldatauri, bitmapArray);
                } else {
                    Showalertdialognotmove("Can't upload more than 20 sec video");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Hides the add card once five attachments exist; onsubmitbuttonclick shows it again when
        // one is removed.
        if (alldatauri.size() > 4) {
            card1.setVisibility(View.GONE);

        }
    }


    /**
     * Opens the source chooser after the storage permission check succeeds; if that check returns
     * false no dialog appears. Each choice starts an activity with its own request code, which
     * onActivityResult uses to tell the results apart: 102 for a camera photo written to a file, 0
     * for a camera thumbnail, 1 for a gallery image and 2 for a video.
     */
    private void selectImage() {

        boolean result = false;
        //for marsh mellow permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = MarshamallowUtils.checkAndRequestPermissions(activity);
        } else {
            result = true;
        }

        if (result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Choose Option");
            final CharSequence[] opt;
            // The video option is listed only when the site allows video; the click handler
            // matches on these exact labels, so a changed label must be changed in both places.
            if (premimumpost) {
                opt = new CharSequence[]{"Take Photo", "Choose Image from Gallery", "Choose Video from Gallery",
                        "Cancel"};
            } else {
                opt = new CharSequence[]{"Take Photo", "Choose Image from Gallery",
                        "Cancel"};
            }
            builder.setItems(opt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (opt[item].equals("Take Photo")) {
                        try {
                            // Without camera permission this tap only requests it with code 100
                            // and does not open the camera.
                            if (ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {


                                String[] PERMISSIONS = {
                                        Manifest.permission.CAMERA
                                };
                                requestPermissions(PERMISSIONS, 100);
                            } else {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    try {
                                        photoFile = createImageFile();
                                    } catch (IOException ex) {
                                        Intent intentCAMERA = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        startActivityForResult(intentCAMERA, 0);
                                        // Error occurred while creating the File
                                    }
                                    // Continue only if the File was successfully created
                                    if (photoFile != null) {
                                        // The authority must match a FileProvider declared in the
                                        // app's manifest, otherwise getUriForFile throws and the
                                        // catch below falls back to the thumbnail-only camera
                                        // request.
                                        photoURI = FileProvider.getUriForFile(getActivity(),
                                                "mycc.cic.bupaconnect.FileProvider",
                                                photoFile);
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                        startActivityForResult(takePictureIntent, 102);
                                    } else {
                                        Intent intentCAMERA = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        startActivityForResult(intentCAMERA, 0);
                                    }

                                }


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intentCAMERA = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intentCAMERA, 0);
                        }

                    } else if (opt[item].equals("Choose Image from Gallery")) {
                        // ACTION_OPEN_DOCUMENT with the openable category returns a content uri
                        // the resolver can read for both decoding and upload.
                        Intent pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(pickIntent, 1);


                    } else if (opt[item].equals("Choose Video from Gallery")) {
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Video"), 2);
                    } else if (opt[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }


    }


    /**
     * Scales so that the longer side becomes maxSize and the aspect ratio is kept; smaller images
     * are enlarged too. For 1200 by 800 the ratio is 1.5, giving 360 by 240; for 800 by 1200 it is
     * about 0.667, giving 240 by 360; a square falls into the else branch and becomes 360 by 360.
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
     * Encodes the bitmap as a full-quality JPEG in Base64; the DEFAULT flag wraps the output with
     * line breaks.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Returns the display name of the content from the first row of the resolver query, or the
     * uri's own path when the query returns no cursor.
     */
    private String getRealPathFromNAME(Uri contentNAME) {
        String result;
        Cursor cursor = getActivity().getContentResolver().query(contentNAME, null, null, null, null);
        if (cursor == null) {
            result = contentNAME.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }


    /**
     * Saves the bitmap into the shared media store under the title "Title" and returns the uri of
     * that new entry, so a camera thumbnail can be uploaded like a picked file.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Message dialog whose OK button leaves the user on this screen with the form as it was.
     */
    private void Showalertdialognotmove(String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, null, false);
    }
    /**
     * Message dialog whose OK button removes this fragment from the home container and pops the
     * back stack, but only when the fragment found there is an Uploadactivity.
     */
    private void Showalertdialog(String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment f = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (f instanceof Uploadactivity) {
                    FragmentTransaction transaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    transaction.remove(f);
                    transaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }


            }
        }, null, false);


    }

    /**
     * Creates a uniquely named empty JPEG file in the app's own Pictures folder for the camera to
     * write into; any failure is caught and null is returned, which the caller treats as a cue to
     * fall back to the thumbnail capture.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File image = null;

        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );


            // Save a file: path for use with ACTION_VIEW intents
            currentPhotoPath = image.getAbsolutePath();
        } catch (Exception ec) {
            ec.printStackTrace();
        }
        return image;
    }


    @Override
    public void successResponse(int requestCode, Object response) {

    }

    private void CallSaveClients() {

        Common.CallUserActions("ShareStory", "SelectClients", activity, this);

    }

    /**
     * The three failure callbacks of the listener all show the same str_reqlogin message.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response) {

        MessageDialog.showCustomMessage(getActivity(), getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int requestCode, String message) {

        MessageDialog.showCustomMessage(getActivity(), getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int requestCode) {
        MessageDialog.showCustomMessage(getActivity(), getString(R.string.str_reqlogin));
    }


    /**
     * Rebuilds the client summary each time the screen returns, for user types 2 and 7. The shared
     * id, name and selected lists are read side by side by index, and only selected entries are
     * joined; for ids 12, 15 and 20 with only the first and last selected, clientid becomes
     * ",12,20" and then "12,20" after the leading comma is cut. With nothing selected, or no list
     * at all, the label reads "All Clients" and clientid stays empty.
     */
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
                if (clientname.length() == 0 && clientname.equalsIgnoreCase("")) {
                    etclientname.setText("All Clients");
                } else {
                    clientname = clientname.substring(1);
                    etclientname.setText(clientname);
                }
                if (clientid.length() == 0 && clientid.equalsIgnoreCase("")) {
                } else {
                    clientid = clientid.substring(1);
                }

            } else {
                etclientname.setText("All Clients");
            }

        }
    }

    /**
     * Removes the attachment at the given position from all three lists so they stay aligned,
     * shows the add card again below five and hands the shortened lists to the adapter. Removing a
     * video also sets premimumpost to true, so the video option stays in the picker.
     */
    @Override
    public void onsubmitbuttonclick(int position) {
        if (mediaty.get(position).equalsIgnoreCase("video")) {
            premimumpost=true;
        }

        alldatauri.remove(position);
        mediaty.remove(position);
        bitmapArray.remove(position);
        if (alldatauri.size() < 5) {
            card1.setVisibility(View.VISIBLE);
        }
        uploadimageadapter.addAll(alldatauri, bitmapArray);

    }
}
