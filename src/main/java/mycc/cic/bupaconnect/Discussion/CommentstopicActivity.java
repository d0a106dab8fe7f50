/*
 * A fragment that lists the comments on one discussion post and lets the user add, edit or delete
 * a comment, with at most one attached picture. loadComments fetches the list and fills parallel
 * lists indexed by comment position; the adapter shows them, and Showalertdialog reads them when a
 * row's button is tapped. The send icon goes straight to createpost or updatepost for text only;
 * with a picture it first runs uploadimagetocloudinary, whose success fills the upload lists and
 * then makes that same call. After each successful create, update or delete, a message's Okay
 * button reloads the list. The static cameraandgalleryaction flag lasts across the camera or
 * gallery round trip, so onStop, onStart and onResume skip their usual work during it.
 */
package mycc.cic.bupaconnect.Discussion;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Discussion.Adapter.Discussioncommentsadapter;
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

public class CommentstopicActivity extends BaseFragment implements IParserListener, Discussioncommentsadapter.Clickcommentbutton {
    View v;
    /**
     * Id of the post whose comments are shown, read from the "post_id" argument. It stays "" when
     * there are no arguments and becomes "0" when the arguments lack the key.
     */
    String post_id = "";
    /**
     * Row of this post in the discussion feed, from the "pos" argument, or -1 when absent. onStop
     * passes it back to Discussionmainscreen.feedAdapter with the comment count.
     */
    int pos = -1;
    /**
     * Index of the last comment row whose button was tapped, set in oncommentclick. updatepost
     * reads the existing media at this index when an edited comment keeps its old image.
     */
    int realpos = 0;
    CustomTextView messagecommenttext;
    RecyclerView rvComments;
    /**
     * messagetext, postid, createdBy, createdOn, postedImageURL and postedUserName are parallel
     * lists with one entry per loaded comment: index i in each describes the same comment.
     */
    ArrayList<String> messagetext = new ArrayList<>();
    ArrayList<String> postid = new ArrayList<>();
    ArrayList<String> createdBy = new ArrayList<>();
    ArrayList<String> createdOn = new ArrayList<>();
    ArrayList<String> postedImageURL = new ArrayList<>();
    ArrayList<String> postedUserName = new ArrayList<>();
    /**
     * commentimageurl and the update* lists hold the first media item of each comment. Each field
     * is "noimage" when the comment has none, so these lists stay the same length as postid.
     */
    ArrayList<String> commentimageurl = new ArrayList<>();
    ArrayList<String> updatemediaType = new ArrayList<>();
    ArrayList<String> updateduration = new ArrayList<>();
    ArrayList<String> updateformat = new ArrayList<>();
    ArrayList<String> updatepublicId = new ArrayList<>();
    CustomEditText etComment;
    /**
     * True while an existing comment is being edited. Showalertdialog sets it; loadComments, a
     * text-only send and a successful upload clear it.
     */
    boolean update = false;
    /**
     * updateid is the commentId being edited. updpublicId is "0" when no existing image is kept,
     * "noimage" when the edited comment had none, and otherwise the public id of the image to
     * resend.
     */
    String updateid = "0", updpublicId = "0";
    Discussioncommentsadapter commentsAdapter;
    ProgressDialog progressDialogitem;
    Discussioncommentsadapter.Clickcommentbutton oncommentbuttonclick;
    LocalStorage localStorage;
    /**
     * Number of comments from the last load; 0 after a failed or rejected load. onStop reports it
     * to the feed adapter.
     */
    int commentlenght = 0;
    /**
     * Media fields of newly uploaded images, filled in step by uploadimagetocloudinary's
     * onSuccess. createpost and updatepost send one media entry per publicId element, reading the
     * other lists at the same index.
     */
    ArrayList<String> publicId = new ArrayList<>();
    ArrayList<String> mediaType = new ArrayList<>();
    ArrayList<String> duration = new ArrayList<>();
    ArrayList<String> mediaUrl = new ArrayList<>();
    ArrayList<String> format = new ArrayList<>();
    /**
     * Picture chosen for the next send; null means the comment is sent as text only.
     */
    Uri Imageuri = null;
    /**
     * Content URI that the full-size camera capture (request 102) writes to; onActivityResult
     * reads the picture back from here.
     */
    Uri photoURI;
    String currentPhotoPath, imageurl = "";
    ImageButton bt_attachment;
    ImageView testimageview, posticonimage, sampleimage, minus;
    CardView card2;
    /**
     * Static so it lasts across the camera or gallery activity. It is set when a picker is
     * launched and cleared in onResume or on Cancel.
     */
    public static boolean cameraandgalleryaction;
    Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.discussion_commentlayout, container, false);
        localStorage = LocalStorage.getInstance(getActivity());
        bundle = getArguments();
        // Shadows the field with the same arguments; the code below reads this local.
        final Bundle bundle = getArguments();
        oncommentbuttonclick = this;
        // Drops any upload media left from an earlier view, so a new view starts with no pending
        // attachment.
        publicId.clear();
        mediaUrl.clear();
        duration.clear();
        format.clear();
        messagecommenttext = (CustomTextView) v.findViewById(R.id.messagecommenttext);
        rvComments = (RecyclerView) v.findViewById(R.id.rvComments);
        etComment = v.findViewById(R.id.etComment);
        testimageview = (ImageView) v.findViewById(R.id.testimageviewchat);
        posticonimage = (ImageView) v.findViewById(R.id.posticonimage);
        bt_attachment = (ImageButton) v.findViewById(R.id.bt_attachment);
        card2 = (CardView) v.findViewById(R.id.card2);
        sampleimage = (ImageView) v.findViewById(R.id.sampleimage);
        minus = (ImageView) v.findViewById(R.id.minus);
        // card2 previews the attached image. It stays hidden until a picture is picked or a
        // comment with an image is opened for editing.
        card2.setVisibility(View.GONE);

        // An empty or missing ThemeColor leaves the icon uncoloured; otherwise Color.parseColor
        // throws IllegalArgumentException if it is not a parsable color string.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            // SRC_ATOP tints the send icon's visible pixels with the user's theme colour and
            // leaves its transparent areas clear.
            posticonimage.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }

        // Removes the attachment. With updpublicId set to "0", the empty-comment check treats the
        // comment as having no image, and updatepost's branch that resends the old media is
        // skipped.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_attachment.setVisibility(View.VISIBLE);
                Imageuri = null;
                card2.setVisibility(View.GONE);
                // Without this reset, an edit would still resend the comment's previous image
                // after the user removed it.
                updpublicId = "0";
            }
        });

        messagecommenttext.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvComments.setLayoutManager(layoutManager);
        // Fixed size lets the RecyclerView skip remeasuring itself when the adapter contents
        // change.
        rvComments.setHasFixedSize(true);
        if (bundle != null) {
            String is = bundle.getString("post_id", "0");
            post_id = is;
            pos = bundle.getInt("pos", -1);
        }

        // One shared, non-cancelable dialog. It is shown before each request, and the request
        // callbacks dismiss it.
        progressDialogitem = new ProgressDialog(getActivity());
        progressDialogitem.setCancelable(false);
        progressDialogitem.setMessage("Please Wait....");

        posticonimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sending is blocked only when the text is blank, no new picture is chosen, and no
                // existing image is kept. For example, an edited comment with an image and its
                // text cleared still sends, because updpublicId holds that image's id.
                if (etComment.getText().toString().trim().length() == 0 && Imageuri == null && (updpublicId.equalsIgnoreCase("0") || updpublicId.equalsIgnoreCase("noimage"))) {
                    // "Open" does not contain "Delete", so Okay just closes the message without
                    // reloading.
                    OKShowalertdialog("Please enter your comment", "Open");
                } else {
                    if (progressDialogitem != null) progressDialogitem.show();
                    card2.setVisibility(View.GONE);
                    View view1 = view;
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    // Four paths: edit or new comment, each with or without a new picture. With a
                    // picture, the upload's onSuccess reads update to choose between updatepost
                    // and createpost.
                    if (update) {
                        if (Imageuri != null) {
                            uploadimagetocloudinary();
                        } else {
                            // Cleared before the call so the next send creates a new comment
                            // unless another row is opened for editing.
                            update = false;
                            updatepost(etComment.getText().toString(), updateid);
                            RecordAction("UpdateComment");
                        }
                    } else {
                        if (Imageuri != null) {
                            uploadimagetocloudinary();
                        } else {
                            createpost(etComment.getText().toString());
                        }
                    }
                }
                // Recorded on every tap, including when the empty-comment message is shown; an
                // edit without a picture records UpdateComment and then SendComment.
                RecordAction("SendComment");
            }
        });

        bt_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAction("UploadImage");
                try {
                    // The keyboard is hidden first so it does not cover the option dialog opened
                    // by selectImage.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectImage();
            }
        });
        return v;
    }

    private void RecordAction(String action) {
        // Logs the named action under the "Discussion Comment" screen through
        // Common.CallUserActions.
        Common.CallUserActions(action, "Discussion Comment", activity, this);
    }

    private void Showalertdialog(int position, boolean deleteoption) {
        // position indexes the parallel lists filled by loadComments. iddelete is the commentId,
        // used for both delete and update.
        String iddelete = postid.get(position);
        // true comes from a delete tap: the user confirms, then Deletepost runs. false opens the
        // comment in the edit box.
        if (deleteoption) {
            MessageDialog.showAlertMessage2(getActivity(), "Message", "Are you sure , you want to delete this comment?", "YES", "NO",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (progressDialogitem != null) {
                                    progressDialogitem.show();
                                }
                                // The progress dialog shown just above is dismissed by
                                // Deletepost's callbacks.
                                Deletepost(iddelete);
                                RecordAction("DeleteComment");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, true);
        } else {
            // Edit path: the comment's text and image come from the lists at the same index as its
            // id.
            String s1 = messagetext.get(position);
            String s2 = commentimageurl.get(position);
            // Copied so the send check and updatepost know whether the comment's current image is
            // kept; "noimage" marks a comment without one.
            updpublicId = updatepublicId.get(position);
            // A text-only comment has a "noimage", empty or null URL. Only the text is loaded, and
            // the keyboard is forced open at the end of the text.
            if ((s2 == null) || s2.equalsIgnoreCase("noimage") || s2.length() == 0) {
                updateid = iddelete;
                update = true;
                etComment.setText(s1);
                imageurl = "";
                try {
                    etComment.requestFocus();
                    etComment.setSelection(etComment.getText().length());
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                updateid = iddelete;
                update = true;
                // Glide loads the stored URL as a bitmap into the preview, using ic_no_image while
                // loading and if the load fails.
                Glide.with(getActivity()).load(Uri.parse(commentimageurl.get(position))).asBitmap().placeholder(R.drawable.ic_no_image).centerCrop().error(R.drawable.ic_no_image).into(new BitmapImageViewTarget(sampleimage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        sampleimage.setImageBitmap(resource);
                    }
                });
                etComment.setText(s1);
                etComment.setSelection(etComment.getText().length());
                card2.setVisibility(View.VISIBLE);
                // The attach button is hidden while an image is shown, so only one picture is
                // attached; minus brings it back.
                bt_attachment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows msg with a single Okay button. The click argument decides whether Okay reloads the
     * list: callers pass "Delete" after any successful create, update or delete, so the refresh
     * waits until the user dismisses the message.
     */
    private void OKShowalertdialog(String msg, String click) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", msg, "Okay", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click.contains("Delete")) {
                            if (progressDialogitem != null) {
                                // Shown here and dismissed in loadComments' callbacks.
                                progressDialogitem.show();
                            }
                            loadComments();
                        }
                    }
                }, null, false);
    }

    /**
     * Resets the edit state and any attachment before fetching, so a reload always shows a fresh,
     * empty composer.
     */
    private void loadComments() {
        updateid = "0";
        update = false;
        updpublicId = "0";
        // The adapter is detached while loading; it is replaced only if the reload returns at
        // least one comment.
        rvComments.setAdapter(null);
        card2.setVisibility(View.GONE);
        Imageuri = null;
        bt_attachment.setVisibility(View.VISIBLE);
        HashMap<String, String> param = new HashMap<>();
        param.put("postId", post_id);
        param.put("userId", localStorage.getString("id", ""));
        // The request carries the post id and the stored user id; the response is parsed by hand
        // as JSON.
        MyApplication.getWhatshappeningAPI().getcommentdiscussion(param)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (progressDialogitem != null) {
                                progressDialogitem.dismiss();
                            }
                            // A missing body throws into the catch below, which shows the
                            // login-required message.
                            String CurrentString = response.body().string();
                            JSONObject jsonObject = new JSONObject(String.valueOf(CurrentString));
                            boolean status = jsonObject.getBoolean("status");
                            rvComments.setAdapter(null);
                            if (status) {
                                // The upload lists are cleared here too, so media sent by
                                // createpost or updatepost is not sent again after the reload.
                                publicId.clear();
                                mediaUrl.clear();
                                duration.clear();
                                format.clear();
                                messagetext.clear();
                                postid.clear();
                                createdBy.clear();
                                createdOn.clear();
                                postedImageURL.clear();
                                postedUserName.clear();
                                commentimageurl.clear();
                                updatemediaType.clear();
                                updateduration.clear();
                                updateformat.clear();
                                updatepublicId.clear();
                                messagecommenttext.setVisibility(View.GONE);

                                JSONArray jsonArray = jsonObject.getJSONArray("comments");
                                // Stored before the loop so onStop can report the new total to the
                                // feed.
                                commentlenght = jsonArray.length();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_data = jsonArray.getJSONObject(i);

                                    postid.add(json_data.getString("commentId"));
                                    messagetext.add(json_data.getString("message"));
                                    createdBy.add(json_data.getString("createdBy"));
                                    createdOn.add(json_data.getString("createdOn"));
                                    postedImageURL.add(json_data.getString("postedImageURL"));
                                    postedUserName.add(json_data.getString("postedUserName"));

                                    // Only the first media item of each comment is used. The
                                    // "noimage" fillers in the else branch keep all media lists
                                    // aligned index for index with postid.
                                    JSONArray messageMedia = json_data.getJSONArray("commentsMedia");
                                    if (messageMedia.length() > 0) {
                                        JSONObject object = messageMedia.getJSONObject(0);
                                        commentimageurl.add(object.getString("mediaUrl"));
                                        updatemediaType.add(object.getString("mediaType"));
                                        updateduration.add(object.getString("duration"));
                                        updateformat.add(object.getString("format"));
                                        updatepublicId.add(object.getString("publicId"));
                                    } else {
                                        commentimageurl.add("noimage");
                                        updatemediaType.add("noimage");
                                        updateduration.add("noimage");
                                        updateformat.add("noimage");
                                        updatepublicId.add("noimage");
                                    }
                                }

                                // With zero comments no adapter is set, so the list stays empty
                                // and messagecommenttext stays hidden.
                                if (messagetext.size() != 0) {
                                    commentsAdapter = new Discussioncommentsadapter(getActivity(), messagetext, postedImageURL, createdOn, postedUserName, createdBy, oncommentbuttonclick, commentimageurl);
                                    rvComments.setAdapter(commentsAdapter);
                                }
                            } else {
                                // A false status shows the server's message text in place of the
                                // list.
                                commentlenght = 0;
                                messagecommenttext.setVisibility(View.VISIBLE);
                                messagecommenttext.setText(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            // Any parse or view error lands here; the count is reset and the
                            // login-required message is shown.
                            commentlenght = 0;
                            if (progressDialogitem != null) {
                                progressDialogitem.dismiss();
                                String expiredmsg = getString(R.string.str_reqlogin);
                                MessageDialog.showCustomMessage(getActivity(), expiredmsg);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        // A network failure is reported with the same login-required text as a bad
                        // response.
                        String expiredmsg = getString(R.string.str_reqlogin);
                        MessageDialog.showCustomMessage(getActivity(), expiredmsg);
                    }
                });
    }

    /**
     * Builds {postId, message, createdBy, CommentsMedia:[...]} with one media entry per uploaded
     * image. For a text-only comment CommentsMedia is an empty array.
     */
    private void createpost(String comment) {
        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject();
            jsonobject.put("postId", post_id);
            jsonobject.put("message", comment);
            jsonobject.put("createdBy", Globalvalue.userid);
            JSONArray myJsonArray = new JSONArray();

            // publicId sets the count; the other four lists are read at the same index because
            // onSuccess appends to all of them together.
            for (int i = 0; i < publicId.size(); i++) {
                JSONObject jb = new JSONObject();
                try {
                    jb.put("mediaType", mediaType.get(i));
                    // For images duration is null, and JSONObject.put with a null value removes
                    // the key, so image entries carry no duration.
                    jb.put("duration", duration.get(i));
                    jb.put("mediaUrl", mediaUrl.get(i));
                    jb.put("format", format.get(i));
                    jb.put("publicId", publicId.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                myJsonArray.put(jb);
            }
            jsonobject.put("CommentsMedia", myJsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON text is sent as the raw request body with a UTF-8 JSON content type.
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE, jsonobject.toString());
        MyApplication.getWhatshappeningAPI().addpostcommentdiscussion(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String CurrentString = response.body().string();
                            JSONObject jsonObject = new JSONObject(String.valueOf(CurrentString));
                            boolean status = jsonObject.getBoolean("status");
                            // On success the text box is cleared and the server message is shown;
                            // its Okay reloads the list, and that reload clears the upload lists.
                            if (status) {
                                etComment.setText("");
                                String msg = jsonObject.getString("message");
                                if (progressDialogitem != null) {
                                    progressDialogitem.dismiss();
                                }
                                OKShowalertdialog(msg, "Delete");
                            } else {
                                if (progressDialogitem != null) {
                                    progressDialogitem.dismiss();
                                    // On rejection, publicId, mediaUrl, duration and format are
                                    // cleared so a retry does not resend the uploaded image's
                                    // entries.
                                    publicId.clear();
                                    mediaUrl.clear();
                                    duration.clear();
                                    format.clear();
                                }
                            }

                        } catch (Exception e) {
                            if (progressDialogitem != null) {
                                progressDialogitem.dismiss();
                            }
                            // Same clearing as a rejection, for an unreadable response.
                            publicId.clear();
                            mediaUrl.clear();
                            duration.clear();
                            format.clear();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        // A network failure also clears the upload lists; a retry with a picture
                        // uploads it again.
                        publicId.clear();
                        mediaUrl.clear();
                        duration.clear();
                        format.clear();
                    }
                });
    }

    private void Deletepost(String iddelete) {
        HashMap<String, String> param = new HashMap<>();
        // The comment is identified only by its commentId.
        param.put("id", iddelete);
        MyApplication.getWhatshappeningAPI().deletetopicscomment(param)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String CurrentString = response.body().string();
                            JSONObject jsonObject = new JSONObject(String.valueOf(CurrentString));
                            boolean status = jsonObject.getBoolean("status");
                            // Success reloads via the message's Okay; a false status or a failure
                            // only dismisses the progress dialog, with no message.
                            if (status) {
                                etComment.setText("");
                                String msg = jsonObject.getString("message");
                                if (progressDialogitem != null) {
                                    progressDialogitem.dismiss();
                                }
                                OKShowalertdialog(msg, "Delete");
                            } else {
                                if (progressDialogitem != null) {
                                    progressDialogitem.dismiss();
                                }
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
    }

    /**
     * Like createpost, but adds commentId and chooses the media by case. A new upload sends the
     * upload lists. A kept old image resends the tapped row's media at realpos. Otherwise
     * CommentsMedia is left out.
     */
    private void updatepost(String comment, String id) {
        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject();
            jsonobject.put("postId", post_id);
            jsonobject.put("message", comment);
            jsonobject.put("createdBy", Globalvalue.userid);
            jsonobject.put("commentId", id);
            JSONArray myJsonArray = new JSONArray();

            if (publicId.size() != 0) {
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
                    myJsonArray.put(jb);
                }
                jsonobject.put("CommentsMedia", myJsonArray);
            } else if (!updpublicId.equalsIgnoreCase("0") && !updpublicId.equalsIgnoreCase("noimage")) {
                JSONObject jb = new JSONObject();
                try {
                    jb.put("mediaType", updatemediaType.get(realpos));
                    jb.put("duration", updateduration.get(realpos));
                    jb.put("mediaUrl", commentimageurl.get(realpos));
                    jb.put("format", updateformat.get(realpos));
                    jb.put("publicId", updatepublicId.get(realpos));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                myJsonArray.put(jb);
                jsonobject.put("CommentsMedia", myJsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE, jsonobject.toString());
        MyApplication.getWhatshappeningAPI().updatetopicscomment(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String CurrentString = response.body().string();
                            JSONObject jsonObject = new JSONObject(String.valueOf(CurrentString));
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                etComment.setText("");
                                String msg = jsonObject.getString("message");
                                if (progressDialogitem != null) {
                                    progressDialogitem.dismiss();
                                }
                                OKShowalertdialog(msg, "Delete");
                            } else {
                                if (progressDialogitem != null) {
                                    progressDialogitem.dismiss();
                                }
                                publicId.clear();
                                mediaUrl.clear();
                                duration.clear();
                                format.clear();
                            }

                        } catch (Exception e) {
                            if (progressDialogitem != null) {
                                progressDialogitem.dismiss();
                            }
                            publicId.clear();
                            mediaUrl.clear();
                            duration.clear();
                            format.clear();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        publicId.clear();
                        mediaUrl.clear();
                        duration.clear();
                        format.clear();
                    }
                });
    }

    @Override
    public void errorResponse(int requestCode, String body) {

    }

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
    public void onStop() {
        super.onStop();
        if (!cameraandgalleryaction) {
            if (Discussionmainscreen.feedAdapter != null) {
                // Tells the feed how many comments the post now has, for the row at pos.
                Discussionmainscreen.feedAdapter.commentcountincrease(commentlenght, pos);
            }
            publicId.clear();
            mediaUrl.clear();
            duration.clear();
            format.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!cameraandgalleryaction) {
            // The shared toolbar title is set only on a normal start, not on return from a picker.
            MainActivity.textViewHome.setText("Comments");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // cameraandgalleryaction is true only while the camera or gallery picker is in front. The
        // fragment stops and resumes around it, and onActivityResult runs before this method.
        // Reloading here would run loadComments, which nulls Imageuri and hides card2, discarding
        // the image that was just picked. So the flag is cleared and the reload is skipped once.
        if (cameraandgalleryaction) {
            cameraandgalleryaction = false;
        } else {
            if (progressDialogitem != null) {
                // Shown here and dismissed by loadComments' callbacks.
                progressDialogitem.show();
            }
            loadComments();
        }
    }

    @Override
    public void oncommentclick(String commentid, int position, Boolean deleteoption) {
        // Saved before the dialog so updatepost can later find this row's existing media.
        realpos = position;
        Showalertdialog(position, deleteoption);
    }

    /**
     * Offers camera or gallery after the runtime permission check on API 23 and above. When
     * checkAndRequestPermissions returns false, no dialog is shown on this tap.
     */
    private void selectImage() {
        boolean b = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            b = MarshamallowUtils.checkAndRequestPermissions(activity);
        }

        if (b) {
            final CharSequence[] options = {"Take Photo", "Choose Image from Gallery", "Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle("Choose Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Take Photo")) {
                        // Set before launching so the stop and resume around the picker skip the
                        // reload, which would drop the picked image.
                        cameraandgalleryaction = true;

                        try {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                // Create the File where the photo should go
                                File photoFile = null;
                                try {
                                    // If the file cannot be created, the camera is launched with
                                    // request code 0, which returns only a small bitmap in the
                                    // result's extras.
                                    photoFile = createImageFile();
                                    // Continue only if the File was successfully created
                                } catch (IOException ex) {
                                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivityForResult(camera, 0);
                                }
                                if (photoFile != null) {
                                    // The authority string must match a FileProvider declared for
                                    // the app, or getUriForFile throws and the catch below falls
                                    // back to request code 0.
                                    photoURI = FileProvider.getUriForFile(getActivity(),
                                            "mycc.cic.bupaconnect.FileProvider",
                                            photoFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    // Request 102 writes the full-size photo to photoURI;
                                    // onActivityResult then reads photoURI rather than the
                                    // returned intent.
                                    startActivityForResult(takePictureIntent, 102);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(camera, 0);
                        }

                    } else if (options[item].equals("Choose Image from Gallery")) {
                        cameraandgalleryaction = true;
                        Intent pickPhoto = new Intent();
                        pickPhoto.setType("image/*");
                        pickPhoto.setAction(Intent.ACTION_GET_CONTENT);
                        // Request code 1; the chosen image's URI comes back in data.getData().
                        startActivityForResult(Intent.createChooser(pickPhoto, "Select Image"), 1);
                    } else if (options[item].equals("Cancel")) {
                        cameraandgalleryaction = false;
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Handles the three request codes from selectImage. Request 0 uploads at once with no preview.
     * Requests 102 and 1 show the preview and set Imageuri, and the upload waits for the send tap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            final Bundle extras = data.getExtras();
            // Request 0 returns its picture as a Bitmap in the "data" extra, not as a file.
            Bitmap bitmap = (Bitmap) extras.get("data");
            getResizedBitmap(bitmap, 720);
            // The bitmap is saved to the media store to get a content URI, because the uploader
            // reads from a URI.
            Imageuri = getImageUri(getActivity(), bitmap);
            uploadimagetocloudinary();
        } else if (requestCode == 102 && resultCode == getActivity().RESULT_OK) {

            try {
                if (photoURI != null) {
                    card2.setVisibility(View.VISIBLE);
                    bt_attachment.setVisibility(View.GONE);
                    Uri imageURI = photoURI;
                    testimageview.setImageResource(0);
                    // The picture is first decoded into the hidden testimageview. Imageuri is set
                    // only if a drawable results, so an unreadable file is never attached.
                    testimageview.setImageURI(imageURI);
                    if (testimageview.getDrawable() != null) {
                        Imageuri = photoURI;
                        sampleimage.setImageURI(imageURI);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                card2.setVisibility(View.GONE);
            }

        } else if (requestCode == 1 && data != null) {
            try {
                card2.setVisibility(View.VISIBLE);
                bt_attachment.setVisibility(View.GONE);
                Uri imageURI = data.getData();
                Imageuri = imageURI;
                testimageview.setImageResource(0);
                testimageview.setImageURI(imageURI);

                if (testimageview.getDrawable() != null) {
                    Imageuri = imageURI;
                    sampleimage.setImageURI(imageURI);
                }
            } catch (Exception e) {
                e.printStackTrace();
                card2.setVisibility(View.GONE);
            }
        } else {
            // Reached when the capture was cancelled or a picker returned no data; the preview is
            // hidden.
            card2.setVisibility(View.GONE);
        }
    }

    /**
     * Scales the longer side to bitmapWidth and keeps the aspect ratio. For example, 1440x1080
     * with 720 gives ratio 1.333, so 720x540; 1080x1440 gives ratio 0.75, so 540x720; a square
     * image becomes 720x720 through the else branch.
     */
    public Bitmap getResizedBitmap(Bitmap image, int bitmapWidth) {
        float aspectRatio = image.getWidth() / (float) image.getHeight();
        int width = bitmapWidth;
        int height;
        if (aspectRatio > 1) {
            width = bitmapWidth;
            height = (int) (width / aspectRatio);
        } else {
            height = bitmapWidth;
            width = (int) (height * aspectRatio);
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, width, height, true);
        return scaledBitmap;
    }

    /**
     * Inserts the bitmap into the shared media store with the title "Title" and returns the
     * content URI string it gives back, parsed as a Uri.
     */
    private Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Creates an empty .jpg in the app's external Pictures folder for the camera to fill.
     * createTempFile adds random digits after the "JPEG_<timestamp>_" prefix, so two captures in
     * the same second still get distinct names.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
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

    //preview the image call
    private void previewshow(Uri uri) {
        try {
            // Full-screen, non-cancelable, untitled dialog; only the two buttons or a key press
            // close it.
            final Dialog dialogpreview = new Dialog(activity, android.R.style.Theme_Light);
            dialogpreview.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogpreview.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogpreview.setCancelable(false);
            dialogpreview.setContentView(R.layout.chat_galleryimagepreview);

            ImageView cross = (ImageView) dialogpreview.findViewById(R.id.crossgallery);
            ImageView galleryright = (ImageView) dialogpreview.findViewById(R.id.rightgallery);
            ImageView galleryimage = (ImageView) dialogpreview.findViewById(R.id.galleryimagepreview);
            dialogpreview.show();
            dialogpreview.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (dialogpreview != null) {
                        if (dialogpreview.isShowing()) {
                            dialogpreview.dismiss();
                        }
                    }
                    return true;
                }
            });

            galleryimage.setImageURI(uri);

            galleryright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The upload reads the Imageuri field, not the uri shown in this dialog.
                    uploadimagetocloudinary();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault());
                    String timecurrent = sdf.format(new Date());
                    String firstName = localStorage.getString("firstName", "");
                    String lastName = localStorage.getString("lastName", "");
                    String id = localStorage.getString("id", "");

                    if (dialogpreview != null) {
                        if (dialogpreview.isShowing()) {
                            dialogpreview.dismiss();
                        }
                    }
                }
            });

            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing Imageuri means the next send goes without a picture.
                    Imageuri = null;
                    if (dialogpreview != null) {
                        if (dialogpreview.isShowing()) {
                            dialogpreview.dismiss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // upload the selected image to Cloudinary, then create or update the comment
    private void uploadimagetocloudinary() {
        try {

            if (progressDialogitem != null) {
                progressDialogitem.show();
            }

            // Unsigned upload using the named preset, forced to the image resource type. dispatch
            // queues it, and the results arrive through the callback below.
            MediaManager.get().upload(Imageuri).unsigned("YOUR_UPLOAD_PRESET")
                    .option("resource_type", "image")
                    .callback(new UploadCallback() {
                        @Override
                        public void onStart(String requestId) {
                        }

                        @Override
                        public void onProgress(String requestId, long bytes, long totalBytes) {

                        }

                        @Override
                        public void onSuccess(String requestId, Map resultData) {
                            try {
                                // The four keys are read from the upload result map and appended
                                // together, keeping the upload lists aligned for createpost and
                                // updatepost.
                                publicId.add(resultData.get("public_id").toString());
                                mediaType.add(resultData.get("resource_type").toString());
                                mediaUrl.add(resultData.get("secure_url").toString());
                                format.add(resultData.get("format").toString());
                                // Images have no duration, so null is stored. Other resource types
                                // read the result's "duration".
                                if (resultData.get("resource_type").toString().contains("image")) {
                                    duration.add(null);
                                } else {
                                    duration.add(resultData.get("duration").toString());
                                }

                                // Continues the send the user started: an edit in progress goes to
                                // updatepost, otherwise a new comment is created. Both send the
                                // text that is in the box now.
                                if (update) {
                                    update = false;
                                    updatepost(etComment.getText().toString(), updateid);
                                } else {
                                    createpost(etComment.getText().toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String requestId, ErrorInfo error) {
                            // A failed upload sends no comment. Imageuri is kept, so tapping send
                            // again retries the upload.
                            if (progressDialogitem != null) {
                                progressDialogitem.dismiss();
                            }
                            MessageDialog.showCustomMessage(getActivity(), "Upload Error,Please try again");
                            Log.v("ERROR!!", error.getDescription());
                        }

                        @Override
                        public void onReschedule(String requestId, ErrorInfo error) {
                            MessageDialog.showCustomMessage(getActivity(), "Upload Error,Please try again");
                            Log.v("ERROR!!", error.getDescription());
                        }
                    })
                    .dispatch();

        } catch (Exception e) {
            // A failure to start the upload dismisses the progress dialog without telling the
            // user.
            if (progressDialogitem != null) {
                progressDialogitem.dismiss();
            }
            e.printStackTrace();
        }
    }
}
