/*
 * Shows, adds, edits and deletes the comments on one discussion post, whose id comes from the
 * fragment arguments. Each onResume shows the progress dialog and calls loadComments, which
 * fetches the comments, refills the parallel lists and rebuilds the adapter. The send icon posts
 * either a new comment or an edit, depending on the update flag that the Edit choice in
 * Showalertdialog sets. After a successful create, update or delete, the confirmation dialog is
 * opened with state "Delete", and pressing Okay reloads the list. onStop hands the last loaded
 * comment count and the post's position to the feed adapter on Discussionmainscreen.
 */
package mycc.cic.bupaconnect.Discussion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Adapter.CommentsAdapter;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentsTopics extends BaseFragment implements IParserListener, CommentsAdapter.Clickcommentbutton {

    View v;
    RecyclerView rvComments;
    LocalStorage localStorage;
    Bundle bundle;
    ProgressDialog progressDialogitem;
    ImageView posticonimage;
    CustomEditText etComment;
    CustomTextView messagecommenttext;
    CommentsAdapter commentsAdapter;
    String post_id = "";
    /**
     * Position of this post in the discussion feed. It is -1 when no argument is given and is only
     * passed back to the feed adapter in onStop.
     */
    int pos = -1;
    /**
     * Holds this fragment so the adapter's comment taps reach oncommentclick.
     */
    CommentsAdapter.Clickcommentbutton oncommentbuttonclick;
    /**
     * These six lists are parallel: one index is one comment across all of them. They are always
     * cleared and refilled together in loadComments.
     */
    ArrayList<String> messagetext = new ArrayList<>();
    ArrayList<String> id_2 = new ArrayList<>();
    ArrayList<String> createdBy = new ArrayList<>();
    ArrayList<String> createdOn = new ArrayList<>();
    ArrayList<String> postedImageURL = new ArrayList<>();
    ArrayList<String> postedUserName = new ArrayList<>();
    /**
     * Edit state: Showalertdialog sets update and updateid, the send handler consumes them, and
     * loadComments resets them to false and 0.
     */
    boolean update = false;
    int updateid = 0;
    /**
     * Number of comments from the last load. It is set to 0 when the server returns status false
     * or parsing fails, and onStop reports it.
     */
    int commentlenght = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.whats_commentlayout, container, false);
        localStorage = LocalStorage.getInstance(getActivity());
        bundle = this.getArguments();
        oncommentbuttonclick = this;
        messagecommenttext = v.findViewById(R.id.messagecommenttext);
        rvComments = v.findViewById(R.id.rvComments);
        etComment = v.findViewById(R.id.etComment);
        posticonimage = v.findViewById(R.id.posticonimage);
        // Color.parseColor throws IllegalArgumentException if the theme colour string is
        // malformed, so an empty one is skipped.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            posticonimage.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        messagecommenttext.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvComments.setLayoutManager(linearLayoutManager);
        rvComments.setHasFixedSize(true);
        if (bundle != null) {
            // A missing key gives "0"; without any arguments post_id stays "".
            post_id = bundle.getString("post_id", "0");
            pos = bundle.getInt("pos", -1);
        }

        progressDialogitem = new ProgressDialog(getActivity());
        // Not cancelable, so the dialog stays up until a network callback dismisses it.
        progressDialogitem.setCancelable(false);
        progressDialogitem.setMessage("Please Wait....");

        posticonimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is treated as empty and sends nothing. The check uses the
                // trimmed text, but the untrimmed text is what gets sent.
                if (etComment.getText().toString().trim().length() != 0) {
                    if (progressDialogitem != null) {
                        progressDialogitem.show();
                    }

                    // This v is the clicked view, not the layout field, and its window token is
                    // used to hide the keyboard.
                    if (v != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    if (update) {
                        // Cleared before the request, so one Edit choice applies to a single send.
                        update = false;
                        updatepost(etComment.getText().toString(),updateid);
                    } else {
                        createpost(etComment.getText().toString());
                    }

                } else {
                    OKShowalertdialog("Please enter your comment", "Open");
                }
                // Logged on every tap, including taps that only show the empty-comment alert.
                RecordAction("SendComment");
            }
        });

        return v;
    }

    private void RecordAction(String action) {
        Common.CallUserActions(action, "new whats happening", activity, this);
    }

    /**
     * pos indexes the parallel lists. The comment's id and text are captured now, so the Edit and
     * Delete handlers use them even if the lists are reloaded while the dialog is open.
     */
    private void Showalertdialog(int pos) {
        String iddelete = id_2.get(pos);
        String messagepos = messagetext.get(pos);
        MessageDialog.showAlertMessage2(getActivity(), "Message",
                "Please select any one", "Edit", "Delete", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored id must be numeric text, because parseInt throws
                        // NumberFormatException here otherwise.
                        updateid = Integer.parseInt(iddelete);
                        update = true;
                        etComment.setText(messagepos);
                        // Focuses the input, puts the cursor after the existing text and forces
                        // the keyboard up; any exception, for example when the fragment has no
                        // activity, is only logged.
                        try {
                            etComment.requestFocus();
                            etComment.setSelection(etComment.getText().length());
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (progressDialogitem != null) {
                            progressDialogitem.show();
                        }
                        Deletepost(iddelete);
                    }
                }, true);

    }

    private void OKShowalertdialog(String msg, String state) {
        MessageDialog.showAlertMessage2(getActivity(), "Message",
                msg, "Okay", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a state containing "Delete" triggers a reload. Create, update and
                        // delete all pass "Delete", while the empty-comment alert passes "Open",
                        // so dismissing that alert does nothing.
                        if (state.contains("Delete")) {
                            if (progressDialogitem != null) {
                                // Shown again because loadComments dismisses it in both of its
                                // callbacks.
                                progressDialogitem.show();
                            }
                            loadComments();
                        }

                    }
                }, null, false);
    }


    private void loadComments() {
        // A reload drops any pending edit, so an id that may belong to a removed comment is never
        // sent.
        updateid = 0;
        update = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put( "postId", post_id );
        params.put( "userId", localStorage.getString("id", "") );
        Call<ResponseBody> resposeBody = MyApplication.getWhatshappeningAPI().getcommentpost(params);
        resposeBody.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                    // Retrofit gives a null body for a non-2xx response. The resulting exception,
                    // like a JSON error, falls into the catch below, which shows the
                    // login-required message.
                    String jsonresponse = response.body().string();
                    JSONObject object = new JSONObject(String.valueOf(jsonresponse));
                    boolean status = object.getBoolean("status");
                    // The old adapter is removed first, so when status is false the list shows
                    // empty and the server's message is displayed instead.
                    rvComments.setAdapter(null);
                    if (status) {
                        JSONArray jsonArray = null;
                        messagetext.clear();
                        id_2.clear();
                        createdBy.clear();
                        createdOn.clear();
                        postedImageURL.clear();
                        postedUserName.clear();
                        messagecommenttext.setVisibility(View.GONE);
                        jsonArray = object.getJSONArray("comments");
                        commentlenght = jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            id_2.add(obj.getString("id"));
                            messagetext.add(obj.getString("message"));
                            createdBy.add(obj.getString("createdBy"));
                            createdOn.add(obj.getString("createdOn"));
                            postedImageURL.add(obj.getString("postedImageURL"));
                            postedUserName.add(obj.getString("postedUserName"));
                        }
                        // With zero comments no adapter is set, so the list stays empty and the
                        // "no comments" text stays hidden.
                        if (messagetext.size() != 0) {
                            commentsAdapter = new CommentsAdapter(getActivity(),messagetext, postedImageURL,createdOn,postedUserName,createdBy,oncommentbuttonclick);
                            rvComments.setAdapter(commentsAdapter);
                        }
                    } else {
                        commentlenght = 0;
                        messagecommenttext.setVisibility(View.VISIBLE);
                        messagecommenttext.setText(object.getString("message"));
                    }
                } catch (Exception ex) {
                    commentlenght = 0;
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                        // getString needs the fragment to be attached, so a reply that arrives
                        // after the fragment is detached returns here without showing a message.
                        if (!isAdded()) return;
                        String string = getString(R.string.str_reqlogin);
                        MessageDialog.showCustomMessage(getActivity(),string);
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialogitem != null) {
                    progressDialogitem.dismiss();
                }
                if (!isAdded()) return;
                String string = getString(R.string.str_reqlogin);
                MessageDialog.showCustomMessage(getActivity(),string);
            }
        });
    }


    private void createpost(String comment) {
        HashMap<String, Object> params = new HashMap<>();
        params.put( "postId", post_id );
        params.put( "message", comment );
        // The author id comes from Globalvalue.userid, while loadComments sends the id kept in
        // LocalStorage.
        params.put( "createdBy", Globalvalue.userid);

        Call<ResponseBody> resposeBody = MyApplication.getWhatshappeningAPI().addpostcomment(params);
        resposeBody.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jsonresponse = response.body().string();
                    JSONObject object = new JSONObject(String.valueOf(jsonresponse));
                    boolean status = object.getBoolean("status");
                    // On success the input is cleared and the server's message is shown with
                    // reload. On status false the dialog is only dismissed, and the typed text
                    // stays in place.
                    if (status) {
                        etComment.setText("");
                        String messahe = object.getString("message");
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        OKShowalertdialog(messahe, "Delete");
                    } else {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                    }
                } catch (Exception ex) {
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                    ex.printStackTrace();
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

    private void Deletepost(String comment) {
        HashMap<String, Object> params = new HashMap<>();
        // The id is sent as an integer, so non-numeric text throws here on the caller's thread
        // before any request is made.
        params.put( "id", Integer.parseInt(comment));
        Call<ResponseBody> resposeBody = MyApplication.getWhatshappeningAPI().deletepostcomment(params);
        resposeBody.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jsonresponse = response.body().string();
                    JSONObject object = new JSONObject(String.valueOf(jsonresponse));
                    boolean status = object.getBoolean("status");
                    if (status) {
                        etComment.setText("");
                        String message = object.getString("message");
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        OKShowalertdialog(message, "Delete");
                    } else {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                    }
                } catch (Exception ex) {
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                    ex.printStackTrace();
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


    @Override
    public void onStop() {
        super.onStop();

        // The feed adapter is a static field on Discussionmainscreen and may be null. For example,
        // if the last load returned 5 comments for the post at feed position 2, it receives (5,
        // 2).
        if (Discussionmainscreen.feedAdapter != null) {
            Discussionmainscreen.feedAdapter.commentcountincrease(commentlenght, pos);
        }

    }

    private void updatepost(String comment, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put( "postId", post_id );
        params.put( "message", comment );
        params.put( "createdBy", Globalvalue.userid);
        // Same fields as createpost plus the id of the comment being replaced, which was set from
        // Showalertdialog's Edit choice.
        params.put( "id", id);

        Call<ResponseBody> resposeBody = MyApplication.getWhatshappeningAPI().updatepostcomment(params);
        resposeBody.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jsonresponse = response.body().string();
                    JSONObject object = new JSONObject( String.valueOf( jsonresponse ) );
                    boolean status = object.getBoolean( "status" );
                    if (status) {
                        etComment.setText( "" );
                        String message = object.getString( "message" );
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                        OKShowalertdialog( message, "Delete" );
                    } else {
                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }
                    }
                } catch (Exception ex) {
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                    ex.printStackTrace();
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

    @Override
    public void onStart() {
        super.onStart();
        // Sets the screen title through a static view held by MainActivity.
        MainActivity.textViewHome.setText( "Comments" );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads, so returning to this screen refreshes the comments. loadComments
        // dismisses this dialog in both of its callbacks.
        if (progressDialogitem != null) {
            progressDialogitem.show();
        }
        loadComments();
    }

    @Override
    public void oncommentclick(String id, int pos) {
        // The id argument is not used; the position alone selects the comment from the local
        // lists.
        Showalertdialog(pos);
    }

    /**
     * RecordAction passes this fragment to Common.CallUserActions. These four callbacks have empty
     * bodies, so nothing here reacts to their results.
     */
    @Override
    public void successResponse(int id, Object result) {

    }

    @Override
    public void unSuccessResponse(int id, Object result) {

    }

    @Override
    public void errorResponse(int id, String error) {

    }

    @Override
    public void noInternetConnection(int id) {

    }

}
