/*
 * Shows and edits one user's availability form: two weeks of per-day status with up to two time
 * slots per day, contract hours, break length, care options, and one annual and one
 * personal/carer's leave range. After a one-second delay the click handlers and day menus are
 * wired, then a token request runs, and its success triggers the data request, whose reply
 * initValues pours into the views. Picking or clearing a time, or picking a date, re-runs a
 * validator that sets one of the shared check flags, and the 28 slot flags enable or disable the
 * submit button directly. Submit re-checks the leave flags and, when all are clear, saveAUForm
 * turns the views back into JSON and posts it; a successful post clears the form and reloads it.
 * Every network reply comes back through the IParserListener methods, keyed by the WSUtils request
 * codes.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.Models.Data;
import mycc.cic.bupaconnect.Models.Schedule;
import mycc.cic.bupaconnect.Models.ScheduleForm;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentFormBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MyAvailabilityFragment extends BaseFragment implements IParserListener, View.OnClickListener {
    /**
     * Inflated in onCreateView; every other method reads and writes the form's views through it,
     * so none of them may run before onCreateView has returned.
     */
    private FragmentFormBinding binding;
    /**
     * The loading spinner. Each request shows it and each reply path hides it, and its colour
     * follows the stored theme when one is set.
     */
    private AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Holds the theme colour, the stored credentials, the user id and the fetched token. It is
     * assigned in onActivityCreated, before the delayed init that first uses it for a request.
     */
    private LocalStorage localStorage;
    /**
     * Last hour and minute used with the time picker. showTimePicker fills them from the tapped
     * field before the dialog opens, and setStartTime overwrites them when OK is pressed.
     */
    private int mHour, mMinute;
    /**
     * Each true flag marks a failing input. check1 to check28 are the 28 time slots, two per day
     * from Monday to Sunday, week 1 then week 2, so week 1 Monday is 1 and 2 and week 2 Sunday is
     * 27 and 28. check31 and check32 mark an annual or personal range whose start is after its
     * end. check29, check30, check33 and check34 mark a clash of annual from, personal from,
     * annual to and personal to with the other kind of leave.
     */
    boolean check1, check2, check3, check4, check5, check6, check7, check8, check9, check10, check11, check12, check13,
            check14, check15, check16, check17, check18, check19, check20, check21, check22, check23, check24, check25,
            check26, check27, check28, check29, check30, check31, check32, check33, check34;
    /**
     * blstart is true when the time field last tapped has the hint "Start Time" and only chooses
     * the wording of an order alert. bFromDate tells the shared annual date listener which annual
     * field to fill, and bPersonalFromDate does the same for the personal pair.
     */
    public boolean blstart, bFromDate, bPersonalFromDate;
    /**
     * True once a failed data load has already fetched a fresh token. It is cleared when the data
     * reply arrives.
     */
    private boolean auTokenRetried;

    /**
     * Inflates fragment_form through data binding and keeps the binding for every later step;
     * false for attachToParent leaves attaching the returned root to the framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form, container, false);
        return binding.getRoot();
    }

    /**
     * Prepares storage, spinner, fonts and the toolbar title, then defers all wiring and loading
     * by one second.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every request and the theme lookup read from this store, so it has to exist before the
        // delayed init below starts the token request.
        localStorage = LocalStorage.getInstance(activity);
        avLoadingIndicatorView = binding.avistavail;
        // An empty or missing theme keeps the spinner's default colour; a non-empty value must be
        // a colour string Color.parseColor accepts, such as "#RRGGBB", or that call throws.
        if (localStorage.getString("theme", "") != null &&
                localStorage.getString("theme", "").length() > 0) {
            avLoadingIndicatorView.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        // Shown straight away, so it covers the one-second delay and the token request that
        // follows it.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);

        // The radio buttons and care check boxes take the application's normal typeface, while the
        // submit button takes the roman one.
        binding.rdbtn8h.setTypeface(MyApplication.getInstance().normalTypeface);
        binding.rdbtn10h.setTypeface(MyApplication.getInstance().normalTypeface);
        binding.chksleep.setTypeface(MyApplication.getInstance().normalTypeface);
        binding.chkfullday.setTypeface(MyApplication.getInstance().normalTypeface);
        binding.chkmeal.setTypeface(MyApplication.getInstance().normalTypeface);
        binding.btndatasubmit.setTypeface(MyApplication.getInstance().romanTypeface);
        // The shared toolbar title comes from the str_page_title argument when that argument is
        // present and non-empty; no arguments, no key or an empty value all fall back to
        // title_myavail.
        if (getArguments() != null) {
            if (getArguments().containsKey(getString(R.string.str_page_title))) {
                if (getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
                    MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
                } else {
                    MainActivity.textViewHome.setText(R.string.title_myavail);
                }
            } else {
                MainActivity.textViewHome.setText(R.string.title_myavail);
            }
        } else {
            MainActivity.textViewHome.setText(R.string.title_myavail);
        }
        //postpone the initialization until the fragment has finished loading
        new Handler().postDelayed(() -> new runcode().execute(), 1000L);


    }

    /**
     * Runs initClicks and then initMenus on the main thread once the task completes.
     */
    private class runcode extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // Nothing runs off the main thread here, so the only delay before init is the
            // one-second postDelayed in onActivityCreated.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // initClicks runs first and ends by starting the token request; initMenus then
            // installs the day-row popups in the same main-thread call.
            initClicks();
            initMenus();//initialize all menus with click event
        }
    }

    /**
     * Wires the submit button, the 56 time fields and the four leave date fields, then starts
     * loading the saved form. It runs once, from runcode.
     */
    private void initClicks() {
        // Submit first insists that each leave range is either fully filled or fully empty, moving
        // focus and scroll to the missing date and returning before anything else runs.
        binding.btndatasubmit.setOnClickListener(v -> {
            if (binding.edtannualto.getText().toString().length() > 0 && binding.edtannualfrom.getText().toString().length() == 0) {
                Common.showAlertMessage(activity, "Please select annual leave start date", "OK", "", null, null, false);
                binding.edtannualfrom.requestFocus();
                binding.scrollau.smoothScrollTo(0, binding.edtannualfrom.getBottom());
                return;
            } else if (binding.edtannualfrom.getText().toString().length() > 0 && binding.edtannualto.getText().toString().length() == 0) {
                Common.showAlertMessage(activity, "Please select annual leave end date", "OK", "", null, null, false);
                binding.edtannualto.requestFocus();
                binding.scrollau.smoothScrollTo(0, binding.edtannualto.getBottom());
                return;
            } else if (binding.edtpcto.getText().toString().length() > 0 && binding.edtpcfrom.getText().toString().length() == 0) {
                Common.showAlertMessage(activity, "Please select personal/carer's leave start date", "OK", "", null, null, false);
                binding.edtpcfrom.requestFocus();
                binding.scrollau.smoothScrollTo(0, binding.edtpcfrom.getBottom());
                return;
            } else if (binding.edtpcfrom.getText().toString().length() > 0 && binding.edtpcto.getText().toString().length() == 0) {
                Common.showAlertMessage(activity, "Please select personal/carer's leave end date", "OK", "", null, null, false);
                binding.edtpcto.requestFocus();
                binding.scrollau.smoothScrollTo(0, binding.edtpcto.getBottom());
                return;
            } else if (check31) {
                Verifydates(binding.edtannualfrom.getText().toString(), binding.edtannualto.getText().toString(), 1);
            } else if (check29) {
                // The last argument picks the flag ValidatewithOthers writes: 1 is annual from
                // (check29), 3 annual to (check33), 2 personal from (check30), 4 personal to
                // (check34). The date under test comes first, then the other kind's range.
                ValidatewithOthers(binding.edtannualfrom.getText().toString(), binding.edtpcfrom.getText().toString(), binding.edtpcto.getText().toString(), "Annual Leave " + binding.edtannualfrom.getHint(), "Personal/Carer's Leave " + binding.edtpcfrom.getHint().toString().toLowerCase(), "Personal/Carer's Leave " + binding.edtpcto.getHint().toString().toLowerCase(), binding.edtpcto.getHint().toString().toLowerCase(), 1);
            } else if (check33) {
                ValidatewithOthers(binding.edtannualto.getText().toString(), binding.edtpcfrom.getText().toString(), binding.edtpcto.getText().toString(), "Annual Leave " + binding.edtannualto.getHint(), "Personal/Carer's Leave " + binding.edtpcfrom.getHint().toString().toLowerCase(), "Personal/Carer's Leave " + binding.edtpcto.getHint().toString().toLowerCase(), binding.edtpcto.getHint().toString().toLowerCase(), 3);
            } else if (check32) {
                Verifydates(binding.edtpcfrom.getText().toString(), binding.edtpcto.getText().toString(), 2);
            } else if (check30) {
                ValidatewithOthers(binding.edtpcfrom.getText().toString(), binding.edtannualfrom.getText().toString(), binding.edtannualto.getText().toString(), "Personal/Carer's Leave " + binding.edtpcfrom.getHint(), "Annual Leave " + binding.edtannualfrom.getHint().toString().toLowerCase(), "Annual Leave " + binding.edtannualto.getHint().toString().toLowerCase(), binding.edtannualto.getHint().toString().toLowerCase(), 2);
            } else if (check34) {
                ValidatewithOthers(binding.edtpcto.getText().toString(), binding.edtannualfrom.getText().toString(), binding.edtannualto.getText().toString(), "Personal/Carer's Leave " + binding.edtpcto.getHint(), "Annual Leave " + binding.edtannualfrom.getHint().toString().toLowerCase(), "Annual Leave " + binding.edtannualto.getHint().toString().toLowerCase(), binding.edtannualto.getHint().toString().toLowerCase(), 4);
            } else {
                // Reached only when both leave ranges are complete or empty and all six leave
                // flags are clear. The 28 slot flags are not tested here, because any set one
                // keeps this button disabled and the click never arrives.
                saveAUForm();
            }
            // Runs after every branch that did not return, including after saveAUForm, scrolling
            // so the annual start field's bottom edge becomes the vertical offset.
            binding.scrollau.smoothScrollTo(0, binding.edtannualfrom.getBottom());
        });
        // Every time field uses this fragment's onClick, which opens the time picker on the tapped
        // field; TimeChange later maps the field's id to its slot number.
        binding.edt1wh1mndst.setOnClickListener(this);
        binding.edt1wh1mndft.setOnClickListener(this);
        binding.edt2wh1mndst.setOnClickListener(this);
        binding.edt2wh1mndft.setOnClickListener(this);
        binding.edt1wh1tuest.setOnClickListener(this);
        binding.edt1wh1tueft.setOnClickListener(this);
        binding.edt2wh1tuest.setOnClickListener(this);
        binding.edt2wh1tueft.setOnClickListener(this);
        binding.edt1wh1wedst.setOnClickListener(this);
        binding.edt1wh1wedft.setOnClickListener(this);
        binding.edt2wh1wedst.setOnClickListener(this);
        binding.edt2wh1wedft.setOnClickListener(this);
        binding.edt1wh1thrst.setOnClickListener(this);
        binding.edt1wh1thrft.setOnClickListener(this);
        binding.edt2wh1thrst.setOnClickListener(this);
        binding.edt2wh1thrft.setOnClickListener(this);
        binding.edt1wh1frist.setOnClickListener(this);
        binding.edt1wh1frift.setOnClickListener(this);
        binding.edt2wh1frist.setOnClickListener(this);
        binding.edt2wh1frift.setOnClickListener(this);
        binding.edt1wh1satst.setOnClickListener(this);
        binding.edt1wh1satft.setOnClickListener(this);
        binding.edt2wh1satst.setOnClickListener(this);
        binding.edt2wh1satft.setOnClickListener(this);
        binding.edt1wh1sunst.setOnClickListener(this);
        binding.edt1wh1sunft.setOnClickListener(this);
        binding.edt2wh1sunst.setOnClickListener(this);
        binding.edt2wh1sunft.setOnClickListener(this);

        binding.edt1wh2mndst.setOnClickListener(this);
        binding.edt1wh2mndft.setOnClickListener(this);
        binding.edt2wh2mndst.setOnClickListener(this);
        binding.edt2wh2mndft.setOnClickListener(this);
        binding.edt1wh2tuest.setOnClickListener(this);
        binding.edt1wh2tueft.setOnClickListener(this);
        binding.edt2wh2tuest.setOnClickListener(this);
        binding.edt2wh2tueft.setOnClickListener(this);
        binding.edt1wh2wedst.setOnClickListener(this);
        binding.edt1wh2wedft.setOnClickListener(this);
        binding.edt2wh2wedst.setOnClickListener(this);
        binding.edt2wh2wedft.setOnClickListener(this);
        binding.edt1wh2thrst.setOnClickListener(this);
        binding.edt1wh2thrft.setOnClickListener(this);
        binding.edt2wh2thrst.setOnClickListener(this);
        binding.edt2wh2thrft.setOnClickListener(this);
        binding.edt1wh2frist.setOnClickListener(this);
        binding.edt1wh2frift.setOnClickListener(this);
        binding.edt2wh2frist.setOnClickListener(this);
        binding.edt2wh2frift.setOnClickListener(this);
        binding.edt1wh2satst.setOnClickListener(this);
        binding.edt1wh2satft.setOnClickListener(this);
        binding.edt2wh2satst.setOnClickListener(this);
        binding.edt2wh2satft.setOnClickListener(this);
        binding.edt1wh2sunst.setOnClickListener(this);
        binding.edt1wh2sunft.setOnClickListener(this);
        binding.edt2wh2sunst.setOnClickListener(this);
        binding.edt2wh2sunft.setOnClickListener(this);

        // Each leave field has its own opener, but the annual pair shares datePickerListener and
        // the personal pair shares PersonaldatePickerListener, which are told apart by bFromDate
        // and bPersonalFromDate.
        binding.edtannualfrom.setOnClickListener(StartListener);
        binding.edtannualto.setOnClickListener(EndListener);
        binding.edtpcfrom.setOnClickListener(PersonalLeaveFromListener);
        binding.edtpcto.setOnClickListener(PersonalLeaveToListener);
        // Starts the token-then-data chain; the token's success calls getAUData, whose reply fills
        // the form through initValues.
        getAUToken();
    }

    /**
     * Opens the annual start picker, limited to dates from tomorrow onward and opened on the
     * current start date when one is already set.
     */
    View.OnClickListener StartListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Calendar mcurrentDate = Calendar.getInstance();
            final int mYear = mcurrentDate.get(Calendar.YEAR);
            final int mMonth = mcurrentDate.get(Calendar.MONTH);
            // The picker opens one day after today by default, matching the minimum set below.
            final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH) + 1;
            final DatePickerDialog mSchedule = new DatePickerDialog(activity, R.style.MyDatePickerStyle, datePickerListener, mYear, mMonth, mDay);
            // Calendar.add rolls over month and year, so on the last day of a month the minimum
            // becomes the 1st of the next month.
            mcurrentDate.add(Calendar.DATE, 1);
            final Date date = mcurrentDate.getTime();
            mSchedule.getDatePicker().setMinDate(date.getTime());

            // An existing start reopens the picker on that date. Text that selDateFormat_2 cannot
            // parse is logged and the default position stays.
            if (binding.edtannualfrom.getText().toString().length() > 0) {
                try {
                    Date myDate = Common.selDateFormat_2.parse(binding.edtannualfrom.getText().toString());
                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.setTime(myDate);
                    mSchedule.getDatePicker().init(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH), null);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
            // CLEAR only empties the start field; no validator runs, so flags keep their state
            // until the next check that touches them.
            mSchedule.setButton(DialogInterface.BUTTON_NEUTRAL, "CLEAR", (dialog, which) -> binding.edtannualfrom.setText(""));
            mSchedule.show();
            // Set after the dialog is shown but before any date can be confirmed, so
            // datePickerListener reads this value and fills the start field.
            bFromDate = true;
        }
    };

    /**
     * Opens the annual end picker through CreateDate, which bounds it below by the start date;
     * with both annual fields empty it shows an alert instead of a picker.
     */
    View.OnClickListener EndListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Calendar mcurrentDate = Calendar.getInstance();
            final int mYear = mcurrentDate.get(Calendar.YEAR);
            final int mMonth = mcurrentDate.get(Calendar.MONTH);
            final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH) + 1;
            final DatePickerDialog mSchedule = new DatePickerDialog(activity, R.style.MyDatePickerStyle, datePickerListener, mYear, mMonth, mDay);
            // The first and last branches call CreateDate alike; the middle one is reached only
            // when both fields are empty. With an end but no start, CreateDate falls back to
            // tomorrow as the minimum.
            if (binding.edtannualfrom.getText().toString().length() > 0 && binding.edtannualto.getText().toString().length() == 0) {
                CreateDate(mSchedule, binding.edtannualfrom, binding.edtannualto);
            } else if (binding.edtannualto.getText().toString().length() == 0) {
                Common.showAlertMessage(activity, "Please select start date", "OK", "", null, null, false);
            } else {
                CreateDate(mSchedule, binding.edtannualfrom, binding.edtannualto);
            }
            // Cleared even when no picker opened, so the next confirmed annual date always goes to
            // the end field until the start opener runs again.
            bFromDate = false;
        }
    };

    /**
     * Handles a date confirmed in either annual picker: writes it as day/month/year, checks the
     * annual range order, then checks the chosen date against the personal leave range.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String DtDay, DtMonth;
            // Pads to two digits by prefixing 0 and keeping the last two characters: day 7 gives
            // "07" and stays "07", day 12 gives "012" and becomes "12". DatePicker months start at
            // 0, so month index 2 is written as "03". This text is what selDateFormat_2 parses
            // everywhere else.
            DtDay = "0" + String.valueOf(selectedDay);
            DtMonth = "0" + String.valueOf(selectedMonth + 1);
            DtDay = DtDay.substring(DtDay.length() - 2);
            DtMonth = DtMonth.substring(DtMonth.length() - 2);
            String value;
            String label;
            int boolean1;
            // The opener that ran last decides the field written and the flag code passed on: 1
            // for the start, 3 for the end.
            if (bFromDate) {
                binding.edtannualfrom.setText(DtDay + "/" + DtMonth + "/" + selectedYear);
                if (binding.edtannualto.getText().toString().length() > 0) {
                    Verifydates(binding.edtannualfrom.getText().toString(), binding.edtannualto.getText().toString(), 1);
                }
                value = binding.edtannualfrom.getText().toString();
                label = "Annual Leave " + binding.edtannualfrom.getHint();
                boolean1 = 1;
            } else {
                binding.edtannualto.setText(DtDay + "/" + DtMonth + "/" + selectedYear);
                // The end was just filled, so this test always passes; Verifydates then compares
                // the pair, or only clears check31 when the start is still empty.
                if (binding.edtannualto.getText().toString().length() > 0) {
                    Verifydates(binding.edtannualfrom.getText().toString(), binding.edtannualto.getText().toString(), 1);
                }
                value = binding.edtannualto.getText().toString();
                label = "Annual Leave " + binding.edtannualto.getHint();
                boolean1 = 3;
            }
            // Runs after Verifydates, so one pick can show both a range-order alert and an overlap
            // alert.
            ValidatewithOthers(value, binding.edtpcfrom.getText().toString(), binding.edtpcto.getText().toString(), label, "Personal/Carer's Leave " + binding.edtpcfrom.getHint().toString().toLowerCase(), "Personal/Carer's Leave " + binding.edtpcto.getHint().toString().toLowerCase(), binding.edtpcto.getHint().toString().toLowerCase(), boolean1);
        }
    };

    /**
     * Opens the personal start picker with the same rules as the annual one: minimum tomorrow,
     * opened on the current start when set.
     */
    View.OnClickListener PersonalLeaveFromListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Calendar mcurrentDate = Calendar.getInstance();
            final int mYear = mcurrentDate.get(Calendar.YEAR);
            final int mMonth = mcurrentDate.get(Calendar.MONTH);
            final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH) + 1;
            final DatePickerDialog mSchedule = new DatePickerDialog(activity, R.style.MyDatePickerStyle, PersonaldatePickerListener, mYear, mMonth, mDay);
            mcurrentDate.add(Calendar.DATE, 1);
            final Date date = mcurrentDate.getTime();
            mSchedule.getDatePicker().setMinDate(date.getTime());

            if (binding.edtpcfrom.getText().toString().length() > 0) {
                try {
                    Date myDate = Common.selDateFormat_2.parse(binding.edtpcfrom.getText().toString());
                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.setTime(myDate);
                    mSchedule.getDatePicker().init(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH), null);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
            // CLEAR only empties the personal start field and runs no validator.
            mSchedule.setButton(DialogInterface.BUTTON_NEUTRAL, "CLEAR", (dialog, which) -> binding.edtpcfrom.setText(""));
            mSchedule.show();
            // Read by PersonaldatePickerListener when the date is confirmed, so the pick goes to
            // the personal start field.
            bPersonalFromDate = true;
        }
    };

    /**
     * Opens the personal end picker through CreateDate, bounded below by the personal start; with
     * both personal fields empty it alerts instead of opening.
     */
    View.OnClickListener PersonalLeaveToListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Calendar mcurrentDate = Calendar.getInstance();
            final int mYear = mcurrentDate.get(Calendar.YEAR);
            final int mMonth = mcurrentDate.get(Calendar.MONTH);
            final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH) + 1;
            final DatePickerDialog mSchedule = new DatePickerDialog(activity, R.style.MyDatePickerStyle, PersonaldatePickerListener, mYear, mMonth, mDay);

            // Same three cases as the annual end opener; only the middle branch, both personal
            // fields empty, skips the picker.
            if (binding.edtpcfrom.getText().toString().length() > 0 && binding.edtpcto.getText().toString().length() == 0) {
                CreateDate(mSchedule, binding.edtpcfrom, binding.edtpcto);
            } else if (binding.edtpcto.getText().toString().length() == 0) {
                Common.showAlertMessage(activity, "Please select start date", "OK", "", null, null, false);
            } else {
                CreateDate(mSchedule, binding.edtpcfrom, binding.edtpcto);
            }
            // Cleared even when no picker opened, so the next confirmed personal date goes to the
            // end field.
            bPersonalFromDate = false;
        }
    };

    /**
     * Handles a date confirmed in either personal picker, mirroring datePickerListener: write,
     * check range order with flag code 2, then check against the annual range.
     */
    private DatePickerDialog.OnDateSetListener PersonaldatePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String DtDay, DtMonth;
            DtDay = "0" + String.valueOf(selectedDay);
            DtMonth = "0" + String.valueOf(selectedMonth + 1);
            DtDay = DtDay.substring(DtDay.length() - 2);
            DtMonth = DtMonth.substring(DtMonth.length() - 2);
            String value;
            String label;
            int boolean1;
            // The personal start uses flag code 2 (check30) and the personal end code 4 (check34)
            // in ValidatewithOthers.
            if (bPersonalFromDate) {
                binding.edtpcfrom.setText(DtDay + "/" + DtMonth + "/" + selectedYear);
                if (binding.edtpcto.getText().toString().length() > 0) {
                    Verifydates(binding.edtpcfrom.getText().toString(), binding.edtpcto.getText().toString(), 2);
                }
                value = binding.edtpcfrom.getText().toString();
                label = "Personal/Carer's Leave " + binding.edtpcfrom.getHint();
                boolean1 = 2;
            } else {
                binding.edtpcto.setText(DtDay + "/" + DtMonth + "/" + selectedYear);
                // The end was just filled, so Verifydates always runs here and, with an empty
                // personal start, only clears check32.
                if (binding.edtpcto.getText().toString().length() > 0) {
                    Verifydates(binding.edtpcfrom.getText().toString(), binding.edtpcto.getText().toString(), 2);
                }
                value = binding.edtpcto.getText().toString();
                label = "Personal/Carer's Leave " + binding.edtpcto.getHint();
                boolean1 = 4;
            }
            // The chosen personal date is tested against the annual range, so the "range"
            // arguments are the annual fields here.
            ValidatewithOthers(value, binding.edtannualfrom.getText().toString(), binding.edtannualto.getText().toString(), label, "Annual Leave " + binding.edtannualfrom.getHint().toString().toLowerCase(), "Annual Leave " + binding.edtannualto.getHint().toString().toLowerCase(), binding.edtannualto.getHint().toString().toLowerCase(), boolean1);
        }
    };

    /**
     * Gives each of the 14 day rows a popup of status options and installs the single listener all
     * of them forward to.
     */
    private void initMenus() {
        // Each row passes its label, layout, status text, four time fields and its two slot flag
        // numbers, running from 1 and 2 for week 1 Monday up to 27 and 28 for week 2 Sunday.
        binding.imgwh1mnd.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh1mnd, binding.llwh1mnd, binding.optwh1mnd, binding.edt1wh1mndst, binding.edt1wh1mndft, binding.edt2wh1mndst, binding.edt2wh1mndft, 1, 2));
        binding.imgwh1tue.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh1tue, binding.llwh1tue, binding.optwh1tue, binding.edt1wh1tuest, binding.edt1wh1tueft, binding.edt2wh1tuest, binding.edt2wh1tueft, 3, 4));
        binding.imgwh1wed.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh1wed, binding.llwh1wed, binding.optwh1wed, binding.edt1wh1wedst, binding.edt1wh1wedft, binding.edt2wh1wedst, binding.edt2wh1wedft, 5, 6));
        binding.imgwh1thr.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh1thr, binding.llwh1thr, binding.optwh1thr, binding.edt1wh1thrst, binding.edt1wh1thrft, binding.edt2wh1thrst, binding.edt2wh1thrft, 7, 8));
        binding.imgwh1fri.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh1fri, binding.llwh1fri, binding.optwh1fri, binding.edt1wh1frist, binding.edt1wh1frift, binding.edt2wh1frist, binding.edt2wh1frift, 9, 10));
        binding.imgwh1sat.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh1sat, binding.llwh1sat, binding.optwh1sat, binding.edt1wh1satst, binding.edt1wh1satft, binding.edt2wh1satst, binding.edt2wh1satft, 11, 12));
        binding.imgwh1sun.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh1sun, binding.llwh1sun, binding.optwh1sun, binding.edt1wh1sunst, binding.edt1wh1sunft, binding.edt2wh1sunst, binding.edt2wh1sunft, 13, 14));

        binding.imgwh2mnd.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh2mnd, binding.llwh2mnd, binding.optwh2mnd, binding.edt1wh2mndst, binding.edt1wh2mndft, binding.edt2wh2mndst, binding.edt2wh2mndft, 15, 16));
        binding.imgwh2tue.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh2tue, binding.llwh2tue, binding.optwh2tue, binding.edt1wh2tuest, binding.edt1wh2tueft, binding.edt2wh2tuest, binding.edt2wh2tueft, 17, 18));
        binding.imgwh2wed.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh2wed, binding.llwh2wed, binding.optwh2wed, binding.edt1wh2wedst, binding.edt1wh2wedft, binding.edt2wh2wedst, binding.edt2wh2wedft, 19, 20));
        binding.imgwh2thr.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh2thr, binding.llwh2thr, binding.optwh2thr, binding.edt1wh2thrst, binding.edt1wh2thrft, binding.edt2wh2thrst, binding.edt2wh2thrft, 21, 22));
        binding.imgwh2fri.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh2fri, binding.llwh2fri, binding.optwh2fri, binding.edt1wh2frist, binding.edt1wh2frift, binding.edt2wh2frist, binding.edt2wh2frift, 23, 24));
        binding.imgwh2sat.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh2sat, binding.llwh2sat, binding.optwh2sat, binding.edt1wh2satst, binding.edt1wh2satft, binding.edt2wh2satst, binding.edt2wh2satft, 25, 26));
        binding.imgwh2sun.setOnClickListener(v -> onMoreButtonClick(v, binding.lblwh2sun, binding.llwh2sun, binding.optwh2sun, binding.edt1wh2sunst, binding.edt1wh2sunft, binding.edt2wh2sunst, binding.edt2wh2sunft, 27, 28));

        // The parameter names are Monday's, but each row passes its own views: item is the chosen
        // entry, v the day label, optwh1mnd the status text that saveAUForm sends, and slot1 and
        // slot2 the row's flag numbers.
        setOnMoreButtonClickListener((item, v, llwh1mnd, optwh1mnd, edt1wh1mndst, edt1wh1mndft, edt2wh1mndst, edt2wh1mndft, slot1, slot2) -> {
            optwh1mnd.setText(item.getTitle());//set drop down option selected value
            // Strips any suffix added by an earlier choice: a label "X ( Y )" is cut at its first
            // "(" and trimmed to "X", so a new choice replaces the old suffix instead of adding a
            // second one.
            String optvalue = v.getText().toString().trim();
            if (optvalue.contains("(")) {
                optvalue = optvalue.split("\\(")[0].trim();
            }
            // The available entry restores the plain label and re-enables the four time fields
            // with the white background, without touching their text or their slot flags.
            if (item.getItemId() == R.id.action_avail) {
                v.setText(optvalue);
                DynamicUI(edt1wh1mndst, edt1wh1mndft, edt2wh1mndst, edt2wh1mndft, true, R.drawable.bg_curved_white_au);
            } else {
                v.setText(optvalue.concat(" ( " + item.getTitle().toString() + " )"));
                DynamicUI(edt1wh1mndst, edt1wh1mndft, edt2wh1mndst, edt2wh1mndft, false, R.drawable.bg_curved_grey);
                // Both slot flags are cleared because the row no longer has times to validate.
                datareset(slot1);
                datareset(slot2);
                // Same 28-flag test as TimeChange: the button stays greyed and disabled while any
                // slot in either week is still flagged.
                if (check1 || check2 || check3 || check4 || check5 || check6 || check7 || check8 || check9 || check10 || check11 ||
                        check12 || check13 || check14 || check15 || check16 || check17 || check18 || check19 || check20 || check21 ||
                        check22 || check23 || check24 || check25 || check26 || check27 || check28) {
                    binding.btndatasubmit.setEnabled(false);
                    binding.btndatasubmit.getBackground().setColorFilter(getResources().getColor(R.color.grey_40), PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding.btndatasubmit.setEnabled(true);
                    binding.btndatasubmit.getBackground().setColorFilter(getResources().getColor(R.color.colorhomeadmin), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
    }

    /**
     * The one handler every day-row popup forwards to. initMenus sets it in the same pass that
     * wires the images, so it exists before any popup can open.
     */
    public OnMoreButtonClickListener onMoreButtonClickListener;

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    /**
     * Switches a day row's four time fields on or off together; with b false they are emptied
     * first. visible is the drawable id used as each field's background.
     */
    private void DynamicUI(EditText edt1wh1mndst, EditText edt1wh1mndft, EditText edt2wh1mndst, EditText edt2wh1mndft, boolean b, int visible) {
        if (!b) {
            edt1wh1mndst.setText("");
            edt1wh1mndft.setText("");
            edt2wh1mndst.setText("");
            edt2wh1mndft.setText("");
        }
        edt1wh1mndst.setEnabled(b);
        edt1wh1mndst.setBackgroundResource(visible);
        edt1wh1mndft.setEnabled(b);
        edt1wh1mndft.setBackgroundResource(visible);
        edt2wh1mndst.setEnabled(b);
        edt2wh1mndst.setBackgroundResource(visible);
        edt2wh1mndft.setEnabled(b);
        edt2wh1mndft.setBackgroundResource(visible);
    }

    /**
     * Callback shape for a popup choice: the chosen item, the row's label, layout, status text,
     * four time fields and its two slot flag numbers.
     */
    public interface OnMoreButtonClickListener {
        void onItemClick(MenuItem menuItem, CustomTextView v, LinearLayout llwh1mnd, TextView optwh1mnd, EditText edt1wh1mndst, EditText edt1wh1mndft, EditText edt2wh1mndst, EditText edt2wh1mndft, int i, int s);
    }

    /**
     * Opens menu_au_more anchored on the tapped image and passes the choice, with this row's views
     * and slot numbers, to onMoreButtonClickListener; returning true marks the click as handled.
     */
    private void onMoreButtonClick(View v, CustomTextView llwh1mnd, final LinearLayout listener, TextView optwh1mnd, EditText edt1wh1mndst, EditText edt1wh1mndft, EditText edt2wh1mndst, EditText edt2wh1mndft, int slot1, int slot2) {
        PopupMenu popup = new PopupMenu(activity, v);
        popup.setOnMenuItemClickListener(item -> {
            onMoreButtonClickListener.onItemClick(item, llwh1mnd, listener, optwh1mnd, edt1wh1mndst, edt1wh1mndft, edt2wh1mndst, edt2wh1mndft, slot1, slot2);
            return true;
        });
        popup.inflate(R.menu.menu_au_more);
        popup.show();
    }

    /**
     * Requests a token and hands the call to WSUtils; the reply returns to successResponse or
     * errorResponse under REQ_AU_TOKEN.
     */
    private void getAUToken() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        // The grant type is the literal "password"; user name and password come from local
        // storage, with "" when absent.
        Call<JsonElement> calllogin = MyApplication.getWsAUListener().getAUToken("password", localStorage.getString("userName", ""), localStorage.getString("password", ""));
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_AU_TOKEN, calllogin, this);
    }

    /**
     * Fetches the saved form for the stored user id; the reply is handled under REQ_AU_GET and, on
     * error, can trigger one token refresh.
     */
    private void getAUData() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        Call<JsonElement> calllogin = MyApplication.getWsAUListener().getAUData(localStorage.getString("id", ""));
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_AU_GET, calllogin, this);
    }

    /**
     * Routes each reply by request code: token first, then the data load, then the form post.
     */
    @Override
    public void successResponse(int requestCode, Object response) {
        switch (requestCode) {
            case WSUtils.REQ_AU_TOKEN:
                // A present, non-empty access_token is stored and immediately used to load data.
                // An empty token, a reply that is not valid JSON or a parse error shows "No
                // Token", while valid JSON with no access_token key shows nothing.
                if (Common.isJSONValid(response.toString())) {
                    try {
                        JSONObject jObjectResult = new JSONObject(response.toString());
                        if (jObjectResult.has("access_token")) {
                            if (jObjectResult.getString("access_token").length() > 0) {
                                // Stored under "autoken" before getAUData runs, so the data
                                // request can find it.
                                localStorage.putString("autoken", jObjectResult.getString("access_token"));
                                getAUData();
                            } else {
                                Toast.makeText(activity, "No Token", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        Toast.makeText(activity, "No Token", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "No Token", Toast.LENGTH_SHORT).show();
                }
                avLoadingIndicatorView.setVisibility(View.GONE);
                break;
            case WSUtils.REQ_AU_GET:
                // Any data reply, good or not, re-arms the one-time token retry in errorResponse.
                auTokenRetried = false;
                try {
                    JSONObject jObjectResult = new JSONObject(response.toString());
                    if (jObjectResult.has("Message")) {
                        String mesage = jObjectResult.getString("Message");
                        // Only a Message of exactly "success" is parsed; any other value goes to
                        // Common.showToast.
                        if (mesage != null && mesage.length() > 0 && mesage.contentEquals("success")) {
                            // Gson maps the whole reply onto ScheduleForm; its Data part carries
                            // contract hours, break, care options, both leave lists and the
                            // per-week Schedule list read by initValues.
                            ScheduleForm scheduleForm = new Gson().fromJson(jObjectResult.toString(), ScheduleForm.class);
                            List<Schedule> residentList = scheduleForm.getData().getSchedule();
                            // A missing or empty schedule list leaves the form as it was; when
                            // initValues does run, it hides the spinner itself at its end.
                            if (residentList != null && residentList.size() > 0) {
                                initValues(residentList, scheduleForm.getData());
                            } else {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        } else {
                            Common.showToast(activity, mesage);
                            avLoadingIndicatorView.setVisibility(View.GONE);
                        }
                    } else {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    avLoadingIndicatorView.setVisibility(View.GONE);
                }
                break;
            case WSUtils.REQ_AU_POST:
                // The spinner is hidden first, so every later branch, including a reply that is
                // not valid JSON and shows nothing, leaves it off.
                avLoadingIndicatorView.setVisibility(View.GONE);
                if (Common.isJSONValid(response.toString())) {
                    try {
                        JSONObject jObjectResult = new JSONObject(response.toString());
                        if (jObjectResult.has("Status")) {
                            String status = jObjectResult.getString("Status");
                            if (status != null && status.length() > 0) {
                                // Only Status "success" with a non-empty Message counts as saved;
                                // every other shape, and a JSON error, shows the str_reqlogin
                                // alert.
                                if (status.contentEquals("success")) {
                                    String message = "";
                                    if (jObjectResult.has("Message")) {
                                        message = jObjectResult.getString("Message");
                                        if (message != null && message.length() > 0) {
                                            // After a save the form shows the message, scrolls to
                                            // the top, clears all text and is refilled from a
                                            // fresh data load.
                                            Common.showAlertMessage(activity, message, "OK", "", null, null, false);
                                            binding.scrollau.fullScroll(View.FOCUS_UP);
                                            ResetLabels();
                                            getAUData();
                                        } else {
                                            Common.showAlertMessage(activity, getString(R.string.str_reqlogin), "OK", "", null, null, false);
                                        }
                                    } else {
                                        Common.showAlertMessage(activity, getString(R.string.str_reqlogin), "OK", "", null, null, false);
                                    }
                                } else {
                                    Common.showAlertMessage(activity, getString(R.string.str_reqlogin), "OK", "", null, null, false);
                                }
                            } else {
                                Common.showAlertMessage(activity, getString(R.string.str_reqlogin), "OK", "", null, null, false);
                            }
                        } else {

                            Common.showAlertMessage(activity, getString(R.string.str_reqlogin), "OK", "", null, null, false);
                        }
                    } catch (JSONException e) {
                        Common.showAlertMessage(activity, getString(R.string.str_reqlogin), "OK", "", null, null, false);
                    }
                }
                break;
        }
    }


    /**
     * Empties the text of all 14 day labels, 56 time fields, 14 status texts and 4 leave dates.
     * Only text changes; enabled state, backgrounds and the check flags stay as they were.
     */
    private void ResetLabels() {
        binding.lblwh1mnd.setText("");
        binding.lblwh1tue.setText("");
        binding.lblwh1wed.setText("");
        binding.lblwh1thr.setText("");
        binding.lblwh1fri.setText("");
        binding.lblwh1sat.setText("");
        binding.lblwh1sun.setText("");

        binding.lblwh2mnd.setText("");
        binding.lblwh2tue.setText("");
        binding.lblwh2wed.setText("");
        binding.lblwh2thr.setText("");
        binding.lblwh2fri.setText("");
        binding.lblwh2sat.setText("");
        binding.lblwh2sun.setText("");


        binding.edt1wh1mndst.setText("");
        binding.edt1wh1mndft.setText("");
        binding.edt2wh1mndst.setText("");
        binding.edt2wh1mndft.setText("");
        binding.edt1wh1tuest.setText("");
        binding.edt1wh1tueft.setText("");
        binding.edt2wh1tuest.setText("");
        binding.edt2wh1tueft.setText("");
        binding.edt1wh1wedst.setText("");
        binding.edt1wh1wedft.setText("");
        binding.edt2wh1wedst.setText("");
        binding.edt2wh1wedft.setText("");
        binding.edt1wh1thrst.setText("");
        binding.edt1wh1thrft.setText("");
        binding.edt2wh1thrst.setText("");
        binding.edt2wh1thrft.setText("");
        binding.edt1wh1frist.setText("");
        binding.edt1wh1frift.setText("");
        binding.edt2wh1frist.setText("");
        binding.edt2wh1frift.setText("");
        binding.edt1wh1satst.setText("");
        binding.edt1wh1satft.setText("");
        binding.edt2wh1satst.setText("");
        binding.edt2wh1satft.setText("");
        binding.edt1wh1sunst.setText("");
        binding.edt1wh1sunft.setText("");
        binding.edt2wh1sunst.setText("");
        binding.edt2wh1sunft.setText("");

        binding.edt1wh2mndst.setText("");
        binding.edt1wh2mndft.setText("");
        binding.edt2wh2mndst.setText("");
        binding.edt2wh2mndft.setText("");
        binding.edt1wh2tuest.setText("");
        binding.edt1wh2tueft.setText("");
        binding.edt2wh2tuest.setText("");
        binding.edt2wh2tueft.setText("");
        binding.edt1wh2wedst.setText("");
        binding.edt1wh2wedft.setText("");
        binding.edt2wh2wedst.setText("");
        binding.edt2wh2wedft.setText("");
        binding.edt1wh2thrst.setText("");
        binding.edt1wh2thrft.setText("");
        binding.edt2wh2thrst.setText("");
        binding.edt2wh2thrft.setText("");
        binding.edt1wh2frist.setText("");
        binding.edt1wh2frift.setText("");
        binding.edt2wh2frist.setText("");
        binding.edt2wh2frift.setText("");
        binding.edt1wh2satst.setText("");
        binding.edt1wh2satft.setText("");
        binding.edt2wh2satst.setText("");
        binding.edt2wh2satft.setText("");
        binding.edt1wh2sunst.setText("");
        binding.edt1wh2sunft.setText("");
        binding.edt2wh2sunst.setText("");
        binding.edt2wh2sunft.setText("");

        binding.optwh1mnd.setText("");
        binding.optwh1tue.setText("");
        binding.optwh1wed.setText("");
        binding.optwh1thr.setText("");
        binding.optwh1fri.setText("");
        binding.optwh1sat.setText("");
        binding.optwh1sun.setText("");

        binding.optwh2mnd.setText("");
        binding.optwh2tue.setText("");
        binding.optwh2wed.setText("");
        binding.optwh2thr.setText("");
        binding.optwh2fri.setText("");
        binding.optwh2sat.setText("");
        binding.optwh2sun.setText("");

        binding.edtannualfrom.setText("");
        binding.edtannualto.setText("");
        binding.edtpcfrom.setText("");
        binding.edtpcto.setText("");

    }


    /**
     * Fills the form from a loaded reply: contract hours, break, care options, the first annual
     * and personal leave entries, then week 1 and week 2 from the first two schedule entries. Each
     * day list is read as status, first slot, second slot, each slot a "start to end" string.
     */
    private void initValues(List<Schedule> residentList, Data dataAU) {

        binding.edtcurrent.setText(dataAU.getCurrentContractHours());
        binding.edtdesired.setText(dataAU.getDesiredContractHours());

        // Puts the cursor after the loaded text in both hour fields.
        binding.edtcurrent.setSelection(binding.edtcurrent.getText().toString().length());
        binding.edtdesired.setSelection(binding.edtdesired.getText().toString().length());

        // "8" is tested before "10", so a value containing both digits selects the 8-hour button,
        // and a value with neither checks nothing.
        if (dataAU.getMinimumBreakBetweenShifts().contains("8")) {
            binding.rdbtn8h.setChecked(true);
        } else if (dataAU.getMinimumBreakBetweenShifts().contains("10")) {
            binding.rdbtn10h.setChecked(true);
        }
        // The three care check boxes take the loaded values directly.
        binding.chksleep.setChecked(dataAU.getSleepOver());
        binding.chkfullday.setChecked(dataAU.getFullDayCare());
        binding.chkmeal.setChecked(dataAU.get6HoursCare());


        // Entries after the second are ignored; with only one entry, week 2 keeps whatever it
        // already showed.
        Schedule wh1 = null, wh2 = null;
        if (residentList.size() > 0) {
            wh1 = residentList.get(0);
        }
        if (residentList.size() > 1) {
            wh2 = residentList.get(1);
        }

        // Only the first leave entry is read, and an empty first entry leaves both fields as they
        // were.
        List<String> rostermonthDates = dataAU.getAnnualLeave();
        if (rostermonthDates != null && rostermonthDates.size() > 0) {
            if (!rostermonthDates.get(0).equals("")) {
                // split takes "to" as a pattern, so "A to B" gives "A " and " B"; each part is
                // trimmed and passed through Common.getAUTime before display.
                String[] dateSplit = rostermonthDates.get(0).split("to");
                binding.edtannualfrom.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edtannualto.setText(Common.getAUTime(dateSplit[1].trim()));
            }
        }


        rostermonthDates = dataAU.getPersonalLeave();
        if (rostermonthDates != null && rostermonthDates.size() > 0) {
            if (!rostermonthDates.get(0).equals("")) {
                String[] dateSplit = rostermonthDates.get(0).split("to");
                binding.edtpcfrom.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edtpcto.setText(Common.getAUTime(dateSplit[1].trim()));
            }
        }


        // Each day follows the same steps. "Available" with a non-empty first slot fills the first
        // pair of time fields; any other non-empty status except "UnAvailable" and "Not available"
        // becomes a label suffix and greys the row; the status text then gets the status, or empty
        // for the two unavailable spellings.
        if (wh1 != null) {
            if (wh1.getMonday().size() >= 1) {
                if (wh1.getMonday().get(0).equals("Available")) {
                    if (wh1.getMonday().get(1) != null && wh1.getMonday().get(1).length() > 0) {
                        String[] dateSplit = wh1.getMonday().get(1).split("to");
                        binding.edt1wh1mndst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh1mndft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh1.getMonday().get(0).length() > 0 && !wh1.getMonday().get(0).equals("UnAvailable") && !wh1.getMonday().get(0).equals("Not available")) {
                    // The label shows only the suffix, e.g. a status S gives "( S )", and
                    // DynamicUI empties and disables the row.
                    binding.lblwh1mnd.setText("( " + wh1.getMonday().get(0) + " )");
                    DynamicUI(binding.edt1wh1mndst, binding.edt1wh1mndft, binding.edt2wh1mndst, binding.edt2wh1mndft, false, R.drawable.bg_curved_grey);
                }
            }
            // An empty status passes this test and is written as is, so the status text ends up
            // empty as well.
            if (!wh1.getMonday().get(0).equals("UnAvailable") && !wh1.getMonday().get(0).equals("Not available")) {
                binding.optwh1mnd.setText(wh1.getMonday().get(0));
            } else {
                binding.optwh1mnd.setText("");
            }
            if (wh1.getTuesday().size() >= 1) {
                if (wh1.getTuesday().get(0).equals("Available")) {
                    if (wh1.getTuesday().get(1) != null && wh1.getTuesday().get(1).length() > 0) {
                        String[] dateSplit = wh1.getTuesday().get(1).split("to");
                        binding.edt1wh1tuest.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh1tueft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh1.getTuesday().get(0).length() > 0 && !wh1.getTuesday().get(0).equals("UnAvailable") && !wh1.getTuesday().get(0).equals("Not available")) {
                    binding.lblwh1tue.setText("( " + wh1.getTuesday().get(0) + " )");
                    DynamicUI(binding.edt1wh1tuest, binding.edt1wh1tueft, binding.edt2wh1tuest, binding.edt2wh1tueft, false, R.drawable.bg_curved_grey);
                }
            }
            if (!wh1.getTuesday().get(0).equals("UnAvailable") && !wh1.getTuesday().get(0).equals("Not available")) {
                binding.optwh1tue.setText(wh1.getTuesday().get(0));
            } else {
                binding.optwh1tue.setText("");
            }
            if (wh1.getWednesday().size() >= 1) {
                if (wh1.getWednesday().get(0).equals("Available")) {
                    if (wh1.getWednesday().get(1) != null && wh1.getWednesday().get(1).length() > 0) {
                        String[] dateSplit = wh1.getWednesday().get(1).split("to");
                        binding.edt1wh1wedst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh1wedft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh1.getWednesday().get(0).length() > 0 && !wh1.getWednesday().get(0).equals("UnAvailable") && !wh1.getWednesday().get(0).equals("Not available")) {
                    binding.lblwh1wed.setText("( " + wh1.getWednesday().get(0) + " )");
                    DynamicUI(binding.edt1wh1wedst, binding.edt1wh1wedft, binding.edt2wh1wedst, binding.edt2wh1wedft, false, R.drawable.bg_curved_grey);
                }
            }
            if (!wh1.getWednesday().get(0).equals("UnAvailable") && !wh1.getWednesday().get(0).equals("Not available")) {
                binding.optwh1wed.setText(wh1.getWednesday().get(0));
            } else {
                binding.optwh1wed.setText("");
            }
            if (wh1.getThursday().size() >= 1) {
                if (wh1.getThursday().get(0).equals("Available")) {
                    if (wh1.getThursday().get(1) != null && wh1.getThursday().get(1).length() > 0) {
                        String[] dateSplit = wh1.getThursday().get(1).split("to");
                        binding.edt1wh1thrst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh1thrft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh1.getThursday().get(0).length() > 0 && !wh1.getThursday().get(0).equals("UnAvailable") && !wh1.getThursday().get(0).equals("Not available")) {
                    binding.lblwh1thr.setText("( " + wh1.getThursday().get(0) + " )");
                    DynamicUI(binding.edt1wh1thrst, binding.edt1wh1thrft, binding.edt2wh1thrst, binding.edt2wh1thrft, false, R.drawable.bg_curved_grey);
                }
            }
            if (!wh1.getThursday().get(0).equals("UnAvailable") && !wh1.getThursday().get(0).equals("Not available")) {
                binding.optwh1thr.setText(wh1.getThursday().get(0));
            } else {
                binding.optwh1thr.setText("");
            }
            if (wh1.getFriday().size() >= 1) {
                if (wh1.getFriday().get(0).equals("Available")) {
                    if (wh1.getFriday().get(1) != null && wh1.getFriday().get(1).length() > 0) {
                        String[] dateSplit = wh1.getFriday().get(1).split("to");
                        binding.edt1wh1frist.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh1frift.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh1.getFriday().get(0).length() > 0 && !wh1.getFriday().get(0).equals("UnAvailable") && !wh1.getFriday().get(0).equals("Not available")) {
                    binding.lblwh1fri.setText("( " + wh1.getFriday().get(0) + " )");
                    DynamicUI(binding.edt1wh1frist, binding.edt1wh1frift, binding.edt2wh1frist, binding.edt2wh1frift, false, R.drawable.bg_curved_grey);
                }
            }
            if (!wh1.getFriday().get(0).equals("UnAvailable") && !wh1.getFriday().get(0).equals("Not available")) {
                binding.optwh1fri.setText(wh1.getFriday().get(0));
            } else {
                binding.optwh1fri.setText("");
            }
            if (wh1.getSaturday().size() >= 1) {
                if (wh1.getSaturday().get(0).equals("Available")) {
                    if (wh1.getSaturday().get(1) != null && wh1.getSaturday().get(1).length() > 0) {
                        String[] dateSplit = wh1.getSaturday().get(1).split("to");
                        binding.edt1wh1satst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh1satft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh1.getSaturday().get(0).length() > 0 && !wh1.getSaturday().get(0).equals("UnAvailable") && !wh1.getSaturday().get(0).equals("Not available")) {
                    binding.lblwh1sat.setText("( " + wh1.getSaturday().get(0) + " )");
                    DynamicUI(binding.edt1wh1satst, binding.edt1wh1satft, binding.edt2wh1satst, binding.edt2wh1satft, false, R.drawable.bg_curved_grey);
                }
            }
            if (!wh1.getSaturday().get(0).equals("UnAvailable") && !wh1.getSaturday().get(0).equals("Not available")) {
                binding.optwh1sat.setText(wh1.getSaturday().get(0));
            } else {
                binding.optwh1sat.setText("");
            }
            if (wh1.getSunday().size() >= 1) {
                if (wh1.getSunday().get(0).equals("Available")) {
                    if (wh1.getSunday().get(1) != null && wh1.getSunday().get(1).length() > 0) {
                        String[] dateSplit = wh1.getSunday().get(1).split("to");
                        binding.edt1wh1sunst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh1sunft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh1.getSunday().get(0).length() > 0 && !wh1.getSunday().get(0).equals("UnAvailable") && !wh1.getSunday().get(0).equals("Not available")) {
                    binding.lblwh1sun.setText("( " + wh1.getSunday().get(0) + " )");
                    DynamicUI(binding.edt1wh1sunst, binding.edt1wh1sunft, binding.edt2wh1sunst, binding.edt2wh1sunft, false, R.drawable.bg_curved_grey);
                }
            }
            if (!wh1.getSunday().get(0).equals("UnAvailable") && !wh1.getSunday().get(0).equals("Not available")) {
                binding.optwh1sun.setText(wh1.getSunday().get(0));
            } else {
                binding.optwh1sun.setText("");
            }


            // Second slots are filled only after all seven days, and only for "Available" days
            // whose list has a non-empty third entry.
            if (wh1.getMonday().size() > 2 && wh1.getMonday().get(0).equals("Available") && wh1.getMonday().get(2) != null && wh1.getMonday().get(2).length() > 0) {
                String[] dateSplit = wh1.getMonday().get(2).split("to");
                binding.edt2wh1mndst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh1mndft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh1.getTuesday().size() > 2 && wh1.getTuesday().get(0).equals("Available") && wh1.getTuesday().get(2) != null && wh1.getTuesday().get(2).length() > 0) {
                String[] dateSplit = wh1.getTuesday().get(2).split("to");
                binding.edt2wh1tuest.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh1tueft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh1.getWednesday().size() > 2 && wh1.getWednesday().get(0).equals("Available") && wh1.getWednesday().get(2) != null && wh1.getWednesday().get(2).length() > 0) {
                String[] dateSplit = wh1.getWednesday().get(2).split("to");
                binding.edt2wh1wedst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh1wedft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh1.getThursday().size() > 2 && wh1.getThursday().get(0).equals("Available") && wh1.getThursday().get(2) != null && wh1.getThursday().get(2).length() > 0) {
                String[] dateSplit = wh1.getThursday().get(2).split("to");
                binding.edt2wh1thrst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh1thrft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh1.getFriday().size() > 2 && wh1.getFriday().get(0).equals("Available") && wh1.getFriday().get(2) != null && wh1.getFriday().get(2).length() > 0) {
                String[] dateSplit = wh1.getFriday().get(2).split("to");
                binding.edt2wh1frist.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh1frift.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh1.getSaturday().size() > 2 && wh1.getSaturday().get(0).equals("Available") && wh1.getSaturday().get(2) != null && wh1.getSaturday().get(2).length() > 0) {
                String[] dateSplit = wh1.getSaturday().get(2).split("to");
                binding.edt2wh1satst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh1satft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh1.getSunday().size() > 2 && wh1.getSunday().get(0).equals("Available") && wh1.getSunday().get(2) != null && wh1.getSunday().get(2).length() > 0) {
                String[] dateSplit = wh1.getSunday().get(2).split("to");
                binding.edt2wh1sunst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh1sunft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
        }


        // Week 2 repeats week 1's steps with the wh2 views; a null wh2 leaves week 2 untouched.
        if (wh2 != null) {
            if (wh2.getMonday().size() >= 1) {
                if (wh2.getMonday().get(0).equals("Available")) {
                    if (wh2.getMonday().get(1) != null && wh2.getMonday().get(1).length() > 0) {
                        String[] dateSplit = wh2.getMonday().get(1).split("to");
                        binding.edt1wh2mndst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh2mndft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh2.getMonday().get(0).length() > 0 && !wh2.getMonday().get(0).equals("UnAvailable") && !wh2.getMonday().get(0).equals("Not available")) {
                    binding.lblwh2mnd.setText("( " + wh2.getMonday().get(0) + " )");
                    DynamicUI(binding.edt1wh2mndst, binding.edt1wh2mndft, binding.edt2wh2mndst, binding.edt2wh2mndft, false, R.drawable.bg_curved_grey);
                }
            }
            if (!wh2.getMonday().get(0).equals("UnAvailable") && !wh2.getMonday().get(0).equals("Not available")) {
                binding.optwh2mnd.setText(wh2.getMonday().get(0));
            } else {
                binding.optwh2mnd.setText("");
            }
            if (wh2.getTuesday().size() >= 1) {
                if (wh2.getTuesday().get(0).equals("Available")) {
                    if (wh2.getTuesday().get(1) != null && wh2.getTuesday().get(1).length() > 0) {
                        String[] dateSplit = wh2.getTuesday().get(1).split("to");
                        binding.edt1wh2tuest.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh2tueft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh2.getTuesday().get(0).length() > 0 && !wh2.getTuesday().get(0).equals("UnAvailable") && !wh2.getTuesday().get(0).equals("Not available")) {
                    binding.lblwh2tue.setText("( " + wh2.getTuesday().get(0) + " )");
                    DynamicUI(binding.edt1wh2tuest, binding.edt1wh2tueft, binding.edt2wh2tuest, binding.edt2wh2tueft, false, R.drawable.bg_curved_grey);
                }
            }

            binding.optwh2tue.setText(wh2.getTuesday().get(0));
            if (!wh2.getTuesday().get(0).equals("UnAvailable") && !wh2.getTuesday().get(0).equals("Not available")) {
                binding.optwh2tue.setText(wh2.getTuesday().get(0));
            } else {
                binding.optwh2tue.setText("");
            }
            if (wh2.getWednesday().size() >= 1) {
                if (wh2.getWednesday().get(0).equals("Available")) {
                    if (wh2.getWednesday().get(1) != null && wh2.getWednesday().get(1).length() > 0) {
                        String[] dateSplit = wh2.getWednesday().get(1).split("to");
                        binding.edt1wh2wedst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh2wedft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh2.getWednesday().get(0).length() > 0 && !wh2.getWednesday().get(0).equals("UnAvailable") && !wh2.getWednesday().get(0).equals("Not available")) {
                    binding.lblwh2wed.setText("( " + wh2.getWednesday().get(0) + " )");
                    DynamicUI(binding.edt1wh2wedst, binding.edt1wh2wedft, binding.edt2wh2wedst, binding.edt2wh2wedft, false, R.drawable.bg_curved_grey);
                }
            }

            binding.optwh2wed.setText(wh2.getWednesday().get(0));
            if (!wh2.getWednesday().get(0).equals("UnAvailable") && !wh2.getWednesday().get(0).equals("Not available")) {
                binding.optwh2wed.setText(wh2.getWednesday().get(0));
            } else {
                binding.optwh2wed.setText("");
            }
            if (wh2.getThursday().size() >= 1) {
                if (wh2.getThursday().get(0).equals("Available")) {
                    if (wh2.getThursday().get(1) != null && wh2.getThursday().get(1).length() > 0) {
                        String[] dateSplit = wh2.getThursday().get(1).split("to");
                        binding.edt1wh2thrst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh2thrft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh2.getThursday().get(0).length() > 0 && !wh2.getThursday().get(0).equals("UnAvailable") && !wh2.getThursday().get(0).equals("Not available")) {
                    binding.lblwh2thr.setText("( " + wh2.getThursday().get(0) + " )");
                    DynamicUI(binding.edt1wh2thrst, binding.edt1wh2thrft, binding.edt2wh2thrst, binding.edt2wh2thrft, false, R.drawable.bg_curved_grey);
                }
            }

            binding.optwh2thr.setText(wh2.getThursday().get(0));
            if (!wh2.getThursday().get(0).equals("UnAvailable") && !wh2.getThursday().get(0).equals("Not available")) {
                binding.optwh2thr.setText(wh2.getThursday().get(0));
            } else {
                binding.optwh2thr.setText("");
            }
            if (wh2.getFriday().size() >= 1) {
                if (wh2.getFriday().get(0).equals("Available")) {
                    if (wh2.getFriday().get(1) != null && wh2.getFriday().get(1).length() > 0) {
                        String[] dateSplit = wh2.getFriday().get(1).split("to");
                        binding.edt1wh2frist.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh2frift.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh2.getFriday().get(0).length() > 0 && !wh2.getFriday().get(0).equals("UnAvailable") && !wh2.getFriday().get(0).equals("Not available")) {
                    binding.lblwh2fri.setText("( " + wh2.getFriday().get(0) + " )");
                    DynamicUI(binding.edt1wh2frist, binding.edt1wh2frift, binding.edt2wh2frist, binding.edt2wh2frift, false, R.drawable.bg_curved_grey);
                }
            }
            binding.optwh2fri.setText(wh2.getFriday().get(0));
            if (!wh2.getFriday().get(0).equals("UnAvailable") && !wh2.getFriday().get(0).equals("Not available")) {
                binding.optwh2fri.setText(wh2.getFriday().get(0));
            } else {
                binding.optwh2fri.setText("");
            }
            if (wh2.getSaturday().size() >= 1) {
                if (wh2.getSaturday().get(0).equals("Available")) {
                    if (wh2.getSaturday().get(1) != null && wh2.getSaturday().get(1).length() > 0) {
                        String[] dateSplit = wh2.getSaturday().get(1).split("to");
                        binding.edt1wh2satst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh2satft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh2.getSaturday().get(0).length() > 0 && !wh2.getSaturday().get(0).equals("UnAvailable") && !wh2.getSaturday().get(0).equals("Not available")) {
                    binding.lblwh2sat.setText("( " + wh2.getSaturday().get(0) + " )");
                    DynamicUI(binding.edt1wh2satst, binding.edt1wh2satft, binding.edt2wh2satst, binding.edt2wh2satft, false, R.drawable.bg_curved_grey);
                }
            }
            binding.optwh2sat.setText(wh2.getSaturday().get(0));
            if (!wh2.getSaturday().get(0).equals("UnAvailable") && !wh2.getSaturday().get(0).equals("Not available")) {
                binding.optwh2sat.setText(wh2.getSaturday().get(0));
            } else {
                binding.optwh2sat.setText("");
            }
            if (wh2.getSunday().size() >= 1) {
                if (wh2.getSunday().get(0).equals("Available")) {
                    if (wh2.getSunday().get(1) != null && wh2.getSunday().get(1).length() > 0) {
                        String[] dateSplit = wh2.getSunday().get(1).split("to");
                        binding.edt1wh2sunst.setText(Common.getAUTime(dateSplit[0].trim()));
                        binding.edt1wh2sunft.setText(Common.getAUTime(dateSplit[1].trim()));
                    }
                } else if (wh2.getSunday().get(0).length() > 0 && !wh2.getSunday().get(0).equals("UnAvailable") && !wh2.getSunday().get(0).equals("Not available")) {
                    binding.lblwh2sun.setText("( " + wh2.getSunday().get(0) + " )");
                    DynamicUI(binding.edt1wh2sunst, binding.edt1wh2sunft, binding.edt2wh2sunst, binding.edt2wh2sunft, false, R.drawable.bg_curved_grey);
                }
            }
            binding.optwh2sun.setText(wh2.getSunday().get(0));
            if (!wh2.getSunday().get(0).equals("UnAvailable") && !wh2.getSunday().get(0).equals("Not available")) {
                binding.optwh2sun.setText(wh2.getSunday().get(0));
            } else {
                binding.optwh2sun.setText("");
            }

            if (wh2.getMonday().size() > 2 && wh2.getMonday().get(0).equals("Available") && wh2.getMonday().get(2) != null && wh2.getMonday().get(2).length() > 0) {
                String[] dateSplit = wh2.getMonday().get(2).split("to");
                binding.edt2wh2mndst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh2mndft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh2.getTuesday().size() > 2 && wh2.getTuesday().get(0).equals("Available") && wh2.getTuesday().get(2) != null && wh2.getTuesday().get(2).length() > 0) {
                String[] dateSplit = wh2.getTuesday().get(2).split("to");
                binding.edt2wh2tuest.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh2tueft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh2.getWednesday().size() > 2 && wh2.getWednesday().get(0).equals("Available") && wh2.getWednesday().get(2) != null && wh2.getWednesday().get(2).length() > 0) {
                String[] dateSplit = wh2.getWednesday().get(2).split("to");
                binding.edt2wh2wedst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh2wedft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh2.getThursday().size() > 2 && wh2.getThursday().get(0).equals("Available") && wh2.getThursday().get(2) != null && wh2.getThursday().get(2).length() > 0) {
                String[] dateSplit = wh2.getThursday().get(2).split("to");
                binding.edt2wh2thrst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh2thrft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh2.getFriday().size() > 2 && wh2.getFriday().get(0).equals("Available") && wh2.getFriday().get(2) != null && wh2.getFriday().get(2).length() > 0) {
                String[] dateSplit = wh2.getFriday().get(2).split("to");
                binding.edt2wh2frist.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh2frift.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh2.getSaturday().size() > 2 && wh2.getSaturday().get(0).equals("Available") && wh2.getSaturday().get(2) != null && wh2.getSaturday().get(2).length() > 0) {
                String[] dateSplit = wh2.getSaturday().get(2).split("to");
                binding.edt2wh2satst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh2satft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
            if (wh2.getSunday().size() > 2 && wh2.getSunday().get(0).equals("Available") && wh2.getSunday().get(2) != null && wh2.getSunday().get(2).length() > 0) {
                String[] dateSplit = wh2.getSunday().get(2).split("to");
                binding.edt2wh2sunst.setText(Common.getAUTime(dateSplit[0].trim()));
                binding.edt2wh2sunft.setText(Common.getAUTime(dateSplit[1].trim()));
            }
        }

        // Hidden here because the data-reply path that calls this method leaves the spinner
        // showing.
        avLoadingIndicatorView.setVisibility(View.GONE);
    }


    /**
     * A reply the web layer reports as unsuccessful only hides the spinner, with no message.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        avLoadingIndicatorView.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner, then reacts by request type; only a failed data load is retried.
     */
    @Override
    public void errorResponse(int requestCode, String error) {
        avLoadingIndicatorView.setVisibility(View.GONE);
        switch (requestCode) {
            // A failed token request shows a toast and stops; no data request follows.
            case WSUtils.REQ_AU_TOKEN:
                Toast.makeText(activity, "Invalid Token", Toast.LENGTH_SHORT).show();
                break;
            // A failed data load fetches a fresh token once, and a successful token requests the
            // data again.
            case WSUtils.REQ_AU_GET:
                if (!auTokenRetried) {
                    auTokenRetried = true;
                    getAUToken();
                }
                break;
            // A failed post shows the error text passed in by the web layer.
            case WSUtils.REQ_AU_POST:
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * Every request type gets the same alert; no retry is made.
     */
    @Override
    public void noInternetConnection(int requestCode) {
        avLoadingIndicatorView.setVisibility(View.GONE);
        Common.showAlertMessage(activity, getString(R.string.toast_no_connection), "OK", "", null, null, false);
    }


    /**
     * Works out the hour and minute the picker opens on, from the field's text when it has any and
     * from 06:00 AM otherwise, then opens the dialog.
     */
    private void showTimePicker(final EditText tvTime) {

        String sText = tvTime.getText().toString().trim();
        if (!TextUtils.isEmpty(sText) && !sText.equals("")) {
            // The hour comes from Common.changeTimeFormat with Constants.timeFormat; the minute is
            // parsed here from the text.
            mHour = Common.changeTimeFormat(Constants.timeFormat, sText);
            // Drops everything from the last space on, so "09:30 AM" becomes "09:30", which splits
            // into "09" and "30" and gives minute 30.
            if (sText.contains("AM") || sText.contains("PM")) {
                sText = sText.substring(0, sText.lastIndexOf(" "));
            }
            String[] sTimeArray = sText.split(":");
            try {
                // A minute that is not a number shows an alert, but the dialog still opens with
                // the previous mMinute.
                mMinute = Integer.parseInt(sTimeArray[1]);
            } catch (NumberFormatException e) {
                Common.showAlertMessage(activity, "Invalid Time", "OK", "", null, null, false);
            }
        } else {
            // The empty-field default: hour from "06:00 AM", minute 0 from "06:00".
            mHour = Common.changeTimeFormat(Constants.timeFormat, "06:00 AM");
            String[] time = "06:00".split(":");
            mMinute = Integer.parseInt(time[1]);
        }
        onTimePickerClick(mHour, mMinute, tvTime);
    }

    /**
     * Builds the time dialog by hand from popup_timepicker: a 12-hour picker preset to the given
     * time, plus OK, Cancel and Clear. Back and outside taps do not close it, so one of the three
     * buttons must.
     */
    private void onTimePickerClick(final int mHour, int mMinute, final EditText tvTime) {
        // Launch Time Picker Dialog
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_timepicker);
        // Copies the window's current attributes and changes only width and height to wrap
        // content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        CustomTextView txtSelectTime = dialog.findViewById(R.id.txtSelectTime);
        CustomTextView tvok = dialog.findViewById(R.id.tvOk);
        CustomTextView tvcancel = dialog.findViewById(R.id.tvCancel);
        Button buttonClear = dialog.findViewById(R.id.buttonClear);
        buttonClear.setVisibility(View.VISIBLE);
        final TimePicker timePicker = dialog.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(false);
        // API 23 and below use setCurrentHour and setCurrentMinute, newer levels setHour and
        // setMinute; both take the hour as 0 to 23 even in 12-hour view.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            timePicker.setCurrentHour(mHour);
            timePicker.setCurrentMinute(mMinute);
        } else {
            timePicker.setHour(mHour);
            timePicker.setMinute(mMinute);
        }
        // With a stored theme, the title text and all three buttons take its colour; the same
        // parse rule as the spinner applies.
        if (localStorage.getString("theme", "") != null &&
                localStorage.getString("theme", "").length() > 0) {
            txtSelectTime.setTextColor(Color.parseColor(localStorage.getString("theme", "")));
            tvok.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")),
                    PorterDuff.Mode.SRC_ATOP);
            tvcancel.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")),
                    PorterDuff.Mode.SRC_ATOP);
            buttonClear.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")),
                    PorterDuff.Mode.SRC_ATOP);
        }
        // Cancel closes without touching the field or any flag.
        tvcancel.setOnClickListener(v -> dialog.dismiss());
        // OK reads the picker and writes the field through setStartTime.
        tvok.setOnClickListener(view -> setStartTime(timePicker, dialog, tvTime));
        // Clear empties the field and still re-runs validation, so a slot left with only its other
        // time becomes flagged and disables submit.
        buttonClear.setOnClickListener(view -> {
            tvTime.setText("");
            dialog.dismiss();
            TimeChange(tvTime, mHour, mMinute, true);
        });
        dialog.show();
    }

    /**
     * Reads the picker, stores the time in mHour and mMinute, closes the dialog and hands off to
     * TimeChange.
     */
    private void setStartTime(TimePicker timePicker, Dialog dialog, EditText tvTime) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mHour = timePicker.getCurrentHour();
            mMinute = timePicker.getCurrentMinute();
        } else {
            mHour = timePicker.getHour();
            mMinute = timePicker.getMinute();
        }
        dialog.dismiss();
        TimeChange(tvTime, mHour, mMinute, false);
    }

    /**
     * Writes the chosen time, or nothing on clear, re-validates the slot the field belongs to,
     * then enables or disables submit from all 28 slot flags.
     */
    private void TimeChange(EditText tvTime, int mHour, int mMinute, boolean bclear) {
        // Common.getTime renders the picked hour and minute as the field text that checkConditions
        // later parses.
        tvTime.setText(bclear ? "" : Common.getTime(mHour, mMinute));
        // Both fields of a pair map to the same slot number, 1 to 14 for week 1 and 15 to 28 for
        // week 2, and both texts of the pair are checked together.
        if (tvTime.getId() == binding.edt1wh1mndst.getId() || tvTime.getId() == binding.edt1wh1mndft.getId()) {
            checkConditions(binding.edt1wh1mndst.getText().toString(), binding.edt1wh1mndft.getText().toString(), 1);
        } else if (tvTime.getId() == binding.edt2wh1mndst.getId() || tvTime.getId() == binding.edt2wh1mndft.getId()) {
            checkConditions(binding.edt2wh1mndst.getText().toString(), binding.edt2wh1mndft.getText().toString(), 2);
        } else if (tvTime.getId() == binding.edt1wh1tuest.getId() || tvTime.getId() == binding.edt1wh1tueft.getId()) {
            checkConditions(binding.edt1wh1tuest.getText().toString(), binding.edt1wh1tueft.getText().toString(), 3);
        } else if (tvTime.getId() == binding.edt2wh1tuest.getId() || tvTime.getId() == binding.edt2wh1tueft.getId()) {
            checkConditions(binding.edt2wh1tuest.getText().toString(), binding.edt2wh1tueft.getText().toString(), 4);
        } else if (tvTime.getId() == binding.edt1wh1wedst.getId() || tvTime.getId() == binding.edt1wh1wedft.getId()) {
            checkConditions(binding.edt1wh1wedst.getText().toString(), binding.edt1wh1wedft.getText().toString(), 5);
        } else if (tvTime.getId() == binding.edt2wh1wedst.getId() || tvTime.getId() == binding.edt2wh1wedft.getId()) {
            checkConditions(binding.edt2wh1wedst.getText().toString(), binding.edt2wh1wedft.getText().toString(), 6);
        } else if (tvTime.getId() == binding.edt1wh1thrst.getId() || tvTime.getId() == binding.edt1wh1thrft.getId()) {
            checkConditions(binding.edt1wh1thrst.getText().toString(), binding.edt1wh1thrft.getText().toString(), 7);
        } else if (tvTime.getId() == binding.edt2wh1thrst.getId() || tvTime.getId() == binding.edt2wh1thrft.getId()) {
            checkConditions(binding.edt2wh1thrst.getText().toString(), binding.edt2wh1thrft.getText().toString(), 8);
        } else if (tvTime.getId() == binding.edt1wh1frist.getId() || tvTime.getId() == binding.edt1wh1frift.getId()) {
            checkConditions(binding.edt1wh1frist.getText().toString(), binding.edt1wh1frift.getText().toString(), 9);
        } else if (tvTime.getId() == binding.edt2wh1frist.getId() || tvTime.getId() == binding.edt2wh1frift.getId()) {
            checkConditions(binding.edt2wh1frist.getText().toString(), binding.edt2wh1frift.getText().toString(), 10);
        } else if (tvTime.getId() == binding.edt1wh1satst.getId() || tvTime.getId() == binding.edt1wh1satft.getId()) {
            checkConditions(binding.edt1wh1satst.getText().toString(), binding.edt1wh1satft.getText().toString(), 11);
        } else if (tvTime.getId() == binding.edt2wh1satst.getId() || tvTime.getId() == binding.edt2wh1satft.getId()) {
            checkConditions(binding.edt2wh1satst.getText().toString(), binding.edt2wh1satft.getText().toString(), 12);
        } else if (tvTime.getId() == binding.edt1wh1sunst.getId() || tvTime.getId() == binding.edt1wh1sunft.getId()) {
            checkConditions(binding.edt1wh1sunst.getText().toString(), binding.edt1wh1sunft.getText().toString(), 13);
        } else if (tvTime.getId() == binding.edt2wh1sunst.getId() || tvTime.getId() == binding.edt2wh1sunft.getId()) {
            checkConditions(binding.edt2wh1sunst.getText().toString(), binding.edt2wh1sunft.getText().toString(), 14);
        } else if (tvTime.getId() == binding.edt1wh2mndst.getId() || tvTime.getId() == binding.edt1wh2mndft.getId()) {
            checkConditions(binding.edt1wh2mndst.getText().toString(), binding.edt1wh2mndft.getText().toString(), 15);
        } else if (tvTime.getId() == binding.edt2wh2mndst.getId() || tvTime.getId() == binding.edt2wh2mndft.getId()) {
            checkConditions(binding.edt2wh2mndst.getText().toString(), binding.edt2wh2mndft.getText().toString(), 16);
        } else if (tvTime.getId() == binding.edt1wh2tuest.getId() || tvTime.getId() == binding.edt1wh2tueft.getId()) {
            checkConditions(binding.edt1wh2tuest.getText().toString(), binding.edt1wh2tueft.getText().toString(), 17);
        } else if (tvTime.getId() == binding.edt2wh2tuest.getId() || tvTime.getId() == binding.edt2wh2tueft.getId()) {
            checkConditions(binding.edt2wh2tuest.getText().toString(), binding.edt2wh2tueft.getText().toString(), 18);
        } else if (tvTime.getId() == binding.edt1wh2wedst.getId() || tvTime.getId() == binding.edt1wh2wedft.getId()) {
            checkConditions(binding.edt1wh2wedst.getText().toString(), binding.edt1wh2wedft.getText().toString(), 19);
        } else if (tvTime.getId() == binding.edt2wh2wedst.getId() || tvTime.getId() == binding.edt2wh2wedft.getId()) {
            checkConditions(binding.edt2wh2wedst.getText().toString(), binding.edt2wh2wedft.getText().toString(), 20);
        } else if (tvTime.getId() == binding.edt1wh2thrst.getId() || tvTime.getId() == binding.edt1wh2thrft.getId()) {
            checkConditions(binding.edt1wh2thrst.getText().toString(), binding.edt1wh2thrft.getText().toString(), 21);
        } else if (tvTime.getId() == binding.edt2wh2thrst.getId() || tvTime.getId() == binding.edt2wh2thrft.getId()) {
            checkConditions(binding.edt2wh2thrst.getText().toString(), binding.edt2wh2thrft.getText().toString(), 22);
        } else if (tvTime.getId() == binding.edt1wh2frist.getId() || tvTime.getId() == binding.edt1wh2frift.getId()) {
            checkConditions(binding.edt1wh2frist.getText().toString(), binding.edt1wh2frift.getText().toString(), 23);
        } else if (tvTime.getId() == binding.edt2wh2frist.getId() || tvTime.getId() == binding.edt2wh2frift.getId()) {
            checkConditions(binding.edt2wh2frist.getText().toString(), binding.edt2wh2frift.getText().toString(), 24);
        } else if (tvTime.getId() == binding.edt1wh2satst.getId() || tvTime.getId() == binding.edt1wh2satft.getId()) {
            checkConditions(binding.edt1wh2satst.getText().toString(), binding.edt1wh2satft.getText().toString(), 25);
        } else if (tvTime.getId() == binding.edt2wh2satst.getId() || tvTime.getId() == binding.edt2wh2satft.getId()) {
            checkConditions(binding.edt2wh2satst.getText().toString(), binding.edt2wh2satft.getText().toString(), 26);
        } else if (tvTime.getId() == binding.edt1wh2sunst.getId() || tvTime.getId() == binding.edt1wh2sunft.getId()) {
            checkConditions(binding.edt1wh2sunst.getText().toString(), binding.edt1wh2sunft.getText().toString(), 27);
        } else if (tvTime.getId() == binding.edt2wh2sunst.getId() || tvTime.getId() == binding.edt2wh2sunft.getId()) {
            checkConditions(binding.edt2wh2sunst.getText().toString(), binding.edt2wh2sunft.getText().toString(), 28);
        }

        // The leave flags are not part of this test; the submit handler enforces them instead.
        if (check1 || check2 || check3 || check4 || check5 || check6 || check7 || check8 || check9 || check10 || check11 ||
                check12 || check13 || check14 || check15 || check16 || check17 || check18 || check19 || check20 || check21 ||
                check22 || check23 || check24 || check25 || check26 || check27 || check28) {
            binding.btndatasubmit.setEnabled(false);
            binding.btndatasubmit.getBackground().setColorFilter(getResources().getColor(R.color.grey_40), PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.btndatasubmit.setEnabled(true);
            binding.btndatasubmit.getBackground().setColorFilter(getResources().getColor(R.color.colorhomeadmin), PorterDuff.Mode.SRC_ATOP);
        }
    }

    //validate time details entered by the user

    private void checkConditions(String startTime, String endTime, int flag) {

        // Compares one slot's start and finish text and records the result in that slot's flag
        // through datareset or datavalues; flag is the slot number chosen by TimeChange.
        try {
            Date fromdate = null, todate = null;
            // An empty field gives a null time; text that timeHrFormat11 cannot parse throws and
            // leaves the slot flag as it was.
            if (!startTime.isEmpty()) {
                fromdate = Common.timeHrFormat11.parse(startTime);
            }
            if (!endTime.isEmpty()) {
                todate = Common.timeHrFormat11.parse(endTime);
            }

            // Outcomes: both empty clears the flag; only one filled flags the slot without an
            // alert; equal times, or a start after the finish, flag it with an alert; a start
            // before the finish clears it.
            if (fromdate == null && todate == null) {
                datareset(flag);
            } else if (fromdate != null) {
                if (todate != null) {
                    // Compared as parsed time values, so two texts that parse to the same time
                    // count as equal.
                    if (fromdate.equals(todate)) {
                        Common.showAlertMessage(activity, "Start time & Finish time should not be equal", "OK", "", null, null, false);
                        datavalues(flag, true);
                    } else {
                        datareset(flag);
                        if (fromdate.after(todate)) {
                            // blstart names the field the user just tapped: a start field gets the
                            // start-time message, any other field the finish-time message.
                            if (blstart) {
                                Common.showAlertMessage(activity, "Start time should be less than finish time", "OK", "", null, null, false);
                                datavalues(flag, true);
                            } else {
                                Common.showAlertMessage(activity, "Finish time should be greater than start time", "OK", "", null, null, false);
                                datavalues(flag, true);
                            }
                        } else {
                            datareset(flag);
                        }
                    }
                } else if (todate == null) {
                    // A start with no finish keeps submit blocked until the pair is completed or
                    // both are cleared.
                    datavalues(flag, true);
                }
            } else if (todate != null) {
                // A finish with no start is flagged the same way.
                datavalues(flag, true);
            }
        } catch (ParseException e) {
            // A parse failure is only logged, and the slot flag keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Clears the slot flag with the given number, 1 to 28; any other number changes nothing.
     */
    private void datareset(int flag) {

        if (flag == 1)
            check1 = false;
        else if (flag == 2)
            check2 = false;
        else if (flag == 3)
            check3 = false;
        else if (flag == 4)
            check4 = false;
        else if (flag == 5)
            check5 = false;
        else if (flag == 6)
            check6 = false;
        else if (flag == 7)
            check7 = false;
        else if (flag == 8)
            check8 = false;
        else if (flag == 9)
            check9 = false;
        else if (flag == 10)
            check10 = false;
        else if (flag == 11)
            check11 = false;
        else if (flag == 12)
            check12 = false;
        else if (flag == 13)
            check13 = false;
        else if (flag == 14)
            check14 = false;
        else if (flag == 15)
            check15 = false;
        else if (flag == 16)
            check16 = false;
        else if (flag == 17)
            check17 = false;
        else if (flag == 18)
            check18 = false;
        else if (flag == 19)
            check19 = false;
        else if (flag == 20)
            check20 = false;
        else if (flag == 21)
            check21 = false;
        else if (flag == 22)
            check22 = false;
        else if (flag == 23)
            check23 = false;
        else if (flag == 24)
            check24 = false;
        else if (flag == 25)
            check25 = false;
        else if (flag == 26)
            check26 = false;
        else if (flag == 27)
            check27 = false;
        else if (flag == 28)
            check28 = false;
    }

    /**
     * Sets the numbered slot flag to chckbtn; numbers outside 1 to 28 are ignored. Every call in
     * this class passes true.
     */
    private void datavalues(int flag, boolean chckbtn) {

        if (flag == 1)
            check1 = chckbtn;
        else if (flag == 2)
            check2 = chckbtn;
        else if (flag == 3)
            check3 = chckbtn;
        else if (flag == 4)
            check4 = chckbtn;
        else if (flag == 5)
            check5 = chckbtn;
        else if (flag == 6)
            check6 = chckbtn;
        else if (flag == 7)
            check7 = chckbtn;
        else if (flag == 8)
            check8 = chckbtn;
        else if (flag == 9)
            check9 = chckbtn;
        else if (flag == 10)
            check10 = chckbtn;
        else if (flag == 11)
            check11 = chckbtn;
        else if (flag == 12)
            check12 = chckbtn;
        else if (flag == 13)
            check13 = chckbtn;
        else if (flag == 14)
            check14 = chckbtn;
        else if (flag == 15)
            check15 = chckbtn;
        else if (flag == 16)
            check16 = chckbtn;
        else if (flag == 17)
            check17 = chckbtn;
        else if (flag == 18)
            check18 = chckbtn;
        else if (flag == 19)
            check19 = chckbtn;
        else if (flag == 20)
            check20 = chckbtn;
        else if (flag == 21)
            check21 = chckbtn;
        else if (flag == 22)
            check22 = chckbtn;
        else if (flag == 23)
            check23 = chckbtn;
        else if (flag == 24)
            check24 = chckbtn;
        else if (flag == 25)
            check25 = chckbtn;
        else if (flag == 26)
            check26 = chckbtn;
        else if (flag == 27)
            check27 = chckbtn;
        else if (flag == 28)
            check28 = chckbtn;
    }

    /**
     * Reached for the 56 time fields. v.findViewById(v.getId()) returns v itself, since a view
     * matches its own id first, so both casts are on the tapped field.
     */
    @Override
    public void onClick(View v) {
        // BaseFragment's own click handling runs before the picker opens.
        super.onClick(v);
        showTimePicker((EditText) v.findViewById(v.getId()));
        // Set after the dialog is shown but before any of its buttons can be tapped, so
        // checkConditions sees the value for this field; the hint must be exactly "Start Time".
        blstart = ((EditText) v.findViewById(v.getId())).getHint().equals("Start Time");
    }

    /**
     * Turns the form into the JSON body the server takes and posts it under REQ_AU_POST; the
     * spinner stays up until a reply handler hides it.
     */
    private void saveAUForm() {
        binding.avistavail.setVisibility(View.VISIBLE);
        JSONObject fullinfo = new JSONObject();

        try {
            fullinfo.put("UserId", localStorage.getString("id", ""));
            fullinfo.put("CurrentContractHours", binding.edtcurrent.getText().toString());
            fullinfo.put("DesiredContractHours", binding.edtdesired.getText().toString());
            // The three care options go as JSON booleans under their own keys.
            fullinfo.put("Sleepover", binding.chksleep.isChecked());
            fullinfo.put("FullDayCare", binding.chkfullday.isChecked());
            fullinfo.put("6HoursCare", binding.chkmeal.isChecked());

            // The break goes as the checked radio button's text, or "" when none is checked.
            int selectedId = binding.rgbreak.getCheckedRadioButtonId();
            RadioButton radioRadioButton = binding.rgbreak.findViewById(selectedId);
            fullinfo.put("MinimumBreakBetweenShifts", (radioRadioButton != null ?
                    (String) radioRadioButton.getText() : ""));


            JSONArray scheduleArr = new JSONArray();

            JSONArray annualleaveArr = new JSONArray();
            JSONArray personalleaveArr = new JSONArray();
            // Each leave list holds one "from to to" entry only when both of its dates are set;
            // otherwise an empty array is sent.
            if (binding.edtannualfrom.getText().toString().length() > 0 && binding.edtannualto.getText().toString().length() > 0) {
                annualleaveArr.put(0, binding.edtannualfrom.getText().toString().trim() + " to " + binding.edtannualto.getText().toString().trim());
            }
            if (binding.edtpcfrom.getText().toString().length() > 0 && binding.edtpcto.getText().toString().length() > 0) {
                personalleaveArr.put(0, binding.edtpcfrom.getText().toString().trim() + " to " + binding.edtpcto.getText().toString().trim());
            }

            // Each day array is built as status, first slot, second slot. A slot is added only
            // when both its fields have text and are enabled, so rows disabled by a status choice
            // or a loaded status send no times.
            JSONObject week1 = new JSONObject();
            JSONArray daysobj = new JSONArray();
            // Index 0 is written first as a placeholder so the slots land at indexes 1 and 2; it
            // is overwritten below.
            daysobj.put(0, binding.optwh1mnd.getText().toString());
            if (binding.edt1wh1mndst.getText().toString().length() > 0 && binding.edt1wh1mndst.isEnabled() && binding.edt1wh1mndft.getText().toString().length() > 0 && binding.edt1wh1mndft.isEnabled()) {
                daysobj.put(1, binding.edt1wh1mndst.getText().toString().trim() + " to " + binding.edt1wh1mndft.getText().toString().trim());
            }
            // If only the second slot is set, JSONArray.put at index 2 pads index 1 with null,
            // giving three entries.
            if (binding.edt2wh1mndst.getText().toString().length() > 0 && binding.edt2wh1mndst.isEnabled() && binding.edt2wh1mndft.getText().toString().length() > 0 && binding.edt2wh1mndft.isEnabled()) {
                daysobj.put(2, binding.edt2wh1mndst.getText().toString().trim() + " to " + binding.edt2wh1mndft.getText().toString().trim());
            }
            // Final status: a chosen status is kept, except "Available" with no slot, which goes
            // as "Not available"; with no chosen status, any slot makes it "Available" and none
            // makes it "Not available". Example: no status and only a first slot "S to F" gives
            // "Available", "S to F".
            if (binding.optwh1mnd.getText().toString().length() > 0) {
                if (daysobj.length() == 1 && binding.optwh1mnd.getText().toString().equals("Available")) {
                    daysobj.put(0, "Not available");
                } else {
                    daysobj.put(0, binding.optwh1mnd.getText().toString());
                }
            } else {
                if (daysobj.length() == 1) {
                    daysobj.put(0, "Not available");
                } else {
                    daysobj.put(0, "Available");
                }
            }

            // Tuesday to Sunday, and all of week 2 below, repeat Monday's steps with their own
            // fields.
            JSONArray dayobj = new JSONArray();
            dayobj.put(0, binding.optwh1tue.getText().toString());
            if (binding.edt1wh1tuest.getText().toString().length() > 0 && binding.edt1wh1tuest.isEnabled() && binding.edt1wh1tueft.getText().toString().length() > 0 && binding.edt1wh1tueft.isEnabled()) {
                dayobj.put(1, binding.edt1wh1tuest.getText().toString().trim() + " to " + binding.edt1wh1tueft.getText().toString().trim());
            }
            if (binding.edt2wh1tuest.getText().toString().length() > 0 && binding.edt2wh1tuest.isEnabled() && binding.edt2wh1tueft.getText().toString().length() > 0 && binding.edt2wh1tueft.isEnabled()) {
                dayobj.put(2, binding.edt2wh1tuest.getText().toString().trim() + " to " + binding.edt2wh1tueft.getText().toString().trim());
            }
            if (binding.optwh1tue.getText().toString().length() > 0) {
                if (dayobj.length() == 1 && binding.optwh1tue.getText().toString().equals("Available")) {
                    dayobj.put(0, "Not available");
                } else {
                    dayobj.put(0, binding.optwh1tue.getText().toString());
                }
            } else {
                if (dayobj.length() == 1) {
                    dayobj.put(0, "Not available");
                } else {
                    dayobj.put(0, "Available");
                }
            }

            JSONArray dayswobj = new JSONArray();
            dayswobj.put(0, binding.optwh1wed.getText().toString());
            if (binding.edt1wh1wedst.getText().toString().length() > 0 && binding.edt1wh1wedst.isEnabled() && binding.edt1wh1wedft.getText().toString().length() > 0 && binding.edt1wh1wedft.isEnabled()) {
                dayswobj.put(1, binding.edt1wh1wedst.getText().toString().trim() + " to " + binding.edt1wh1wedft.getText().toString().trim());
            }
            if (binding.edt2wh1wedft.getText().toString().length() > 0 && binding.edt2wh1wedft.isEnabled() && binding.edt2wh1wedft.getText().toString().length() > 0 && binding.edt2wh1wedft.isEnabled()) {
                dayswobj.put(2, binding.edt2wh1wedst.getText().toString().trim() + " to " + binding.edt2wh1wedft.getText().toString().trim());
            }
            if (binding.optwh1wed.getText().toString().length() > 0) {
                if (dayswobj.length() == 1 && binding.optwh1wed.getText().toString().equals("Available")) {
                    dayswobj.put(0, "Not available");
                } else {
                    dayswobj.put(0, binding.optwh1wed.getText().toString());
                }
            } else {
                if (dayswobj.length() == 1) {
                    dayswobj.put(0, "Not available");
                } else {
                    dayswobj.put(0, "Available");
                }
            }

            JSONArray daysthobj = new JSONArray();
            daysthobj.put(0, binding.optwh1thr.getText().toString());
            if (binding.edt1wh1thrst.getText().toString().length() > 0 && binding.edt1wh1thrst.isEnabled() && binding.edt1wh1thrft.getText().toString().length() > 0 && binding.edt1wh1thrft.isEnabled()) {
                daysthobj.put(1, binding.edt1wh1thrst.getText().toString().trim() + " to " + binding.edt1wh1thrft.getText().toString().trim());
            }
            if (binding.edt2wh1thrst.getText().toString().length() > 0 && binding.edt2wh1thrst.isEnabled() && binding.edt2wh1thrft.getText().toString().length() > 0 && binding.edt2wh1thrft.isEnabled()) {
                daysthobj.put(2, binding.edt2wh1thrst.getText().toString().trim() + " to " + binding.edt2wh1thrft.getText().toString().trim());
            }
            if (binding.optwh1thr.getText().toString().length() > 0) {
                if (daysthobj.length() == 1 && binding.optwh1thr.getText().toString().equals("Available")) {
                    daysthobj.put(0, "Not available");
                } else {
                    daysthobj.put(0, binding.optwh1thr.getText().toString());
                }
            } else {
                if (daysthobj.length() == 1) {
                    daysthobj.put(0, "Not available");
                } else {
                    daysthobj.put(0, "Available");
                }
            }

            JSONArray daysfriobj = new JSONArray();
            daysfriobj.put(0, binding.optwh1fri.getText().toString());
            if (binding.edt1wh1frist.getText().toString().length() > 0 && binding.edt1wh1frist.isEnabled() && binding.edt1wh1frift.getText().toString().length() > 0 && binding.edt1wh1frift.isEnabled()) {
                daysfriobj.put(1, binding.edt1wh1frist.getText().toString().trim() + " to " + binding.edt1wh1frift.getText().toString().trim());
            }
            if (binding.edt2wh1frist.getText().toString().length() > 0 && binding.edt2wh1frist.isEnabled() && binding.edt2wh1frift.getText().toString().length() > 0 && binding.edt2wh1frift.isEnabled()) {
                daysfriobj.put(2, binding.edt2wh1frist.getText().toString().trim() + " to " + binding.edt2wh1frift.getText().toString().trim());
            }
            if (binding.optwh1fri.getText().toString().length() > 0) {
                if (daysfriobj.length() == 1 && binding.optwh1fri.getText().toString().equals("Available")) {
                    daysfriobj.put(0, "Not available");
                } else {
                    daysfriobj.put(0, binding.optwh1fri.getText().toString());
                }
            } else {
                if (daysfriobj.length() == 1) {
                    daysfriobj.put(0, "Not available");
                } else {
                    daysfriobj.put(0, "Available");
                }
            }

            JSONArray daysatobj = new JSONArray();
            daysatobj.put(0, binding.optwh1sat.getText().toString());
            if (binding.edt1wh1satst.getText().toString().length() > 0 && binding.edt1wh1satst.isEnabled() && binding.edt1wh1satft.getText().toString().length() > 0 && binding.edt1wh1satft.isEnabled()) {
                daysatobj.put(1, binding.edt1wh1satst.getText().toString().trim() + " to " + binding.edt1wh1satft.getText().toString().trim());
            }
            if (binding.edt2wh1satst.getText().toString().length() > 0 && binding.edt2wh1satst.isEnabled() && binding.edt2wh1satft.getText().toString().length() > 0 && binding.edt2wh1satft.isEnabled()) {
                daysatobj.put(2, binding.edt2wh1satst.getText().toString().trim() + " to " + binding.edt2wh1satft.getText().toString().trim());
            }
            if (binding.optwh1sat.getText().toString().length() > 0) {
                if (daysatobj.length() == 1 && binding.optwh1sat.getText().toString().equals("Available")) {
                    daysatobj.put(0, "Not available");
                } else {
                    daysatobj.put(0, binding.optwh1sat.getText().toString());
                }
            } else {
                if (daysatobj.length() == 1) {
                    daysatobj.put(0, "Not available");
                } else {
                    daysatobj.put(0, "Available");
                }
            }

            JSONArray daysunobj = new JSONArray();
            daysunobj.put(0, binding.optwh1sun.getText().toString());
            if (binding.edt1wh1sunst.getText().toString().length() > 0 && binding.edt1wh1sunst.isEnabled() && binding.edt1wh1sunft.getText().toString().length() > 0 && binding.edt1wh1sunft.isEnabled()) {
                daysunobj.put(1, binding.edt1wh1sunst.getText().toString().trim() + " to " + binding.edt1wh1sunft.getText().toString().trim());
            }
            if (binding.edt2wh1sunst.getText().toString().length() > 0 && binding.edt2wh1sunst.isEnabled() && binding.edt2wh1sunft.getText().toString().length() > 0 && binding.edt2wh1sunft.isEnabled()) {
                daysunobj.put(2, binding.edt2wh1sunst.getText().toString().trim() + " to " + binding.edt2wh1sunft.getText().toString().trim());
            }
            if (binding.optwh1sun.getText().toString().length() > 0) {
                if (daysunobj.length() == 1 && binding.optwh1sun.getText().toString().equals("Available")) {
                    daysunobj.put(0, "Not available");
                } else {
                    daysunobj.put(0, binding.optwh1sun.getText().toString());
                }
            } else {
                if (daysunobj.length() == 1) {
                    daysunobj.put(0, "Not available");
                } else {
                    daysunobj.put(0, "Available");
                }
            }

            // Every day array holds at least its status, so all seven keys are always written and
            // week1 is never empty; these length tests skip nothing.
            if (daysobj.length() > 0) week1.put("Monday", daysobj);
            if (dayobj.length() > 0) week1.put("Tuesday", dayobj);
            if (dayswobj.length() > 0) week1.put("Wednesday", dayswobj);
            if (daysthobj.length() > 0) week1.put("Thursday", daysthobj);
            if (daysfriobj.length() > 0) week1.put("Friday", daysfriobj);
            if (daysatobj.length() > 0) week1.put("Saturday", daysatobj);
            if (daysunobj.length() > 0) week1.put("Sunday", daysunobj);

            // Week 1 always lands at index 0, tagged "ScheduleWeek" "Week 1".
            if (week1.length() > 0) {
                week1.put("ScheduleWeek", "Week 1");
                scheduleArr.put(0, week1);
            }

            // Week 2 is built the same way and always stored at index 1, tagged "Week 2".
            JSONObject week2 = new JSONObject();
            JSONArray daysobj2 = new JSONArray();
            daysobj2.put(0, binding.optwh2mnd.getText().toString());
            if (binding.edt1wh2mndst.getText().toString().length() > 0 && binding.edt1wh2mndst.isEnabled() && binding.edt1wh2mndft.getText().toString().length() > 0 && binding.edt1wh2mndft.isEnabled()) {
                daysobj2.put(1, binding.edt1wh2mndst.getText().toString().trim() + " to " + binding.edt1wh2mndft.getText().toString().trim());
            }
            if (binding.edt2wh2mndst.getText().toString().length() > 0 && binding.edt2wh2mndst.isEnabled() && binding.edt2wh2mndft.getText().toString().length() > 0 && binding.edt2wh2mndft.isEnabled()) {
                daysobj2.put(2, binding.edt2wh2mndst.getText().toString().trim() + " to " + binding.edt2wh2mndft.getText().toString().trim());
            }
            if (binding.optwh2mnd.getText().toString().length() > 0) {
                if (daysobj2.length() == 1 && binding.optwh2mnd.getText().toString().equals("Available")) {
                    daysobj2.put(0, "Not available");
                } else {
                    daysobj2.put(0, binding.optwh2mnd.getText().toString());
                }
            } else {
                if (daysobj2.length() == 1) {
                    daysobj2.put(0, "Not available");
                } else {
                    daysobj2.put(0, "Available");
                }
            }

            JSONArray dayobj2 = new JSONArray();
            dayobj2.put(0, binding.optwh2tue.getText().toString());
            if (binding.edt1wh2tuest.getText().toString().length() > 0 && binding.edt1wh2tuest.isEnabled() && binding.edt1wh2tueft.getText().toString().length() > 0 && binding.edt1wh2tueft.isEnabled()) {
                dayobj2.put(1, binding.edt1wh2tuest.getText().toString().trim() + " to " + binding.edt1wh2tueft.getText().toString().trim());
            }
            if (binding.edt2wh2tuest.getText().toString().length() > 0 && binding.edt2wh2tuest.isEnabled() && binding.edt2wh2tueft.getText().toString().length() > 0 && binding.edt2wh2tueft.isEnabled()) {
                dayobj2.put(2, binding.edt2wh2tuest.getText().toString().trim() + " to " + binding.edt2wh2tueft.getText().toString().trim());
            }
            if (binding.optwh2tue.getText().toString().length() > 0) {
                if (dayobj2.length() == 1 && binding.optwh2tue.getText().toString().equals("Available")) {
                    dayobj2.put(0, "Not available");
                } else {
                    dayobj2.put(0, binding.optwh2tue.getText().toString());
                }
            } else {
                if (dayobj2.length() == 1) {
                    dayobj2.put(0, "Not available");
                } else {
                    dayobj2.put(0, "Available");
                }
            }

            JSONArray dayswobj2 = new JSONArray();
            dayswobj2.put(0, binding.optwh2wed.getText().toString());
            if (binding.edt1wh2wedst.getText().toString().length() > 0 && binding.edt1wh2wedst.isEnabled() && binding.edt1wh2wedft.getText().toString().length() > 0 && binding.edt1wh2wedft.isEnabled()) {
                dayswobj2.put(1, binding.edt1wh2wedst.getText().toString().trim() + " to " + binding.edt1wh2wedft.getText().toString().trim());
            }
            if (binding.edt2wh2wedst.getText().toString().length() > 0 && binding.edt2wh2wedst.isEnabled() && binding.edt2wh2wedft.getText().toString().length() > 0 && binding.edt2wh2wedft.isEnabled()) {
                dayswobj2.put(2, binding.edt2wh2wedst.getText().toString().trim() + " to " + binding.edt2wh2wedft.getText().toString().trim());
            }
            if (binding.optwh2wed.getText().toString().length() > 0) {
                if (dayswobj2.length() == 1 && binding.optwh2wed.getText().toString().equals("Available")) {
                    dayswobj2.put(0, "Not available");
                } else {
                    dayswobj2.put(0, binding.optwh2wed.getText().toString());
                }
            } else {
                if (dayswobj2.length() == 1) {
                    dayswobj2.put(0, "Not available");
                } else {
                    dayswobj2.put(0, "Available");
                }
            }

            JSONArray daysthobj2 = new JSONArray();
            daysthobj2.put(0, binding.optwh2thr.getText().toString());
            if (binding.edt1wh2thrst.getText().toString().length() > 0 && binding.edt1wh2thrst.isEnabled() && binding.edt1wh2thrft.getText().toString().length() > 0 && binding.edt1wh2thrft.isEnabled()) {
                daysthobj2.put(1, binding.edt1wh2thrst.getText().toString().trim() + " to " + binding.edt1wh2thrft.getText().toString().trim());
            }
            if (binding.edt2wh2thrst.getText().toString().length() > 0 && binding.edt2wh2thrst.isEnabled() && binding.edt2wh2thrft.getText().toString().length() > 0 && binding.edt2wh2thrft.isEnabled()) {
                daysthobj2.put(2, binding.edt2wh2thrst.getText().toString().trim() + " to " + binding.edt2wh2thrft.getText().toString().trim());
            }
            if (binding.optwh2thr.getText().toString().length() > 0) {
                if (daysthobj2.length() == 1 && binding.optwh2thr.getText().toString().equals("Available")) {
                    daysthobj2.put(0, "Not available");
                } else {
                    daysthobj2.put(0, binding.optwh2thr.getText().toString());
                }
            } else {
                if (daysthobj2.length() == 1) {
                    daysthobj2.put(0, "Not available");
                } else {
                    daysthobj2.put(0, "Available");
                }
            }

            JSONArray daysfriobj2 = new JSONArray();
            daysfriobj2.put(0, binding.optwh2fri.getText().toString());
            if (binding.edt1wh2frist.getText().toString().length() > 0 && binding.edt1wh2frist.isEnabled() && binding.edt1wh2frift.getText().toString().length() > 0 && binding.edt1wh2frift.isEnabled()) {
                daysfriobj2.put(1, binding.edt1wh2frist.getText().toString().trim() + " to " + binding.edt1wh2frift.getText().toString().trim());
            }
            if (binding.edt2wh2frist.getText().toString().length() > 0 && binding.edt1wh2frift.isEnabled() && binding.edt2wh2frift.getText().toString().length() > 0 && binding.edt2wh2frift.isEnabled()) {
                daysfriobj2.put(2, binding.edt2wh2frist.getText().toString().trim() + " to " + binding.edt2wh2frift.getText().toString().trim());
            }
            if (binding.optwh2fri.getText().toString().length() > 0) {
                if (daysfriobj2.length() == 1 && binding.optwh2fri.getText().toString().equals("Available")) {
                    daysfriobj2.put(0, "Not available");
                } else {
                    daysfriobj2.put(0, binding.optwh2fri.getText().toString());
                }
            } else {
                if (daysfriobj2.length() == 1) {
                    daysfriobj2.put(0, "Not available");
                } else {
                    daysfriobj2.put(0, "Available");
                }
            }

            JSONArray daysatobj2 = new JSONArray();
            daysatobj2.put(0, binding.optwh2sat.getText().toString());
            if (binding.edt1wh2satst.getText().toString().length() > 0 && binding.edt1wh2satst.isEnabled() && binding.edt1wh2satft.getText().toString().length() > 0 && binding.edt1wh2satft.isEnabled()) {
                daysatobj2.put(1, binding.edt1wh2satst.getText().toString().trim() + " to " + binding.edt1wh2satft.getText().toString().trim());
            }
            if (binding.edt2wh2satst.getText().toString().length() > 0 && binding.edt2wh2satst.isEnabled() && binding.edt2wh2satft.getText().toString().length() > 0 && binding.edt2wh2satft.isEnabled()) {
                daysatobj2.put(2, binding.edt2wh2satst.getText().toString().trim() + " to " + binding.edt2wh2satft.getText().toString().trim());
            }
            if (binding.optwh2sat.getText().toString().length() > 0) {
                if (daysatobj2.length() == 1 && binding.optwh2sat.getText().toString().equals("Available")) {
                    daysatobj2.put(0, "Not available");
                } else {
                    daysatobj2.put(0, binding.optwh2sat.getText().toString());
                }
            } else {
                if (daysatobj2.length() == 1) {
                    daysatobj2.put(0, "Not available");
                } else {
                    daysatobj2.put(0, "Available");
                }
            }

            JSONArray daysunobj2 = new JSONArray();
            daysunobj2.put(0, binding.optwh2sun.getText().toString());
            if (binding.edt1wh2sunst.getText().toString().length() > 0 && binding.edt1wh2sunst.isEnabled() && binding.edt1wh2sunft.getText().toString().length() > 0 && binding.edt1wh2sunft.isEnabled()) {
                daysunobj2.put(1, binding.edt1wh2sunst.getText().toString().trim() + " to " + binding.edt1wh2sunft.getText().toString().trim());
            }
            if (binding.edt2wh2sunst.getText().toString().length() > 0 && binding.edt2wh2sunst.isEnabled() && binding.edt2wh2sunft.getText().toString().length() > 0 && binding.edt2wh2sunft.isEnabled()) {
                daysunobj2.put(2, binding.edt2wh2sunst.getText().toString().trim() + " to " + binding.edt2wh2sunft.getText().toString().trim());
            }
            if (binding.optwh2sun.getText().toString().length() > 0) {
                if (daysunobj2.length() == 1 && binding.optwh2sun.getText().toString().equals("Available")) {
                    daysunobj2.put(0, "Not available");
                } else {
                    daysunobj2.put(0, binding.optwh2sun.getText().toString());
                }
            } else {
                if (daysunobj2.length() == 1) {
                    daysunobj2.put(0, "Not available");
                } else {
                    daysunobj2.put(0, "Available");
                }
            }

            if (daysobj2.length() > 0) week2.put("Monday", daysobj2);
            if (dayobj2.length() > 0) week2.put("Tuesday", dayobj2);
            if (dayswobj2.length() > 0) week2.put("Wednesday", dayswobj2);
            if (daysthobj2.length() > 0) week2.put("Thursday", daysthobj2);
            if (daysfriobj2.length() > 0) week2.put("Friday", daysfriobj2);
            if (daysatobj2.length() > 0) week2.put("Saturday", daysatobj2);
            if (daysunobj2.length() > 0) week2.put("Sunday", daysunobj2);

            if (week2.length() > 0) {
                week2.put("ScheduleWeek", "Week 2");
                scheduleArr.put(1, week2);
            }

            // Schedule, AnnualLeave and PersonalLeave are attached last, once every array is
            // complete.
            fullinfo.put("Schedule", scheduleArr);
            fullinfo.put("AnnualLeave", annualleaveArr);
            fullinfo.put("PersonalLeave", personalleaveArr);

            Log.d("MyAvailabilityFragment", fullinfo.toString());
            // Sent as a UTF-8 JSON body through postAUData; a JSONException while building skips
            // the post entirely.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), fullinfo.toString());
            Call<JsonElement> calllogin = MyApplication.getWsAUListener().postAUData(body);
            WSUtils wsUtils = new WSUtils();
            wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_AU_POST, calllogin, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes an end-date picker for either leave pair: the earliest selectable day is the start
     * date if set, else tomorrow, and an existing end date becomes the opening date.
     */
    private void CreateDate(DatePickerDialog mSchedule, EditText edtannualfrom, EditText edtannualto) {
        try {
            final Calendar mcurrentDate = Calendar.getInstance();
            mcurrentDate.add(Calendar.DATE, 1);
            final Date tomorrow = mcurrentDate.getTime();
            // A start the parser rejects jumps to the outer catch, so neither the minimum nor the
            // opening date is set, but the picker still opens.
            Date date = (edtannualfrom.getText().toString().length() > 0 ? Common.selDateFormat_2.parse(edtannualfrom.getText().toString()) : tomorrow);
            mSchedule.getDatePicker().setMinDate(date.getTime());
            // A set end date reopens the picker on that day; an unparsable one is logged and the
            // default position stays.
            if (edtannualto.getText().toString().length() > 0) {
                try {
                    Date myDate = Common.selDateFormat_2.parse(edtannualto.getText().toString());
                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.setTime(myDate);
                    mSchedule.getDatePicker().init(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH), null);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // CLEAR only empties the end field and runs no leave validator.
        mSchedule.setButton(DialogInterface.BUTTON_NEUTRAL, "CLEAR", (dialog, which) -> edtannualto.setText(""));
        mSchedule.show();
    }

    /**
     * Sets check31 when b is 1 and check32 for any other b. Equal start and end pass, since only a
     * strictly later start fails. If either date is empty, the flag is cleared.
     */
    private void Verifydates(String startdt, String enddt, int b) {
        if (startdt.length() > 0 && enddt.length() > 0) {
            try {
                Date startdate = Common.selDateFormat_2.parse(startdt);
                Date enddate = Common.selDateFormat_2.parse(enddt);
                if (startdate.after(enddate)) {
                    Common.showAlertMessage(activity, "Start date should be less than or equal to end date", "OK", "", null, null, false);
                    if (b == 1) {
                        check31 = true;
                    } else {
                        check32 = true;
                    }
                } else {
                    if (b == 1) {
                        check31 = false;
                    } else {
                        check32 = false;
                    }
                }
            } catch (ParseException e) {
                // A parse failure leaves the flag unchanged.
                e.printStackTrace();
            }
        } else if (b == 1) {
            check31 = false;
        } else {
            check32 = false;
        }
    }

    /**
     * Checks one leave date, AnnualDT, against the other kind's range from StartDT to EndDT, then,
     * when all four fields are set, both ranges against each other. b picks the flag: 1 check29, 3
     * check33, 4 check34, anything else check30. Tests run in order; the first failure alerts,
     * sets the flag and returns, and each passing test clears it.
     */
    private void ValidatewithOthers(String AnnualDT, String StartDT, String EndDT, String lblmain, String lblstdt, String lbletdt, String nolbletdt, int b) {
        try {
            // An empty string leaves the matching date null, and a null date skips every test
            // that needs it.
            Date annualdate = null, startdt = null, enddt = null;
            if (AnnualDT.length() > 0) {
                annualdate = Common.selDateFormat_2.parse(AnnualDT);
            }
            if (StartDT.length() > 0) {
                startdt = Common.selDateFormat_2.parse(StartDT);
            }
            if (EndDT.length() > 0) {
                enddt = Common.selDateFormat_2.parse(EndDT);
            }
            // Inclusive containment: a date on day 5 against a range from day 3 to day 7 gives
            // compareTo results 1 and -1 and is reported as an overlap, as are days 3 and 7
            // themselves.
            if (annualdate != null && startdt != null && enddt != null && annualdate.compareTo(startdt) >= 0 && annualdate.compareTo(enddt) <= 0) {
                Common.showAlertMessage(activity, "Annual leave and personal leave dates are overlapped. Please check", "OK", "", null, null, false);
                if (b == 1) {
                    check29 = true;
                } else if (b == 3) {
                    check33 = true;
                } else if (b == 4) {
                    check34 = true;
                } else {
                    check30 = true;
                }
                return;
            } else {
                if (b == 1) {
                    check29 = false;
                } else if (b == 3) {
                    check33 = false;
                } else if (b == 4) {
                    check34 = false;
                } else {
                    check30 = false;
                }
            }

            // With both bounds set, equality was already caught above; these two tests matter when
            // only one bound is filled, such as a lone start on the same day as the tested date.
            if (annualdate != null && startdt != null && annualdate.compareTo(startdt) == 0) {
                Common.showAlertMessage(activity, lblmain + " & " + lblstdt + " should not be equal", "OK", "", null, null, false);
                if (b == 1) {
                    check29 = true;
                } else if (b == 3) {
                    check33 = true;
                } else if (b == 4) {
                    check34 = true;
                } else {
                    check30 = true;
                }
                return;
            } else {
                if (b == 1) {
                    check29 = false;
                } else if (b == 3) {
                    check33 = false;
                } else if (b == 4) {
                    check34 = false;
                } else {
                    check30 = false;
                }
            }
            if (annualdate != null && enddt != null && annualdate.compareTo(enddt) == 0) {
                Common.showAlertMessage(activity, lblmain + " & " + lbletdt + " should not be equal", "OK", "", null, null, false);
                if (b == 1) {
                    check29 = true;
                } else if (b == 3) {
                    check33 = true;
                } else if (b == 4) {
                    check34 = true;
                } else {
                    check30 = true;
                }
                return;
            } else {
                if (b == 1) {
                    check29 = false;
                } else if (b == 3) {
                    check33 = false;
                } else if (b == 4) {
                    check34 = false;
                } else {
                    check30 = false;
                }
            }

            // The range-against-range tests re-read all four fields instead of using the
            // arguments, and run only when every one of them has text.
            if (binding.edtannualfrom.getText().toString().length() > 0 && binding.edtannualto.getText().toString().length() > 0
                    && binding.edtpcfrom.getText().toString().length() > 0 && binding.edtpcto.getText().toString().length() > 0) {

                Date af = Common.selDateFormat_2.parse(binding.edtannualfrom.getText().toString());
                Date at = Common.selDateFormat_2.parse(binding.edtannualto.getText().toString());
                Date pf = Common.selDateFormat_2.parse(binding.edtpcfrom.getText().toString());
                Date pt = Common.selDateFormat_2.parse(binding.edtpcto.getText().toString());
                // Strict enclosure: annual days 1 to 10 around personal days 3 to 5 gives af
                // before pf and at after pt, so it counts as an overlap even though neither annual
                // end lies inside the personal range.
                if (af.before(pf) && at.after(pt)) {
                    Common.showAlertMessage(activity, "Annual leave and personal leave dates are overlapped. Please check", "OK", "", null, null, false);
                    if (b == 1) {
                        check29 = true;
                    } else if (b == 3) {
                        check33 = true;
                    } else if (b == 4) {
                        check34 = true;
                    } else {
                        check30 = true;
                    }
                    return;
                } else {
                    if (b == 1) {
                        check29 = false;
                    } else if (b == 3) {
                        check33 = false;
                    } else if (b == 4) {
                        check34 = false;
                    } else {
                        check30 = false;
                    }
                }

                // The mirror case, personal leave strictly around annual leave, flagged the same
                // way.
                if (pf.before(af) && pt.after(at)) {
                    Common.showAlertMessage(activity, "Annual leave and personal leave dates are overlapped. Please check", "OK", "", null, null, false);
                    if (b == 1) {
                        check29 = true;
                    } else if (b == 3) {
                        check33 = true;
                    } else if (b == 4) {
                        check34 = true;
                    } else {
                        check30 = true;
                    }
                    return;
                } else {
                    if (b == 1) {
                        check29 = false;
                    } else if (b == 3) {
                        check33 = false;
                    } else if (b == 4) {
                        check34 = false;
                    } else {
                        check30 = false;
                    }
                }
            }
        } catch (ParseException e) {
            // A date that does not parse stops the remaining checks, keeping whatever flag state
            // the earlier tests left.
            e.printStackTrace();
        }
    }
}
