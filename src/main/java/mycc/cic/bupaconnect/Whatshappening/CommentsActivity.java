/*
 * Shows the comments of one post in a fragment and lets the user add, edit and delete them through
 * Retrofit calls. onResume shows the progress dialog and calls loadComments, which fills six
 * parallel lists and hands them to a CommentsAdapter; tapping a row calls back oncommentclick,
 * which offers Edit or Delete. Edit only stores the comment id and sets update, so the next send
 * on the icon calls updatepost instead of createpost. Create, update and delete each end, on
 * success, in an Okay dialog whose button reloads the list, and onStop reports the last loaded
 * count to the feed adapter.
 */
package mycc.cic.bupaconnect.Whatshappening;

import android.app.ProgressDialog;
import android.content.Context;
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

public class CommentsActivity  extends BaseFragment implements IParserListener , CommentsAdapter.Clickcommentbutton {

    /**
     * Holds this fragment once onCreateView runs and is passed to each new CommentsAdapter, so row
     * taps reach oncommentclick; it is null before onCreateView.
     */
    CommentsAdapter.Clickcommentbutton oncommentbuttonclick;

    RecyclerView rvComments;
    /**
     * Id of the post whose comments are shown, sent as postId in the list, create and update
     * requests.
     */
    String post_id = "" ;
    View v;
    CommentsAdapter commentsAdapter;
    CustomTextView messagecommenttext;
    LocalStorage localStorage;

    Bundle bundle;
    ProgressDialog progressDialogitem;
    CustomEditText etComment;
    ImageView posticonimage;
    /**
     * Position of the post in the feed, taken from the "pos" argument; only onStop uses it, when
     * it reports the count back.
     */
    int pos=-1;

    /**
     * Six parallel lists with one entry per comment at the same index, cleared and refilled
     * together in loadComments; Showalertdialog reads messagetext and id_2 by adapter position, so
     * all must keep the order the server returned.
     */
    ArrayList<String> messagetext = new ArrayList<>();
    ArrayList<String> id_2= new ArrayList<>();
    ArrayList<String> createdBy = new ArrayList<>();
    ArrayList<String> createdOn = new ArrayList<>();
    ArrayList<String> postedImageURL = new ArrayList<>();
    ArrayList<String> postedUserName = new ArrayList<>();

    /**
     * Edit mode: set together with updateid when Edit is chosen, cleared by the next send and by
     * every loadComments; while true the send icon updates comment updateid instead of creating
     * one.
     */
    boolean update = false;
    int updateid=0;

    /**
     * Number of comments from the last successful load, 0 after a false status or an error; onStop
     * passes it to the feed adapter.
     */
    int commentlenght=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        v = inflater.inflate(R.layout.whats_commentlayout, container, false);
        localStorage = LocalStorage.getInstance(getActivity());
        bundle = getArguments();
        // Must be set before loadComments builds an adapter; onResume, which triggers the load,
        // runs after onCreateView.
        oncommentbuttonclick = this;

        messagecommenttext = v.findViewById(R.id.messagecommenttext);

        rvComments = v.findViewById(R.id.rvComments);
        etComment = v.findViewById(R.id.etComment);
        posticonimage = v.findViewById(R.id.posticonimage);
        // Color.parseColor throws on a string it cannot parse, so an empty ThemeColor leaves the
        // icon untinted and a set one must hold a valid colour such as "#RRGGBB".
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            posticonimage.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }

        messagecommenttext.setVisibility(View.GONE);

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());

        rvComments.setLayoutManager(recyclerViewLayoutManager);
        rvComments.setHasFixedSize(true);


        if (bundle != null)
        {
            // A missing key falls back to "0" for the post and -1 for the position; with no
            // arguments at all both keep their field defaults.
            post_id = bundle.getString("post_id", "0");
            pos = bundle.getInt("pos", -1);

        }

        // One non-cancelable dialog is reused by every request: each caller shows it before
        // starting a call and each callback path dismisses it.
        progressDialogitem = new ProgressDialog(getActivity());
        progressDialogitem.setCancelable(false);
        progressDialogitem.setMessage("Please Wait....");


        posticonimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {



                // Only whitespace counts as empty: "  " trims to length 0 and gets the prompt,
                // while non-empty text is sent untrimmed.
                if (etComment.getText().toString().trim().length() != 0) {
                    if (progressDialogitem != null) {
                        progressDialogitem.show();
                    }

                    // v here is the tapped icon, shadowing the field, and its window token is used
                    // to close the keyboard.
                    if (v != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }


                    // update is cleared before the request starts, so a later tap creates a new
                    // comment whether or not this update succeeds.
                    if(update==true)
                    {
                        update=false;
                        updatepost(etComment.getText().toString(),updateid);

                    }
                    else {
                        createpost(etComment.getText().toString());
                    }


                } else {
                    // The "Open" tag does not contain "Delete", so Okay here only closes the
                    // dialog.
                    OKShowalertdialog("Please enter your comment", "Open");
                }

                // Runs on every tap, including the empty-text case above.
                RecordAction("SendComment");

            }
        });


        return v;
    }

    private void RecordAction(String description) {
        // Logs the action under the "new whats happening" label through Common.CallUserActions;
        // activity is a field inherited from BaseFragment.
        Common.CallUserActions(description, "new whats happening", activity, this);
    }

    /**
     * pos is the adapter position from oncommentclick and indexes id_2 and messagetext; a position
     * outside the loaded lists throws IndexOutOfBoundsException. The id and text are captured now,
     * so both buttons act on the comment that was tapped even if the lists reload meanwhile.
     */
    private void Showalertdialog(int pos) {

        final String iddelete=id_2.get(pos);
        final String messagepos=messagetext.get(pos);



        MessageDialog.showAlertMessage2(getActivity(), "Message", "Please select any one",
                "Edit", "Delete",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Integer.parseInt needs a decimal id string: "42" becomes updateid 42.
                        updateid = Integer.parseInt(iddelete);
                        update=true;

                        RecordAction("UpdateComment");


                        // Edit only loads the old text into the box; nothing is sent until the
                        // send icon is tapped, which then calls updatepost.
                        etComment.setText(messagepos);

                        // Focus, cursor at the end and a forced keyboard; any failure here is only
                        // logged and leaves the text in place.
                        try {
                            etComment.requestFocus();
                            etComment.setSelection(etComment.getText().length());
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (progressDialogitem != null) {
                            progressDialogitem.show();
                        }

                        // Deletepost parses the id string again, to an Integer, for its request
                        // map.
                        Deletepost(iddelete);

                        RecordAction("DeleteComment");
                    }
                }, true);


    }

    /**
     * click selects the Okay action: create, update and delete all pass "Delete", while the
     * empty-text prompt passes "Open".
     */
    private void OKShowalertdialog(String message, final String click) {


        MessageDialog.showAlertMessage2(getActivity(), "Message", message,
                "Okay", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // After a successful change the list is reloaded
                        if(click.contains("Delete"))
                        {
                            if (progressDialogitem != null) {
                                progressDialogitem.show();
                            }
                            loadComments();
                        }



                    }
                }, null, false);


    }


    private void loadComments() {
        // Clears edit mode first, so a reload never leaves the send icon pointing at an old
        // comment id.
        updateid=0;
        update = false;
        HashMap<String, String> headerParts = new HashMap<>();
        // Sent as a map through getcommentpost; the user id comes from LocalStorage key "id",
        // whereas create and update send Globalvalue.userid.
        headerParts.put("postId", post_id);
        headerParts.put("userId",  localStorage.getString("id", ""));
        Call<ResponseBody> call = MyApplication.getWhatshappeningAPI().getcommentpost(headerParts);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                    }
                    // A non-2xx Retrofit response has a null body, so this throws and the catch
                    // branch handles it like a parse error.
                    String dataResponse = response.body().string();
                    JSONObject jsonObj = new JSONObject(String.valueOf(dataResponse));
                    boolean status = jsonObj.getBoolean("status");
                    // The old adapter is dropped before the status check, so the list is blank on
                    // either outcome until a new adapter is set.
                    rvComments.setAdapter(null);
                    if (status) {

                        messagetext.clear();
                        id_2.clear();
                        createdBy.clear();
                        createdOn.clear();
                        postedImageURL.clear();
                        postedUserName.clear();
                        messagecommenttext.setVisibility(View.GONE);

                         // getJSONArray and getString throw when a key is missing; one bad comment
                         // sends the whole load to the catch, with the lists already cleared and
                         // partly refilled.
                         JSONArray comments = jsonObj.getJSONArray("comments");
                         commentlenght = comments.length();
                        for (int i = 0; i < comments.length(); i++) {

                            final JSONObject jsonObject = comments.getJSONObject(i);
                            id_2.add(jsonObject.getString("id"));
                            messagetext.add(jsonObject.getString("message"));
                            createdBy.add(jsonObject.getString("createdBy"));
                            createdOn.add(jsonObject.getString("createdOn"));
                            postedImageURL.add(jsonObject.getString("postedImageURL"));
                            postedUserName.add(jsonObject.getString("postedUserName"));


                            }

                        // An empty array sets no adapter and leaves messagecommenttext hidden, so
                        // the screen shows an empty list with no message.
                        if (messagetext.size() != 0) {

                            // The adapter receives five of the lists in this argument order; id_2
                            // is not passed and is kept here for Showalertdialog.
                            commentsAdapter =  new CommentsAdapter(getActivity(),messagetext,postedImageURL,createdOn,postedUserName,createdBy,oncommentbuttonclick);
                            rvComments.setAdapter(commentsAdapter);


                        }

                    } else {
                        // The server's message is shown in place of the list, and the count
                        // reported in onStop becomes 0.
                        commentlenght=0;
                        messagecommenttext.setVisibility(View.VISIBLE);
                        messagecommenttext.setText(jsonObj.getString("message"));
                    }

                } catch (Exception e) {
                    commentlenght=0;
                    if (progressDialogitem != null) {
                        progressDialogitem.dismiss();
                        if (!isAdded()) return;

                        // Inside the catch, this error is shown only while progressDialogitem is
                        // non-null and the screen is still open. onFailure shows it whenever the
                        // screen is still open.
                        String str_requesterr = getString(R.string.str_reqlogin);
                        MessageDialog.showCustomMessage(getActivity(), str_requesterr);
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                if (progressDialogitem != null) {
                    progressDialogitem.dismiss();
                }
                // The fragment may be detached by the time the callback runs, and getString needs
                // an attached context, so it returns early.
                if (!isAdded()) return;

                String str_requesterr = getString(R.string.str_reqlogin);
                MessageDialog.showCustomMessage(getActivity(), str_requesterr);
            }
        });
    }


    /**
     * Sends postId, message and createdBy; the caller has already shown the progress dialog, which
     * every path here dismisses.
     */
    private void createpost(String editetxcomment) {
        final HashMap<String, String> headerParts = new HashMap<>();
        headerParts.put("postId", post_id);
        headerParts.put("message",editetxcomment);
        headerParts.put("createdBy", Globalvalue.userid);

        Call<ResponseBody> call = MyApplication.getWhatshappeningAPI().addpostcomment(headerParts);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    String dataResponse = response.body().string();


                    JSONObject jsonObj = new JSONObject(String.valueOf(dataResponse));
                    boolean status = jsonObj.getBoolean("status");

                    if (status) {

                        // The box is cleared only on success; a false status or an error keeps the
                        // typed text so it can be sent again.
                        etComment.setText("");
                        String str_msg = jsonObj.getString("message");

                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }

                        // Passing "Delete" makes Okay reload, which brings the new comment and the
                        // new count into the list.
                        OKShowalertdialog(str_msg, "Delete");

                    } else {

                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }

                    }

                }  catch (Exception e) {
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
     * iddelete must parse as an int, e.g. "42" is sent as 42 under key "id"; a non-numeric id
     * throws before any request is made.
     */
    private void Deletepost(String iddelete) {
        final HashMap<String, Integer> headerParts = new HashMap<>();
        headerParts.put("id", Integer.parseInt(iddelete));

        Call<ResponseBody> call = MyApplication.getWhatshappeningAPI().deletepostcomment(headerParts);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    String dataResponse = response.body().string();


                    JSONObject jsonObj = new JSONObject(String.valueOf(dataResponse));
                    boolean status = jsonObj.getBoolean("status");

                    if (status) {

                        // Also clears the box, which discards any text typed for a pending edit;
                        // edit mode itself is reset by the reload after Okay.
                        etComment.setText("");
                        String str_msg = jsonObj.getString("message");

                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }


                        OKShowalertdialog(str_msg, "Delete");


                    } else {

                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }

                    }

                }  catch (Exception e) {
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

    @Override
    public void onStop() {

        super.onStop();
        // feedAdapter is a static field of another class and may be null; the last loaded count
        // and this post's feed position are passed as they are.
        if(Mainscreenwhatshappening.feedAdapter!=null)
        {
            Mainscreenwhatshappening.feedAdapter.commentcountincrease(commentlenght,pos);
        }


    }

    @Override
    public void oncommentclick(String id, int pos) {
        // id is ignored; the dialog looks the comment up by pos in id_2.
        Showalertdialog(pos);
    }

    /**
     * The parameter shadows the field updateid; the map mixes String values with an Integer id,
     * hence HashMap<String, Object>.
     */
    private void updatepost(String editetxcomment,int updateid) {
        final HashMap<String, Object> headerParts = new HashMap<>();
        headerParts.put("postId", post_id);
        headerParts.put("message",editetxcomment);
        headerParts.put("createdBy", Globalvalue.userid);
        headerParts.put("id",updateid);

        Call<ResponseBody> call = MyApplication.getWhatshappeningAPI().updatepostcomment(headerParts);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    String dataResponse = response.body().string();


                    JSONObject jsonObj = new JSONObject(String.valueOf(dataResponse));
                    boolean status = jsonObj.getBoolean("status");

                    if (status) {

                        etComment.setText("");
                        String str_msg = jsonObj.getString("message");

                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }

                        // Same reload-on-Okay tag as createpost and Deletepost.
                        OKShowalertdialog(str_msg, "Delete");

                    } else {

                        if (progressDialogitem != null) {
                            progressDialogitem.dismiss();
                        }

                    }

                }  catch (Exception e) {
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
     * The four IParserListener callbacks are empty; this screen's requests report through their
     * Retrofit callbacks.
     */
    @Override
    public void successResponse(int requestCode, Object response) {

    }

    @Override
    public void errorResponse(int requestCode, String error) {

    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the shared title view in MainActivity each time the fragment starts.
        MainActivity.textViewHome.setText("Comments");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the comments; the dialog shown here is dismissed in
        // loadComments' callbacks.
        if (progressDialogitem != null) {
            progressDialogitem.show();
        }
        loadComments();
    }
}
