/*
 * Edits an existing discussion topic: the post JSON passed in the arguments fills the form and up
 * to five media slots, and the user can then add or remove photos and videos before saving. Media
 * from the post is described by parallel server lists (mediaType, duration, mediaUrl, format,
 * publicId). New local picks wait in alldatauri and mediaty until save. On save, uploadallitem
 * sends each pending pick to Cloudinary one at a time and appends the returned metadata to the
 * server lists. uploadjson then posts the whole topic through Retrofit to a resident or staff
 * endpoint chosen by the stored user type. valuecheck and oldvalue track which slots are filled
 * and which came from the loaded post.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.Whatshappening.Residentlist;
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
 * Screen fragment for updating a topic; the IParserListener callbacks at the end only show a login
 * message or do nothing.
 */
public class Updatetopics extends BaseFragment implements IParserListener {
    View view;
    LocalStorage localStorage;

    CustomEditText ettitle, etDescription;

    Switch douwanttolikeitswitch, commentwitch, staffshowlikeitswitch;
    CustomTextView uploadviseobtn, uploadcancel, videolimittext, imagelimittext,etclientname;
    ProgressDialog progressDialogitem;

    LinearLayout clickclient_layout;
    LinearLayout clientlayout;

    ImageView testimageview;
    int PICK_IMAGE = 1001;
    String filePathS;
    String file_extn;
    String currentPhotoPath;
    Uri photoURI;
    ImageView imgpro1, imgpro2, imgpro3, imgpro4, imgpro5, imgpro6;
    /**
     * Index 0–4 of the slot the next picked media goes into; onActivityResult sets it to the first
     * free slot and putallvalue overwrites it while loading.
     */
    int pos = 0;
    /**
     * card1 is the add tile whose image opens the picker; card2 to card6 show slots 0 to 4.
     */
    CardView card2, card3, card4, card5, card6, card1;
    /**
     * Remove buttons for slots 0 to 4 in order: minus2 clears slot 0 and minus6 clears slot 4.
     */
    ImageView minus2, minus3, minus4, minus5, minus6;

    //upload ke liye element details store
    ArrayList<String> mediaType = new ArrayList<>();
    /**
     * Together with mediaType, these lists hold one entry per item already on the server, and
     * index i of each describes the same item. After loading, the index equals the slot; uploads
     * append at the end.
     */
    ArrayList<String> duration = new ArrayList<>();
    ArrayList<String> mediaUrl = new ArrayList<>();
    ArrayList<String> format = new ArrayList<>();
    ArrayList<String> publicId = new ArrayList<>();
    /**
     * alldatauri and mediaty hold the new local picks per slot, null where the slot is empty,
     * holds loaded media or was uploaded already. init fills each with five nulls so set(pos)
     * works.
     */
    ArrayList<Uri> alldatauri = new ArrayList<>();
    ArrayList<String> mediaty = new ArrayList<>();
    /**
     * Five flags, true where a slot shows media; the number of true flags is what caps the topic
     * at five items.
     */
    ArrayList<Boolean> valuecheck = new ArrayList<>();
    /**
     * Five flags, true where a slot holds media loaded from the post; cleardata uses it to decide
     * whether to clear the server lists or the local pick.
     */
    ArrayList<Boolean> oldvalue = new ArrayList<>();
    /**
     * Mirror the comment and like switches and are sent as canComment and canLike.
     */
    boolean checkcomment = true;
    boolean checklike = true;
    /**
     * Argument string; any non-null value makes onCreateView load the post.
     */
    String position = null;
    String jsonvalue = null;
    /**
     * postId read from the loaded post and sent back unchanged.
     */
    String postid = null;
    /**
     * True while the topic holds no video, which keeps the video option in the picker; it goes
     * false when a video is loaded or picked and true again when a video slot is removed, so at
     * most one video is offered.
     */
    boolean premimumpost = true;
    String pClients = "";

    /**
     * Read from the loaded post; staffCanView also follows the staff switch.
     */
    boolean staffCanView = true;
    boolean familyCanView = true;
    boolean residentCanView = true;

    Bundle bundle;
    LinearLayout staffnotification;
    /**
     * Mirrors the staff switch.
     */
    boolean checkstaffnotification = false;
    CustomTextView smalltitle;
    CustomTextView titletxt,notecomment1;
    String createdBy = "";
    ArrayList<String> clientidstring = new ArrayList<>();
    /**
     * Comma-joined names and ids of the clients chosen in the client list, rebuilt in onResume.
     */
    String clientname = "";
    String clientid = "";


    /**
     * Runs each time the fragment becomes visible, so the shared header text on the host activity
     * is reset after returning from another screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        MainActivity.textViewHome.setText("Update Topic");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be stored before init, because init finds every widget through it.
        view = inflater.inflate(R.layout.discussion_update_ui, container, false);


        localStorage = LocalStorage.getInstance(getActivity());

        bundle = getArguments();

        // The lists are instance fields and keep their contents when the view is rebuilt, for
        // example on returning from the client list. Clearing them stops init from appending a
        // second set of five slot entries and stops the post media from loading twice.
        mediaType.clear();
        alldatauri.clear();
        duration.clear();
        mediaty.clear();
        mediaUrl.clear();
        valuecheck.clear();
        duration.clear();
        oldvalue.clear();
        format.clear();
        clientidstring.clear();
        publicId.clear();


        // init must run before putallvalue, which writes valuecheck and oldvalue by index and
        // needs their five entries.
        init();


        // The default of "0" applies when the key is missing, so any arguments bundle leads to a
        // load attempt.
        if (bundle != null) {
            position = bundle.getString("position", "0");
        }


        if (position != null) {

            // Integer.parseInt throws NumberFormatException if the argument is not a decimal
            // integer.
            int pos = Integer.parseInt(position);
            // When the key is missing, the fallback "0" is not a JSON object, so putallvalue fails
            // at its first parse and its catch only dismisses the dialog.
            jsonvalue = bundle.getString("post", "0");

            // putallvalue dismisses this dialog whether loading succeeds or fails.
            if (progressDialogitem != null) {
                progressDialogitem.show();
            }

            putallvalue(jsonvalue);
        }


        // Keeps checklike equal to the switch state; putallvalue sets both from the post first.
        douwanttolikeitswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checklike = true;
                } else {
                    checklike = false;
                }
            }
        });


        // Keeps checkcomment equal to the switch state, which uploadjson sends as canComment.
        commentwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkcomment = true;
                } else {
                    checkcomment = false;
                }
            }
        });

        // Keeps both checkstaffnotification and staffCanView equal to the staff switch state.
        staffshowlikeitswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkstaffnotification = true;
                    staffCanView = checkstaffnotification;

                } else {
                    checkstaffnotification = false;
                    staffCanView = checkstaffnotification;
                }
            }
        });


        // The client list opens only once a description is entered; onResume reads the chosen
        // clients back from Globalvalue when this screen returns.
        clickclient_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (etDescription.getText().toString().trim().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter your description");

                    etDescription.requestFocus();
                } else {
                    Residentlist fragment = new Residentlist();
                    Bundle bundle = new Bundle();

                    replaceFragment(fragment, true, false, false, bundle);
                }



            }
        });


        uploadviseobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removed slots were nulled rather than removed to keep indices aligned; dropping
                // the nulls here compacts the server-side lists before upload. They stay in step
                // with each other because cleardata nulls all five at the same index; duration is
                // compacted by publicId since new images hold a null duration. The slot lists keep
                // their nulls, which uploadallitem skips.
                mediaType.removeAll(Collections.singleton(null));
                // Runs from the end so each removal does not shift indices still to be checked.
                // Example: publicId [a, null, c] and duration [d0, null, d2] lose index 1, leaving
                // duration [d0, d2]. This must come before publicId loses its nulls below, because
                // its nulls mark which duration entries to drop.
                for (int i = publicId.size() - 1; i >= 0; i--) {
                    if (publicId.get(i) == null) {
                        duration.remove(i);
                    }
                }
                mediaUrl.removeAll(Collections.singleton(null));
                format.removeAll(Collections.singleton(null));
                publicId.removeAll(Collections.singleton(null));


                if (etDescription.getText().toString().trim().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter your description");

                    etDescription.requestFocus();
                } else {
                    progressDialogitem.show();
                    // Starts the upload chain at slot 0; the dialog stays up until the save
                    // response arrives or an upload fails.
                    uploadallitem(0);
                }


            }
        });


        // Leaves without saving: removes this fragment if it is the one in the home container,
        // then pops the back stack.
        uploadcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment homeFragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (homeFragment instanceof Updatetopics) {
                    FragmentTransaction fragmentTransaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(homeFragment);
                    fragmentTransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }

            }
        });

        imgpro1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only while fewer than five slots are filled.
                int freq = Collections.frequency(valuecheck, true);

                if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
                    if (freq < 5) {
                        selectImage();
                    }
                } else if (freq < 5) {
                    selectImage();
                }

            }
        });


        // Each remove button clears its slot's flag and preview, hides its card, and then lets
        // cleardata drop the slot's data.
        minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valuecheck.set(0, false);
                imgpro2.setImageResource(0);
                card2.setVisibility(card2.GONE);
                cleardata(0);
            }
        });
        minus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valuecheck.set(1, false);
                imgpro3.setImageResource(0);
                card3.setVisibility(card3.GONE);
                cleardata(1);
            }
        });
        minus4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valuecheck.set(2, false);
                imgpro4.setImageResource(0);
                card4.setVisibility(card4.GONE);
                cleardata(2);
            }
        });
        minus5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valuecheck.set(3, false);
                imgpro5.setImageResource(0);
                card5.setVisibility(card5.GONE);
                cleardata(3);
            }
        });
        minus6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valuecheck.set(4, false);
                imgpro6.setImageResource(0);
                card6.setVisibility(card6.GONE);
                cleardata(4);
            }
        });


        return view;
    }

    /**
     * Builds the progress dialog, binds the widgets, tints the save button with the stored theme
     * colour and seeds the slot lists.
     */
    private void init() {
        progressDialogitem = new ProgressDialog(getActivity());
        progressDialogitem.setCancelable(false);
        progressDialogitem.setMessage("Please wait...");
        testimageview = (ImageView) view.findViewById(R.id.testimageview);

        imgpro1 = (ImageView) view.findViewById(R.id.imgpro1);
        imgpro2 = (ImageView) view.findViewById(R.id.imgpro2);
        imgpro3 = (ImageView) view.findViewById(R.id.imgpro3);
        imgpro4 = (ImageView) view.findViewById(R.id.imgpro4);
        imgpro5 = (ImageView) view.findViewById(R.id.imgpro5);
        imgpro6 = (ImageView) view.findViewById(R.id.imgpro6);

        card1 = (CardView) view.findViewById(R.id.card1);
        card2 = (CardView) view.findViewById(R.id.card2);
        card3 = (CardView) view.findViewById(R.id.card3);
        card4 = (CardView) view.findViewById(R.id.card4);
        card5 = (CardView) view.findViewById(R.id.card5);
        card6 = (CardView) view.findViewById(R.id.card6);

        minus2 = (ImageView) view.findViewById(R.id.minus2);
        minus3 = (ImageView) view.findViewById(R.id.minus3);
        minus4 = (ImageView) view.findViewById(R.id.minus4);
        minus5 = (ImageView) view.findViewById(R.id.minus5);
        minus6 = (ImageView) view.findViewById(R.id.minus6);

        ettitle = view.findViewById(R.id.ettitle);
        etDescription = view.findViewById(R.id.etDescription);

        douwanttolikeitswitch = (Switch) view.findViewById(R.id.douwanttolikeitswitch);
        commentwitch = (Switch) view.findViewById(R.id.commentwitch);
        staffshowlikeitswitch = (Switch) view.findViewById(R.id.staffshowlikeitswitch);

        uploadviseobtn = (CustomTextView) view.findViewById(R.id.uploadviseobtn);
        uploadcancel = (CustomTextView) view.findViewById(R.id.uploadcancel);
        videolimittext = (CustomTextView) view.findViewById(R.id.videolimittext);
        imagelimittext = (CustomTextView) view.findViewById(R.id.imagelimittext);
        etclientname = (CustomTextView) view.findViewById(R.id.etclientname);
        clientlayout = (LinearLayout) view.findViewById(R.id.clientlayout);
        clickclient_layout = (LinearLayout) view.findViewById(R.id.clickclient_layout);

        staffnotification = (LinearLayout) view.findViewById(R.id.staffnotification);
        notecomment1 = (CustomTextView) view.findViewById(R.id.notecomment1);

        try {
            // If the stored theme is missing or not a colour string, parseColor throws and the
            // catch leaves the button with its default background.
            uploadviseobtn.getBackground().setColorFilter(Color.parseColor(localStorage.getString(("theme"), "")), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();

        }


        // Five entries in each slot list, one per slot, so set(0) to set(4) work; nothing changes
        // these sizes later.
        boolean flag = false;
        valuecheck.add(flag);
        valuecheck.add(flag);
        valuecheck.add(flag);
        valuecheck.add(flag);
        valuecheck.add(flag);

        oldvalue.add(flag);
        oldvalue.add(flag);
        oldvalue.add(flag);
        oldvalue.add(flag);
        oldvalue.add(flag);

        alldatauri.add(null);
        alldatauri.add(null);
        alldatauri.add(null);
        alldatauri.add(null);
        alldatauri.add(null);

        mediaty.add(null);
        mediaty.add(null);
        mediaty.add(null);
        mediaty.add(null);
        mediaty.add(null);

        if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
            clientlayout.setVisibility(View.GONE);
        }else {
            clientlayout.setVisibility(View.GONE);
        }


        // The note text depends on the user type stored locally: types 6, 10 and 35 get the
        // createnote2 string and all others a community note. The staff notification row is hidden
        // in all three branches.
        if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType",0) == 35 ){

            notecomment1.setText(getString(R.string.createnote2));
            notecomment1.setVisibility(View.VISIBLE);
            staffnotification.setVisibility(View.GONE);


        }else if (localStorage.getInt("userType",0)==5){
            notecomment1.setText("Note : The topic will be shared with your "+getString(R.string.app_name)+" Community");
            notecomment1.setVisibility(View.VISIBLE);
            staffnotification.setVisibility(View.GONE);


        }else {
            notecomment1.setText("Note : The topic will be shared with your "+getString(R.string.app_name)+" Community");
            notecomment1.setVisibility(View.VISIBLE);
            staffnotification.setVisibility(View.GONE);
        }
    }


    /**
     * Walks the slots from k upward. Empty slots are skipped; a filled slot is uploaded, and its
     * success callback continues with k + 1, so uploads run one after another in slot order.
     * Example: slots [null, photo, null, video, null] upload slot 1, then slot 3. Slot 4 is then
     * skipped and k = 5 reaches the final branch, which saves. When slot 4 holds a pick, its
     * success callback saves directly.
     */
    private void uploadallitem(int k) {
        if (k < alldatauri.size() && alldatauri.get(k) == null) {
            uploadallitem(k + 1);
        } else if (k < alldatauri.size()) {
            // Unsigned upload using the preset named in the string resource; resource_type is the
            // "image" or "video" recorded for the slot.
            MediaManager.get().upload(alldatauri.get(k)).unsigned(getString(R.string.cloudinarykey))
                    .option("resource_type", mediaty.get(k))
                    .callback(new UploadCallback() {
                        @Override
                        public void onStart(String requestId) {
                        }


                        @Override
                        public void onProgress(String requestId, long bytes, long totalBytes) {
                        }

                        public void onSuccess(String requestId, Map resultData) {

                            JSONObject jsonObject = new JSONObject(resultData);

                            // All five server lists get one entry per upload, which keeps them the
                            // same length for uploadjson.
                            publicId.add(resultData.get("public_id").toString());
                            mediaType.add(resultData.get("resource_type").toString());
                            mediaUrl.add(resultData.get("secure_url").toString());
                            format.add(resultData.get("format").toString());
                            if (resultData.get("resource_type").toString().contains("image")) {
                                // Images have no duration, so a null entry keeps duration aligned
                                // with the other lists.
                                duration.add(null);
                            } else {
                                duration.add(resultData.get("duration").toString());
                            }
                            // Emptying the slot marks it as uploaded, so a later save skips it
                            // instead of sending it again.
                            alldatauri.set(k, null);
                            mediaty.set(k, null);


                            if (k < alldatauri.size() - 1) {
                                uploadallitem(k + 1);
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


                    }).dispatch();
        } else {
            // No further local media, so the update is sent with the entries gathered so far.
            uploadjson();
        }
    }

    /**
     * Builds the update body from the form, the switches, Globalvalue and the compacted server
     * lists, then posts it and shows the server's message.
     */
    private void uploadjson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", "" + String.valueOf(ettitle.getText().toString().trim()) + "");
            jsonObject.put("description", "" + String.valueOf(etDescription.getText().toString().trim()) + "");
            // String.valueOf turns a null postid into the text "null".
            jsonObject.put("postId", "" + String.valueOf(postid) + "");
            jsonObject.put("createdBy", "" + String.valueOf(Globalvalue.userid) + "");
            jsonObject.put("canComment", checkcomment);
            jsonObject.put("canLike", checklike);
            // A siteId that is not numeric throws here, and the outer catch dismisses the dialog.
            jsonObject.put("siteId", Integer.parseInt(Globalvalue.siteid));


            JSONArray postcontentarray = new JSONArray();


            // Indexes all five lists by publicId's size, relying on the compaction in the save
            // handler and on the paired appends in uploadallitem to keep their lengths equal.
            for (int i = 0; i < publicId.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                try {

                    jsonObject1.put("mediaType", mediaType.get(i));
                    // org.json removes the key when the value is null, so newly uploaded images
                    // send no duration. Loaded images send the text "null" stored by putallvalue.
                    jsonObject1.put("duration", duration.get(i));
                    jsonObject1.put("mediaUrl", mediaUrl.get(i));
                    jsonObject1.put("format", format.get(i));
                    jsonObject1.put("publicId", publicId.get(i));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                postcontentarray.put(jsonObject1);
            }
            jsonObject.put("postContents", postcontentarray);


            // Serialises the whole object as a UTF-8 JSON request body.
            RequestBody jsonparam = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


            Call<ResponseBody> call = null;
            // The endpoint depends on the user type stored locally: 5 uses the resident update and
            // 2 or 7 use the staff update.
            if (localStorage.getInt("userType", 0) == 5) {
                call = MyApplication.getWhatshappeningAPI().Updatetopicsresident(jsonparam);
            } else if (localStorage.getInt(("userType"), 0) == 2 || localStorage.getInt("userType", 0) == 7) {
                call = MyApplication.getWhatshappeningAPI().Updatetopicstaff(jsonparam);
            }

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }


                        // A missing body or a malformed reply throws into the catch below; the
                        // dialog is dismissed before parsing in either case.
                        String myresponse = response.body().string();
                        JSONObject main = new JSONObject(String.valueOf(myresponse));
                        // Globalvalue.referesh records whether the update succeeded. Both outcomes
                        // show the server message, and closing that dialog leaves the screen.
                        if (main.getBoolean("status")) {
                            Globalvalue.referesh = true;
                            String message = main.getString("message");
                            Showalertdialog(message);
                        } else {
                            Globalvalue.referesh = false;
                            String message = main.getString("message");
                            Showalertdialog(message);

                        }


                    } catch (Exception e) {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Places a picked or captured item into the first free slot. Request code 102 is a full-size
     * camera photo, 0 a camera thumbnail, 1 a gallery image and 2 a gallery video. Every accepted
     * branch records the uri, the type and the slot flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Setting i to the size ends the loop at the first false flag. Example: [true, false,
        // true, false, false] gives pos 1. When every flag is true, pos keeps its earlier value.
        for (int i = 0; i < valuecheck.size(); i++) {
            if (!valuecheck.get(i)) {
                pos = i;
                i = valuecheck.size();
            }

        }

        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            file_extn = filePathS.substring(filePathS.lastIndexOf(".") + 1);
            String filename = getRealPathFromNAME(uri);
            Bitmap bitmap = null;
            try {
                InputStream in = getActivity().getContentResolver().openInputStream(uri);
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else if (requestCode == 102) {
            try {
                if (photoURI != null) {
                    testimageview.setImageResource(0);
                    testimageview.setImageURI(photoURI);
                    if (testimageview.getDrawable() != null) {
                        Bitmap photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), photoURI);

                        // A wider-than-tall photo is turned 180 degrees when the device is in
                        // landscape and 90 degrees otherwise. Only the preview bitmap is rotated;
                        // the uri uploaded later is the file as the camera wrote it.
                        if (photo.getWidth() > photo.getHeight()) {
                            Matrix matrix = new Matrix();
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                matrix.postRotate(180);
                            } else {
                                matrix.postRotate(90);
                            }
                            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                        }

                        // Slot index 0–4 maps to imgpro2–imgpro6 and card2–card6; the same mapping
                        // repeats in the branches below.
                        if (pos == 0) {
                            imgpro2.setImageBitmap(photo);
                            card2.setVisibility(card2.VISIBLE);
                        } else if (pos == 1) {
                            imgpro3.setImageBitmap(photo);
                            card3.setVisibility(card3.VISIBLE);
                        } else if (pos == 2) {
                            imgpro4.setImageBitmap(photo);
                            card4.setVisibility(card4.VISIBLE);
                        } else if (pos == 3) {
                            imgpro5.setImageBitmap(photo);
                            card5.setVisibility(card5.VISIBLE);
                        } else if (pos == 4) {
                            imgpro6.setImageBitmap(photo);
                            card6.setVisibility(card6.VISIBLE);
                        }

                        alldatauri.set(pos, photoURI);
                        mediaty.set(pos, "image");
                        valuecheck.set(pos, true);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();


            }
        } else if (requestCode == 0 && data != null) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");

                // The thumbnail is stored in MediaStore first so the slot has a uri to upload;
                // only the preview is then scaled to 360.
                final Uri tempUri = getImageUri(getActivity(), photo);
                photo = getResizedBitmap(photo, 360);

                if (pos == 0) {
                    imgpro2.setImageBitmap(photo);
                    card2.setVisibility(card2.VISIBLE);
                } else if (pos == 1) {
                    imgpro3.setImageBitmap(photo);
                    card3.setVisibility(card3.VISIBLE);
                } else if (pos == 2) {
                    imgpro4.setImageBitmap(photo);
                    card4.setVisibility(card4.VISIBLE);
                } else if (pos == 3) {
                    imgpro5.setImageBitmap(photo);
                    card5.setVisibility(card5.VISIBLE);
                } else if (pos == 4) {
                    imgpro6.setImageBitmap(photo);
                    card6.setVisibility(card6.VISIBLE);
                }
                alldatauri.set(pos, tempUri);
                mediaty.set(pos, "image");
                valuecheck.set(pos, true);
            }
        } else if (requestCode == 1 && data != null) {

            try {
                Uri filePath = data.getData();
                Bitmap photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                photo = getResizedBitmap(photo, 360);
                if (pos == 0) {
                    imgpro2.setImageBitmap(photo);
                    card2.setVisibility(card2.VISIBLE);
                } else if (pos == 1) {
                    imgpro3.setImageBitmap(photo);
                    card3.setVisibility(card3.VISIBLE);
                } else if (pos == 2) {
                    imgpro4.setImageBitmap(photo);
                    card4.setVisibility(card4.VISIBLE);
                } else if (pos == 3) {
                    imgpro5.setImageBitmap(photo);
                    card5.setVisibility(card5.VISIBLE);
                } else if (pos == 4) {
                    imgpro6.setImageBitmap(photo);
                    card6.setVisibility(card6.VISIBLE);
                }

                alldatauri.set(pos, filePath);
                mediaty.set(pos, "image");
                valuecheck.set(pos, true);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestCode == 2 && data != null) {
            try {
                Uri filePath = data.getData();

                // Duration is in milliseconds and the player is released straight after reading
                // it.
                MediaPlayer mp = MediaPlayer.create(getActivity(), filePath);
                int duration = mp.getDuration();
                mp.release();


                // Clips under 20999 ms are accepted: 20500 ms is kept, while 25000 ms shows the
                // limit dialog and leaves the slot empty.
                if (duration < 20999) {
                    MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
                    mMMR.setDataSource(getActivity(), filePath);

                    // With no time argument this returns a representative frame, which serves as
                    // the slot preview.
                    Bitmap photo = mMMR.getFrameAtTime();
                    mMMR.release();
                    photo = getResizedBitmap(photo, 360);
                    if (pos == 0) {
                        imgpro2.setImageBitmap(photo);
                        card2.setVisibility(card2.VISIBLE);
                    } else if (pos == 1) {
                        imgpro3.setImageBitmap(photo);
                        card3.setVisibility(card3.VISIBLE);
                    } else if (pos == 2) {
                        imgpro4.setImageBitmap(photo);
                        card4.setVisibility(card4.VISIBLE);
                    } else if (pos == 3) {
                        imgpro5.setImageBitmap(photo);
                        card5.setVisibility(card5.VISIBLE);
                    } else if (pos == 4) {
                        imgpro6.setImageBitmap(photo);
                        card6.setVisibility(card6.VISIBLE);
                    }


                    alldatauri.set(pos, filePath);
                    mediaty.set(pos, "video");
                    valuecheck.set(pos, true);

                    // A video now fills a slot, so the next picker omits the video option.
                    premimumpost = false;
                } else {
                    dialgdelteshow("Can't upload more than 20 sec video");


                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The add tile is hidden once all five slots are filled.
        if (Collections.frequency(valuecheck, true) > 4) {
            card1.setVisibility(card1.GONE);
        }

    }


    /**
     * Opens the source chooser, but only after the permission helper returns true on Android 6 and
     * later. The video option appears only while premimumpost is true.
     */
    private void selectImage() {
        boolean b = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            b = MarshamallowUtils.checkAndRequestPermissions(activity);
        }

        if (b) {

            final CharSequence[] options;
            if (premimumpost) {

                options = new CharSequence[]{"Take Photo", "Choose Image from Gallery", "Choose Video from Gallery", "Cancel"};
            } else {
                options = new CharSequence[]{"Take Photo", "Choose Image from Gallery", "Cancel"};
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Choose Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Take Photo")) {

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Without camera permission, permission is requested with request
                                // code 100 and no capture starts.
                                if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                                } else {

                                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        // Create the File where the photo should go
                                        File photoFile = null;
                                        try {
                                            // With a file, the camera writes a full-size photo to
                                            // it and returns request code 102. Without one, the
                                            // intent falls back to request code 0, which returns
                                            // only a thumbnail.
                                            photoFile = createImageFile();

                                        } catch (IOException ex) {
                                            // Error occurred while creating the File

                                            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(takePictureIntent, 0);

                                        }
                                        // Continue only if the File was successfully created
                                        if (photoFile != null) {
                                            // The authority must match the FileProvider declared
                                            // for this app, or getUriForFile throws and the outer
                                            // catch falls back to the thumbnail capture.
                                            photoURI = FileProvider.getUriForFile(getActivity(),
                                                    getActivity().getPackageName() + ".FileProvider",
                                                    photoFile);
                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                            startActivityForResult(takePictureIntent, 102);
                                        } else {
                                            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(takePictureIntent, 0);

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(takePictureIntent, 0);

                        }

                    } else if (options[item].equals("Choose Image from Gallery")) {

                        // Image documents come back as request code 1.
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                        startActivityForResult(intent, 1);

                    } else if (options[item].equals("Choose Video from Gallery")) {

                        // The video chooser comes back as request code 2.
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
     * Scales the longer side to maxSize and keeps the aspect ratio. Example with 360: 1080×720 has
     * ratio 1.5 and becomes 360×240, while 720×1080 becomes 240×360. A square image takes the else
     * branch and becomes 360×360.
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
     * JPEG at quality 100, Base64 encoded with DEFAULT flags, which insert line breaks in the
     * output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Returns the DISPLAY_NAME column of the first row, or the uri's path when the resolver
     * returns no cursor.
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
     * Inserts the bitmap into MediaStore titled "Title" and returns the content uri built from the
     * returned string.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Shows the server message; its Okay button leaves the screen the same way the cancel button
     * does.
     */
    private void Showalertdialog(String message) {

        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment homeFragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (homeFragment instanceof Updatetopics) {
                    FragmentTransaction fragmentTransaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(homeFragment);
                    fragmentTransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }

            }
        }, null, false);

   }

    /**
     * Copies the post into the switches, text fields and state fields, then fills the server lists
     * and slots from postContents at matching indices. A missing key makes getBoolean or getString
     * throw, and the catch stops the load and closes the dialog.
     */
    private void putallvalue(String jsonvalue) {
        try {
            JSONObject jsonObject = new JSONObject(jsonvalue);
            douwanttolikeitswitch.setChecked(jsonObject.getBoolean("canLike"));
            checklike = jsonObject.getBoolean("canLike");

            commentwitch.setChecked(jsonObject.getBoolean("canComment"));
            checkcomment = jsonObject.getBoolean("canComment");

            ettitle.setText(jsonObject.getString("title"));
            etDescription.setText(jsonObject.getString("description"));
            postid = jsonObject.getString("postId");

            staffCanView = jsonObject.getBoolean("staffCanView");
            staffshowlikeitswitch.setChecked(jsonObject.getBoolean("staffCanView"));
            checkstaffnotification = jsonObject.getBoolean("staffCanView");
            familyCanView = jsonObject.getBoolean("familyCanView");
            residentCanView = jsonObject.getBoolean("residentCanView");
            createdBy = jsonObject.getString("createdBy");

            //get postContents

            if (!jsonObject.isNull("postContents")) {
                JSONArray jsonArray = jsonObject.getJSONArray("postContents");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    publicId.add(jsonObject1.getString("publicId").toString());
                    mediaType.add(jsonObject1.getString("mediaType").trim().toString());
                    format.add(jsonObject1.getString("format").toString());
                    String mediaUrlS = null;
                    if (jsonObject1.getString("mediaType").trim().toString().contains("image")) {
                        // Loaded images get the text "null" rather than a null entry, so
                        // uploadjson sends them with that value.
                        duration.add("null");
                        mediaUrl.add(jsonObject1.getString("mediaUrl").toString());
                    } else {
                        duration.add(jsonObject1.getString("duration").toString());
                        mediaUrlS = jsonObject1.getString("mediaUrl").toString().replaceFirst("^http://", "https://");
                        mediaUrl.add(mediaUrlS);
                        premimumpost = false;

                    }


                    pos = i;
                    valuecheck.set(i, true);
                    oldvalue.set(i, true);
                    // Video previews use the same URL with every "mp4" replaced by "jpg", so
                    // ".../clip.mp4" loads ".../clip.jpg"; image URLs without "mp4" are unchanged.
                    mediaUrlS = mediaUrl.get(i).replace("mp4", "jpg");


                    if (pos == 0) {
                        Glide.with(activity.getApplicationContext()).load(mediaUrlS).
                                into(imgpro2);
                        card2.setVisibility(card2.VISIBLE);
                    } else if (pos == 1) {
                        Glide.with(activity.getApplicationContext()).load(mediaUrlS).
                                into(imgpro3);
                        card3.setVisibility(card3.VISIBLE);
                    } else if (pos == 2) {
                        Glide.with(activity.getApplicationContext()).load(mediaUrlS).
                                into(imgpro4);
                        card4.setVisibility(card4.VISIBLE);
                    } else if (pos == 3) {
                        Glide.with(activity.getApplicationContext()).load(mediaUrlS).
                                into(imgpro5);
                        card5.setVisibility(card5.VISIBLE);
                    } else if (pos == 4) {
                        Glide.with(activity.getApplicationContext()).load(mediaUrlS).
                                into(imgpro6);
                        card6.setVisibility(card6.VISIBLE);
                    }


                }
            }

            // Five loaded items fill every slot, so the add tile is hidden.
            if (mediaUrl.size() > 4) {
                card1.setVisibility(card1.GONE);
            }

            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
        } catch (Exception e) {
            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Empties one slot's data. A slot loaded from the post has its server entries set to null
     * rather than removed, which keeps later indices matching slots until the save handler
     * compacts the lists. A local pick is simply dropped from alldatauri and mediaty. Removing a
     * video in either case brings the video option back.
     */
    private void cleardata(int position) {
        if (oldvalue.get(position)) {
            oldvalue.set(position, false);
            if (mediaUrl.size() != position) {
                String type = "";
                type = mediaType.get(position);
                if (type != null && type.equalsIgnoreCase("video")) {
                    premimumpost = true;
                }
                mediaType.set(position, null);
                duration.set(position, null);
                mediaUrl.set(position, null);
                format.set(position, null);
                publicId.set(position, null);
            }
        } else {
            String type = "";
            type = mediaty.get(position);
            if (type != null && type.equalsIgnoreCase("video")) {
                premimumpost = true;
            }
            alldatauri.set(position, null);
            mediaty.set(position, null);
        }

        // The remove handlers clear the slot's flag before calling this, so the add tile shows
        // again.
        if (Collections.frequency(valuecheck, true) < 5) {
            card1.setVisibility(card1.VISIBLE);
        }
    }


    /**
     * Informational dialog whose Okay button does nothing beyond the dialog's own closing
     * behaviour.
     */
    private void dialgdelteshow(String message) {

        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null, false);

    }

    /**
     * createTempFile adds a generated part between the "JPEG_<date>_<time>_" prefix and ".jpg", so
     * two captures in the same second still get different files. The directory is the app's own
     * external pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String fileName = "JPEG_" + timeStamp + "_";

        String imageFileName = fileName;
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();

        return image;
    }


    @Override
    public void successResponse(int requestCode, Object response) {
    }

    /**
     * Each failure callback shows the same login-required message.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        String message = getString(R.string.str_reqlogin);

        MessageDialog.showCustomMessage(getActivity(), message);

    }

    @Override
    public void errorResponse(int requestCode, String error) {
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);

    }

    @Override
    public void noInternetConnection(int requestCode) {
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);
    }

    /**
     * For user types 2 and 7, rebuilds the client label and id list from the selection stored in
     * Globalvalue. Entries flagged in staffalredy are joined, and substring(1) drops the first
     * separator character. Example: selecting A and B gives " A, B" and ids "3,7" from ",3,7".
     * When nothing is selected, the label reads "All Clients".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7) {
            if (Globalvalue.staffclientid.size() != 0) {
                clientname = "";
                clientid = "";
                for (int i = 0; i < Globalvalue.staffclientid.size(); i++) {
                    if (Globalvalue.staffalredy.get(i)) {
                        clientname = clientname + ", " + Globalvalue.staffclientname.get(i);
                        clientid = clientid + "," + Globalvalue.staffclientid.get(i);
                    }
                }
                if (clientname.length() != 0 || !clientname.equalsIgnoreCase("")) {
                    clientname = clientname.substring(1);

                    etclientname.setText(clientname);


                } else {
                    etclientname.setText("All Clients");
                }
                if (clientid.length() != 0 || !clientid.equalsIgnoreCase("")) {
                    clientid = clientid.substring(1);
                }
            } else {
                etclientname.setText("All Clients");
            }
        }
    }

}
