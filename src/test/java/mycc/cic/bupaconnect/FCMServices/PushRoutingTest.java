package mycc.cic.bupaconnect.FCMServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import mycc.cic.bupaconnect.MainActivity;

/**
 * Push messages handed to the service as the push host would: each family of message titles
 * posts its notification, whose tap opens MainActivity with the extra that names its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    private Intent tapOf(String title) throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // the service numbers its notifications by the millisecond
        Thread.sleep(2);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@push")
                .addData("title", title).addData("body", "body of " + title).addData("MessageId", "7").build());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertNotNull(tap);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    @Test
    public void eachMessageFamilyOpensItsScreen() throws InterruptedException {
        assertEquals("DATA", tapOf("Message from care provider").getStringExtra("KEY_PROCURA"));
        assertEquals("New Event", tapOf("New Event").getStringExtra("KEY_NEW_EVENT"));
        assertEquals("New Post", tapOf("New Post").getStringExtra("KEY_NEW_POST"));
        assertEquals("Discussion Story", tapOf("Discussion Story").getStringExtra("KEY_NEW_DISCUSSION"));
        assertEquals("Whats happening post", tapOf("Whats happening post").getStringExtra("KEY_NEW_NEWPOST"));
        assertEquals("New Survey", tapOf("New Survey").getStringExtra("KEY_NEW_SUREVY"));
        assertEquals("7", tapOf("New Survey").getStringExtra("MessageId"));
    }
}
