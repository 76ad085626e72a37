package com.fenmevik.karaoke;

import android.content.Context;
import android.content.ContextWrapper;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric as the app's host, set up as Android starts an app: the manifest's content providers (androidx.startup's
 * WorkManager and process-lifecycle initialisers) are installed before Application.onCreate. Robolectric 4.18 has that
 * switch but leaves it off.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // a device has its ANDROID_ID before the app starts (the app's first routing request reads it)
        Method putSecure = sandbox.getRobolectricClassLoader().loadClass("org.robolectric.shadows.ShadowSettings$ShadowSecure")
                .getDeclaredMethod("put", sandbox.getRobolectricClassLoader().loadClass("android.content.ContentResolver"),
                        String.class, String.class);
        putSecure.setAccessible(true);
        putSecure.invoke(null, null, "android_id", "0123456789abcdef");
        // Android's runtime gives every process a default handler for uncaught exceptions; the plain JVM has none, and
        // Crashlytics (which chains to it) would then end the whole test JVM. One on the main thread fails the test.
        Thread main = Thread.currentThread();
        mainThreadCrash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught exception in thread " + thread.getName() + ":");
            e.printStackTrace();
            if (thread == main && mainThreadCrash == null) mainThreadCrash = e;
        });
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static volatile Throwable mainThreadCrash;

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        Throwable crash = mainThreadCrash;
        mainThreadCrash = null;
        if (crash != null) throw new AssertionError("the app crashed on its main thread", crash);
    }

    /**
     * A device has one location service per process; Robolectric gives each context its own, so a fix set on the
     * application's would not reach an activity's. Every context reads the application's (robolectric.properties).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class OneLocationService extends ShadowContextImpl {
        @RealObject private Context context;

        @Implementation
        @Override
        protected Object getSystemService(String name) {
            Context app = context.getApplicationContext();
            if (Context.LOCATION_SERVICE.equals(name) && app instanceof ContextWrapper && ((ContextWrapper) app).getBaseContext() != context) {
                return app.getSystemService(name);
            }
            return super.getSystemService(name);
        }
    }

    /**
     * The sign-in and push stand-ins: the Facebook SDK and the default FirebaseApp started with local ids, as their start-up
     * providers would from the app's build configuration on a device (no Facebook or Firebase project is reached).
     */
    public static void startHostServices(Context context) {
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.sdkInitialize(context);
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("local").setApiKey("local")
                    .setProjectId("local").build());
        }
    }
}
