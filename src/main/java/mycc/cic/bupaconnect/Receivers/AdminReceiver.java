package mycc.cic.bupaconnect.Receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import mycc.cic.bupaconnect.MyApplication;

/**
 * Device-admin receiver that MyApplication checks with DevicePolicyManager.isAdminActive; it keeps
 * MyApplication.isDeviceAdmin in step when the user enables or disables it.
 */
public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        MyApplication.getInstance().isDeviceAdmin = true;
        Toast.makeText(context, "Device admin enabled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        MyApplication.getInstance().isDeviceAdmin = false;
        Toast.makeText(context, "Device admin disabled", Toast.LENGTH_SHORT).show();
    }
}
