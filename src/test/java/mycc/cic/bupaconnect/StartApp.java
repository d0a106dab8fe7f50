/*
 * Starts the backend replacement, then walks the app screen by screen from the splash. For each
 * screen it prints the visible texts, runs the main looper for three seconds, and builds the
 * activity that screen started from its intent. The walk stops after five screens or at the first
 * screen that starts nothing. classOf turns the started intent's component name into an activity
 * class, and print with collect gathers text depth-first from the window's decor view.
 */
package mycc.cic.bupaconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The start command (README): the backend replacement up, the launcher started in its host,
 * Robolectric, and what each screen shows printed as the app moves on.
 * Not a test: Surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        BackendServer.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most five screens are printed, so a chain of screens that keeps starting others still
        // ends.
        for (int i = 0; i < 5 && screen != null; i++) {
            print(screen);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Relies on the started intent naming its component, since getComponent is null for an
            // intent that carries only an action. The cast is unchecked because Class.forName
            // returns a plain Class.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " | title: " + activity.getTitle());
        System.out.println(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view returns at once, so neither it nor any of its children is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText that has a hint prints the hint in brackets: an empty box hinted
            // Email prints "[Email]". Every other TextView prints its own text, and an empty
            // result is skipped just below.
            CharSequence text = textView.getText().length() > 0 || !(view instanceof EditText)
                    || textView.getHint() == null ? textView.getText() : "[" + textView.getHint() + "]";
            if (text != null && text.length() > 0) {
                texts.append("   ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
