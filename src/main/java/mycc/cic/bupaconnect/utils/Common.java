package mycc.cic.bupaconnect.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Models.Clients;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Shared helpers: toasts and dialogs, the app's date and time formats and converters, alarms,
 * screen metrics, tile backgrounds, moods, and the user-action log posted to the server.
 */
public class Common {
    // Date formats: 1 and 3 are the server's date part, 2 is the app's display and entry format.
    public static SimpleDateFormat selDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat selDateFormat_2 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public static SimpleDateFormat selDateFormat_3 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat selDateFormat_4 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public static SimpleDateFormat selDateFormat_6 = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    // Time formats: timeFormat is 24-hour, the *11 ones are 12-hour with AM/PM as getTime writes.
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static SimpleDateFormat timeFormat11 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public static SimpleDateFormat timeHrFormat11 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public static SimpleDateFormat newformat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
    public static SimpleDateFormat medication_format = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
    public static SimpleDateFormat reminderFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public static SimpleDateFormat msgDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat msgDateFormat_2 = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault());
    public static SimpleDateFormat shedulerFormatServer = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    public static int SCREEN_WIDTH = 0;
    public static int slidemenucount = 0;
    public static int startCount = 0, endCount = 0;
    public static String itemsSelected = "";
    public static List<String> clientIds = new ArrayList<>();
    public static List<Clients> list_clients = new ArrayList<>();
    public static ArrayList<Object> modified = new ArrayList<>();
    public static List<Integer> notificationval = new ArrayList<>();
    /**
     * Path of the last downloaded file (written by FileDownloader, read by ViewPdfFragment).
     */
    public static String URL_FILES = "";
    public static String tempImagPath = "";
    public static File tempFile;
    public static Bitmap tempBitmap;

    private static ProgressDialog progressDialog;

    /**
     * Callback of the contact-us / enquiry dialog: the chosen contact method ("Email" or
     * "Phone"), the message, and the tile it was opened from.
     */
    public interface IContactus {
        void onSubmit(String method, String message, HomeTiles homeTiles);
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, "Loading...", false);
    }

    public static void showLoadingDialog(Context context, String message) {
        showLoadingDialog(context, message, false);
    }

    /**
     * Shows the single shared progress dialog, replacing one that is still open.
     */
    public static void showLoadingDialog(Context context, String message, boolean cancelable) {
        hideLoadingDialog();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }

    /**
     * Replaces the layout's content with one centred line of text.
     */
    public static void ShowErrorText(Context context, String message, LinearLayout layout) {
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        CustomTextView textView = new CustomTextView(context);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dpToPx(10), dpToPx(20), dpToPx(10), dpToPx(20));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(textView);
    }

    public static void showAlertMessage(Activity activity, String message, String positive, String negative,
                                        View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean cancelable) {
        MessageDialog.showAlertMessage(activity, message, positive, negative, positiveListener, negativeListener, cancelable);
    }

    /**
     * Posts a user action to api/useractivity/submitaction: action is what was done, eventType
     * the screen or area it was done in.
     */
    public static void CallUserActions(String action, String eventType, Activity activity, IParserListener listener) {
        LocalStorage localStorage = LocalStorage.getInstance(activity);
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().submitAction("", localStorage.getString("id", ""),
                eventType, action, localStorage.getString("siteId", ""));
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_SCREEN, call, listener);
    }

    /**
     * Marks a notification as viewed on the server (reply code REQ_UDT_MSG).
     */
    public static void CallNotificationDismiss(String messageId, Activity activity, IParserListener listener) {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().updatemessages(LocalStorage.getInstance(activity).getString("id", ""), messageId);
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_UDT_MSG, call, listener);
    }

    public static void AnalyticsLog(String category, String action, String label) {
        Log.d("Analytics", category + " / " + action + " / " + label);
    }

    public static void InitializeAnalytics(String screen, Bundle bundle) {
        Log.d("Analytics", screen + " " + (bundle != null ? bundle.toString() : ""));
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setWindowDimensions(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static void startNewActivity(Activity activity, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void startNewActivity(Activity activity, Class<?> target, boolean finish, Bundle bundle) {
        startNewActivity(activity, target, bundle);
        if (finish) {
            activity.finish();
        }
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the stored tiles include a job tile, so the job counts are worth fetching.
     */
    public static boolean checkJobs() {
        String session = MyApplication.localStorage.getString("SessionData", "");
        return session.contains("\"joblist\"") || session.contains("\"myjobs\"");
    }

    // ---------- JSON and text ----------

    public static boolean isJSONValid(String text) {
        if (text == null) {
            return false;
        }
        try {
            new JSONObject(text);
        } catch (JSONException ex) {
            try {
                new JSONArray(text);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static boolean isJSONArray(String text) {
        try {
            new JSONArray(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String convertStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Turns a tile tag into a URL: the "[host_name]" placeholder becomes the stored server and
     * http becomes https.
     */
    public static String changeTag(String tag) {
        if (tag == null) {
            return null;
        }
        String server = MyApplication.localStorage.getString("server", "");
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return tag.replace("http://[host_name]", server).replace("https://[host_name]", server)
                .replace("[host_name]", server).replace("http://", "https://");
    }

    // ---------- dates and times ----------

    /**
     * Converts a date string between two formats; the input is returned unchanged when it does
     * not parse.
     */
    public static String changeDateFormat(String date, SimpleDateFormat from, SimpleDateFormat to) {
        try {
            return to.format(from.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    public static String getDate(String date, SimpleDateFormat from, SimpleDateFormat to) {
        if (date == null || date.length() == 0) {
            return "";
        }
        return changeDateFormat(date, from, to);
    }

    public static String getStringFromDate(Date date) {
        return own(selDateFormat_2).format(date);
    }

    public static String getDateFromMillis(long millis, SimpleDateFormat format) {
        return own(format).format(new Date(millis));
    }

    /**
     * A copy of a shared format (same pattern and zone) for one call: SetReminders reads dates on
     * its background thread while the screens use the shared formats on the main thread, and a
     * SimpleDateFormat used by two threads at once misreads ("multiple points").
     */
    private static SimpleDateFormat own(SimpleDateFormat format) {
        return (SimpleDateFormat) format.clone();
    }

    /**
     * 12-hour text as the time fields show it, e.g. 14:05 gives "02:05 PM".
     */
    public static String getTime(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return timeFormat11.format(c.getTime()).toUpperCase();
    }

    /**
     * 24-hour text, parseable by timeFormat, e.g. 14:05 gives "14:05".
     */
    public static String getTime24hrs(int hour, int minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    /**
     * The hour of day (0-23) of a time string in the given format; 0 when it does not parse.
     */
    public static int changeTimeFormat(SimpleDateFormat format, String time) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(time));
            return c.get(Calendar.HOUR_OF_DAY);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A roster time, "HH:mm" or as the time fields send it ("02:05 PM"), shown as "hh:mm AM"; text
     * that does not parse is returned as is.
     */
    public static String getAUTime(String time) {
        try {
            String upper = time.toUpperCase(Locale.ROOT);
            return timeHrFormat11.format((upper.contains("AM") || upper.contains("PM") ? timeHrFormat11 : timeFormat).parse(time)).toUpperCase();
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Post dates: "yyyy-MM-dd" or "MM/dd/yyyy" from the server shown as "dd MMM yyyy".
     */
    public static String convDateTime(String date) {
        String[] patterns = {"yyyy-MM-dd", "MM/dd/yyyy"};
        for (String pattern : patterns) {
            try {
                return selDateFormat_4.format(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date.trim()));
            } catch (ParseException ignored) {
            }
        }
        return date;
    }

    /**
     * Comment timestamps "yyyy-MM-dd'T'HH:mm:ss" shown as "dd MMM yyyy hh:mm am".
     */
    public static String convDateTime22(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault()).format(msgDateFormat_1.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Millis of a server date (selDateFormat_1) at a time of day, 24-hour ("14:05") or as the
     * time fields show it ("02:05 PM"); 0 when either does not parse.
     */
    public static long getTimeInMillis(String date, String time) {
        return combine(date, selDateFormat_1, time);
    }

    public static long getTimeInMillis(String dateTime, SimpleDateFormat format) {
        try {
            return format.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Millis of an app date (selDateFormat_2) at a time of day, 24-hour ("14:05") or as the time
     * fields show it ("02:05 PM"); 0 when either does not parse.
     */
    public static long getTimeInMillis22(String date, String time) {
        return combine(date, selDateFormat_2, time);
    }

    private static long combine(String date, SimpleDateFormat dateFormat, String time) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(own(dateFormat).parse(date));
            Calendar at = Calendar.getInstance();
            String upper = time.toUpperCase(Locale.ROOT);
            at.setTime(own(upper.contains("AM") || upper.contains("PM") ? timeFormat11 : timeFormat).parse(time));
            day.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
            day.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            return day.getTimeInMillis();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The first repeat of start at or after now, stepping by the frequency in minutes (a day when
     * the frequency is not a number).
     */
    public static long getNextAvailableTime(long start, String frequency) {
        long step = frequencyMillis(frequency);
        long now = System.currentTimeMillis();
        long next = start;
        if (next < now) {
            next += ((now - next) / step + 1) * step;
        }
        return next;
    }

    /**
     * The alarm time for a reminder due at millis: ten minutes earlier.
     */
    public static long changeFrequencyFormatMinutes11(long millis, String frequency) {
        return millis - 600000;
    }

    private static long frequencyMillis(String frequency) {
        try {
            long minutes = Long.parseLong(frequency.replaceAll("[^0-9]", ""));
            if (minutes > 0) {
                return minutes * 60000;
            }
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return AlarmManager.INTERVAL_DAY;
    }

    /**
     * True when today lies between the two app dates (selDateFormat_2), both ends included.
     */
    public static boolean checkTodayInBetween(String startDate, String endDate) {
        try {
            Date today = selDateFormat_2.parse(selDateFormat_2.format(new Date()));
            Date start = selDateFormat_2.parse(startDate);
            Date end = selDateFormat_2.parse(endDate);
            return !today.before(start) && !today.after(end);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    public static void setAlaramManager(Context context, long timeInMillis, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
        }
    }

    /**
     * Calendar.DAY_OF_WEEK values of a comma-separated day-name list, padded with 0 to seven
     * entries.
     */
    public static List<Integer> getCondition(String availableDays) {
        List<String> names = Arrays.asList("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday");
        List<Integer> days = new ArrayList<>();
        if (availableDays != null) {
            for (String day : availableDays.split(",")) {
                int index = names.indexOf(day.trim());
                if (index >= 0) {
                    days.add(Calendar.SUNDAY + index);
                }
            }
        }
        while (days.size() < 7) {
            days.add(0);
        }
        return days;
    }

    // ---------- moods ----------

    private static final String[] MOODS = {"", "happy", "neutral", "sad", "angry", "bored"};

    private static String mood(int mood) {
        return mood > 0 && mood < MOODS.length ? MOODS[mood] : "";
    }

    public static int getMoodIcon(int mood) {
        switch (mood) {
            case 1:
                return R.drawable.happy;
            case 3:
                return R.drawable.sad;
            case 4:
                return R.drawable.angry;
            case 5:
                return R.drawable.bored;
            default:
                return R.drawable.neutral;
        }
    }

    public static String getMoodString(int mood) {
        return mood(mood).length() > 0 ? "is feeling " + mood(mood) : "has not shared a mood yet";
    }

    public static String getMoodStringResident(int mood) {
        return mood(mood).length() > 0 ? "I am feeling " + mood(mood) : "How are you feeling today?";
    }

    public static String getMoodDateTime22() {
        return newformat.format(new Date()).toUpperCase();
    }

    // ---------- views and images ----------

    /**
     * Gives a tile a top-to-bottom gradient of the two colours with rounded corners.
     */
    public static void customView(View view, String colorStart, String colorEnd, float corner) {
        try {
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{android.graphics.Color.parseColor(colorStart), android.graphics.Color.parseColor(colorEnd)});
            gd.setCornerRadius(corner);
            view.setBackground(gd);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives a banner a left-to-right gradient of the two colours.
     */
    public static void customBannerView(View view, String colorStart, String colorEnd) {
        try {
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{android.graphics.Color.parseColor(colorStart), android.graphics.Color.parseColor(colorEnd)});
            view.setBackground(gd);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tile size for two columns: the configured button size scaled to half the screen width.
     * Returns {width, height} in pixels.
     */
    public static String[] conciergewidth(String width, String height, Activity activity) {
        setWindowDimensions(activity);
        int w = SCREEN_WIDTH / 2 - dpToPx(10);
        int h = w;
        try {
            h = Math.round(w * Float.parseFloat(height) / Float.parseFloat(width));
        } catch (NumberFormatException | ArithmeticException ignored) {
        }
        return new String[]{String.valueOf(w), String.valueOf(h)};
    }

    /**
     * Size for a post image across the screen in 4:3. Returns {width, height} in pixels.
     */
    public static String[] fitImages(Activity activity) {
        setWindowDimensions(activity);
        return new String[]{String.valueOf(SCREEN_WIDTH), String.valueOf(SCREEN_WIDTH * 3 / 4)};
    }

    public static void displayImageRound(Context context, View view, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into((ImageView) view);
    }

    public static int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    // ---------- contact us ----------

    /**
     * Contact-us / enquiry form (popup_contactus). The user types a message and picks email or
     * phone as the way to be contacted. For an enquiry tile the message is sent as
     * "tile name~text", the subject and reason the enquiry caller splits apart.
     */
    public static void showDialogContactus(IContactus callback, HomeTiles homeTiles) {
        final Dialog dialog = new Dialog(mycc.cic.bupaconnect.MainActivity.parent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_contactus);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView title = dialog.findViewById(R.id.tvContactUs);
        title.setText(homeTiles.name);
        final EditText edtMessage = dialog.findViewById(R.id.edtmessage);
        final CheckBox chkEmail = dialog.findViewById(R.id.chkemail);
        final CheckBox chkPhone = dialog.findViewById(R.id.chkphone);
        chkEmail.setOnCheckedChangeListener((b, checked) -> {
            if (checked) chkPhone.setChecked(false);
        });
        chkPhone.setOnCheckedChangeListener((b, checked) -> {
            if (checked) chkEmail.setChecked(false);
        });
        chkEmail.setChecked(true);
        dialog.findViewById(R.id.bt_close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnsendemail).setOnClickListener(v -> {
            String text = edtMessage.getText().toString().trim();
            if (text.length() == 0) {
                showToast(dialog.getContext(), "Please enter your message");
                return;
            }
            String method = chkPhone.isChecked() ? "Phone" : "Email";
            String message = homeTiles.refcode != null && homeTiles.refcode.toLowerCase().contentEquals("btnenquiry")
                    ? homeTiles.name + "~" + text : text;
            dialog.dismiss();
            callback.onSubmit(method, message, homeTiles);
        });
        dialog.show();
    }
}
