package mycc.cic.bupaconnect.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;

/**
 * Plain HttpURLConnection GET used from AsyncTasks, the asset reader, and the job info popup.
 */
public class HttpHandler {

    public HttpHandler() {
    }

    /**
     * GETs the URL with the stored bearer token, as the server client does. Returns the body, or
     * null when the request fails.
     */
    public String makeServiceCall(String reqUrl) {
        String response = null;
        try {
            URL url = new URL(reqUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Authorization", "bearer " + MyApplication.localStorage.getString("token", ""));
                try (InputStream in = conn.getInputStream()) {
                    response = Common.convertStreamToString(in);
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Reads a text file from the app's assets; null when it cannot be read.
     */
    public String ReadAssets(Activity activity, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    /**
     * Shows a job's details. Entries by position: 0 title, 1 services, 2 description, 3 order
     * date, 4 resident/room, 5 notes, 6 tag, 7 category.
     */
    public static void ShowInfo(String[] info) {
        final Dialog dialog = new Dialog(MainActivity.parent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        String title = info[0];
        if (info.length > 7 && info[7] != null && info[7].length() > 0) {
            title = title + " (" + info[7] + ")";
        }
        setText(dialog, R.id.txtJobname, title);
        setText(dialog, R.id.txtJobservices, info[1]);
        setText(dialog, R.id.txtJobdescp, info[2]);
        setText(dialog, R.id.txtJobdeldate, info[3]);
        setText(dialog, R.id.txtJobresId, info[4]);
        setText(dialog, R.id.txtJobcmmt, info[5]);
        dialog.findViewById(R.id.txtClose).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private static void setText(Dialog dialog, int id, String value) {
        TextView textView = dialog.findViewById(id);
        if (value == null || value.length() == 0 || value.contentEquals("null")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(value);
        }
    }
}
