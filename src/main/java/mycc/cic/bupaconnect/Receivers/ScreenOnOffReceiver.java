package mycc.cic.bupaconnect.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mycc.cic.bupaconnect.MyApplication;

/**
 * Registered by ScreenOnOffService for SCREEN_ON and SCREEN_OFF. It records the state in
 * MyApplication.ScreenState and, when the screen comes on, starts the service again with
 * "screen_state" false, so the service posts the "Active" action.
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean screenOff;
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            screenOff = true;
            MyApplication.getInstance().ScreenState = "OFF";
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            screenOff = false;
            MyApplication.getInstance().ScreenState = "ON";
        } else {
            return;
        }
        if (!screenOff) {
            Intent service = new Intent(context, ScreenOnOffService.class);
            service.putExtra("screen_state", screenOff);
            context.startService(service);
        }
    }
}
