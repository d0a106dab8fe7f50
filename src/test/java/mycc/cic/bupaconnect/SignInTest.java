/*
 * Signs users in through the real screens under Robolectric against the shared BackendServer.
 * openLogin goes from SplashActivity to LoginActivity and accepts the consent dialog when it
 * shows, signIn fills and submits the form, and awaitNext and await run the main looper with short
 * real-time sleeps until the next activity start or a new dialog appears. Each test then checks
 * the started intent, the message dialog or toast, and what LocalStorage keeps. openLogin expects
 * the launcher to go to the login screen, so a test that needs it again after a stored login
 * clears storage first.
 */
package mycc.cic.bupaconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * The sign-in jobs: e-mail and password, mobile number and security code, the first
 * login's new password, and the launcher with a stored login. Each runs the real screens against
 * the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Taken again before each test from the application's LocalStorage.
     */
    private LocalStorage storage;

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void permissionsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        storage = LocalStorage.getInstance(app);
        // The permissions are granted before each test, so screens that ask for them do not stop
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
    }

    @Test
    public void emailSignInOpensMainAndKeepsTheSession() {
        LoginActivity login = openLogin();
        Intent next = signIn(login, "sam.staff", "Staff#2024");

        assertStarted(MainActivity.class, next);
        assertTrue(storage.getBoolean("is_loggedin", false));
        assertTrue(storage.getString("token", "").length() > 0);
        // This staff account is stored with user type 2.
        assertEquals(2, storage.getInt("userType", 0));
        // A successful sign-in finishes the login screen.
        assertTrue(login.isFinishing());
        // The started intent has to be enough to build and set up MainActivity.
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() {
        LoginActivity login = openLogin();
        // A refused password starts no screen, so signIn returns null.
        assertNull(signIn(login, "sam.staff", "Staff#2023"));
        assertEquals(login.getString(R.string.str_invalid_credentials), dialogMessage());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(login));
        assertFalse(storage.getBoolean("is_loggedin", false));
    }

    @Test
    public void emptyPasswordIsRefusedByTheApp() {
        LoginActivity login = openLogin();
        type(login, R.id.edtEmailAddress, "sam.staff");
        login.findViewById(R.id.tvSignIn).performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        // With no password the app shows a toast and starts nothing within half a second.
        assertNull(awaitNext(login, 500));
    }

    @Test
    public void userTypeTheAppRefusesDoesNotGetIn() {
        LoginActivity login = openLogin();
        // The server accepts this account, but the app refuses its user type with the str_cred_no
        // message.
        assertNull(signIn(login, "alex.admin", "Admin#2024"));
        assertEquals(login.getString(R.string.str_cred_no), dialogMessage());
        assertFalse(storage.getBoolean("is_loggedin", false));
    }

    @Test
    public void mobileSignInWithTheSecurityCode() {
        LoginActivity login = openLogin();
        type(login, R.id.edtEmail, "412000104");
        ((CountryCodePicker) login.findViewById(R.id.ccppicker)).setCountryForPhoneCode(61);
        login.findViewById(R.id.imgsignin).performClick();
        Intent next = awaitNext(login, 20000);
        assertStarted(ValidateOtpActivity.class, next);

        ValidateOtpActivity otp = Robolectric.buildActivity(ValidateOtpActivity.class, next).setup().get();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(otp));
        // The server keys the sent code by country code plus number, here "61" followed by
        // "412000104".
        String code = BackendServer.lastOtp("61412000104");
        assertNotNull(code);
        // Only the first digit changes, to 0 when it is 9 and to 9 otherwise, so the code always
        // differs: "123456" becomes "923456".
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        enterCode(otp, wrong);
        // Waits until more than one toast has shown, the refusal of the wrong code.
        await(() -> ShadowToast.shownToastCount() > 1, 20000);
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(storage.getBoolean("is_loggedin", false));

        enterCode(otp, code);
        assertStarted(MainActivity.class, awaitNext(otp, 20000));
        assertTrue(storage.getBoolean("is_loggedin", false));
        // The mobile sign-in keeps user type 6 and family id 1003.
        assertEquals(6, storage.getInt("userType", 0));
        assertEquals("1003", storage.getString("family_id", ""));
    }

    @Test
    public void firstLoginSetsANewPassword() {
        LoginActivity login = openLogin();
        // A first login with the issued password goes to PasswordresetActivity instead of
        // MainActivity.
        Intent next = signIn(login, "fay.green", "Welcome1");
        assertStarted(PasswordresetActivity.class, next);

        PasswordresetActivity reset = Robolectric.buildActivity(PasswordresetActivity.class, next).setup().get();
        assertEquals(Collections.emptyList(), ScreenCheck.problems(reset));
        type(reset, R.id.password, "Garden#2025");
        type(reset, R.id.repassword, "Garden#2025");
        ((CheckBox) reset.findViewById(R.id.chktermsconditions)).setChecked(true);
        reset.findViewById(R.id.savepassword).performClick();
        assertStarted(MainActivity.class, awaitNext(reset, 20000));
        assertTrue(storage.getBoolean("is_loggedin", false));

        // Clears the stored login so openLogin's splash screen goes to the login screen again.
        storage.clearLocalStorage();
        // The issued password no longer works once replaced.
        assertNull(signIn(openLogin(), "fay.green", "Welcome1"));
        assertStarted(MainActivity.class, signIn(openLogin(), "fay.green", "Garden#2025"));
    }

    @Test
    public void launcherWithAStoredLoginGoesStraightToMain() {
        assertStarted(MainActivity.class, signIn(openLogin(), "kim.nurse", "Nurse#2024"));

        // With the login stored by the sign-in above, the launcher skips the login screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitNext(splash, 5000);
        assertStarted(MainActivity.class, next);
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    @Test
    public void stalledServerEndsTheSignInWithAMessage() throws IOException {
        Store.Site site = BackendServer.store().site("11");
        // The original host is kept so the finally block can restore it for later tests.
        String host = site.serverHost;
        // the site's server takes the connection and never answers: the app gives up after its 10 s
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The site's server address now points at that port on the same host.
            site.serverHost = host + ":" + stalled.getLocalPort();
            LoginActivity login = openLogin();
            assertNull(signIn(login, "sam.staff", "Staff#2024"));
            assertEquals(login.getString(R.string.str_cred_no), dialogMessage());
        } finally {
            site.serverHost = host;
        }
    }

    /** The launcher with nothing stored, on to the login screen, whose consent dialog is agreed to. */
    private LoginActivity openLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitNext(splash, 5000);
        assertStarted(LoginActivity.class, next);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent steps run only when a showing dialog has the agree button, so a login screen
        // without the dialog passes straight through.
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.btntagree) != null) {
            assertEquals(Collections.emptyList(), ScreenCheck.problems(login));
            ((CheckBox) consent.findViewById(R.id.checkbox_privacypolicy)).setChecked(true);
            consent.findViewById(R.id.btntagree).performClick();
        }
        assertEquals(Collections.emptyList(), ScreenCheck.problems(login));
        return login;
    }

    /** Types the e-mail and password, taps sign in and gives the next screen, or null if a message shows instead. */
    private Intent signIn(LoginActivity login, String user, String password) {
        type(login, R.id.edtEmailAddress, user);
        type(login, R.id.password, password);
        // Dialog count before the tap, so a new dialog is told apart from earlier ones.
        int dialogs = ShadowDialog.getShownDialogs().size();
        login.findViewById(R.id.tvSignIn).performClick();
        // Waiting ends on either a started activity or a new dialog, whichever comes first, or at
        // 20 s.
        await(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowDialog.getShownDialogs().size() > dialogs, 20000);
        // Returns null when a dialog appeared and no activity was started.
        return shadowOf(login).getNextStartedActivity();
    }

    private static void enterCode(ValidateOtpActivity otp, String code) {
        // The code needs at least six characters, one per box; a shorter one makes substring
        // throw.
        int[] boxes = {R.id.edtOtpOne, R.id.edtOtpTwo, R.id.edtOtpThree, R.id.edtOtpFour, R.id.edtOtpFive, R.id.edtOtpSix};
        for (int i = 0; i < boxes.length; i++) {
            type(otp, boxes[i], code.substring(i, i + 1));
        }
        otp.findViewById(R.id.tvValidateOtp).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Reads tvMessage22, the message view of the dialog these tests expect.
        return ((TextView) dialog.findViewById(R.id.tvMessage22)).getText().toString();
    }

    private static void assertStarted(Class<? extends Activity> screen, Intent intent) {
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        // Compares full class names of the expected screen and the intent's component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Runs the main looper while the network calls finish, until the activity starts another. */
    private static Intent awaitNext(Activity activity, long millis) {
        // Peeking leaves the start queued, so the following get returns the same intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null, millis);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void await(BooleanSupplier done, long millis) {
        // Deadline in real time, since the network calls run on other threads.
        long end = System.currentTimeMillis() + millis;
        // Runs two seconds of main-looper time first, so delayed posts such as the splash screen's
        // are reached.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Polls every 50 ms and returns on timeout without failing; callers assert after it
        // returns.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception, since callers do not declare
                // InterruptedException.
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
