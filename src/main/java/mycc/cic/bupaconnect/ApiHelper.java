/*
 * Static one-line wrappers that each forward a call to an Android framework method and return its
 * result unchanged. They keep newer platform APIs behind one method, so call sites can guard them
 * with a Build.VERSION check. No state is held.
 */
package mycc.cic.bupaconnect;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ExifInterface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helper class used to utilize new APIs while maintaining compatibility with older OS versions
 */
public final class ApiHelper {

    /**
     * Returns the activity's checkSelfPermission result, which is the PackageManager constant
     * PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkPermission(
            @NonNull FragmentActivity activity,
            @NonNull String permission) {
        return activity.checkSelfPermission(permission);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean shouldShowRationale(
            @NonNull MainActivity activity,
            @NonNull String childPermission) {
        return activity.shouldShowRequestPermissionRationale(childPermission);
    }

    /**
     * The framework ExifInterface constructor reads the stream itself, and read failures reach the
     * caller as IOException.
     */
    public static ExifInterface readExif(
            @NonNull InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(
            @NonNull String id,
            @NonNull CharSequence name,
            int important) {
        return new NotificationChannel(id, name, important);
    }

    /**
     * Each registerReceiver overload forwards the same flagged call. That framework method exists
     * from API level O, so CallActivity calls it only behind that check. Because CallActivity is
     * also a FragmentActivity, Java picks its more specific overload.
     */
    public static Intent registerReceiver(
            @NonNull FragmentActivity context,
            @Nullable BroadcastReceiver receiver,
            @NonNull IntentFilter filter,
            int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(
            @NonNull CallActivity activity,
            @Nullable BroadcastReceiver mReceiver,
            @NonNull IntentFilter filter,
            int flag) {
        return activity.registerReceiver(mReceiver, filter, flag);
    }

    public static Intent registerReceiver(
            @NonNull MainActivity activity,
            @Nullable BroadcastReceiver mReceiver,
            @NonNull IntentFilter filter,
            int flag) {
        return activity.registerReceiver(mReceiver, filter, flag);
    }
}
