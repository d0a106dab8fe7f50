package mycc.cic.bupaconnect;

import com.cloudinary.android.MediaManager;
import com.google.firebase.FirebaseApp;

import org.robolectric.util.ReflectionHelpers;

import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * The app's own MyApplication as the tests run it (src/test/resources/robolectric.properties names
 * it). A device creates the Application once per process; Robolectric creates it anew for every
 * test in one class loader, where Cloudinary's MediaManager.init refuses a second call and
 * LocalStorage would keep the previous test's store. Both are let go first, as a fresh process has
 * them; then MyApplication.onCreate runs unchanged.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(MediaManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(LocalStorage.class, "instance", null);
        // On a device Retrofit hands its replies to the main thread: it picks its Android platform
        // when the VM is Dalvik. This JVM is not, so Retrofit's platform is chosen once as on the
        // device (OkHttp, loaded later, still sees this JVM and keeps its own TLS).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // A device runs the manifest's FirebaseInitProvider before the application starts;
        // Robolectric creates providers only when one is asked for, so the default FirebaseApp is
        // made here as that provider makes it.
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
