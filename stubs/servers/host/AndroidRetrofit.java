package host;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host shim, not a server: Retrofit chooses its Android platform (callbacks delivered on the main
 * looper, as the app's Retrofit callbacks expect) only when java.vm.name is "Dalvik". Robolectric
 * plays the phone on a HotSpot VM, so this Robolectric plugin (registered in
 * src/test/resources/META-INF/services) loads retrofit2.Platform inside each sandbox, before the
 * app first uses Retrofit there, with the name set to "Dalvik" only while the class loads.
 */
public final class AndroidRetrofit implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Retrofit's Android platform binds its executor to the main looper when it loads; this
        // runs before Robolectric prepares that looper for a sandbox's first test, so prepare it
        // here (Robolectric keeps and reuses it).
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AndroidRetrofit.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
