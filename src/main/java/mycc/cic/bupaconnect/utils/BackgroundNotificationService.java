/*
 * Downloads a document in a background IntentService, showing one notification under id 0 and
 * reporting the result. onHandleIntent builds the URL from the "url" extra and the user's site id
 * and posts a "Downloading File" notification. initRetrofit then takes one of two paths: "ver=2.0"
 * URLs return JSON whose Base64 "content" is decoded into a PDF by writeResponseBodyToDisk11, and
 * other URLs stream the raw body through downloadImage with percentage updates. Both paths end in
 * onDownloadComplete, which marks the notification done or failed, broadcasts the result locally
 * and, on success, offers to open the downloads list. notificationManager and notificationBuilder
 * are set in onHandleIntent and must exist before either path runs.
 */
package mycc.cic.bupaconnect.utils;

import android.app.DownloadManager;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundNotificationService extends IntentService {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    String url = "";
    String filename = "docs";
    String tag = "";
    boolean downloadComplete = false;
    LocalStorage localStorage;

    public BackgroundNotificationService() {
        super("Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        localStorage = LocalStorage.getInstance(BackgroundNotificationService.this);
        url = intent.getStringExtra("url");
        // When the family site id is non-empty, it takes precedence over the user's own site id as
        // the value put into the URL.
        String siteId = MyApplication.getInstance().user.siteId;
        if (MyApplication.getInstance().user.familySiteId != null && MyApplication.getInstance().user.familySiteId.length() > 0) {
            siteId = MyApplication.getInstance().user.familySiteId;
        }
        try {
            url = String.format(url.replace("http://", "https://"), siteId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        filename = intent.getStringExtra("filename");
        Log.e(MainActivity.TAG, url);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the notification opens the system downloads list, not the file itself.
        Intent downloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS); // Open download manager

        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        // Above API 30 the flags become FLAG_IMMUTABLE alone, replacing FLAG_CANCEL_CURRENT
        // instead of adding to it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            flags = PendingIntent.FLAG_IMMUTABLE; // Set mutability flag if API level > 30
        }
        PendingIntent notificationIntent = PendingIntent.getActivity(
                this,
                0,
                downloadIntent,
                flags
        );
        int importance = 0;
        // Channels exist only from Android O. This channel "id" is the one the builder below posts
        // to; it has high importance but no sound, lights or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("id", "an", importance);
            mChannel.setDescription("no sound");
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder nfc = new NotificationCompat.Builder(this, "id")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(filename)
                .setContentText("Downloading File")
                .setDefaults(0)
                .setContentIntent(notificationIntent)
                .setAutoCancel(true);
        notificationBuilder = nfc;
        // Id 0 is reused by updateNotification and onDownloadComplete, so each post replaces this
        // notification, and onTaskRemoved cancels it.
        notificationManager.notify(0, notificationBuilder.build());

        initRetrofit();
    }


    private void initRetrofit() {
        Log.e(MainActivity.TAG, "API call");
        // The "ver=2.0" marker selects the JSON endpoint, which sends the file Base64-encoded
        // inside a field. Any other URL is fetched as a raw byte stream.
        if (url.contains("ver=2.0")) {
            try {
                MyApplication.getWsClientListenerLocal().getdatafiles(url).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            if (response.body() == null) {
                                onDownloadComplete(false);
                                return;
                            }
                            // The JSON text of the reply is parsed again with org.json so the
                            // isContent and content fields can be read.
                            JSONObject objitem = new JSONObject(response.body().toString());
                            // The file is written only when isContent is true and a content field
                            // is present; the outcome is always reported.
                            boolean bflag = false;
                            if (objitem.has("isContent")) {
                                if (objitem.getBoolean("isContent")) {
                                    if (objitem.has("content")) {
                                        bflag = writeResponseBodyToDisk11(objitem.getString("content"));
                                    }
                                }
                            }
                            onDownloadComplete(bflag);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onDownloadComplete(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        onDownloadComplete(false);
                    }
                });
            } catch (Exception ex) {
                // Errors while building or enqueuing the call are reported the same way as a
                // failed download.
                ex.printStackTrace();
                onDownloadComplete(false);
            }
        } else {
            // This path uses execute(), so it runs synchronously on the IntentService worker
            // thread and blocks it until the response arrives.
            Call<ResponseBody> call = MyApplication.getWsClientListenerLocal().downloadPdfFiles(url);
            try {
                ResponseBody responseBody = call.execute().body();
                // Retrofit gives a null body for non-2xx responses, so that case is reported as a
                // failure before any streaming.
                if (responseBody == null) {
                    onDownloadComplete(false);
                    return;
                }
                downloadImage(responseBody);
            } catch (IOException e) {
                e.printStackTrace();
                onDownloadComplete(false);
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Streams the body into a new PDF in the public Downloads folder and updates the notification
     * percentage after each chunk of up to 4 KB.
     */
    private void downloadImage(ResponseBody body) throws IOException {
        int count;
        Log.e(MainActivity.TAG, "downlooadimage");
        File downloadsdirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // createTempFile adds a random suffix, so repeated downloads of the same name do not
        // overwrite each other. The name is padded with spaces to the three characters the prefix
        // needs.
        File myTempFile = File.createTempFile(String.format("%-3s", filename), ".pdf", downloadsdirectory);
        // The saved path is published through the shared static Common.URL_FILES.
        Common.URL_FILES = myTempFile.toString();
        byte data[] = new byte[1024 * 4];
        // contentLength() is -1 when the size is unknown. In that case the fileSize > 0 check
        // below skips the progress updates instead of dividing by it.
        long fileSize = body.contentLength();
        InputStream bis = new BufferedInputStream(body.byteStream(), 1024 * 8);
        OutputStream output = null;
        try {
            output = new FileOutputStream(myTempFile);
            long total = 0;
            downloadComplete = false;
            while ((count = bis.read(data)) != -1) {
                total += count;
                if (fileSize > 0) {
                    // This is the percentage of bytes read so far: 2048 of 8192 bytes gives
                    // 100*2048/8192 = 25. The multiplication is done as a long before the cast.
                    int progress_temp = (int) ((double) (100L * total) / fileSize);
                    updateNotification(progress_temp);
                }
                output.write(data, 0, count);
                // The flag is set only after a chunk is written, so an empty body leaves it false
                // and is reported as a failed download.
                downloadComplete = true;
            }
            onDownloadComplete(downloadComplete);
            output.flush();
        } finally {
            // The nested finally blocks make sure the output stream is still closed if closing the
            // input throws.
            try {
                bis.close();
            } finally {
                if (output != null) {
                    output.close();
                }
            }
        }

    }


    /**
     * Switches the notification to a determinate bar out of 100 and reposts it under the same id.
     */
    private void updateNotification(int currentProgress) {
        Log.e(MainActivity.TAG, "updatenotification");
        notificationBuilder.setProgress(100, currentProgress, false);
        notificationBuilder.setContentText("Downloaded: " + currentProgress + "%");
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Sends a local broadcast with action "progress_update" whose downloadComplete extra tells
     * in-app receivers whether the download succeeded.
     */
    private void sendProgressUpdate(boolean isFinished) {
        Intent intent = new Intent("progress_update");
        intent.putExtra("downloadComplete", isFinished);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Every path of a download ends here. It turns the notification into its finished state and
     * broadcasts the result. On success it shows a dialog on MainActivity.parent whose "Show File"
     * button opens the downloads list.
     */
    private void onDownloadComplete(boolean o) {
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
        Log.e(MainActivity.TAG, "downloadcomplete");
        sendProgressUpdate(o);
        // Progress values (0, 0, false) remove the bar from the notification.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(o ? "Download Completed" : "Download Failed");
        notificationManager.notify(0, notificationBuilder.build());
        if (!o) {
            return;
        }
        MessageDialog.showAlertMessage(MainActivity.parent, "Document has been downloaded", "Show File", "Cancel", view -> {
            Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // NEW_TASK is required because the activity is started from a Service context, not
            // from an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }, view -> {

        }, true);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removes the download notification when the app's task is swiped away.
        notificationManager.cancel(0);
    }

    /**
     * Decodes Base64 text into a new PDF in Downloads. Returns true only if a non-empty string was
     * written without an I/O error.
     */
    public boolean writeResponseBodyToDisk11(String body) {
        try {
            File downloadsdirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File myTempFile = File.createTempFile(String.format("%-3s", filename), ".pdf", downloadsdirectory);
            Common.URL_FILES = myTempFile.toString();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Flag 0 is Base64.DEFAULT.
                byte[] decodedString = Base64.decode(body, 0);
                if (body != null && body.length() > 0) {
                    byte[] fileReader = new byte[4096];
                    // fileSize is the length of the encoded text and is used only in the log line
                    // below.
                    long fileSize = body.length();
                    long fileSizeDownloaded = 0;
                    inputStream = new ByteArrayInputStream(decodedString);
                    outputStream = new FileOutputStream(myTempFile);
                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                        fileSizeDownloaded += read;

                        Log.d(MainActivity.TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }

                    outputStream.flush();

                    return true;
                } else {
                    return false;
                }
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
