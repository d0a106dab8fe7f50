/*
 * Runs one booking screen in three modes picked from the "idtest" argument: "1" creates a booking
 * from a slot passed in the arguments, "2" loads an existing booking for editing, and "3" loads it
 * read-only under a Yes/No prompt. onCreateView wires the views and, in modes 2 and 3, starts
 * Getbookingdetails. Every network call goes through WSUtils and comes back to successResponse or
 * one of the error callbacks, which branch on the request code. Loaded participants sit in the
 * static parallel lists fullname and userid, while the address-book picker built by
 * Showphonecontact keeps its ticks in nameList. createrequest and updaterequest read these lists,
 * the stored date and times and LocalStorage values to build the JSON body they post.
 */
package mycc.cic.bupaconnect.Bookingsystem;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Bookingsystem.Adapter.Bookingphoneadapter;
import mycc.cic.bupaconnect.Bookingsystem.Adapter.Bookingphonelistadapter;
import mycc.cic.bupaconnect.Bookingsystem.Adapter.Bookingphonelistadapter1;
import mycc.cic.bupaconnect.Bookingsystem.Model.Phonename;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.AddressBook;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.FontsOverride;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Fragment that also receives the WSUtils callbacks for each request it starts; req_code tells the
 * replies apart.
 */
public class Updatebooking extends BaseFragment implements IParserListener {
    View v;
    EditText participantsedittext, commenteditetxt;
    TextView buttonupdatepage, datetextview, timetextview, requesttext, messageshowtext, buttoncancelpage, connmentheading;
    CustomTextView textViewHometext;
    /**
     * heading becomes the activity title in onStart; onCreateView replaces it for modes 2 and 3
     * before that runs. date, starttime and endtime come from the arguments in create mode and
     * from the loaded booking otherwise, and are reused when a request body is built.
     */
    String heading = "Create Booking", date, starttime, endtime, bookingid, practiceId;
    AVLoadingIndicatorView avHome;
    LocalStorage localStorage;
    Bundle bundle;
    /**
     * idtest selects the mode: "1" create, "2" update, "3" cancel prompt. It keeps its initial "1"
     * only when the fragment has no arguments; bookingstatus holds the status text from the
     * details reply.
     */
    String idtest = "1", bookingstatus = "";
    /**
     * Raw address-book JSON from the first successful fetch; once set, later taps on the
     * add-participants button rebuild the picker from it without a new request.
     */
    String contactstring = null;
    TextView addparticipantbutton;
    Dialog dialogaddparticipants;
    /**
     * Static handle to the picker dialog's no-match text, reassigned each time the dialog is built
     * and cleared in onDestroyView.
     */
    static public TextView notmatchtext;
    /**
     * Parallel lists: index i of fullname is the display name for the participant id at index i of
     * userid, so any removal must hit the same index in both. They are static, so onCreateView
     * clears them to drop entries left by an earlier instance.
     */
    public static ArrayList<String> fullname = new ArrayList<>();
    public static ArrayList<String> userid = new ArrayList<>();
    LinearLayout updatebuttonlayout, updatemainlayout;
    /**
     * Address-book entries minus the signed-in user, cleared and refilled on each Showphonecontact
     * call.
     */
    List<AddressBook> addressBooks1 = new ArrayList<>();
    RecyclerView showcontactlist;
    ImageView clockimageixon;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the title already reflects the mode chosen there.
        MainActivity.textViewHome.setText(heading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.bookingupdatelayout, container, false);
        localStorage = LocalStorage.getInstance(getActivity());
        fullname.clear();
        userid.clear();
        // The arguments carry idtest and, depending on the mode, bookingid or the slot's date,
        // times and practiceId.
        bundle = this.getArguments();
        FontsOverride.setDefaultFont(getActivity(), "MONOSPACE");
        participantsedittext = (EditText) v.findViewById(R.id.participantsedittext);
        commenteditetxt = (EditText) v.findViewById(R.id.commenteditetxt);
        avHome = (AVLoadingIndicatorView) v.findViewById(R.id.avihomepage);
        buttonupdatepage = (TextView) v.findViewById(R.id.buttonupdatepage);
        buttoncancelpage = (TextView) v.findViewById(R.id.buttoncancelpage);
        datetextview = (TextView) v.findViewById(R.id.datetextview);
        timetextview = (TextView) v.findViewById(R.id.timetextview);
        requesttext = (TextView) v.findViewById(R.id.requesttext);
        messageshowtext = (TextView) v.findViewById(R.id.messageshowtext);
        connmentheading = (TextView) v.findViewById(R.id.connmentheading);
        updatebuttonlayout = (LinearLayout) v.findViewById(R.id.updatebuttonlayout);
        updatemainlayout = (LinearLayout) v.findViewById(R.id.updatemainlayout);
        addparticipantbutton = (TextView) v.findViewById(R.id.addparticipantbutton);
        showcontactlist = (RecyclerView) v.findViewById(R.id.showcontactlist);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        showcontactlist.setLayoutManager(layoutManager);
        showcontactlist.setHasFixedSize(true);
        clockimageixon = (ImageView) v.findViewById(R.id.clockimageixon);
        // The clock icon takes the user's theme colour only when one is set; without it the
        // layout's own colour stays.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            clockimageixon.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        // Spinner and message start hidden; the mode branches below show what each mode needs.
        avHome.setVisibility(View.GONE);
        messageshowtext.setVisibility(View.GONE);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            buttonupdatepage.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }
        // The cancel button always gets this fixed tint, independent of the theme.
        buttoncancelpage.getBackground().setColorFilter(Color.parseColor("#990000"), PorterDuff.Mode.SRC_ATOP);
        buttoncancelpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen only when this fragment is the one in the home container: it
                // is removed in a transaction, then the back stack entry is popped.
                Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (fragment instanceof Updatebooking) {
                    FragmentManager xfragmentManager = MainActivity.parent.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = xfragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();

                }
                // Usage is logged only while the button still reads "Cancel"; modes 2 and 3
                // relabel it "Back" and "No".
                if (buttoncancelpage.getText().toString().equals("Cancel")) {
                    RecordVisits("CancelVisit");
                }
            }

        });
        buttonupdatepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown first; successResponse or an error callback hides it again.
                avHome.setVisibility(View.VISIBLE);
                // Mode "1" posts a new booking; any mode other than "1" and "3" posts an update of
                // the loaded booking.
                if (idtest.equalsIgnoreCase("1")) {
                    createrequest();
                } else if (idtest.equalsIgnoreCase("3")) {

                } else {
                    updaterequest();
                }
                // The usage label follows the button text, so a button reading neither word logs
                // nothing here.
                if (buttonupdatepage.getText().toString().equals("Update")) {
                    RecordVisits("UpdateVisit");
                } else if (buttonupdatepage.getText().toString().equals("Create")) {
                    RecordVisits("CreateVisit");
                }
            }
        });

        // A bundle without an "idtest" key yields "3", the cancel prompt; with no bundle at all
        // idtest keeps "1".
        if (bundle != null) {
            idtest = bundle.getString("idtest", "3");
        }
        // Update mode: content and buttons stay hidden until the booking details arrive, and
        // successResponse reveals them.
        if (idtest.equalsIgnoreCase("2")) {
            addparticipantbutton.setVisibility(View.VISIBLE);
            buttonupdatepage.setText("Update");
            buttoncancelpage.setText("Back");
            heading = "Update Booking";
            // bookingid names the booking to load, "0" when the key is missing.
            bookingid = bundle.getString("bookingid", "0");
            avHome.setVisibility(View.VISIBLE);
            updatebuttonlayout.setVisibility(View.GONE);
            updatemainlayout.setVisibility(View.GONE);
            Getbookingdetails();
            buttoncancelpage.setVisibility(View.GONE);
            messageshowtext.setVisibility(View.GONE);
        } else if (idtest.equalsIgnoreCase("3")) {
            addparticipantbutton.setVisibility(View.GONE);
            showcontactlist.setVisibility(View.GONE);
            commenteditetxt.setVisibility(View.GONE);
            connmentheading.setVisibility(View.GONE);
            buttonupdatepage.setText("Yes");
            buttoncancelpage.setVisibility(View.VISIBLE);
            buttoncancelpage.setText("No");
            heading = "Cancel Virtual Visit";
            bookingid = bundle.getString("bookingid", "0");
            avHome.setVisibility(View.VISIBLE);
            updatebuttonlayout.setVisibility(View.GONE);
            updatemainlayout.setVisibility(View.GONE);
            Getbookingdetails();
            // Disabling, clearing the input type and removing focus together keep the keyboard
            // from opening on these fields.
            commenteditetxt.setEnabled(false);
            commenteditetxt.setInputType(InputType.TYPE_NULL);
            commenteditetxt.setFocusable(false);
            participantsedittext.setEnabled(false);
            participantsedittext.setInputType(InputType.TYPE_NULL);
            participantsedittext.setFocusable(false);
            messageshowtext.setVisibility(View.VISIBLE);
        } else {
            // Create mode: the slot comes from the arguments, each missing key falling back to
            // "0".
            messageshowtext.setVisibility(View.GONE);
            starttime = bundle.getString("starttime", "0");
            endtime = bundle.getString("endtime", "0");
            date = bundle.getString("date", "0");
            practiceId = bundle.getString("practiceId", "0");
            bookingid = bundle.getString("bookingid", "0");
            buttoncancelpage.setVisibility(View.GONE);
            datetextview.setText(date);
            timetextview.setText(starttime + "  -->   " + endtime);
            // Drops any time part after "T" and shows the date with a short month name, dd-MM-yyyy
            // becoming dd-MMM-yyyy; on a parse failure the trimmed text itself is shown.
            String midString = date.split("T")[0].trim();
            String newdatestatus = GetTimeWithAMPMFromTime(midString, "dd-MM-yyyy", "dd-MMM-yyyy");
            datetextview.setText(newdatestatus);
            requesttext.setVisibility(View.GONE);
        }

        addparticipantbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached address book skips the network; otherwise the first tap fetches it and
                // successResponse opens the picker.
                if (contactstring != null) {
                    Showphonecontact(contactstring);
                } else {
                    Call<JsonElement> call;

                    // Whose address book is fetched depends on the user type: family types 6, 10
                    // and 35 use the stored family id, staff types 2 and 7 the resident chosen in
                    // Bookingmain, anyone else their own id. The first check reads the user
                    // object, the second LocalStorage.
                    if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                        String family_id = localStorage.getString("family_id", "");
                        call = MyApplication.getWsClientListenerLocal().getAddressBook(family_id);
                    } else if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
                        call = MyApplication.getWsClientListenerLocal().getAddressBook(Bookingmain.resdidentidforstaffside);
                    } else {
                        String userId = MyApplication.getInstance().user.id;
                        call = MyApplication.getWsClientListenerLocal().getAddressBook(userId);
                    }

                    avHome.setVisibility(View.VISIBLE);
                    new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_BOOK, call, Updatebooking.this);
                }
                // Logged on every tap, whether or not a fetch was needed.
                RecordVisits("AddParticipants");
            }
        });
        // The spinner takes the stored theme colour when one is set.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {

            avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));

        }
        return v;
    }

    /**
     * Logs a usage action with this label under the "Virtual Visit" category via
     * Common.CallUserActions.
     */
    private void RecordVisits(String lable) {
        Common.CallUserActions(lable, "Virtual Visit", activity, this);
    }

    /**
     * Builds and posts the create body. The arguments' bookingid is sent as timeslotId, and the
     * date, expected as dd-MM-yyyy, is sent as MM-dd-yyyy. Any exception while filling the object
     * is printed, and the request still goes out with the fields put so far.
     */
    private void createrequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            String comments = commenteditetxt.getText().toString().trim();
            String newdatestatus = GetTimeWithAMPMFromTime(date.trim(), "dd-MM-yyyy", "MM-dd-yyyy");
            jsonObject.put("timeslotId", bookingid);
            jsonObject.put("bookingDate", newdatestatus);
            jsonObject.put("startTime", starttime.trim());
            jsonObject.put("finishTime", endtime.trim());
            // The siteId source depends on the user type: family types read family_siteid and type
            // 5 its own siteId, both upper-cased, while staff types 2 and 7 use Bookingmain's
            // chosen site; other types send no siteId.
            if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
                jsonObject.put("siteId", localStorage.getString("family_siteid", "").toUpperCase());
            } else if (localStorage.getInt("userType", 0) == 5) {
                jsonObject.put("siteId", localStorage.getString("siteId", "").toUpperCase());
            } else if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
                jsonObject.put("siteId", Bookingmain.siteidforstaffside);
            }
            jsonObject.put("comments", comments.trim());
            // Ticked picker entries are joined with a comma before each id, then substring(1)
            // drops the first one: ticks on ids 12 and 34 build ",12,34" and send "12,34"; no
            // ticks send an empty string.
            String useridforsend = "";
            for (int i = 0; i < nameList.size(); i++) {
                boolean getvalue = nameList.get(i).getcheckvalue();
                if (getvalue != false) {
                    String commanseparate = ",";
                    useridforsend += commanseparate + nameList.get(i).getuserid();
                }
            }
            jsonObject.put("Participants", useridforsend.length() != 0 ? useridforsend.substring(1) : "");
            jsonObject.put("UserType", localStorage.getInt("userType", 0));
            // ResidentId is the user for type 5, Bookingmain's resident for staff types 2 and 7
            // and the stored family id otherwise; CreatedBy is the signed-in id in every case.
            if (localStorage.getInt("userType", 0) == 5) {
                jsonObject.put("ResidentId", localStorage.getString("id", ""));
                jsonObject.put("CreatedBy", localStorage.getString("id", ""));
            } else if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
                jsonObject.put("ResidentId", Bookingmain.resdidentidforstaffside);
                jsonObject.put("CreatedBy", localStorage.getString("id", ""));
            } else {
                jsonObject.put("ResidentId", localStorage.getString("family_id", ""));
                jsonObject.put("CreatedBy", localStorage.getString("id", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonElement> call = MyApplication.getBookingAPI().Bookingcreateapi(body);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_Booking_create, call, this);
    }

    /**
     * Builds and posts the update body for the loaded booking. bookingid must be an integer
     * string: Integer.valueOf throws on anything else, the catch prints it and the body goes out
     * without the remaining fields.
     */
    private void updaterequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            String comments = commenteditetxt.getText().toString().trim();
            jsonObject.put("Id", Integer.valueOf(bookingid));
            // date holds the raw bookingDate from the details reply; "yy" also reads a four-digit
            // year literally, and the result is sent as MM-dd-yyyy.
            String temp = date;
            String newdatestatus = GetTimeWithAMPMFromTime(temp, "MM-dd-yy", "MM-dd-yyyy");
            jsonObject.put("bookingDate", newdatestatus.trim());
            jsonObject.put("startTime", starttime.trim());
            jsonObject.put("finishTime", endtime.trim());
            if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
                jsonObject.put("siteId", localStorage.getString("family_siteid", "").toUpperCase());
            } else if (localStorage.getInt("userType", 0) == 5) {
                jsonObject.put("siteId", localStorage.getString("siteId", "").toUpperCase());
            } else if (localStorage.getInt("userType", 0) == 2 || localStorage.getInt("userType", 0) == 7) {
                jsonObject.put("siteId", Bookingmain.siteidforstaffside);
            }
            jsonObject.put("comments", comments);
            String useridforsend = "";
            // Existing participants come from userid, except those carried into nameList as
            // checked entries when the contact dialog first opens.
            for (int i = 0; i < userid.size(); i++) {
                String comman = ",";
                useridforsend += comman + userid.get(i);
            }
            // Then the ticked picker entries follow, in list order, under the same comma joining
            // as in createrequest.
            for (int i = 0; i < nameList.size(); i++) {
                boolean getvalue = nameList.get(i).getcheckvalue();
                if (getvalue != false) {
                    String commanseparate = ",";
                    useridforsend += commanseparate + nameList.get(i).getuserid();
                }
            }
            jsonObject.put("Participants", useridforsend.length() != 0 ? useridforsend.substring(1) : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonElement> call = MyApplication.getBookingAPI().Bookingupdateapi(body);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_Booking_update, call, this);
    }

    /**
     * Fetches the booking named by bookingid; the reply is handled under REQ_Booking_details in
     * successResponse.
     */
    private void Getbookingdetails() {
        Call<JsonElement> call = MyApplication.getBookingAPI().Getbookingdetails(bookingid);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_Booking_details, call, this);
    }

    @Override
    public void successResponse(int req_code, Object response) {
        // Every successful reply reveals the main layout and buttons, which modes 2 and 3 keep
        // hidden while loading.
        updatebuttonlayout.setVisibility(View.VISIBLE);
        updatemainlayout.setVisibility(View.VISIBLE);
        String bookingstatusmessage = "";
        // The reply is taken as text and parsed per request code; a parse failure or missing key
        // in the details branch lands in the outer catch, which hides the spinner.
        String message = String.valueOf(response);
        try {
            if (req_code == WSUtils.REQ_Booking_details) {
                avHome.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(message);
                JSONArray jsonArray = jsonObject.getJSONArray("bookings");
                // Only the first booking in the "bookings" array is used.
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                String partipantname;
                partipantname = jsonObject1.getString("comments");
                // org.json returns the text "null" for a JSON null, so that value is treated as an
                // empty comment.
                if (partipantname != null && partipantname.length() != 0 && !partipantname.equalsIgnoreCase("null")) {
                    commenteditetxt.setText(partipantname);
                } else {
                    commenteditetxt.setText("");
                }
                // participantsedittext displays the booking's siteId.
                partipantname = jsonObject1.getString("siteId");
                {
                    participantsedittext.setText(partipantname);
                }
                partipantname = jsonObject1.getString("bookingStatus");
                bookingstatus = partipantname;
                partipantname = jsonObject1.getString("id");
                bookingstatusmessage = partipantname;
                // Shown as "Request id : <id>  (<status>)".
                String bookigstatus = bookingstatusmessage + "  (" + bookingstatus + ")";
                requesttext.setText("Request id : " + bookigstatus);
                // The raw date is kept for updaterequest, while the view shows it converted to
                // dd-MMM-yyyy.
                date = jsonObject1.getString("bookingDate");
                String newdatestatus = GetTimeWithAMPMFromTime(date, "MM-dd-yy", "dd-MMM-yyyy");
                datetextview.setText(newdatestatus);
                starttime = jsonObject1.getString("startTime").toString().trim();
                endtime = jsonObject1.getString("finishTime").toString().trim();
                timetextview.setText(starttime + "  -->   " + endtime);
                String participants = jsonObject1.getString("participants").toString().trim();
                String participantNames = jsonObject1.getString("participantNames").toString().trim();
                // Participants arrive as comma-separated ids, possibly with a leading comma, and
                // participantNames as names paired by index, so both need matching counts. With
                // ids ",12,34", names "N1,N2" and signed-in id 12, the comma is stripped and only
                // 34 with N2 is added.
                if (participants != null && !participants.equalsIgnoreCase("null") && participants.length() != 0) {
                    String useridforsend = "";
                    if (participants.substring(0, 1).equalsIgnoreCase(",")) {
                        useridforsend = participants.substring(1);
                    } else {
                        useridforsend = participants;
                    }
                    final String[] useridiforadddialog = useridforsend.split(",");
                    String[] partipantname1 = participantNames.split(",");
                    int getlength = useridiforadddialog.length;
                    for (int i = 0; i < getlength; i++) {
                        String separetuserid = useridiforadddialog[i];
                        // The signed-in user is left out, so only other participants are listed
                        // and later sent back by updaterequest.
                        if (!localStorage.getString("id", "").equalsIgnoreCase(separetuserid)) {
                            fullname.add(partipantname1[i]);
                            userid.add(useridiforadddialog[i]);
                        }
                    }

                }
                // The loaded participants are shown only when some remain after that filter.
                if (fullname.size() != 0) {
                    Bookingphonelistadapter1 recycle = new Bookingphonelistadapter1(getActivity(), fullname, userid);
                    showcontactlist.setAdapter(recycle);
                }
            } else if (req_code == WSUtils.REQ_Booking_update) {
                // The update, create and cancel replies each end in an alert whose Okay closes
                // this screen.
                avHome.setVisibility(View.GONE);
                try {
                    JSONObject xjsonObject = new JSONObject(message);
                    // Update and cancel replies carry their text in "message".
                    String mspstatus = xjsonObject.getString("message");
                    alertdialogfun(mspstatus);
                } catch (Exception e) {
                    avHome.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (req_code == WSUtils.REQ_Booking_create) {
                avHome.setVisibility(View.GONE);
                try {
                    JSONObject xjsonObject = new JSONObject(message);
                    // Create replies carry their text in "status" instead.
                    String status = xjsonObject.getString("status");
                    // A static flag in Bookingmain is set once the create reply has been read.
                    Bookingmain.bookingstatusvalue = true;
                    alertdialogfun(status);
                } catch (Exception e) {
                    avHome.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (req_code == WSUtils.REQ_Booking_cancel) {
                avHome.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String mspstatus = jsonObject.getString("message");
                    alertdialogfun(mspstatus);
                } catch (Exception e) {
                    avHome.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (req_code == WSUtils.REQ_ADDRESS_BOOK) {
                avHome.setVisibility(View.GONE);
                try {
                    // Caches the address-book JSON so later taps reuse it, then opens the picker.
                    contactstring = message;
                    Showphonecontact(message);
                } catch (Exception e) {
                    avHome.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            avHome.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void unSuccessResponse(int req_code, Object response) {
        // A rejected request shows the str_reqlogin text in an alert whose Okay closes the screen.
        avHome.setVisibility(View.GONE);
        alertdialogfun(getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int req_code, String status) {
        // Errors reveal the hidden layouts so the screen is not left blank, and show the message
        // in a plain dialog that leaves the screen open.
        avHome.setVisibility(View.GONE);
        updatebuttonlayout.setVisibility(View.VISIBLE);
        updatemainlayout.setVisibility(View.VISIBLE);
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);
    }

    @Override
    public void noInternetConnection(int req_code) {
        // Unlike errorResponse, this leaves the layouts in whatever state they had.
        avHome.setVisibility(View.GONE);
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);
    }

    @Override
    public void onDestroyView() {
        // Drops the static reference so the dialog's view is not kept reachable after this
        // fragment's view is gone.
        super.onDestroyView();
        notmatchtext = null;
    }

    /**
     * Result alert: Okay closes this fragment the same way the cancel button does.
     */
    private void alertdialogfun(String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (fragment instanceof Updatebooking) {
                    FragmentManager xfragmentManager = MainActivity.parent.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = xfragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }, null, false);
    }

    /**
     * Alert whose Okay handler does nothing, used for validation so the picker dialog stays open
     * behind it.
     */
    private void alertdialogfun1(String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, null, false);
    }

    /**
     * Picker entries, one per address-book contact other than the signed-in user; built once and
     * reused on later openings, so ticks persist between them.
     */
    private List<Phonename> nameList = new ArrayList<>();

    /**
     * Parses the address-book JSON with Gson into AddressBook entries and opens a full-screen,
     * non-cancelable picker dialog. With contacts it shows a searchable, tickable list; with none
     * it shows a "No contacts available" notice and a cancel button. Exceptions, including a Gson
     * parse failure, are printed and end the method.
     */
    private void Showphonecontact(String message) {
        try {

            AddressBook[] addressArray = new Gson().fromJson(message, AddressBook[].class);

            addressBooks1.clear();
            for (AddressBook addressBook : addressArray) {

                // The signed-in user is dropped from the list; an entry without an id makes
                // contentEquals throw, ending the method in the catch.
                if (!addressBook.id.contentEquals(MyApplication.getInstance().user.id)) {

                    addressBooks1.add(addressBook);
                }
            }

            if (addressBooks1.size() > 0) {
                // nameList is built only when its size differs from the filtered contacts, which
                // holds on the first opening since it starts empty. The JSON is cached after that,
                // so later openings see the same size and reuse nameList with its ticks.
                if (nameList.size() != addressBooks1.size()) {

                    // When loaded participants exist, contacts that match one of them start
                    // ticked, with the saved tick set too.
                    if (userid.size() != 0) {

                        for (int i = 0; i < addressBooks1.size(); i++) {

                            AddressBook addressBook = addressBooks1.get(i);

                            String id = addressBook.id;
                            String firstName = addressBook.firstName;
                            String lastName = addressBook.lastName;
                            String imgURL = addressBook.imgURL;

                            // indexOf gives the same position in both parallel lists, so the name
                            // and id removed are a matching pair.
                            if (userid.contains(id)) {
                                // Each entry stores its position i alongside the names, id and
                                // picture URL.
                                nameList.add(new Phonename(firstName, lastName, id, true, i, imgURL, true));
                                int index = userid.indexOf(id);
                                fullname.remove(index);
                                userid.remove(index);
                            } else {

                                nameList.add(new Phonename(firstName, lastName, id, false, i, imgURL, false));
                            }

                        }
                        // Loaded participants carried over into nameList as checked entries are
                        // removed from the static lists. updaterequest then adds each of them
                        // once, from nameList; the others stay in userid.
                    } else {

                        for (int i = 0; i < addressBooks1.size(); i++) {
                            AddressBook addressBook = addressBooks1.get(i);

                            String id = addressBook.id;
                            String firstName = addressBook.firstName;
                            String lastName = addressBook.lastName;
                            String imgURL = addressBook.imgURL;

                            nameList.add(new Phonename(firstName, lastName, id, false, i, imgURL, false));

                        }
                    }
                }
                // Theme_Light with FLAG_FULLSCREEN makes the picker cover the screen;
                // setCancelable(false) leaves the key listener below as the only back-key
                // handling.
                dialogaddparticipants = new Dialog(getActivity(), android.R.style.Theme_Light);
                dialogaddparticipants.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // requestWindowFeature has to come before setContentView, which would otherwise
                // make it throw.
                dialogaddparticipants.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogaddparticipants.setCancelable(false);
                dialogaddparticipants.setContentView(R.layout.bookinlayoutcustomdialog);
                Toolbar Xtoolbar = (Toolbar) dialogaddparticipants.findViewById(R.id.toolbar);
                CustomTextView textViewHomexx = (CustomTextView) Xtoolbar.findViewById(R.id.title_home);
                textViewHomexx.setText("Add Participants");
                // Toolbar and spinner take the stored theme colour when one is set.
                if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {

                    Xtoolbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(localStorage.getString("theme", ""))));
                    avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));

                }
                if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {

                    Xtoolbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(localStorage.getString("theme", ""))));
                    avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));

                }
                final TextView submitpage = (TextView) dialogaddparticipants.findViewById(R.id.submitpage);
                final TextView cancelpage = (TextView) dialogaddparticipants.findViewById(R.id.cancelpage);
                // The static field now points at this dialog's no-match text, hidden until needed.
                notmatchtext = (TextView) dialogaddparticipants.findViewById(R.id.notmatchtext);
                notmatchtext.setVisibility(View.GONE);
                SearchView searchView = (SearchView) dialogaddparticipants.findViewById(R.id.search_view);
                TextView txt = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                // This local list shadows the fragment field of the same name; the handlers below
                // reach the fragment's list through Updatebooking.this.
                final RecyclerView showcontactlist = (RecyclerView) dialogaddparticipants.findViewById(R.id.recyclerviewlistcontact);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                showcontactlist.setLayoutManager(layoutManager);
                showcontactlist.setHasFixedSize(true);

                // The adapter receives nameList; submit and cancel read the ticks back from
                // nameList itself.
                final Bookingphoneadapter phoneadapter = new Bookingphoneadapter(getActivity(), nameList);
                showcontactlist.setAdapter(phoneadapter);
                // Typing and submitting both filter the adapter; returning false leaves the
                // SearchView's default handling in place.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        phoneadapter.getFilter().filter(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        phoneadapter.getFilter().filter(newText);
                        return false;
                    }
                });
                dialogaddparticipants.show();
                // The dialog's buttons take the theme colour when one is set.
                if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                    cancelpage.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
                    submitpage.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
                }
                // Cancel reverts each entry's current tick to its saved tick, then shows the list
                // in the fragment with the reverted state.
                cancelpage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogaddparticipants != null)
                            dialogaddparticipants.dismiss();
                        // Entries are replaced by index with count, which runs alongside the
                        // for-each; set does not change the list's size, so the iteration carries
                        // on without a concurrent-modification error.
                        int count = 0;
                        for (Phonename item : nameList) {
                            String firstname = nameList.get(count).getfirstName();
                            String lastname = nameList.get(count).getlastName();
                            String userid = nameList.get(count).getuserid();
                            int value = nameList.get(count).getval();
                            String imageurl = nameList.get(count).getimageurl();
                            boolean checkstatus = nameList.get(count).getoldcheckvalue();
                            nameList.set(count, new Phonename(firstname, lastname, userid, checkstatus, value, imageurl, checkstatus));
                            count++;
                        }
                        Bookingphonelistadapter recycle = new Bookingphonelistadapter(getActivity(), nameList);
                        Updatebooking.this.showcontactlist.setAdapter(recycle);
                    }
                });
                submitpage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submit requires at least one tick; with none it shows a notice and the
                        // dialog stays open.
                        int checkboxlength = 0;
                        for (Phonename item : nameList) {
                            boolean getvalue = item.getcheckvalue();
                            if (getvalue != false) {
                                checkboxlength++;
                            }
                        }
                        if (checkboxlength == 0) {
                            alertdialogfun1("Please select at least one contact ");
                        } else {
                            if (dialogaddparticipants != null)
                                dialogaddparticipants.dismiss();
                            // Each current tick becomes the saved tick, so a later cancel or back
                            // returns to this state.
                            int count = 0;
                            for (Phonename item : nameList) {
                                String firstname = nameList.get(count).getfirstName();
                                String lastname = nameList.get(count).getlastName();
                                String userid = nameList.get(count).getuserid();
                                int value = nameList.get(count).getval();
                                String imageurl = nameList.get(count).getimageurl();
                                boolean checkstatus = nameList.get(count).getcheckvalue();
                                nameList.set(count, new Phonename(firstname, lastname, userid, checkstatus, value, imageurl, checkstatus));
                                count++;
                            }
                            // The fragment's own list then shows the entries through
                            // Bookingphonelistadapter.
                            Bookingphonelistadapter recycle = new Bookingphonelistadapter(getActivity(), nameList);
                            Updatebooking.this.showcontactlist.setAdapter(recycle);
                        }
                        // Submit is logged whether or not the tick check passed.
                        RecordVisits2("Submit");
                    }
                });
                dialogaddparticipants.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // The listener consumes only the back key; other keys reach the dialog's
                        // views. Back closes it and reverts the ticks like the cancel button.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (dialogaddparticipants != null)
                                dialogaddparticipants.dismiss();

                            int count = 0;
                            for (Phonename item : nameList) {
                                String firstname = nameList.get(count).getfirstName();
                                String lastname = nameList.get(count).getlastName();
                                String userid = nameList.get(count).getuserid();
                                int value = nameList.get(count).getval();
                                String imageurl = nameList.get(count).getimageurl();
                                boolean checkstatus = nameList.get(count).getoldcheckvalue();
                                nameList.set(count, new Phonename(firstname, lastname, userid, checkstatus, value, imageurl, checkstatus));
                                count++;
                            }
                            Bookingphonelistadapter recycle = new Bookingphonelistadapter(getActivity(), nameList);
                            Updatebooking.this.showcontactlist.setAdapter(recycle);
                        }
                        return keyCode == KeyEvent.KEYCODE_BACK;

                    }
                });
            } else {
                // No contacts: the same dialog layout, with search, list and submit hidden and a
                // notice shown instead.
                dialogaddparticipants = new Dialog(getActivity(), android.R.style.Theme_Light);
                dialogaddparticipants.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialogaddparticipants.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogaddparticipants.setCancelable(false);
                dialogaddparticipants.setContentView(R.layout.bookinlayoutcustomdialog);
                // Here the dialog is shown before its views are looked up and themed.
                dialogaddparticipants.show();
                Toolbar Xtoolbar = (Toolbar) dialogaddparticipants.findViewById(R.id.toolbar);
                CustomTextView textViewHomexx = (CustomTextView) Xtoolbar.findViewById(R.id.title_home);
                textViewHomexx.setText("Add Participants");
                if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {

                    Xtoolbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(localStorage.getString("theme", ""))));
                    avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));

                }
                if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {

                    Xtoolbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(localStorage.getString("theme", ""))));
                    avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));

                }
                final TextView submitpage = (TextView) dialogaddparticipants.findViewById(R.id.submitpage);
                final TextView cancelpage = (TextView) dialogaddparticipants.findViewById(R.id.cancelpage);
                notmatchtext = (TextView) dialogaddparticipants.findViewById(R.id.notmatchtext);
                final RecyclerView showcontactlist = (RecyclerView) dialogaddparticipants.findViewById(R.id.recyclerviewlistcontact);
                SearchView searchView = (SearchView) dialogaddparticipants.findViewById(R.id.search_view);
                searchView.setVisibility(View.GONE);
                showcontactlist.setVisibility(View.GONE);
                notmatchtext.setVisibility(View.VISIBLE);
                notmatchtext.setText("No contacts available");
                submitpage.setVisibility(View.GONE);
                cancelpage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogaddparticipants != null)
                            dialogaddparticipants.dismiss();
                    }
                });
                // This listener returns true for every key, so no key event reaches the dialog's
                // views; back closes the dialog.
                dialogaddparticipants.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (dialogaddparticipants != null)
                                dialogaddparticipants.dismiss();
                        }
                        return true;
                    }
                });
                // Only the cancel button is tinted, since submit is hidden.
                if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                    cancelpage.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a usage action with this label under the "AddParticipants" category.
     */
    private void RecordVisits2(String lable) {
        Common.CallUserActions(lable, "AddParticipants", activity, this);
    }

    ////////to convert date to anyformat/////

    public String GetTimeWithAMPMFromTime(String sTime, String currentFormat, String returnFormat) {
        // Parses with currentFormat and formats with returnFormat, both in the default locale.
        // parse reads from the start and ignores trailing text, and SimpleDateFormat is lenient by
        // default, so an out-of-range day rolls into the next month instead of failing.
        SimpleDateFormat currentTemplate = new SimpleDateFormat(currentFormat);
        try {
            String strCurrentTime = sTime;
            Date bedTime = currentTemplate.parse(strCurrentTime);
            SimpleDateFormat endTemplate = new SimpleDateFormat(returnFormat);
            String strBedTime = endTemplate.format(bedTime);
            return strBedTime;

        } catch (ParseException e) {
            e.printStackTrace();
            // On a ParseException the input comes back unchanged, so callers show or send the
            // original text.
            return sTime;
        }
    }
}
