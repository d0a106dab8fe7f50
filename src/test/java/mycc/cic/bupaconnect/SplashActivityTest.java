/*
 * Launches the splash screen with nothing stored and checks that it starts the login screen and
 * finishes itself. The login screen is then built from that same intent and must show its email
 * and password fields. ScreenCheck.problems must come back empty for both screens.
 */
package mycc.cic.bupaconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherWithNothingStoredMovesOnToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(splash));
        // Runs every main-looper task due within the next two seconds, so a hand-off the splash
        // posts with a delay of up to that long has already happened when the next started intent
        // is read.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.edtEmail).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.password).getVisibility());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(login));
    }
}
