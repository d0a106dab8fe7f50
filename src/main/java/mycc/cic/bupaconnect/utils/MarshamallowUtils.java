/*
 * Checks and requests Android runtime permissions for camera, storage and location. Each
 * request-style method builds its permission list and passes it to request, which asks only for
 * the missing ones. The has* methods and verifyStorageCameraPermissions only check. The storage
 * permission is chosen by API level in one place, so every method checks the same one.
 */
package mycc.cic.bupaconnect.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Models.Constants;

/**
 * Runtime permission checks. The request* and checkAnd* methods ask for what is missing and
 * return true only when everything was already granted; the answer arrives in the activity's
 * onRequestPermissionsResult under the Constants.PER_* codes.
 */
public class MarshamallowUtils {

    private static String storagePermission() {
        // From API 33 on, the old storage read permission no longer covers images, so
        // READ_MEDIA_IMAGES is used instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private static boolean granted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean request(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!granted(activity, permission)) {
                missing.add(permission);
            }
        }
        // When everything is already granted, this returns true without showing a dialog. An empty
        // permissions array also returns true here.
        if (missing.isEmpty()) {
            return true;
        }
        // Only the missing permissions are asked for: with camera granted but storage not, the
        // dialog shows storage alone. false means the answer is still pending, not that it was
        // denied.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * Camera and storage, for taking or picking photos.
     */
    public static boolean checkAndRequestPermissions(Activity activity) {
        return request(activity, new String[]{Manifest.permission.CAMERA, storagePermission()}, Constants.PER_STORAGE_CAMERA);
    }

    public static boolean RequestPermissiononlystorage(Activity activity) {
        return request(activity, new String[]{storagePermission()}, Constants.PER_STORAGE);
    }

    public static boolean verifyLocationPermissions(Activity activity) {
        // A missing fine or coarse permission triggers the request, so a coarse-only grant still
        // returns false.
        return request(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Constants.PER_LOCATION);
    }

    /**
     * Only checks; the caller asks for the permissions itself.
     */
    public static boolean verifyStorageCameraPermissions(Activity activity) {
        return hasCameraStoragePermission(activity);
    }

    public static boolean hasCameraStoragePermission(Activity activity) {
        return granted(activity, Manifest.permission.CAMERA) && granted(activity, storagePermission());
    }

    public static boolean hasStoragePermission(Activity activity) {
        return granted(activity, storagePermission());
    }
}
