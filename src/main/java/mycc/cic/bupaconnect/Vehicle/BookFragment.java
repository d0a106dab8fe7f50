/*
 * Shows a booking form for one vehicle time slot in a self-drive or a chauffeur layout, chosen by
 * a stored flag, and sends new bookings, updates or cancellations to a web service. onCreateView
 * reads the slot and vehicle from the arguments, inflates one binding and calls the matching init
 * method, which wires the time pickers and a submit button. Every picker shares startHour and
 * startMinute, seeding them before its dialog opens and overwriting them in its callback. Submit
 * handlers stop at the first failed check; otherwise a RequestObj becomes JSON and is sent with a
 * request code, and the IParserListener callbacks report the reply.
 */
package mycc.cic.bupaconnect.Vehicle;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.Fragments.TermsFragment1;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Constants;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentBookChauffeurBinding;
import mycc.cic.bupaconnect.databinding.FragmentBookSelfBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the IParserListener for every web request it starts, so replies to the create, update
 * and cancel calls all come back to the callbacks at the end of the class, told apart only by the
 * request code.
 */
public class BookFragment extends BaseFragment implements IParserListener {
    /**
     * Only one of the two bindings is inflated per instance, depending on the vehicle_self flag
     * read in onCreateView; the other stays null, so code that touches a binding must run only in
     * its own mode.
     */
    FragmentBookSelfBinding selfbinding;
    FragmentBookChauffeurBinding chauffeurBinding;
    /**
     * Both come from the fragment arguments under the keys Vehicle and Slot; the new-booking paths
     * read them without null checks, so they must be supplied unless an existing order is being
     * edited.
     */
    Vehicle mainvehicle;
    Vehicletime vehicletime;
    View v;
    /**
     * Shared by every time picker here: a handler writes the seed hour and minute before showing
     * its dialog, and the dialog callback overwrites them with the picked values.
     */
    int startHour, startMinute;
    /**
     * User ids sent with requests are read from this instance, while the self-drive flag in
     * onCreateView and RecordAction is read from MyApplication.localStorage.
     */
    LocalStorage localStorage;

    /**
     * Sets the shared home title from the page-title argument each time the fragment starts; a
     * missing or empty title leaves the current text as it is.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getArguments().getString(getString(R.string.str_page_title)) != null) {
            if (getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
                MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
            }
        }
    }

    /**
     * Reads Slot and Vehicle only when arguments exist; the chauffeur path and the new-booking
     * self path then use both, while the edit path reads its order from the MyOrder argument
     * instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            vehicletime = getArguments().getParcelable("Slot");
            mainvehicle = getArguments().getParcelable("Vehicle");
        }
        localStorage = LocalStorage.getInstance(activity);

        // The flag defaults to false, so with no stored value the chauffeur form is built; the
        // chosen init method runs before the view is returned, so all listeners are in place at
        // creation.
        if (MyApplication.localStorage.getBoolean("vehicle_self", false)) {
            selfbinding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_self, container, false);
            v = selfbinding.getRoot();
            initselfcomponents();
        } else {
            chauffeurBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_chauffeur, container, false);
            v = chauffeurBinding.getRoot();
            initchauffercomponents();
        }


        return v;
    }

    /**
     * Fills the chauffeur form from the slot and vehicle and wires its controls. Start and end
     * times reuse SelfStarttime and SelfEndtime with the chauffeur views, arrival and pickup times
     * have their own pickers that need start and end first, and the request button runs all checks
     * in order before savechauffervehicle.
     */
    private void initchauffercomponents() {
        // The stored booking date is converted from selDateFormat_3 to selDateFormat_2; the
        // request button later compares this label with today's date in selDateFormat_2, so both
        // sides must use the same pattern.
        chauffeurBinding.txtbookdate.setText(Common.changeDateFormat(vehicletime.getBookingDate(), Common.selDateFormat_3, Common.selDateFormat_2));
        // booktime holds the slot text that the start and end pickers split on a hyphen to get the
        // allowed range.
        chauffeurBinding.booktime.setText(vehicletime.getStartTime());
        chauffeurBinding.txtvehiclename.setText("Booking for : " + mainvehicle.getName().trim());
        chauffeurBinding.txtvehicledescription.setText(mainvehicle.getDescription().trim());

        // Without key listeners the time fields cannot be typed into, so their text comes only
        // from the pickers and keeps the colon form that the seed parsing splits on.
        chauffeurBinding.vhedtstarttime.setKeyListener(null);
        chauffeurBinding.vhedtendtime.setKeyListener(null);
        chauffeurBinding.vhedtarrivaltime.setKeyListener(null);
        chauffeurBinding.vhedtpickuptime.setKeyListener(null);

        // The field and its icon open the same picker; passing booktime, the request button and
        // the end field lets SelfStarttime check the slot range and enable or disable sending.
        chauffeurBinding.vhedtstarttime.setOnClickListener(view -> SelfStarttime(chauffeurBinding.vhedtstarttime, chauffeurBinding.booktime, chauffeurBinding.btnchaufferrequest, chauffeurBinding.vhedtendtime));

        chauffeurBinding.imgstarttime.setOnClickListener(view -> SelfStarttime(chauffeurBinding.vhedtstarttime, chauffeurBinding.booktime, chauffeurBinding.btnchaufferrequest, chauffeurBinding.vhedtendtime));
        // Logs the displayed booking date as a user action under the chauffeur time-slot screen
        // name.
        RecordActionChauffeur(Common.changeDateFormat(vehicletime.getBookingDate(), Common.selDateFormat_3, Common.selDateFormat_2));
        chauffeurBinding.vhedtendtime.setOnClickListener(view -> SelfEndtime(chauffeurBinding.vhedtendtime, chauffeurBinding.booktime, chauffeurBinding.btnchaufferrequest, chauffeurBinding.vhedtstarttime));

        chauffeurBinding.imgendtime.setOnClickListener(view -> SelfEndtime(chauffeurBinding.vhedtendtime, chauffeurBinding.booktime, chauffeurBinding.btnchaufferrequest, chauffeurBinding.vhedtstarttime));

        // Arrival time picker. Start and end must already be set, because the callback parses both
        // to bound the chosen arrival.
        chauffeurBinding.vhedtarrivaltime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chauffeurBinding.vhedtstarttime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter start time");
                    return;
                }
                if (chauffeurBinding.vhedtendtime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter end time");
                    return;
                }

                // Seeds the picker from the current arrival text when there is one, e.g. 14:05
                // splits into hour 14 and minute 5; an empty field falls back to the clock.
                String dt = chauffeurBinding.vhedtarrivaltime.getText().toString().trim();
                RecordActiontime("ArrivalTime");
                if (!TextUtils.isEmpty(dt)) {
                    String[] parts = dt.split(":");


                    startHour = Integer.parseInt(parts[0]);
                    startMinute = Integer.parseInt(parts[1]);
                } else {
                    // The clock time is formatted with Constants.timeFormat and upper-cased so an
                    // AM or PM marker is matched; the hour comes from Common.changeTimeFormat, the
                    // minute from the text left after cutting at the last space, e.g. 09:30 PM
                    // leaves 09:30 and minute 30.
                    Calendar calender = Calendar.getInstance();
                    String sdt = Constants.timeFormat.format(calender.getTime()).toUpperCase();

                    startHour = Common.changeTimeFormat(Constants.timeFormat, sdt);

                    if (sdt.contains("AM") || sdt.contains("PM")) {
                        sdt = sdt.substring(0, sdt.lastIndexOf(" "));
                    }
                    String[] parts = sdt.split(":");

                    startMinute = Integer.parseInt(parts[1]);
                }

                // The dialog opens in 24-hour mode through the final true argument; its callback
                // stores the picked time in the shared fields and checks it before writing it to
                // the field.
                TimePickerDialog dpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {


                        startHour = hourOfDay;
                        startMinute = minute;
                        String book_time = Common.getTime24hrs(startHour, startMinute);

                        try {
                            // All three texts go through the same Common.timeFormat, so they share
                            // one base date and compare as times of day in milliseconds.
                            long st_start_time = Common.timeFormat.parse(chauffeurBinding.vhedtstarttime.getText().toString()).getTime();

                            long st_book_time = Common.timeFormat.parse(book_time).getTime();
                            long end_time= Common.timeFormat.parse(chauffeurBinding.vhedtendtime.getText().toString()).getTime();


                            // Accepts an arrival from start to end inclusive; outside that range
                            // the field is cleared, the message shown, and the callback returns
                            // before the write below.
                            if (st_book_time < st_start_time) {
                                MessageDialog.showCustomMessage(activity, "arrival time  should be before end time");
                                chauffeurBinding.vhedtarrivaltime.setText("");
                                return;
                            }

                            if (st_book_time > end_time) {
                                MessageDialog.showCustomMessage(activity, "arrival time  should be before end time");
                                chauffeurBinding.vhedtarrivaltime.setText("");
                                return;
                            }


                        } catch (ParseException e) {
                            // A parse failure is only logged; the flow then falls through and
                            // writes the picked time with no range check.
                            e.printStackTrace();
                        }

                        chauffeurBinding.vhedtarrivaltime.setText(book_time);

                    }
                }, startHour, startMinute, true);
                // An empty or missing ThemeColor leaves the picker's default accent; otherwise it
                // must be a color string that Color.parseColor accepts, or this throws.
                if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                    dpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                }
                dpd.show(activity.getFragmentManager(), "TimePickerDialog");
            }
        });

        // The icon beside the arrival field opens the same kind of picker, and its callback has
        // one more rule: an arrival equal to the start time is refused.
        chauffeurBinding.vhimgarrivaltime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chauffeurBinding.vhedtstarttime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter start time");
                    return;
                }
                if (chauffeurBinding.vhedtendtime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter end time");
                    return;
                }

                String dt = chauffeurBinding.vhedtarrivaltime.getText().toString().trim();
                RecordActiontime("ArrivalTime");
                if (!TextUtils.isEmpty(dt)) {
                    String[] parts = dt.split(":");


                    startHour = Integer.parseInt(parts[0]);
                    startMinute = Integer.parseInt(parts[1]);
                } else {
                    Calendar calender = Calendar.getInstance();
                    String sdt = Constants.timeFormat.format(calender.getTime()).toUpperCase();

                    startHour = Common.changeTimeFormat(Constants.timeFormat, sdt);

                    if (sdt.contains("AM") || sdt.contains("PM")) {
                        sdt = sdt.substring(0, sdt.lastIndexOf(" "));
                    }
                    String[] parts = sdt.split(":");

                    startMinute = Integer.parseInt(parts[1]);
                }

                TimePickerDialog dpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {


                        startHour = hourOfDay;
                        startMinute = minute;
                        String book_time = Common.getTime24hrs(startHour, startMinute);

                        try {
                            long st_start_time = Common.timeFormat.parse(chauffeurBinding.vhedtstarttime.getText().toString()).getTime();

                            long st_book_time = Common.timeFormat.parse(book_time).getTime();
                            long end_time= Common.timeFormat.parse(chauffeurBinding.vhedtendtime.getText().toString()).getTime();


                            if (st_book_time < st_start_time) {
                                MessageDialog.showCustomMessage(activity, "arrival time  should be before end time");
                                chauffeurBinding.vhedtarrivaltime.setText("");
                                return;
                            }

                            if (st_book_time > end_time) {
                                MessageDialog.showCustomMessage(activity, "arrival time  should be before end time");
                                chauffeurBinding.vhedtarrivaltime.setText("");
                                return;
                            }

                            // Exact millisecond equality, so a start of 10:00 with an arrival of
                            // 10:00 is refused while 10:01 passes.
                            if(st_book_time==st_start_time){
                                MessageDialog.showCustomMessage(activity, "start time and destination arrival time should'nt be equal");
                                chauffeurBinding.vhedtarrivaltime.setText("");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        chauffeurBinding.vhedtarrivaltime.setText(book_time);


                    }
                }, startHour, startMinute, true);
                if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                    dpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                }
                dpd.show(activity.getFragmentManager(), "TimePickerDialog");
            }
        });

        // Pickup time picker opened from the field; it needs start and end first and seeds from
        // the field or the clock the same way the arrival picker does.
        chauffeurBinding.vhedtpickuptime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chauffeurBinding.vhedtstarttime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter start time");
                    return;
                }
                if (chauffeurBinding.vhedtendtime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter end time");
                    return;
                }

                String dt = chauffeurBinding.vhedtpickuptime.getText().toString().trim();

                if (!TextUtils.isEmpty(dt)) {
                    String[] parts = dt.split(":");


                    startHour = Integer.parseInt(parts[0]);
                    startMinute = Integer.parseInt(parts[1]);
                } else {


                    Calendar calender = Calendar.getInstance();
                    String sdt = Constants.timeFormat.format(calender.getTime()).toUpperCase();

                    startHour = Common.changeTimeFormat(Constants.timeFormat, sdt);

                    if (sdt.contains("AM") || sdt.contains("PM")) {
                        sdt = sdt.substring(0, sdt.lastIndexOf(" "));
                    }
                    String[] parts = sdt.split(":");

                    startMinute = Integer.parseInt(parts[1]);
                }

                TimePickerDialog dpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        startHour = hourOfDay;
                        startMinute = minute;
                        String book_time = Common.getTime24hrs(startHour, startMinute);


                        try {
                            long st_start_time = Common.timeFormat.parse(chauffeurBinding.vhedtstarttime.getText().toString()).getTime();
                            long st_book_time = Common.timeFormat.parse(book_time).getTime();
                            long end_time = Common.timeFormat.parse(chauffeurBinding.vhedtendtime.getText().toString()).getTime();

                            // A pickup may equal the start or the end time; only times strictly
                            // before the start or after the end are refused, and the field is then
                            // cleared.
                            if (st_book_time > end_time) {
                                MessageDialog.showCustomMessage(activity, "pick up time should be before end time");
                                chauffeurBinding.vhedtpickuptime.setText("");
                                return;
                            }

                            if (st_book_time < st_start_time) {
                                MessageDialog.showCustomMessage(activity, "pick up time should be on or after start time");
                                chauffeurBinding.vhedtpickuptime.setText("");
                                return;
                            }
                        } catch (ParseException e) {
                            // Here a parse failure is rethrown as a RuntimeException, so an
                            // unparsable start or end text ends the callback with an exception
                            // instead of writing the pickup time.
                            throw new RuntimeException(e);
                        }


                        chauffeurBinding.vhedtpickuptime.setText(book_time);


                    }

                }, startHour, startMinute, true);
                if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                    dpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                }
                dpd.show(activity.getFragmentManager(), "TimePickerDialog");
            }
        });

        // The icon beside the pickup field, with the same checks as the field handler; it also
        // records PickupTime as a user action before opening the dialog.
        chauffeurBinding.vhimgpickuptime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chauffeurBinding.vhedtstarttime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter start time");
                    return;
                }
                if (chauffeurBinding.vhedtendtime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter end time");
                    return;
                }

                String dt = chauffeurBinding.vhedtpickuptime.getText().toString().trim();
                RecordActiontime("PickupTime");
                if (!TextUtils.isEmpty(dt)) {
                    String[] parts = dt.split(":");


                    startHour = Integer.parseInt(parts[0]);
                    startMinute = Integer.parseInt(parts[1]);
                } else {


                    Calendar calender = Calendar.getInstance();
                    String sdt = Constants.timeFormat.format(calender.getTime()).toUpperCase();

                    startHour = Common.changeTimeFormat(Constants.timeFormat, sdt);

                    if (sdt.contains("AM") || sdt.contains("PM")) {
                        sdt = sdt.substring(0, sdt.lastIndexOf(" "));
                    }
                    String[] parts = sdt.split(":");

                    startMinute = Integer.parseInt(parts[1]);
                }

                TimePickerDialog dpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        startHour = hourOfDay;
                        startMinute = minute;
                        String book_time = Common.getTime24hrs(startHour, startMinute);


                        try {
                            long st_start_time = Common.timeFormat.parse(chauffeurBinding.vhedtstarttime.getText().toString()).getTime();
                            long st_book_time = Common.timeFormat.parse(book_time).getTime();
                            long end_time = Common.timeFormat.parse(chauffeurBinding.vhedtendtime.getText().toString()).getTime();

                            if (st_book_time > end_time) {
                                MessageDialog.showCustomMessage(activity, "pick up time should be before end time");
                                chauffeurBinding.vhedtpickuptime.setText("");
                                return;
                            }

                            if (st_book_time < st_start_time) {
                                MessageDialog.showCustomMessage(activity, "pick up time should be on or after start time");
                                chauffeurBinding.vhedtpickuptime.setText("");
                                return;
                            }
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }


                        chauffeurBinding.vhedtpickuptime.setText(book_time);


                    }

                }, startHour, startMinute, true);
                if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                    dpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                }
                dpd.show(activity.getFragmentManager(), "TimePickerDialog");
            }
        });


        // Send-request handler. It records the tap first, then checks in order: start set and not
        // earlier than now when booking for today, end set, duration within the vehicle limits,
        // destination and arrival set, pickup details when the switch is on, terms accepted. The
        // first failing check shows its message and returns, so savechauffervehicle runs only when
        // all pass.
        chauffeurBinding.btnchaufferrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAction1("SendRequest");
                if (chauffeurBinding.vhedtstarttime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please select start time");
                    return;
                }

                // The current time is formatted and re-parsed with Common.timeFormat so it shares
                // the base date of the parsed start; the comparison applies only when the date
                // label equals today's date text, so any start is allowed on a later booking date.
                if (chauffeurBinding.vhedtstarttime.getText().toString().length() > 0) {
                    try {
                        long st_time = Common.timeFormat.parse(chauffeurBinding.vhedtstarttime.getText().toString()).getTime();

                        String pcc_booking_date = chauffeurBinding.txtbookdate.getText().toString();

                        Calendar c = Calendar.getInstance();
                        Date curdate = c.getTime();
                        String currentdate = Common.selDateFormat_2.format(curdate);
                        String ct = Common.timeFormat.format(curdate);

                        Date currtime = Common.timeFormat.parse(ct);
                        if (currentdate.contentEquals(pcc_booking_date) && st_time < currtime.getTime()) {
                            MessageDialog.showCustomMessage(activity, "Please select start time after current time");
                            return;
                        }


                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                }

                if (chauffeurBinding.vhedtendtime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please select end time");
                    return;
                }

                if (chauffeurBinding.vhedtstarttime.getText().toString().length() > 0) {
                    if (chauffeurBinding.vhedtendtime.getText().toString().length() > 0) {
                        try {
                            long st_time = Common.timeFormat.parse(chauffeurBinding.vhedtstarttime.getText().toString()).getTime();
                            long end_time = Common.timeFormat.parse(chauffeurBinding.vhedtendtime.getText().toString()).getTime();

                            // End minus start in milliseconds; an end before the start gives a
                            // negative value, which fails the minimum check below.
                            long diff_time = end_time - st_time;


                            // Both limits are hour:minute texts from the vehicle; each needs at
                            // least two colon-separated numeric parts, or the split or parse
                            // throws.
                            String[] parts = mainvehicle.getMinBookingTime().split(":");
                            String[] maxparts = mainvehicle.getMaxBookingTime().split(":");

                            int mintimediff_hours = Integer.parseInt(parts[0]);
                            int mintimediff_minites = Integer.parseInt(parts[1]);
                            int maxtimediff_hours = Integer.parseInt(maxparts[0]);
                            int maxtimediff_minutes = Integer.parseInt(maxparts[1]);


                            // Converted to milliseconds in long arithmetic through 60L, e.g. 01:30
                            // gives 1 × 3,600,000 + 30 × 60,000 = 5,400,000, so a 10:00 to 11:00
                            // booking, 3,600,000, falls below that minimum and is refused.
                            long mintimedifference = mintimediff_hours * 60L * 60 * 1000 + mintimediff_minites * 60L * 1000;


                            long maxtimedifference = maxtimediff_hours * 60L * 60 * 1000 + maxtimediff_minutes * 60L * 1000;
                            if (diff_time < mintimedifference) {
                                MessageDialog.showCustomMessage(activity, "Minimum time difference is " + mainvehicle.getMinBookingTime() + " hr(s)");
                                return;
                            }
                            if (diff_time > maxtimedifference) {
                                MessageDialog.showCustomMessage(activity, "Maximum time difference is " + mainvehicle.getMaxBookingTime() + " hr(s)");
                                return;
                            }

                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }


                // Destination and arrival time are required for every chauffeur request, whatever
                // the pickup switch says.
                if (chauffeurBinding.vhedtdestination.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter destination");
                    return;
                }

                if (chauffeurBinding.vhedtarrivaltime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter destination arrival time");
                    return;
                }


                // Pickup location and time are demanded only when the pickup switch is on.
                if (chauffeurBinding.pickupswitch.isChecked()) {
                    if (chauffeurBinding.edtpickuplocation.getText().toString().length() == 0) {
                        MessageDialog.showCustomMessage(activity, "Please enter pickup location");
                        return;
                    }
                    if (chauffeurBinding.vhedtpickuptime.getText().toString().length() == 0) {
                        MessageDialog.showCustomMessage(activity, "Please enter pickup time location");
                        return;
                    }
                }
                if (!chauffeurBinding.chkvehicleterms.isChecked()) {
                    MessageDialog.showCustomMessage(activity, "Please accept terms and conditions");
                    return;
                }
                savechauffervehicle();
            }
        });


        // Opens the terms screen, passing a bundle with Key set to Terms.
        chauffeurBinding.txtvehterms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Terms");
                replaceFragment(new TermsFragment1(), true, false, false, bundle);
            }
        });
    }

    /**
     * Logs an action through Common.CallUserActions under the Chauffeur screen name, only while
     * MainActivity.parent is set; with no parent the action is dropped without any message.
     */
    private void RecordActiontime(String s) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(s, "Chauffeur", MainActivity.parent, this);
        }
    }

    /**
     * Same rule as RecordActiontime, logged under the chauffeur time-slot screen name.
     */
    private void RecordActionChauffeur(String s) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(s, "Chauffeur Available time slots", MainActivity.parent, this);
        }
    }

    /**
     * Same rule and screen name as RecordActiontime; used for the send-request tap.
     */
    private void RecordAction1(String sendrequest) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(sendrequest, "Chauffeur", MainActivity.parent, this);
        }
    }

    /**
     * Builds and sends a new chauffeur booking. The loading dialog is shown first and closed by
     * whichever listener callback receives the reply.
     */
    private void savechauffervehicle() {
        Common.showLoadingDialog(activity);

        RequestObj requestObj = new RequestObj();

        // Id 0 marks a new booking; the update path sends the existing order id through the same
        // create endpoint.
        requestObj.setId(0);
        requestObj.setBookingDate(vehicletime.getBookingDate());
        requestObj.setTimeSlotId(Integer.valueOf(vehicletime.timeslotid));
        requestObj.setResource(vehicletime.getResources());
        requestObj.setDestination(chauffeurBinding.vhedtdestination.getText().toString());
        requestObj.setDestinationreachtime(chauffeurBinding.vhedtarrivaltime.getText().toString());
        // Pickup location and time are copied even when the switch is off, so they may be empty
        // strings; the switch state goes separately as the text true or false.
        requestObj.setPickupLocation(chauffeurBinding.edtpickuplocation.getText().toString());
        requestObj.setPickuptime(chauffeurBinding.vhedtpickuptime.getText().toString());


        if (chauffeurBinding.pickupswitch.isChecked()) {
            requestObj.setIspickuprequired("true");
        } else {
            requestObj.setIspickuprequired("false");
        }
        // A stored non-empty family_id takes precedence over the user's own id as the booking
        // owner and also writes only_staff as false to storage; createdBy below always carries the
        // own id.
        String user_id = localStorage.getString("id", "");

        if (localStorage.getString("family_id", "") != null && localStorage.getString("family_id", "").length() > 0) {
            localStorage.putBoolean("only_staff", false);
            user_id = localStorage.getString("family_id", "");
        }

        requestObj.setUserId(user_id);


        requestObj.setAdditionalNotes(chauffeurBinding.chauffernotes.getText().toString());

        requestObj.setDriverOption("Chauffeur");


        // Gson serialises the RequestObj fields, then the text is re-parsed as a JSONObject so
        // keys with no RequestObj setter, StartTime, EndTime, VehicleName and createdBy, can be
        // added before sending.
        try {

            Gson gson = new Gson();
            String jsonString = gson.toJson(requestObj);
            JSONObject jsonObject = new JSONObject(jsonString);

            jsonObject.put("StartTime", chauffeurBinding.vhedtstarttime.getText().toString());
            jsonObject.put("EndTime", chauffeurBinding.vhedtendtime.getText().toString());
            jsonObject.put("VehicleName", mainvehicle.getName());
            jsonObject.put("createdBy", localStorage.getString("id", ""));

            RequestBody requestBody = RequestBody.create(WSUtils.MEDIA_TYPE, String.valueOf(jsonObject));
            Call<JsonElement> callRequest = MyApplication.getWsClientListenerLocal().createvehiclebooking(requestBody);


            // REQ_VEHICLE_CR_BOOK steers the reply to the new-booking branch of successResponse.
            new WSUtils().requestForJsonObject(activity, WSUtils.REQ_VEHICLE_CR_BOOK, callRequest, this);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the self-drive form in one of two modes. With a MyOrder argument it shows that order
     * with locked times, editable notes and update and cancel buttons; without it, it sets up a
     * new booking from the slot and vehicle like the chauffeur form, asking for a driver name
     * instead of destination details.
     */
    private void initselfcomponents() {
        if (getArguments().containsKey("MyOrder")) {
            VhMyOrder vhMyOrder = getArguments().getParcelable("MyOrder");

            selfbinding.txtbookdate.setText(Common.changeDateFormat(vhMyOrder.getBookingDate(), Common.selDateFormat_3, Common.selDateFormat_2));
            selfbinding.booktime.setText(vhMyOrder.getStartTime() + " - " + vhMyOrder.getEndTime());
            selfbinding.txtvehiclename.setText(vhMyOrder.getResource());
            selfbinding.txtvehicledescription.setVisibility(View.GONE);

            // The times are shown but locked: no key listener, grey background and hidden picker
            // icons, and no click listeners are set on them in this mode, so only the notes can
            // change.
            selfbinding.vhedtstarttime.setText(vhMyOrder.getStartTime());
            selfbinding.vhedtstarttime.setKeyListener(null);
            selfbinding.vhedtstarttime.setBackgroundResource(R.drawable.btn_app_grey);
            selfbinding.vhedtendtime.setText(vhMyOrder.getEndTime());
            selfbinding.vhedtendtime.setKeyListener(null);
            selfbinding.vhedtendtime.setBackgroundResource(R.drawable.btn_app_grey);

            selfbinding.edtnotes.setText(vhMyOrder.getAdditionalNotes());


            selfbinding.imgstarttime.setVisibility(View.GONE);
            selfbinding.imgendtime.setVisibility(View.GONE);
            selfbinding.lldrivername.setVisibility(View.GONE);
            selfbinding.llterms.setVisibility(View.GONE);
            selfbinding.btnbookvehicle.setVisibility(View.GONE);
            selfbinding.llupdate.setVisibility(View.VISIBLE);


            // Update handler: refuses changes within the order's cancel lead time on the booking
            // day or for past dates, then sends the order with its own id and the edited notes.
            selfbinding.btnvhupdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecordActionUpdate("Update");
                    try {
                        long ct_start_time = Common.timeFormat.parse(selfbinding.vhedtstarttime.getText().toString()).getTime();

                        // CancelTime is an hour:minute lead time, e.g. 02:00 means at least
                        // 7,200,000 ms must remain before the start time.
                        String[] parts = vhMyOrder.getCancelTime().split(":");


                        int mintimediff_hours = Integer.parseInt(parts[0]);
                        int mintimediff_minites = Integer.parseInt(parts[1]);
                        long mintimedifference = mintimediff_hours * 60L * 60 * 1000 + mintimediff_minites * 60L * 1000;

                        String currenttime = Common.timeFormat.format(Calendar.getInstance().getTime());
                        long st_current_time = Common.timeFormat.parse(currenttime).getTime();
                        // current_date holds the booking date parsed from the label;
                        // truecurrentdate is today formatted and re-parsed with the same pattern,
                        // which drops the time of day, so equals and before compare whole days.
                        Date current_date = Common.selDateFormat_2.parse(selfbinding.txtbookdate.getText().toString());

                        String currentdate=Common.selDateFormat_2.format(Calendar.getInstance().getTime());
                        Date truecurrentdate=Common.selDateFormat_2.parse(currentdate);

                        // Example: lead 02:00, start 10:00 and now 08:30 on the booking day leave
                        // 5,400,000 ms, below 7,200,000, so the update is refused; on a later
                        // booking day the lead time is not checked.
                        if (current_date.equals(truecurrentdate) && ct_start_time - st_current_time < mintimedifference) {
                            MessageDialog.showCustomMessage(activity, "Update time limit exceeded");
                            return;
                        }

                        if(current_date.before(truecurrentdate)){
                            MessageDialog.showCustomMessage(activity, "You cannot update Past bookings");
                            return;
                        }

                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }

                    Common.showLoadingDialog(activity);

                    RequestObj requestObj = new RequestObj();

                    // Reusing the order's id and time-slot id lets the create endpoint apply the
                    // change to that booking.
                    requestObj.setId(vhMyOrder.getId());
                    requestObj.setBookingDate(vhMyOrder.getBookingDate());
                    requestObj.setTimeSlotId(vhMyOrder.getTimeSlotId());
                    requestObj.setResource(vhMyOrder.getResource());
                    String user_id = localStorage.getString("id", "");

                    if (localStorage.getString("family_id", "") != null && localStorage.getString("family_id", "").length() > 0) {
                        localStorage.putBoolean("only_staff", false);
                        user_id = localStorage.getString("family_id", "");
                    }

                    requestObj.setUserId(user_id);

                    requestObj.setAdditionalNotes(selfbinding.edtnotes.getText().toString().trim());

                    try {

                        Gson gson = new Gson();
                        String jsonString = gson.toJson(requestObj);
                        JSONObject jsonObject = new JSONObject(jsonString);

                        jsonObject.put("StartTime", selfbinding.vhedtstarttime.getText().toString());
                        jsonObject.put("EndTime", selfbinding.vhedtendtime.getText().toString());

                        jsonObject.put("createdBy", localStorage.getString("id", ""));
                        // UpdateBooking sends with REQ_VEHICLE_UPDATE, so the reply is handled by
                        // the update branch.
                        UpdateBooking(jsonObject);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });


            // Cancel handler applies the same lead-time and past-date rules as update, then asks
            // for confirmation.
            selfbinding.btnvhcancel.setOnClickListener(view -> {
                RecordActionUpdate("Cancel");

                try {
                    long ct_start_time = Common.timeFormat.parse(selfbinding.vhedtstarttime.getText().toString()).getTime();

                    String[] parts = vhMyOrder.getCancelTime().split(":");
                    int mintimediff_hours = Integer.parseInt(parts[0]);
                    int mintimediff_minites = Integer.parseInt(parts[1]);

                    long mintimedifference = mintimediff_hours * 60L * 60 * 1000 + mintimediff_minites * 60L * 1000;

                    String currenttime = Common.timeFormat.format(Calendar.getInstance().getTime());
                    long st_current_time = Common.timeFormat.parse(currenttime).getTime();
                    Date current_date = Common.selDateFormat_2.parse(selfbinding.txtbookdate.getText().toString());

                    String currentdate=Common.selDateFormat_2.format(Calendar.getInstance().getTime());
                    Date truecurrentdate=Common.selDateFormat_2.parse(currentdate);


                    if (current_date.equals(truecurrentdate) && ct_start_time - st_current_time < mintimedifference) {
                        MessageDialog.showCustomMessage(activity, "Cancellation time limit exceeded");
                        return;
                    }

                    if(current_date.before(truecurrentdate)){
                        MessageDialog.showCustomMessage(activity, "You cannot cancel Past bookings");
                        return;
                    }
                    // Only the Yes button triggers CancelBooking; No is given no action.
                    MessageDialog.showAlertMessage2(activity, "Cancel Booking", "Are you sure, you want to cancel this booking?", "Yes", "No", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            CancelBooking(String.valueOf(vhMyOrder.getId()));
                        }
                    }, null, true);

                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            });
        } else {
            // New self-drive booking path, fed by the Slot and Vehicle arguments.
            selfbinding.txtbookdate.setText(Common.changeDateFormat(vehicletime.getBookingDate(), Common.selDateFormat_3, Common.selDateFormat_2));
            selfbinding.booktime.setText(vehicletime.getStartTime());
            selfbinding.txtvehiclename.setText("Booking for : " + mainvehicle.getName().trim());
            selfbinding.txtvehicledescription.setText(mainvehicle.getDescription().trim());

            selfbinding.vhedtstarttime.setKeyListener(null);
            selfbinding.vhedtendtime.setKeyListener(null);

            selfbinding.vhedtstarttime.setOnClickListener(view -> SelfStarttime(selfbinding.vhedtstarttime, selfbinding.booktime, selfbinding.btnbookvehicle, selfbinding.vhedtendtime));

            selfbinding.imgstarttime.setOnClickListener(view -> SelfStarttime(selfbinding.vhedtstarttime, selfbinding.booktime, selfbinding.btnbookvehicle, selfbinding.vhedtendtime));
            RecordActiondate(Common.changeDateFormat(vehicletime.getBookingDate(), Common.selDateFormat_3, Common.selDateFormat_2));
            selfbinding.vhedtendtime.setOnClickListener(view -> SelfEndtime(selfbinding.vhedtendtime, selfbinding.booktime, selfbinding.btnbookvehicle, selfbinding.vhedtstarttime));

            selfbinding.imgendtime.setOnClickListener(view -> SelfEndtime(selfbinding.vhedtendtime, selfbinding.booktime, selfbinding.btnbookvehicle, selfbinding.vhedtstarttime));
            // Submit handler: records Submit, then checks start set and not earlier than now when
            // booking for today, end set, duration within limits, driver name and terms, in that
            // order, returning at the first failure.
            selfbinding.btnbookvehicle.setOnClickListener(view -> {
                RecordAction("Submit");

                if (selfbinding.vhedtstarttime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please select start time");
                    RecordAction("StartTime");
                    return;
                }

                if (selfbinding.vhedtstarttime.getText().toString().length() > 0) {
                    try {
                        long st_time = Common.timeFormat.parse(selfbinding.vhedtstarttime.getText().toString()).getTime();

                        String pcc_booking_date = selfbinding.txtbookdate.getText().toString();

                        Calendar c = Calendar.getInstance();
                        Date curdate = c.getTime();
                        String currentdate = Common.selDateFormat_2.format(curdate);
                        String ct = Common.timeFormat.format(curdate);

                        Date currtime = Common.timeFormat.parse(ct);
                        if (currentdate.contentEquals(pcc_booking_date) && st_time < currtime.getTime()) {
                            MessageDialog.showCustomMessage(activity, "Please select start time after current time");
                            return;
                        }
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                }


                if (selfbinding.vhedtendtime.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please select end time");
                    return;
                }

                if (selfbinding.vhedtstarttime.getText().toString().length() > 0) {
                    if (selfbinding.vhedtendtime.getText().toString().length() > 0) {
                        String bookdate = selfbinding.txtbookdate.getText().toString();
                        try {
                            // Here each time is parsed together with the booking date through
                            // selDateFormat_6; both use the same date, so the difference is still
                            // the span between the two times.
                            long st_time = Common.selDateFormat_6.parse(bookdate + " " + selfbinding.vhedtstarttime.getText().toString()).getTime();
                            long end_time = Common.selDateFormat_6.parse(bookdate + " " + selfbinding.vhedtendtime.getText().toString()).getTime();

                            long diff_time = end_time - st_time;


                            String[] parts = mainvehicle.getMinBookingTime().split(":");
                            String[] maxparts = mainvehicle.getMaxBookingTime().split(":");

                            int mintimediff_hours = Integer.parseInt(parts[0]);
                            int mintimediff_minites = Integer.parseInt(parts[1]);
                            int maxtimediff_hours = Integer.parseInt(maxparts[0]);
                            int maxtimediff_minutes = Integer.parseInt(maxparts[1]);


                            long mintimedifference = mintimediff_hours * 60L * 60 * 1000 + mintimediff_minites * 60L * 1000;


                            long maxtimedifference = maxtimediff_hours * 60L * 60 * 1000 + maxtimediff_minutes * 60L * 1000;
                            if (diff_time < mintimedifference) {
                                MessageDialog.showCustomMessage(activity, "Minimum time difference is " + mainvehicle.getMinBookingTime() + " hr(s)");
                                return;
                            }
                            if (diff_time > maxtimedifference) {
                                MessageDialog.showCustomMessage(activity, "Maximum time difference is " + mainvehicle.getMaxBookingTime() + " hr(s)");
                                return;
                            }

                        } catch (ParseException e) {
                            // A parse failure here is only logged, and the flow continues to the
                            // driver-name check without the duration limits being applied.
                            e.printStackTrace();
                        }
                    }
                }


                // The driver name is required only on the self-drive form and is sent as Driver by
                // savevehicle.
                if (selfbinding.edtdrivername.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(activity, "Please enter driver name");
                    return;
                }

                if (!selfbinding.chkvehicleterms.isChecked()) {
                    MessageDialog.showCustomMessage(activity, "Please accept terms and conditions");
                    return;
                }
                savevehicle();
            });

            selfbinding.txtvehterms.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Terms");
                replaceFragment(new TermsFragment1(), true, false, false, bundle);

            });

        }
    }

    /**
     * Logs update and cancel taps under the Update Booking screen name while MainActivity.parent
     * is set.
     */
    private void RecordActionUpdate(String update) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(update, "Update Booking", MainActivity.parent, this);
        }    }

    /**
     * Logs the displayed booking date under the self-drive time-slot screen name while
     * MainActivity.parent is set.
     */
    private void RecordActiondate(String s) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(s, "Self Drive Available time slots", MainActivity.parent, this);
        }
    }
    /**
     * Chooses the screen name from the same vehicle_self flag that picked the layout, so the
     * shared start and end pickers log under the right name in either mode.
     */
    private void RecordAction(String s) {
        if (MainActivity.parent != null) {
            if (MyApplication.localStorage.getBoolean("vehicle_self", false)) {
                Common.CallUserActions(s, "Self Drive", MainActivity.parent, this);
            } else {
                Common.CallUserActions(s, "Chauffeur", MainActivity.parent, this);
            }
        }
    }

    /**
     * Opens a 24-hour picker for an end time, seeded from the field or the clock. The pick must
     * lie within the slot range from booktime and must not equal or come before the start field; a
     * valid pick is written and enables btn, while a refused one shows a message, clears the field
     * and disables btn.
     */
    private void SelfEndtime(EditText vhedtendtime, CustomTextView booktime, Button btn, EditText vhedtstarttime) {

        String dt = vhedtendtime.getText().toString().trim();
        RecordAction("EndTime");
        if (!TextUtils.isEmpty(dt)) {
            String[] parts = dt.split(":");


            startHour = Integer.parseInt(parts[0]);
            startMinute = Integer.parseInt(parts[1]);
        } else {

            Calendar calender = Calendar.getInstance();
            // With no end time yet, the seed is the current time in Constants.timeFormat24hrs,
            // split on colons, e.g. 16:45 gives hour 16 and minute 45.
            dt = Constants.timeFormat24hrs.format(calender.getTime()).toUpperCase();
            String[] parts = dt.split(":");


            startHour = Integer.parseInt(parts[0]);
            startMinute = Integer.parseInt(parts[1]);
        }
        TimePickerDialog dpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                startHour = hourOfDay;
                startMinute = minute;

                // the slot text is "from - to"
                String time = booktime.getText().toString();
                String[] tparts = time.split("-");
                String fromtime = tparts[0];
                String totime = tparts[1];

                try {
                    // st_start_time first holds the slot's end, the part after the hyphen, and is
                    // later reassigned to the start field's time.
                    long st_start_time = Common.timeFormat.parse(totime).getTime();
                    String book_time = Common.getTime24hrs(startHour, startMinute);
                    long st_end_time = Common.timeFormat.parse(book_time).getTime();
                    long st_from_time = Common.timeFormat.parse(fromtime).getTime();

                    // Both slot bounds are inclusive: a pick equal to the slot's from or to time
                    // is accepted.
                    if (st_end_time > st_start_time) {
                        MessageDialog.showCustomMessage(activity, "Please select end time in between slot");
                        btn.setEnabled(false);
                        if (vhedtendtime.getText().toString().length() > 0) {
                            vhedtendtime.setText("");
                        }
                    } else if (st_end_time < st_from_time) {
                        MessageDialog.showCustomMessage(activity, "Please select end time in between slot");
                        btn.setEnabled(false);
                        if (vhedtendtime.getText().toString().length() > 0) {
                            vhedtendtime.setText("");
                        }
                    } else {
                        vhedtendtime.setText(book_time);
                        btn.setEnabled(true);
                    }

                    // These checks run after the write above, so a pick already accepted can still
                    // be cleared here; equality is tested on the field texts, order on the parsed
                    // times.
                    if (vhedtstarttime.getText().toString().length() > 0) {
                        if (vhedtstarttime.getText().toString().contentEquals(vhedtendtime.getText().toString())) {
                            MessageDialog.showCustomMessage(activity, "start time and end time should'nt be equal");
                            if (vhedtendtime.getText().toString().length() > 0) {
                                vhedtendtime.setText("");
                            }
                            btn.setEnabled(false);
                        }
                        // If the start field holds text that timeFormat cannot parse, the
                        // ParseException is caught below and only logged.
                        st_start_time = Common.timeFormat.parse(vhedtstarttime.getText().toString()).getTime();
                        if (st_end_time < st_start_time) {
                            MessageDialog.showCustomMessage(activity, "end time should be after start time");
                            if (vhedtendtime.getText().toString().length() > 0) {
                                vhedtendtime.setText("");
                            }
                            btn.setEnabled(false);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, startHour, startMinute, true);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            dpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        dpd.show(activity.getFragmentManager(), "TimePickerDialog");
    }

    /**
     * Mirrors SelfEndtime for the start field: the pick must lie within the slot range and, when
     * an end is set, must not equal or come after it; btn is enabled or disabled to match.
     */
    private void SelfStarttime(EditText vhedtstarttime, CustomTextView booktime, Button btn, EditText vhedtendtime) {

        String dt = vhedtstarttime.getText().toString().trim();
        RecordAction("StartTime");
        if (!TextUtils.isEmpty(dt)) {
            String[] parts = dt.split(":");


            startHour = Integer.parseInt(parts[0]);
            startMinute = Integer.parseInt(parts[1]);
        } else {

            Calendar calender = Calendar.getInstance();
            dt = Constants.timeFormat24hrs.format(calender.getTime()).toUpperCase();
            String[] parts = dt.split(":");


            startHour = Integer.parseInt(parts[0]);
            startMinute = Integer.parseInt(parts[1]);
        }
        TimePickerDialog dpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                startHour = hourOfDay;
                startMinute = minute;

                // the slot text is "from - to"
                String time = booktime.getText().toString();
                String[] tparts = time.split("-");
                String fromtime = tparts[0];
                String totime = tparts[1];
                try {
                    // st_start_time is the slot's from time and st_sec_time its to time;
                    // st_sec_time is later reassigned to the end field's time.
                    long st_start_time = Common.timeFormat.parse(fromtime).getTime();
                    String book_time = Common.getTime24hrs(startHour, startMinute);
                    long st_new_time = Common.timeFormat.parse(book_time).getTime();
                    long st_sec_time = Common.timeFormat.parse(totime).getTime();

                    // For a slot from 09:00 to 12:00, a pick of 08:30 or 12:30 is refused and the
                    // button disabled, while 09:00 or 12:00 is accepted.
                    if (st_new_time < st_start_time) {
                        MessageDialog.showCustomMessage(activity, "Please select start time in between slot");
                        btn.setEnabled(false);
                        if (vhedtstarttime.getText().toString().length() > 0) {
                            vhedtstarttime.setText("");
                        }
                    } else if (st_new_time > st_sec_time) {
                        MessageDialog.showCustomMessage(activity, "Please select start time in between slot");
                        btn.setEnabled(false);
                        if (vhedtstarttime.getText().toString().length() > 0) {
                            vhedtstarttime.setText("");
                        }
                    } else {
                        vhedtstarttime.setText(book_time);
                        btn.setEnabled(true);
                    }

                    // The comparison with the end uses st_new_time, the picked value, even when
                    // the start field was cleared above.
                    if (vhedtendtime.getText().toString().length() > 0) {
                        if (vhedtstarttime.getText().toString().contentEquals(vhedtendtime.getText().toString())) {
                            MessageDialog.showCustomMessage(activity, "start time and end time should'nt be equal");
                            if (vhedtstarttime.getText().toString().length() > 0) {
                                vhedtstarttime.setText("");
                            }
                            btn.setEnabled(false);
                        }

                        st_sec_time = Common.timeFormat.parse(vhedtendtime.getText().toString()).getTime();
                        if (st_new_time > st_sec_time) {
                            MessageDialog.showCustomMessage(activity, "start time should be before end time");
                            if (vhedtstarttime.getText().toString().length() > 0) {
                                vhedtstarttime.setText("");
                            }
                            btn.setEnabled(false);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, startHour, startMinute, true);
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            dpd.setAccentColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        dpd.show(activity.getFragmentManager(), "TimePickerDialog");
    }

    /**
     * Sends the edited order through the same create endpoint as new bookings; only the request
     * code REQ_VEHICLE_UPDATE differs, which steers the reply to the update branch.
     */
    private void UpdateBooking(JSONObject jsonObject) {
        RequestBody requestBody = RequestBody.create(WSUtils.MEDIA_TYPE, String.valueOf(jsonObject));
        Call<JsonElement> callRequest = MyApplication.getWsClientListenerLocal().createvehiclebooking(requestBody);
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_VEHICLE_UPDATE, callRequest, this);
    }

    /**
     * Cancels by order id, passing the stored own id rather than family_id as the second argument;
     * the reply comes back under REQ_VEHICLE_CANCEL.
     */
    private void CancelBooking(String id) {
        Call<JsonElement> callRequest = MyApplication.getWsClientListenerLocal().vehiclecancelbooking(id, localStorage.getString("id", ""));
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_VEHICLE_CANCEL, callRequest, this);
    }

    /**
     * Self-drive counterpart of savechauffervehicle: same id 0, slot, owner and createdBy rules,
     * but it sends the driver name and DriverOption Self and no destination or pickup fields.
     */
    private void savevehicle() {
        Common.showLoadingDialog(activity);

        RequestObj requestObj = new RequestObj();

        requestObj.setId(0);
        requestObj.setBookingDate(vehicletime.getBookingDate());
        requestObj.setTimeSlotId(Integer.valueOf(vehicletime.timeslotid));
        requestObj.setResource(vehicletime.getResources());
        requestObj.setDriver(selfbinding.edtdrivername.getText().toString());

        String user_id = localStorage.getString("id", "");

        if (localStorage.getString("family_id", "") != null && localStorage.getString("family_id", "").length() > 0) {
            localStorage.putBoolean("only_staff", false);
            user_id = localStorage.getString("family_id", "");
        }

        requestObj.setUserId(user_id);


        requestObj.setAdditionalNotes(selfbinding.edtnotes.getText().toString());

        requestObj.setDriverOption("Self");


        try {

            Gson gson = new Gson();
            String jsonString = gson.toJson(requestObj);
            JSONObject jsonObject = new JSONObject(jsonString);

            jsonObject.put("StartTime", selfbinding.vhedtstarttime.getText().toString());
            jsonObject.put("EndTime", selfbinding.vhedtendtime.getText().toString());
            jsonObject.put("VehicleName", mainvehicle.getName());
            jsonObject.put("createdBy", localStorage.getString("id", ""));

            RequestBody requestBody = RequestBody.create(WSUtils.MEDIA_TYPE, String.valueOf(jsonObject));
            Call<JsonElement> callRequest = MyApplication.getWsClientListenerLocal().createvehiclebooking(requestBody);


            new WSUtils().requestForJsonObject(activity, WSUtils.REQ_VEHICLE_CR_BOOK, callRequest, this);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the loading dialog for any request code, then handles the three booking codes alike:
     * Error 0 shows the server's Response text, or a fixed success message when it is empty, and
     * pops this fragment off the back stack.
     */
    @Override
    public void successResponse(int i, Object object) {
        Common.hideLoadingDialog();
        switch (i) {
            case WSUtils.REQ_VEHICLE_CR_BOOK:
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // getInt and getString throw JSONException when Error or Response is missing,
                    // or when Error is not a number, which lands in the catch and shows the
                    // generic message without leaving the screen.
                    if (jsonObject.getInt("Error") == 0) {
                        if (jsonObject.getString("Response") != null && jsonObject.getString("Response").length() > 0) {
                            MessageDialog.showCustomMessage(activity, jsonObject.getString("Response"));
                        } else {
                            MessageDialog.showCustomMessage(activity, "Vehicle Booked Successfully");
                        }

                        // The back stack is popped only after a success, so a failed submit keeps
                        // the form and its entries for another try.
                        activity.getSupportFragmentManager().popBackStack();
                    } else {

                        // Any non-zero Error shows the generic str_reqlogin text; the server's
                        // Response is not shown in that case.
                        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                }
                break;

            case WSUtils.REQ_VEHICLE_UPDATE:
                Common.hideLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (jsonObject.getInt("Error") == 0) {
                        if (jsonObject.getString("Response") != null && jsonObject.getString("Response").length() > 0) {
                            MessageDialog.showCustomMessage(activity, jsonObject.getString("Response"));
                        } else {
                            MessageDialog.showCustomMessage(activity, "Order Updated Successfully");
                        }

                        activity.getSupportFragmentManager().popBackStack();
                    } else {

                        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                }
                break;
            // Cancel replies follow the same pattern with their own fallback text; on success the
            // edit screen is closed.
            case WSUtils.REQ_VEHICLE_CANCEL:
                Common.hideLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (jsonObject.getInt("Error") == 0) {
                        if (jsonObject.getString("Response") != null && jsonObject.getString("Response").length() > 0) {
                            MessageDialog.showCustomMessage(activity, jsonObject.getString("Response"));
                        } else {
                            MessageDialog.showCustomMessage(activity, "Vehicle Booking deleted successfully");
                        }

                        activity.getSupportFragmentManager().popBackStack();
                    } else {

                        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
                }
                break;
        }
    }

    /**
     * Any unsuccessful reply, for every request code, closes the loading dialog and shows the same
     * generic message; the form stays open.
     */
    @Override
    public void unSuccessResponse(int i, Object o) {
        Common.hideLoadingDialog();

        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    /**
     * Transport errors are handled the same way; the error text s is not shown.
     */
    @Override
    public void errorResponse(int i, String s) {
        Common.hideLoadingDialog();

        MessageDialog.showCustomMessage(activity, getString(R.string.str_reqlogin));
    }

    /**
     * Shows a no-connection message instead of the generic one; the screen stays open so the user
     * can try again.
     */
    @Override
    public void noInternetConnection(int i) {
        Common.hideLoadingDialog();
        MessageDialog.showCustomMessage(activity, getString(R.string.toast_no_connection));
    }
}
