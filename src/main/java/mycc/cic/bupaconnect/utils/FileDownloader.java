package mycc.cic.bupaconnect.utils;

import android.app.Activity;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded document to the app's cache as document.pdf and points Common.URL_FILES
 * at it, where ViewPdfFragment reads it.
 */
public class FileDownloader {

    private static File target(Activity activity) {
        File file = new File(activity.getCacheDir(), "document.pdf");
        Common.URL_FILES = file.getAbsolutePath();
        return file;
    }

    /**
     * Streams the response body to disk; false when there is no body or the write fails.
     */
    public static boolean writeResponseBodyToDisk(Activity activity, ResponseBody body) {
        if (body == null) {
            return false;
        }
        File file = target(activity);
        try (InputStream inputStream = body.byteStream(); OutputStream outputStream = new FileOutputStream(file)) {
            byte[] fileReader = new byte[4096];
            int read;
            while ((read = inputStream.read(fileReader)) != -1) {
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decodes base64 content (a "data:...;base64," prefix is dropped) and writes it to disk.
     */
    public static boolean writeResponseBodyToDisk11(Activity activity, String content) {
        File file = target(activity);
        try (OutputStream outputStream = new FileOutputStream(file)) {
            String data = content.contains(",") && content.startsWith("data:") ? content.substring(content.indexOf(',') + 1) : content;
            outputStream.write(Base64.decode(data, Base64.DEFAULT));
            outputStream.flush();
            return true;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
