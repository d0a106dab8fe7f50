package mycc.cic.bupaconnect.Services;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

public class RingtonePlayingService extends Service {
    /**
     * Static so stopring() can stop playback without a service reference. Each start stops any
     * ringtone still playing before replacing it.
     */
    public static Ringtone ringtone;


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // play the default ringtone until stopped
        Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

        if (ringtone != null)
            ringtone.stop();
        ringtone = RingtoneManager.getRingtone(this, alarmUri);
        ringtone.play();

        // START_NOT_STICKY: if the process is killed, the service is not restarted, so ringing
        // does not resume.
        return START_NOT_STICKY;
    }

    // Service stop method
    @Override
    public void onDestroy() {
        if (ringtone != null)
            ringtone.stop();
    }

    public static void stopring() {
        if (ringtone != null)
            ringtone.stop();
    }


}
