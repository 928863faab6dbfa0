package host;

/**
 * Host shim, not a server: Retrofit chooses its Android platform (callbacks delivered on the main
 * looper, as the app's Retrofit callbacks expect) only when java.vm.name is "Dalvik". Robolectric
 * plays the phone on a HotSpot VM, so the stand-in servers call this inside the Robolectric sandbox
 * before the app first uses Retrofit there; it sets the name only while retrofit2.Platform loads.
 */
public final class AndroidRetrofit {
    private AndroidRetrofit() {
    }

    public static void useMainThreadCallbacks() {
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
