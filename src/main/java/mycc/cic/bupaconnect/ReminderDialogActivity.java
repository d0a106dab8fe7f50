/*
 * Shows an alarm-launched reminder screen over the lock screen and plays a looping alert tone held
 * in the application-wide player, which a delayed task stops after 40 seconds if no button does so
 * first. initComponents picks the mode from the intent extras. A "from_dad_ok" extra builds a
 * one-question survey with checkboxes or a radio group, whose listeners keep answers in
 * ansSurveyList. A "title" extra fills in the reminder details instead. The buttons stop the tone,
 * cancel the alarm broadcast that has the same "notifId" request code and finish the activity; in
 * survey mode, OK also turns the collected answers into JSON first.
 */
package mycc.cic.bupaconnect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.CompoundButtonCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Database.ConnectRoomDatabase;
import mycc.cic.bupaconnect.Database.DadQuetionAns;
import mycc.cic.bupaconnect.Database.DadsOkQuetions;
import mycc.cic.bupaconnect.databinding.ActivityDemoBinding;
import mycc.cic.bupaconnect.utils.LocalStorage;

public class ReminderDialogActivity extends AppCompatActivity implements View.OnClickListener, IParserListener {
    /**
     * Intent extras captured in initComponents and read again later by the click handler and the
     * answer listeners; null when the activity is started without extras.
     */
    private Bundle bundle;
    /**
     * Holds at most one entry per question id, whose Answers field is a comma-joined string;
     * listeners replace or edit entries in place, and onClick serializes the whole list.
     */
    private List<DadQuetionAns> ansSurveyList = new ArrayList<>();
    /**
     * onClick casts each entry to EditText and uses the view id as the question id for its typed
     * answer.
     */
    private List<TextView> freeTextList = new ArrayList<>();
    /**
     * Populated from the extras in showDynamicForm; the answer listeners read its id through the
     * captured parameter.
     */
    DadsOkQuetions quetion = new DadsOkQuetions();
    private ConnectRoomDatabase vayoRoomDB;
    private ActivityDemoBinding binding;

    private static final String TAG = "ReminderDialogActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initComponents runs, because that method reads and styles
        // the views it holds.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_demo);

        // Keep screen on, fullscreen, show when locked, turn screen on, dismiss keyguard
        getWindow().addFlags(128 | 1024 | 524288 | 2097152 | 4194304);
        initComponents();

        // Color.parseColor throws IllegalArgumentException for a malformed stored theme string;
        // catching it here lets the screen still open with the default toolbar colours.
        try {

            Toolbar toolbar = findViewById(R.id.customToolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle(getString(R.string.app_name));
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(Color.parseColor(LocalStorage.getInstance(this).getString("theme", "#FF4081")));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();


        // A player is created only when the application singleton has none, so a second onResume
        // (for example after the screen turns on) does not start another tone; stopVoice and the
        // delayed task share this same field.
        if (MyApplication.getInstance().medPlayer == null) {
            MyApplication.getInstance().medPlayer = MediaPlayer.create(this, R.raw.alert_tone);
            MyApplication.getInstance().medPlayer.start();
            MyApplication.getInstance().medPlayer.setLooping(true);
            (new Handler()).postDelayed(() -> {
                if (MyApplication.getInstance().medPlayer != null && MyApplication.getInstance().medPlayer.isPlaying()) {
                    MyApplication.getInstance().medPlayer.stop();
                    MyApplication.getInstance().medPlayer.release();
                    MyApplication.getInstance().medPlayer = null;
                }
            }, 40000L);
        }
    }

    /**
     * The "from_dad_ok" key takes priority over "title"; when neither is present, only rmLayout is
     * hidden and both button rows keep their layout visibility.
     */
    private void initComponents() {
        // A tap outside this dialog-styled activity does not close it, so the tone stops only
        // through a button or the timeout.
        setFinishOnTouchOutside(false);
        vayoRoomDB = ConnectRoomDatabase.getDatabase(this);
        bundle = this.getIntent().getExtras();
        binding.rmLayout.setVisibility(View.GONE);
        if (bundle != null && bundle.containsKey("from_dad_ok"))
            showDynamicForm();
        else if (bundle != null && bundle.containsKey("title")) {
            showReminderForm(bundle);
            binding.llOkCancel.setVisibility(View.GONE);
            binding.tvSingleOk.setVisibility(View.VISIBLE);


            // getBoolean returns false when "isCapture" is absent, so only a capture reminder
            // shows the OK/Cancel pair; otherwise a single OK is shown.
            if (bundle.getBoolean("isCapture")) {
                binding.llOkCancel.setVisibility(View.VISIBLE);
                binding.tvSingleOk.setVisibility(View.GONE);
            } else {
                binding.llOkCancel.setVisibility(View.GONE);
                binding.tvSingleOk.setVisibility(View.VISIBLE);
            }
        }

        // The default "#FF4081" means this check fails only when an empty theme string was stored;
        // SRC_ATOP tints each button's background drawable and keeps its shape.
        if (LocalStorage.getInstance(this).getString("theme", "#FF4081") != null && LocalStorage.getInstance(this).getString("theme", "#FF4081").length() > 0) {
            binding.tvOk.getBackground().setColorFilter(Color.parseColor(LocalStorage.getInstance(this).getString("theme", "#FF4081")), PorterDuff.Mode.SRC_ATOP);
            binding.tvSingleOk.getBackground().setColorFilter(Color.parseColor(LocalStorage.getInstance(this).getString("theme", "#FF4081")), PorterDuff.Mode.SRC_ATOP);

            binding.rlMain.setBackgroundColor(Color.parseColor(LocalStorage.getInstance(this).getString("theme", "#FF4081")));
        }

        binding.tvOk.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvSingleOk.setOnClickListener(this);
    }


    /**
     * The "selectionType" extra must be present: a null value throws at the first comparison.
     * "True/False" and "Single Selection" both use a radio group, and any other value leaves the
     * survey area empty.
     */
    private void showDynamicForm() {



        quetion.id = bundle.getString("id");
        quetion.question = bundle.getString("question");
        quetion.answers = bundle.getString("answers");
        quetion.selectionType = bundle.getString("selectionType");
        quetion.startTime = bundle.getString("startTime");
        quetion.endTime = bundle.getString("endTime");

        List<DadsOkQuetions> answers = new ArrayList<>();

        if (quetion.selectionType.equalsIgnoreCase("Multi Selection"))
            getMultiSelect(quetion);
        else if (quetion.selectionType.equalsIgnoreCase("True/False"))
            getRadioGroup(quetion);
        else if (quetion.selectionType.equalsIgnoreCase("Single Selection"))
            getRadioGroup(quetion);


    }

    /**
     * Appends a black 20sp question label with 20px padding to the survey container.
     */
    private void addText(String ques) {
        TextView tv = new TextView(this);
        tv.setTextSize(20);
        tv.setPadding(20, 20, 20, 20);
        tv.setText(ques);
        tv.setTextColor(Color.parseColor("#000000"));
        binding.llSurvey.addView(tv);

    }


    /**
     * Missing or empty title, instructions and message fall back to fixed texts. The date and time
     * fields show "start - end" only when the end extra is non-empty, and otherwise show the start
     * value alone.
     */
    private void showReminderForm(Bundle extras) {
        binding.rmLayout.setVisibility(View.VISIBLE);
        TextView tv_title, tv_description, tv_date, tv_time, tv_type;
        tv_title = (TextView) binding.rmLayout.findViewById(R.id.rm_txtviewname);
        tv_description = (TextView) findViewById(R.id.rm_txtviewdesp);
        tv_type = (TextView) findViewById(R.id.rm_txtviewtype);
        tv_date = (TextView) findViewById(R.id.rm_txtviewdate);
        tv_time = (TextView) findViewById(R.id.rm_txtviewtime);

        tv_title.setText(TextUtils.isEmpty(extras.getString("title")) ? "Untitled" : extras.getString("title"));
        tv_description.setText(TextUtils.isEmpty(extras.getString("instructions")) ? "No description" : extras.getString("instructions"));
        tv_type.setText(TextUtils.isEmpty(extras.getString("message")) ? "No Event Type" : extras.getString("message"));
        if (extras.getString("endDate") != null && extras.getString("endDate").length() > 0) {
            tv_date.setText(extras.getString("date") + " - " + extras.getString("endDate"));
        } else {
            tv_date.setText(extras.getString("date"));
        }

        if (extras.getString("endTime") != null && extras.getString("endTime").length() > 0) {
            tv_time.setText(extras.getString("time") + " - " + extras.getString("endTime"));
        } else {
            tv_time.setText(extras.getString("time"));
        }
    }

    /**
     * The question id must parse as an int because it becomes the label's view id; a non-numeric
     * id throws NumberFormatException. Answers split on commas, so "Yes,No,Maybe" gives three
     * checkboxes with ids 0, 1 and 2.
     */
    private void getMultiSelect(DadsOkQuetions quetion) {
        TextView tv = new TextView(this);
        tv.setId(Integer.parseInt(quetion.id));
        tv.setTextSize(20);
        tv.setPadding(20, 20, 20, 20);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setText(quetion.question);
        binding.llSurvey.addView(tv);

        List<String> answersList = new ArrayList<String>(Arrays.asList(quetion.answers.split(",")));
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(0, 0, 0, 5);


        CheckBox rdbtnlist[] = new CheckBox[answersList.size()];
        int countRdBtn = 0;
        for (int i = 0; i < answersList.size(); i++) {

            rdbtnlist[countRdBtn] = new CheckBox(this);
            rdbtnlist[countRdBtn].setText(answersList.get(i));
            rdbtnlist[countRdBtn].setTextSize(17);
            rdbtnlist[countRdBtn].setPadding(5, 5, 5, 5);
            rdbtnlist[countRdBtn].setId(i);
            rdbtnlist[countRdBtn].setTextColor(Color.parseColor("#9f9f9f"));
            // The first array pairs with the unchecked state and the second with the checked
            // state, so unchecked boxes get colorActive and checked ones colorInactive.
            int colorActive = Color.parseColor("#123456");
            int colorInactive = Color.parseColor("#728394");


            ColorStateList colorList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            colorActive,
                            colorInactive
                    }
            );
            CompoundButtonCompat.setButtonTintList(rdbtnlist[countRdBtn], colorList);
            // alreadyAnsContains both tests and edits. If the tapped text is already stored, that
            // call removes it in place and nothing else happens. Otherwise the text is appended to
            // the current answers: if getAnsText returns "Yes" and "Maybe" is tapped, the new
            // entry holds "Yes,Maybe".
            rdbtnlist[countRdBtn].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox rb = (CheckBox) v;
                    StringBuilder ansStr = new StringBuilder();

                    // Unchecking removes the answer; checking appends it to the stored answers
                    if (alreadyAnsContains(quetion.id, rb.getText().toString()) == null) {


                        if (!TextUtils.isEmpty(getAnsText(quetion.id))) {
                            ansStr.append(getAnsText(quetion.id));
                            ansStr.append(",");
                            ansStr.append(rb.getText().toString());
                        } else
                            ansStr.append(rb.getText().toString());
                        // The old entry is dropped before the merged one is added, so the list
                        // keeps a single entry for this question.
                        removeIfAny(quetion.id);

                        ansSurveyList.add(new DadQuetionAns(quetion.id, ansStr.toString(), bundle.getString("userId")));
                    }


                }
            });

            ll.addView(rdbtnlist[countRdBtn]);
            countRdBtn++;
        }
        binding.llSurvey.addView(ll);

    }

    /**
     * This is a query with a side effect. For the first entry with a matching id whose answers
     * contain text, compared case-insensitively, it removes that one word and rejoins the rest:
     * with "Yes,Maybe" and text "yes", Answers becomes "Maybe" and the entry is returned. It
     * returns null when nothing matches.
     */
    private DadQuetionAns alreadyAnsContains(String id, String text) {

        for (int i = 0; i < ansSurveyList.size(); i++) {
            if (ansSurveyList.get(i).QuestionId.equals(id)) {
                String[] words = TextUtils.split(ansSurveyList.get(i).Answers, ",");
                List<String> allAns = new ArrayList<String>(Arrays.asList(words));
                for (int l = 0; l < allAns.size(); l++) {
                    if (allAns.get(l).equalsIgnoreCase(text)) {
                        allAns.remove(allAns.get(l));
                        ansSurveyList.get(i).Answers = TextUtils.join(",", allAns);
                        return ansSurveyList.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the stored answers of the first entry with this id, or null when there is none; the
     * caller's isEmpty check treats null and "" alike and starts a fresh answer.
     */
    private String getAnsText(String id) {
        for (int i = 0; i < ansSurveyList.size(); i++) {
            if (ansSurveyList.get(i).QuestionId == id) {
                return ansSurveyList.get(i).Answers;
            }
        }
        return null;
    }

    /**
     * Renders a single-choice question; the RadioGroup keeps only one button checked, and each
     * change replaces the stored answer for this question with the checked button's text.
     */
    private void getRadioGroup(DadsOkQuetions quetion) {
        TextView tv = new TextView(this);
        // As in getMultiSelect, the question id must be numeric because it becomes the label's
        // view id.
        tv.setId(Integer.parseInt(quetion.id));
        tv.setTextSize(20);
        tv.setPadding(20, 20, 20, 20);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setText(quetion.question);
        binding.llSurvey.addView(tv);

        RadioGroup rg = new RadioGroup(this);
        rg.setOrientation(RadioGroup.VERTICAL);

        List<String> answersList = new ArrayList<String>(Arrays.asList(quetion.answers.split(",")));

        RadioButton rdbtnlist[] = new RadioButton[answersList.size()];
        int countRdBtn = 0;
        for (int i = 0; i < answersList.size(); i++) {

            rdbtnlist[countRdBtn] = new RadioButton(this);
            rdbtnlist[countRdBtn].setText(answersList.get(i));
            rdbtnlist[countRdBtn].setTextSize(17);
            rdbtnlist[countRdBtn].setPadding(5, 5, 5, 5);
            rdbtnlist[countRdBtn].setId(i);


            int colorActive = Color.parseColor("#123456");
            int colorInactive = Color.parseColor("#728394");
            ColorStateList colorList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            colorActive,
                            colorInactive
                    }
            );
            CompoundButtonCompat.setButtonTintList(rdbtnlist[countRdBtn], colorList);

            rdbtnlist[countRdBtn].setTextColor(Color.parseColor("#9f9f9f"));
            // This sets the view's selected state, not its checked state, so no button starts out
            // checked and no answer exists until the user taps one.
            rdbtnlist[countRdBtn].setSelected(true);
            rg.addView(rdbtnlist[countRdBtn]);
            countRdBtn++;
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The lookup searches only this group's children, so ids 0..n-1 resolve to this
                // question's buttons.
                RadioButton rb = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

                removeIfAny(quetion.id);
                ansSurveyList.add(new DadQuetionAns(quetion.id, rb.getText().toString(), bundle.getString("userId")));


            }
        });
        binding.llSurvey.addView(rg);


    }

    /**
     * Deletes the entry stored for questionId, so the callers can append a replacement without
     * duplicating the id.
     */
    private void removeIfAny(String questionId) {
        for (int i = 0; i < ansSurveyList.size(); i++) {
            if (ansSurveyList.get(i).QuestionId == questionId) {
                ansSurveyList.remove(ansSurveyList.get(i));
            }
        }
    }

    /**
     * Single OK cancels the alarm, stops the tone, finishes the activity and, for capture
     * reminders, requests acceptance. Survey OK collects the answers and sends them if the first
     * one is non-empty, then cancels the alarm. Cancel stops the tone, finishes and cancels the
     * alarm.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tvSingleOk) {
            cancelDismissNotification();
            stopVoice(true);
            if (bundle.getBoolean("isCapture"))
                requestForReminderAcceptance("True");
        } else if (viewId == R.id.tvOk) {
            if (bundle != null && bundle.containsKey("from_dad_ok")) {
                // Non-empty typed answers replace any earlier entry for the same view id; empty
                // fields are skipped.
                for (int posi = 0; posi < freeTextList.size(); posi++) {
                    EditText ed = (EditText) freeTextList.get(posi);
                    DadQuetionAns ans = new DadQuetionAns(String.valueOf(ed.getId()), freeTextList.get(posi).getText().toString(), bundle.getString("userId"));
                    if (!TextUtils.isEmpty(freeTextList.get(posi).getText().toString())) {
                        removeIfAny(String.valueOf(ed.getId()));
                        ansSurveyList.add(ans);
                    }
                }

                // Only the first entry is checked, so unchecking every option of a multi-select
                // question leaves "" there and takes the else branch.
                if (ansSurveyList != null && ansSurveyList.size() > 0 && !TextUtils.isEmpty(ansSurveyList.get(0).Answers)) {
                    String convertToString = new Gson().toJson(ansSurveyList);
                    // Gson writes a JSON array. Stripping the brackets leaves bare comma-separated
                    // objects, so [{"a":1},{"a":2}] becomes {"a":1},{"a":2}. Only the outer
                    // brackets are removed.
                    String formatString = convertToString.substring(1, convertToString.length() - 1);
                    Log.e(TAG, formatString.toString());
                    requestForDadsAnswer(formatString);
                    stopVoice(true);
                } else
                    stopVoice(false);
            }
            cancelDismissNotification();
        } else if (viewId == R.id.tvCancel) {
            stopVoice(true);
            cancelDismissNotification();
        }
    }

    /**
     * A PendingIntent for the same receiver and the same "notifId" request code (0 if absent)
     * matches the one the alarm holds, so AlarmManager.cancel removes the pending alarm and
     * cancel() invalidates the PendingIntent itself. Above API 30 (R) it uses FLAG_IMMUTABLE;
     * otherwise FLAG_ONE_SHOT.
     */
    private void cancelDismissNotification() {
        Intent intent = new Intent(this, ReminderNotificationReceiver.class);
        if (bundle != null) {
            int pFlag = Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE :
                    PendingIntent.FLAG_ONE_SHOT;
            PendingIntent intent1 = PendingIntent.getBroadcast(ReminderDialogActivity.this,
                    bundle.getInt("notifId"),
                    intent, pFlag);
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(intent1);
            intent1.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void requestForDadsAnswer(String postData) {
    }

    private void requestForReminderAcceptance(String isRead) {
    }


    /**
     * The shared player is stopped and released only while it is playing, and the field is nulled
     * so the next onResume can create a fresh one; onBackPressed then finishes the activity when
     * isfinish is true.
     */
    private void stopVoice(boolean isfinish) {

        if (MyApplication.getInstance().medPlayer != null && MyApplication.getInstance().medPlayer.isPlaying()) {
            MyApplication.getInstance().medPlayer.stop();
            MyApplication.getInstance().medPlayer.release();
            MyApplication.getInstance().medPlayer = null;
        }
        if (isfinish)
            ReminderDialogActivity.this.onBackPressed();
    }

    @Override
    public void successResponse(int requestCode, Object response) {

    }

    /**
     * Writes the acknowledgement text to the log at error level under this activity's tag.
     */
    private void parseReminderAck(String toString) {
        Log.e(TAG, toString);
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {

    }

    @Override
    public void errorResponse(int requestCode, String response) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }
}
