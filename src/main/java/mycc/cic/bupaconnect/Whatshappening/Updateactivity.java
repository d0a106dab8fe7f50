/*
 * Fragment screen that edits an existing post: it fills the form from a post JSON passed in its
 * arguments, lets the user swap up to five media items, and sends the changed post back. Five
 * media slots are tracked by index 0 to 4 in parallel lists: valuecheck marks occupied slots,
 * oldvalue marks slots holding media already on the server, and alldatauri with mediaty hold new
 * picks waiting for upload. Media already stored and the results of new uploads share a second set
 * of parallel lists (publicId, mediaType, mediaUrl, format, duration) that become the postContents
 * array. On update, cleared entries are compacted out, each pending slot is uploaded one after
 * another through MediaManager, and only then is the post JSON sent with Retrofit. For user types
 * 2 and 7 the screen can also limit the post to chosen clients, using resident lists held in
 * Globalvalue and shared with the Residentlist fragment.
 */
package mycc.cic.bupaconnect.Whatshappening;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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
 * Implements IParserListener so that CallSaveClients can pass this fragment to
 * Common.CallUserActions and get its outcome through the four callbacks at the end of the class.
 */
public class Updateactivity extends BaseFragment implements IParserListener {
    View view;
    /**
     * Request code tested first in onActivityResult; the pickers started by selectImage use 0,
     * 102, 1 and 2, which the later branches handle.
     */
    int PICK_IMAGE = 1001;
    String filePathS,file_extn;
    /**
     * Index 0 to 4 of the slot that the next picked item fills; onActivityResult sets it to the
     * first free slot in valuecheck, and putallvalue leaves it at the last prefilled index.
     */
    int pos=0 ;
    ImageView testimageview,imgpro1,imgpro2,imgpro3,imgpro4,imgpro5,imgpro6,minus2,minus3,minus4,minus5,minus6;
    CardView card1,card2,card3,card4,card5,card6;
    ProgressDialog progressDialogitem;
    /**
     * Server-side media lists, kept parallel by index so that entry i of each describes one
     * postContents item. putallvalue seeds them from the post, cleardata nulls entries of removed
     * existing media, and each finished upload appends one entry to every list.
     */
    ArrayList<String> mediaType = new ArrayList<>();
    ArrayList<String> duration = new ArrayList<>();
    ArrayList<String> mediaUrl  = new ArrayList<>();
    ArrayList<String> format  = new ArrayList<>();
    ArrayList<String> publicId  = new ArrayList<>();
    /**
     * Per-slot content URI of a newly picked item awaiting upload, or null; it holds five entries,
     * and a slot is set back to null once its upload succeeds.
     */
    ArrayList<Uri> alldatauri =  new ArrayList<>();
    /**
     * Per-slot upload resource type, "image" or "video", for the matching alldatauri entry; it is
     * passed as the resource_type upload option.
     */
    ArrayList<String> mediaty=new ArrayList<>();
    /**
     * Per-slot occupied flag; the count of true entries drives the five-item limit and whether
     * card1, the add tile, is shown.
     */
    ArrayList<Boolean> valuecheck=new ArrayList<>();
    /**
     * Per-slot flag for media that came with the post and already has a publicId, so cleardata
     * knows to null the server-side lists instead of the pending URI.
     */
    ArrayList<Boolean> oldvalue=new ArrayList<>();
    CustomEditText ettitle,etDescription;
    Switch douwanttolikeitswitch,commentwitch,staffshowlikeitswitch;
    /**
     * Mirror the comment and like switches and are sent as canComment and canLike.
     */
    boolean checkcomment=true;
    boolean checklike=true;
    CustomTextView smalltitle,videolimittext,imagelimittext,etclientname,notecomment1;
    CustomTextView uploadviseobtn,titletxt;
    String currentPhotoPath;
    /**
     * FileProvider URI of the file the camera writes a full-size photo into; it is read back when
     * request code 102 returns.
     */
    Uri photoURI;
    /**
     * position comes from the arguments and only gates whether jsonvalue is parsed; postid is
     * taken from that JSON and sent back in the update request.
     */
    String position=null;
    String jsonvalue=null;
    String postid=null;
    /**
     * Whether video may be added; true offers the video option in selectImage. putallvalue sets it
     * false for user types 2 and 7, and premimumpostconfig sets it from the site check and back to
     * true when that check fails.
     */
    boolean premimumpost=true;
    TextView headeruploadimage;
    LinearLayout clientlayout,clickclient_layout,staffnotification;
    String pClients="";
    Bundle bundle;
    /**
     * Audience flags loaded from the post and sent back unchanged, except staffCanView, which also
     * follows the staff switch.
     */
    boolean staffCanView=false;
    boolean familyCanView=true;
    boolean residentCanView=true;
    LocalStorage localStorage;
    boolean checkstaffnotification=false;
    /**
     * Creator value read from the post and returned as it is in the update.
     */
    String createdBy="";
    /**
     * Client ids the post is limited to, read from postClients; Residentarraylist matches them
     * against the resident list to preselect clients.
     */
    ArrayList<String> clientidstring=new ArrayList<>();
    /**
     * Comma-joined names shown in etclientname and comma-joined ids sent as Clients; an empty
     * clientid makes the update go out with IsSpecificClients false.
     */
    String clientname="";
    String clientid="";
    @Override
    public void onStart() {
        super.onStart();
        // MainActivity.textViewHome is a shared header, so the title is set again each time this
        // fragment starts.
        MainActivity.textViewHome.setText("Update Post");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance; coming back from Residentlist reuses it,
        // so the slot lists and listeners keep their state and only onResume refreshes the client
        // text.
        if (view == null) {
            view = inflater.inflate(R.layout.whats_upload_ui, container, false);
            localStorage =LocalStorage.getInstance(getActivity());
            bundle = this.getArguments();
            // Emptied before init, which appends five placeholders to each slot list, so each of
            // those lists holds exactly five entries.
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
            init();
            // Without arguments position stays null and the post is not prefilled; with arguments
            // but no such key it defaults to "0".
            if(bundle!=null){
                position=bundle.getString("position","0");
            }
            if(position!=null) {
                Integer.parseInt(position);
                jsonvalue = bundle.getString("post","0");
                // The dialog stays up while putallvalue and its follow-up requests run; each of
                // their end paths dismisses it.
                if(progressDialogitem!=null) {
                    progressDialogitem.show();
                }
                putallvalue(jsonvalue);
            }
            // The listeners are attached after putallvalue, so its setChecked calls do not reach
            // them; that is why putallvalue also sets checklike, checkcomment and staffCanView
            // itself.
            douwanttolikeitswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        checklike=true;
                    }
                    else {
                        checklike=false;
                    }
                }
            });
            commentwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        checkcomment=true;
                    }
                    else {
                        checkcomment=false;
                    }
                }
            });
            // Turning the staff switch on or off sets both checkstaffnotification and
            // staffCanView, so the update carries the switch state as staffCanView.
            staffshowlikeitswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        checkstaffnotification=true;
                        staffCanView=checkstaffnotification;
                    }
                    else {
                        checkstaffnotification=false;
                        staffCanView=checkstaffnotification;
                    }
                }
            });
            // The client picker opens only once a description is entered; Residentlist works on
            // the Globalvalue lists, and onResume reads the choices back.
            clickclient_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (etDescription.getText().toString().trim().length() == 0) {
                        MessageDialog.showCustomMessage(activity,"Please enter your description");
                        etDescription.requestFocus();
                    }else {
                        Residentlist residentlist = new Residentlist();
                        Bundle bundle = new Bundle();
                        replaceFragment(residentlist, true, false, false, bundle);
                    }
                }
            });
            uploadviseobtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The description is required; the update starts only when it has non-blank
                    // text.
                    if(etDescription.getText().toString().trim().length()==0){
                        MessageDialog.showCustomMessage(activity,"Please enter your description");
                        etDescription.requestFocus();
                    }
                    else {
                        // Removing the null placeholders compacts the server-side lists. Existing
                        // media then sit first, in slot order, and new uploads follow. Cleared
                        // slots drop out of the request. duration is compacted by publicId, since
                        // new images hold a null duration. The slot lists keep their nulls, which
                        // uploadallitem skips.
                        mediaType.removeAll(Collections.singleton(null));
                        // Walks from the end so each removal leaves the lower indices unchanged,
                        // and runs before publicId is compacted because it reads publicId's nulls.
                        // Example: publicId [a, null, b] removes duration entry 1.
                        for (int i = publicId.size() - 1; i >= 0; i--) {
                            if (publicId.get(i) == null) {
                                duration.remove(i);
                            }
                        }
                        mediaUrl.removeAll(Collections.singleton(null));
                        format.removeAll(Collections.singleton(null));
                        publicId.removeAll(Collections.singleton(null));
                        // The dialog is dismissed by an upload error or by the response or failure
                        // of the update call.
                        progressDialogitem.show();
                        uploadallitem(0);
                    }
                }
            });
            // Opens the picker only while fewer than five slots are occupied; with all five in use
            // the tap does nothing.
            imgpro1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int checkvaluecheck = Collections.frequency(valuecheck, true);
                    if(MyApplication.getInstance().user.userType==2||MyApplication.getInstance().user.userType==7) {
                        if(checkvaluecheck<5) {
                            selectImage();
                        }

                    }
                    else if(checkvaluecheck<5) {
                        selectImage();
                    }
                }
            });
            // Each minus button empties one slot, minus2 for slot 0 through minus6 for slot 4, and
            // cleardata drops its media from whichever list holds it.
            minus2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    valuecheck.set(0,false);
                    imgpro2.setImageResource(0);
                    card2.setVisibility(View.GONE);
                    cleardata(0);
                }
            });
            minus3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    valuecheck.set(1,false);
                    imgpro3.setImageResource(0);
                    card3.setVisibility(View.GONE);
                    cleardata(1);
                }
            });
            minus4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    valuecheck.set(2,false);
                    imgpro4.setImageResource(0);
                    card4.setVisibility(View.GONE);
                    cleardata(2);
                }
            });
            minus5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    valuecheck.set(3,false);
                    imgpro5.setImageResource(0);
                    card5.setVisibility(View.GONE);
                    cleardata(3);
                }
            });
            minus6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    valuecheck.set(4,false);
                    imgpro6.setImageResource(0);
                    card6.setVisibility(View.GONE);
                    cleardata(4);
                }
            });
        }
        return view;
    }
    /**
     * Finds the views, sets up the progress dialog, seeds the five-slot lists and shows the note
     * that fits the user type; onCreateView calls it before putallvalue, which writes into these
     * views and lists.
     */
    private void init() {
        progressDialogitem = new ProgressDialog(getActivity());
        progressDialogitem.setCancelable(false);
        progressDialogitem.setMessage("Please wait...");
        testimageview=view.findViewById(R.id.testimageview);
        imgpro1=view.findViewById(R.id.imgpro1);
        imgpro2=view.findViewById(R.id.imgpro2);
        imgpro3=view.findViewById(R.id.imgpro3);
        imgpro4=view.findViewById(R.id.imgpro4);
        imgpro5=view.findViewById(R.id.imgpro5);
        imgpro6=view.findViewById(R.id.imgpro6);
        card1=view.findViewById(R.id.card1);
        card2=view.findViewById(R.id.card2);
        card3=view.findViewById(R.id.card3);
        card4=view.findViewById(R.id.card4);
        card5=view.findViewById(R.id.card5);
        card6=view.findViewById(R.id.card6);
        minus2=view.findViewById(R.id.minus2);
        minus3=view.findViewById(R.id.minus3);
        minus4=view.findViewById(R.id.minus4);
        minus5=view.findViewById(R.id.minus5);
        minus6=view.findViewById(R.id.minus6);
        ettitle=view.findViewById(R.id.ettitle);
        etDescription=view.findViewById(R.id.etDescription);
        douwanttolikeitswitch=view.findViewById(R.id.douwanttolikeitswitch);
        commentwitch=view.findViewById(R.id.commentwitch);
        staffshowlikeitswitch=view.findViewById(R.id.staffshowlikeitswitch);
        uploadviseobtn=view.findViewById(R.id.uploadviseobtn);
        videolimittext=view.findViewById(R.id.videolimittext);
        imagelimittext=view.findViewById(R.id.imagelimittext);
        etclientname=view.findViewById(R.id.etclientname);
        headeruploadimage=view.findViewById(R.id.headeruploadimage);
        clientlayout=view.findViewById(R.id.clientlayout);
        clickclient_layout=view.findViewById(R.id.clickclient_layout);
        staffnotification=view.findViewById(R.id.staffnotification);
        notecomment1=view.findViewById(R.id.notecomment1);
        // The video limit note starts hidden; premimumpostconfig shows it when video is allowed.
        videolimittext.setVisibility(View.GONE);
        if(MyApplication.getInstance().user.ThemeColor!=null && MyApplication.getInstance().user.ThemeColor.length()>0){
            uploadviseobtn.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        // Five entries per slot list, matching the preview cards card2 to card6; the index-based
        // set calls elsewhere need these placeholders to exist.
        valuecheck.add(false);
        valuecheck.add(false);
        valuecheck.add(false);
        valuecheck.add(false);
        valuecheck.add(false);
        oldvalue.add(false);
        oldvalue.add(false);
        oldvalue.add(false);
        oldvalue.add(false);
        oldvalue.add(false);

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

        // Only user types 2 and 7 see the client picker, matching the client fields uploadjson
        // adds for those types.
        if(MyApplication.getInstance().user.userType==2||MyApplication.getInstance().user.userType==7){
            clientlayout.setVisibility(View.VISIBLE);

        }
        else {
            clientlayout.setVisibility(View.GONE);
        }
        // The note text depends on the stored user type, 6, 10 or 35 versus 5; the staff
        // notification row is hidden in every branch.
        if(localStorage.getInt("userType", 0)==6||localStorage.getInt("userType", 0)==10||localStorage.getInt("userType", 0)==35){
            notecomment1.setText(getString(R.string.createnote2));
            notecomment1.setVisibility(View.VISIBLE);
            staffnotification.setVisibility(View.GONE);
        }
        else if(localStorage.getInt("userType", 0)==5){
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
     * Uploads alldatauri[i] and then recurses to i+1 from the success callback. Uploads therefore
     * run strictly one after another, and the returned fields are appended in upload order. Empty
     * or already uploaded slots are skipped; past the last slot the post JSON is sent.
     */
    private void uploadallitem(final int i) {
        // An empty slot, or one already uploaded on an earlier attempt, passes straight to the
        // next index.
        if(i<alldatauri.size() && alldatauri.get(i)==null) {
            uploadallitem(i+1);
        }
        else if(i<alldatauri.size()) {
            // Unsigned upload with a named preset; resource_type comes from mediaty, so a video
            // slot is sent as a video resource.
            MediaManager.get().upload(alldatauri.get(i)).unsigned("YOUR_UPLOAD_PRESET").option("resource_type", mediaty.get(i)).callback(new UploadCallback() {
                @Override
                public void onStart(String requestId) {
                }
                @Override
                public void onProgress(String requestId, long bytes, long totalBytes) {
                }

                @Override
                public void onSuccess(String requestId, Map resultData) {
                    JSONObject json = new JSONObject(resultData);
                    String msg = String.valueOf(json);
                    // One entry is appended to each server-side list, keeping them parallel for
                    // uploadjson.
                    publicId.add(resultData.get("public_id").toString());
                    mediaType.add(resultData.get("resource_type").toString());
                    mediaUrl.add(resultData.get("secure_url").toString());
                    format.add(resultData.get("format").toString());
                    // Images get a null duration; other resource types read it from the upload
                    // result.
                    if(resultData.get("resource_type").toString().contains("image")){
                        duration.add(null);
                    }
                    else {
                        duration.add(resultData.get("duration").toString());
                    }
                    // An uploaded slot is not uploaded again when a later step fails and the user
                    // taps update again.
                    alldatauri.set(i, null);
                    mediaty.set(i, null);
                    // The last slot, index 4, ends the chain with uploadjson; any earlier index
                    // continues with the next one.
                    if(i<alldatauri.size()-1){
                        int k=i+1;
                        uploadallitem(k);
                    }
                    else {
                        uploadjson();
                    }
                }

                @Override
                public void onError(String requestId, ErrorInfo error) {
                    // On error the chain stops: slots uploaded so far are already nulled and
                    // recorded, and the failed slot keeps its URI, so a later tap on update
                    // resumes from there.
                    if(progressDialogitem!=null){
                        progressDialogitem.dismiss();
                    }
                    Toast.makeText(getActivity(), "Upload Error", Toast.LENGTH_SHORT).show();
                    Log.v("ERROR!!", error.getDescription());
                }

                @Override
                public void onReschedule(String requestId, ErrorInfo error) {

                }
            }).dispatch();
        }
        else {
            // Reached when the trailing slots are empty; for example, with slot 4 null,
            // uploadallitem(5) lands here.
            uploadjson();
        }
    }
    /**
     * Builds the update request from the form state and the compacted server-side lists and sends
     * it; it must run only after every pending upload has appended its entry.
     */
    private void uploadjson(){
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("title", String.valueOf(ettitle.getText().toString().trim()));
            jsonObject1.put("description", String.valueOf(etDescription.getText().toString().trim()));
            jsonObject1.put("postId", String.valueOf(postid));
            jsonObject1.put("canComment", checkcomment);
            jsonObject1.put("canLike", checklike);
            // For user types 6, 10 and 35 the post is tied to the stored family_id and flagged
            // IsFamilyCreated.
            if (MyApplication.getInstance().user.userType == 6||MyApplication.getInstance().user.userType==10||MyApplication.getInstance().user.userType==35){
                jsonObject1.put("residentId", String.valueOf(localStorage.getString("family_id", "")));
                jsonObject1.put("IsFamilyCreated", true);
            }
            jsonObject1.put("createdBy", createdBy);
            jsonObject1.put("residentCanView",residentCanView);
            jsonObject1.put("familyCanView",familyCanView);
            jsonObject1.put("staffCanView",staffCanView);
            JSONArray jsonArray = new JSONArray();
            // Reads index i of all five lists, so they must have the same length, with publicId
            // setting the count. org.json's put removes the key for a null value, so new images go
            // out without a duration while existing ones carry the string "null".
            for (int i = 0; i < publicId.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mediaType", mediaType.get(i));
                    jsonObject.put("duration", duration.get(i));
                    jsonObject.put("mediaUrl", mediaUrl.get(i));
                    jsonObject.put("format", format.get(i));
                    jsonObject.put("publicId", publicId.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            jsonObject1.put("postContents", jsonArray);
            // Clients is one comma-separated id string, such as "3,7"; IsSpecificClients is false
            // when none are chosen and for every other user type.
            if(MyApplication.getInstance().user.userType==2||MyApplication.getInstance().user.userType==7){
                if(clientid!=null&&clientid.length()>0) {
                    jsonObject1.put("IsSpecificClients", true);
                    jsonObject1.put("Clients", clientid);
                }
                else  {
                    jsonObject1.put("IsSpecificClients", false);
                }
            }
            else {
                jsonObject1.put("IsSpecificClients", false);
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toString());
            MyApplication.getWhatshappeningAPI().UpdatePost(body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        // For an unsuccessful HTTP status body() is null, so reading it throws and
                        // the catch only dismisses the dialog.
                        String result = response.body().string();
                        JSONObject jsonRootObject = new JSONObject(String.valueOf(result));
                        boolean status = jsonRootObject.getBoolean("status");
                        if (status) {
                            // Globalvalue.referesh records whether the update succeeded; the same
                            // dialog is shown either way, and its button closes this screen.
                            Globalvalue.referesh = true;
                            String message = jsonRootObject.getString("message");
                            Showalertdialog(message);
                        } else {
                            Globalvalue.referesh = false;
                            String message = jsonRootObject.getString("message");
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
                    if(progressDialogitem!=null){
                        progressDialogitem.dismiss();
                    }
                    Toast.makeText(getActivity(), String.valueOf(t.toString()), Toast.LENGTH_LONG).show();
                }
            });
        }
        catch (Exception e){
            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
            e.printStackTrace();
        }
    }
    /**
     * Handles the picker results: it chooses the target slot, fills it with a preview, a URI and a
     * media type, and hides the add tile once all five slots are used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finds the first free slot; setting k past the end stops the loop. Example: valuecheck
        // [true, false, true, false, false] gives pos 1. With every slot full, pos keeps its
        // previous value.
        for(int k=0;k<valuecheck.size();k++){
            if(!valuecheck.get(k)){
                pos=k;
                k=valuecheck.size();
            }
        }
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            file_extn = filePathS.substring(filePathS.lastIndexOf(".") + 1);
            getRealPathFromNAME(filePath);
            try {
                getActivity().getContentResolver().openInputStream(filePath);
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Full-size camera photo written to photoURI; the slot is filled only if the file
                // decodes into testimageview.
                if (requestCode == 102&&photoURI!=null) {
                    testimageview.setImageResource(0);
                    testimageview.setImageURI(photoURI);
                    if (testimageview.getDrawable() != null) {
                        Bitmap newBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), photoURI);
                        // Landscape-shaped bitmaps are rotated for the preview only, 180 degrees
                        // when the device is in landscape and 90 otherwise, so 4000x3000 becomes
                        // 3000x4000; the file at photoURI is uploaded as the camera wrote it.
                        if (newBitmap.getWidth() > newBitmap.getHeight()) {
                            Matrix matrix = new Matrix();
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                matrix.postRotate(180);
                            } else {
                                matrix.postRotate(90);
                            }
                            newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
                        }
                        if (pos == 0) {
                            imgpro2.setImageBitmap(newBitmap);
                            card2.setVisibility(View.VISIBLE);
                        } else if (pos == 1) {
                            imgpro3.setImageBitmap(newBitmap);
                            card3.setVisibility(View.VISIBLE);
                        } else if (pos == 2) {
                            imgpro4.setImageBitmap(newBitmap);
                            card4.setVisibility(View.VISIBLE);
                        } else if (pos == 3) {
                            imgpro5.setImageBitmap(newBitmap);
                            card5.setVisibility(View.VISIBLE);
                        } else if (pos == 4) {
                            imgpro6.setImageBitmap(newBitmap);
                            card6.setVisibility(View.VISIBLE);
                        }
                        // The slot records the photo's URI and the image type, and valuecheck
                        // marks it occupied.
                        alldatauri.set(pos, photoURI);
                        mediaty.set(pos, "image");
                        valuecheck.set(pos,true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 0 is the camera capture without an output file: it returns only a small
            // bitmap in the "data" extra, which getImageUri stores in MediaStore to get an
            // uploadable URI.
            if (requestCode == 0 && data != null) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getActivity(), bitmap);
                    Bitmap b = getResizedBitmap(bitmap, 360);
                    if (pos == 0) {
                        imgpro2.setImageBitmap(b);
                        card2.setVisibility(View.VISIBLE);
                    } else if (pos == 1) {
                        imgpro3.setImageBitmap(b);
                        card3.setVisibility(View.VISIBLE);
                    } else if (pos == 2) {
                        imgpro4.setImageBitmap(b);
                        card4.setVisibility(View.VISIBLE);
                    } else if (pos == 3) {
                        imgpro5.setImageBitmap(b);
                        card5.setVisibility(View.VISIBLE);
                    } else if (pos == 4) {
                        imgpro6.setImageBitmap(b);
                        card6.setVisibility(View.VISIBLE);
                    }
                    alldatauri.set(pos, tempUri);
                    mediaty.set(pos, "image");
                    valuecheck.set(pos,true);
                }
            } else {
                // Gallery image, code 1: the chosen URI is uploaded as picked, and only the
                // preview is scaled to 360 px.
                if (requestCode == 1 && data != null) {
                    try {
                        Uri uri = data.getData();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                        Bitmap b = getResizedBitmap(bitmap, 360);
                        if (pos == 0) {
                            imgpro2.setImageBitmap(b);
                            card2.setVisibility(View.VISIBLE);
                        } else if (pos == 1) {
                            imgpro3.setImageBitmap(b);
                            card3.setVisibility(View.VISIBLE);
                        } else if (pos == 2) {
                            imgpro4.setImageBitmap(b);
                            card4.setVisibility(View.VISIBLE);
                        } else if (pos == 3) {
                            imgpro5.setImageBitmap(b);
                            card5.setVisibility(View.VISIBLE);
                        } else if (pos == 4) {
                            imgpro6.setImageBitmap(b);
                            card6.setVisibility(View.VISIBLE);
                        }
                        alldatauri.set(pos, uri);
                        mediaty.set(pos, "image");
                        valuecheck.set(pos,true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Video, code 2: accepted only if MediaPlayer reports under 20999 ms, so 20500
                    // ms passes and 21000 ms is refused; the preview is the frame from
                    // getFrameAtTime.
                    if (requestCode == 2 && data != null) {
                        try {
                            Uri videoUri = data.getData();
                            MediaPlayer mp = MediaPlayer.create(getActivity(), videoUri);
                            int duration1 = mp.getDuration();
                            mp.release();
                            if (duration1 < 20999) {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(getActivity(), videoUri);
                                Bitmap bmFrame = retriever.getFrameAtTime();
                                retriever.release();
                                Bitmap b = getResizedBitmap(bmFrame, 360);
                                if (pos == 0) {
                                    imgpro2.setImageBitmap(b);
                                    card2.setVisibility(View.VISIBLE);
                                } else if (pos == 1) {
                                    imgpro3.setImageBitmap(b);
                                    card3.setVisibility(View.VISIBLE);
                                } else if (pos == 2) {
                                    imgpro4.setImageBitmap(b);
                                    card4.setVisibility(View.VISIBLE);
                                } else if (pos == 3) {
                                    imgpro5.setImageBitmap(b);
                                    card5.setVisibility(View.VISIBLE);
                                } else if (pos == 4) {
                                    imgpro6.setImageBitmap(b);
                                    card6.setVisibility(View.VISIBLE);
                                }
                                alldatauri.set(pos,videoUri);
                                mediaty.set(pos,"video");
                                valuecheck.set(pos,true);
                            } else {
                                dialgdelteshow("Can't upload more than 20 sec video");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // More than four occupied slots means all five are used, so the add tile is hidden;
        // cleardata shows it again.
        int checkvaluecheck = Collections.frequency(valuecheck, true);
        if (checkvaluecheck > 4) {
            card1.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the source menu after the runtime permission check; each option starts a picker whose
     * request code onActivityResult tells apart.
     */
    private void selectImage() {
        // On Android 6 and later, when MarshamallowUtils reports missing permissions, the menu is
        // not shown on this tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (MarshamallowUtils.checkAndRequestPermissions(activity)) {
            } else {
                return;
            }
        }
        final CharSequence[] options;
        // The video option is listed only when premimumpost is true.
        if(premimumpost){
            options = new CharSequence[]{"Take Photo", "Choose Image from Gallery", "Choose Video from Gallery", "Cancel"};
        }
        else {
            options = new CharSequence[]{"Take Photo", "Choose Image from Gallery", "Cancel"};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    try {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            // Without camera permission this tap only requests it with code 100
                            // and starts no camera.
                            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                            } else {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    // When no file can be created, a capture with code 0 returns
                                    // only a thumbnail.
                                    try {
                                        photoFile = createImageFile();
                                    } catch (IOException ex) {
                                        // Error occurred while creating the File
                                        takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        startActivityForResult(takePictureIntent, 0);
                                    }
                                    // The camera writes the full photo to photoURI and returns
                                    // code 102; getUriForFile throws if the file lies outside the
                                    // paths the provider allows, and the outer catch then starts a
                                    // code 0 capture.
                                    if (photoFile != null) {
                                        photoURI = FileProvider.getUriForFile(getActivity(),
                                                "mycc.cic.bupaconnect.FileProvider",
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
                    // Images come through ACTION_OPEN_DOCUMENT with code 1, videos through a
                    // GET_CONTENT chooser with code 2.
                    Intent pickPhoto = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    pickPhoto.addCategory(Intent.CATEGORY_OPENABLE);
                    pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickPhoto, 1);
                } else if (options[item].equals("Choose Video from Gallery")) {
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
    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio, scaling small images up
     * as well. Example: 1920x1080 gives 360x202, 1080x1920 gives 202x360, and a square takes the
     * else branch and gives 360x360.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float)width / (float) height;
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
     * Returns the bitmap as JPEG at quality 100, Base64 encoded with the DEFAULT flag, which wraps
     * the output into lines.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    /**
     * Returns the DISPLAY_NAME of the first row the resolver gives for the URI, or the URI's path
     * when the query returns no cursor.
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
     * Saves the bitmap into the shared MediaStore images with the title "Title" and parses the
     * returned string, which makes a camera thumbnail uploadable like a gallery item.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage,"Title", null);
        return Uri.parse(path);
    }
    /**
     * Shows the server message; pressing Okay removes this fragment if it is the one in
     * homeFragment and pops the back stack, returning to the previous screen.
     */
    private void Showalertdialog(String msg){
        MessageDialog.showAlertMessage2(getActivity(), "Message", msg, "Okay","", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = MainActivity.parent.getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentById(R.id.homeFragment);
                if (fragment instanceof Updateactivity) {
                    FragmentTransaction fragmentTransaction = null;
                    fragmentTransaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }, null, false);
    }
    /**
     * Loads the post to edit: switches, text, audience flags and creator, then each postContents
     * item into the server-side lists and into preview slots from 0 onward. It ends by starting
     * the follow-up request for the user type, and any parse error dismisses the dialog.
     */
    @SuppressLint("SetTextI18n")
    private void putallvalue(String jsonvalue) {
        try {
            JSONObject jsonObject=new JSONObject(jsonvalue);
            douwanttolikeitswitch.setChecked(jsonObject.getBoolean("canLike"));
            checklike = jsonObject.getBoolean("canLike");
            commentwitch.setChecked(jsonObject.getBoolean("canComment"));
            checkcomment = jsonObject.getBoolean("canComment");
            ettitle.setText(jsonObject.getString("title"));
            etDescription.setText(jsonObject.getString("description"));
            postid=jsonObject.getString("postId");
            staffCanView=jsonObject.getBoolean("staffCanView");
            staffshowlikeitswitch.setChecked(jsonObject.getBoolean("staffCanView"));
            checkstaffnotification = jsonObject.getBoolean("staffCanView");
            familyCanView=jsonObject.getBoolean("familyCanView");
            residentCanView=jsonObject.getBoolean("residentCanView");
            createdBy=jsonObject.getString("createdBy");
            if(MyApplication.getInstance().user.userType==2||MyApplication.getInstance().user.userType==7) {
                // Only user types 2 and 7 read the client limit; a post limited to clients lists
                // their ids in postClients.
                boolean tempboolean=jsonObject.getBoolean("isSpecificClients");
                if(tempboolean){
                    if(!jsonObject.isNull("postClients")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("postClients");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                            clientidstring.add(jsonObject1.getString("clientId"));
                        }
                    }
                }
            }
            if(!jsonObject.isNull("postContents")) {
                JSONArray jsonArray = jsonObject.getJSONArray("postContents");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    publicId.add(jsonObject1.getString("publicId").toString());
                    mediaType.add(jsonObject1.getString("mediaType").trim().toString());
                    format.add(jsonObject1.getString("format").toString());
                    // Existing images store the string "null" as duration; other items keep their
                    // duration, and their URL is switched from http to https.
                    if (jsonObject1.getString("mediaType").trim().toString().contains("image")) {
                        duration.add("null");
                        mediaUrl.add(jsonObject1.getString("mediaUrl").toString());
                    } else {
                        duration.add(jsonObject1.getString("duration").toString());
                        mediaUrl.add(jsonObject1.getString("mediaUrl").toString().replaceFirst("^http://", "https://"));
                    }
                    // Item i fills slot i and is marked both occupied and existing. A post with
                    // more than five items makes valuecheck.set throw at index 5, which the catch
                    // turns into a dismissed dialog.
                    pos = i;
                    valuecheck.set(pos, true);
                    oldvalue.set(pos, true);
                    // For a video, replacing "mp4" with "jpg" in its URL gives the image Glide
                    // loads as the preview; URLs without "mp4" load unchanged.
                    String thumbnail = mediaUrl.get(i).replace("mp4", "jpg");
                    if (pos == 0) {
                        Glide.with(activity.getApplicationContext()).load(thumbnail).into(imgpro2);
                        card2.setVisibility(View.VISIBLE);
                    } else if (pos == 1) {
                        Glide.with(activity.getApplicationContext()).load(thumbnail).into(imgpro3);
                        card3.setVisibility(View.VISIBLE);
                    } else if (pos == 2) {
                        Glide.with(activity.getApplicationContext()).load(thumbnail).into(imgpro4);
                        card4.setVisibility(View.VISIBLE);
                    } else if (pos == 3) {
                        Glide.with(activity.getApplicationContext()).load(thumbnail).into(imgpro5);
                        card5.setVisibility(View.VISIBLE);
                    } else if (pos == 4) {
                        Glide.with(activity.getApplicationContext()).load(thumbnail).into(imgpro6);
                        card6.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Five existing items fill every slot, so the add tile is hidden.
            if(mediaUrl.size()>4){
                card1.setVisibility(View.GONE);
            }
            // User types 2 and 7 start without the video option; the resident list is fetched only
            // when the post has clients and Globalvalue holds none yet, and that path then runs
            // premimumpostconfig, which sets the option from the server.
            if(MyApplication.getInstance().user.userType==2||MyApplication.getInstance().user.userType==7) {
                videolimittext.setVisibility(View.GONE);
                imagelimittext.setText("* Can't upload more than 5 images");
                premimumpost = false;
                if (clientidstring.size() != 0) {
                    if (Globalvalue.staffclientid.size() == 0) {
                        clientname = "";
                        clientid = "";
                        Residentarraylist();
                    } else {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                    }
                } else {
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                }
            }
            else {
                // Other user types ask the server whether video is allowed; that call dismisses
                // the dialog.
                premimumpostconfig();
            }
        }
        catch (Exception e){
            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
            e.printStackTrace();
        }
    }
    /**
     * Frees slot i after its preview is cleared. Existing media are nulled in the server-side
     * lists, to be compacted on update; a new pick only drops its pending URI and type.
     */
    private void cleardata(int i) {
        if(oldvalue.get(i)){
            oldvalue.set(i,false);
            if (mediaUrl.size()!=i){
                mediaType.set(i, null);
                duration.set(i, null);
                mediaUrl.set(i, null);
                format.set(i, null);
                publicId.set(i, null);
            }
        }
        else {
            alldatauri.set(i, null);
            mediaty.set(i, null);
        }
        // The add tile comes back once fewer than five slots are occupied.
        int checkvaluecheck = Collections.frequency(valuecheck, true);
        if (checkvaluecheck < 5) {
            card1.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Plain message dialog whose Okay button only closes it.
     */
    private void dialgdelteshow(String msg){
        MessageDialog.showAlertMessage2(getActivity(), "Message", msg, "Okay","", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null, false);
    }
    /**
     * Creates an empty JPEG file in the app's external Pictures folder, named JPEG_ plus a
     * yyyyMMdd_HHmmss stamp, with createTempFile adding a unique part before .jpg.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }
    /**
     * Fetches the site's residents and appends every one to the shared Globalvalue lists, marking
     * in staffalredy those already chosen for this post; it then builds clientname and clientid
     * and runs premimumpostconfig.
     */
    private void Residentarraylist() {
        try {
            MyApplication.getWsClientListenerLocal().Getresdidentnamelist(Integer.parseInt(Globalvalue.siteid)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonRootObject = new JSONObject(String.valueOf(result));
                        JSONArray jsonArray = jsonRootObject.getJSONArray("residents");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The resident id is lowercased for the lookup, so a match needs
                            // clientidstring to hold the same lowercase form; the stored id keeps
                            // its original case.
                            String tempid=jsonObject.getString("id").toLowerCase();
                            Globalvalue.staffclientid.add(jsonObject.getString("id"));
                            Globalvalue.staffclientname.add(jsonObject.getString("userName"));
                            Globalvalue.realposition.add(i);
                            if (clientidstring.contains(tempid)) {
                                Globalvalue.staffalredy.add(true);
                                // Each match is appended with a leading comma, stripped below:
                                // names A and B give ",A,B" and then "A,B".
                                clientname=clientname+","+jsonObject.getString("userName");
                                clientid=clientid+","+jsonObject.getString("id");
                            } else {
                                Globalvalue.staffalredy.add(false);
                            }
                        }
                        if(clientname.length()!=0||!clientname.equalsIgnoreCase("")){
                            clientname=clientname.substring(1);
                            etclientname.setText(clientname);
                        }
                        if(clientid.length()!=0||!clientid.equalsIgnoreCase("")){
                            clientid=clientid.substring(1);
                        }
                        // premimumpostconfig runs after the list is built, and its response
                        // dismisses the dialog.
                        premimumpostconfig();
                    } catch (Exception e) {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if(progressDialogitem!=null){
                        progressDialogitem.dismiss();
                    }
                }
            });
        }
         catch (Exception e) {
            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
            e.printStackTrace();
        }
    }
    /**
     * Asks whether the site allows video posts; the status flag sets premimumpost, the upload
     * header and the video note, and every outcome dismisses the dialog.
     */
    private void premimumpostconfig(){
        try {
            MyApplication.getWhatshappeningAPI().Getpremimumpost(Integer.parseInt(Globalvalue.siteid)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        String result = response.body().string();
                        JSONObject jsonRootObject = new JSONObject(String.valueOf(result));
                        boolean status = jsonRootObject.getBoolean("status");
                        premimumpost = status;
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
                        // A parse error or a failed call leaves video allowed.
                        premimumpost = true;
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if(progressDialogitem!=null){
                        progressDialogitem.dismiss();
                    }
                    String msgResponse = getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(getActivity(), msgResponse);
                    premimumpost = true;
                }
            });
        }
        catch (Exception e){
            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
            premimumpost = true;
            e.printStackTrace();
        }
    }
    /**
     * Records a user action of type ShareStory with tags SelectClients through
     * Common.CallUserActions, which reports back through the IParserListener callbacks below.
     */
    private void CallSaveClients() {
        String searchType = "ShareStory";
        String searchTags = "SelectClients";
        Common.CallUserActions(searchType, searchTags, activity, this);
    }
    @Override
    public void successResponse(int requestCode, Object response) {

    }
    /**
     * Each failure callback shows the same str_reqlogin message.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        String msgResponse = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), msgResponse);
    }
    @Override
    public void errorResponse(int requestCode, String string) {
        String msgResponse = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), msgResponse);
    }
    @Override
    public void noInternetConnection(int requestCode) {
        String msgResponse = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), msgResponse);
    }
    /**
     * After Residentlist returns, rebuilds the chosen client names and ids from the shared
     * Globalvalue lists, using staffalredy to pick the entries.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(MyApplication.getInstance().user.userType==2||MyApplication.getInstance().user.userType==7) {
            if (Globalvalue.staffclientid.size() != 0) {
                clientname="";
                clientid="";
                for (int i = 0; i < Globalvalue.staffclientid.size(); i++) {
                    if (Globalvalue.staffalredy.get(i)) {
                        // Names use ", " and ids use "," as separator, and one character is
                        // stripped from each, so ", A, B" becomes " A, B" with a leading space
                        // while ",3,7" becomes "3,7".
                        clientname=clientname+", "+Globalvalue.staffclientname.get(i);
                        clientid=clientid+","+Globalvalue.staffclientid.get(i);
                    }
                }
                // With no client chosen the field shows All Clients and clientid stays empty, so
                // uploadjson sends IsSpecificClients false.
                if(clientname.length()==0||clientname.equalsIgnoreCase("")){
                    etclientname.setText("All Clients");
                }
                else {
                    clientname = clientname.substring(1);
                    etclientname.setText(clientname);
                }
                if(clientid.length()!=0||!clientid.equalsIgnoreCase("")){
                    clientid=clientid.substring(1);
                }
            }
            else {
                etclientname.setText("All Clients");
            }
        }
    }
}
