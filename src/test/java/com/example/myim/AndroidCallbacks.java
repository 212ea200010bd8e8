package com.example.myim;

/**
 * Retrofit picks its platform once, by the VM name: on Android ("Dalvik") it answers enqueue()'s
 * callbacks on the main thread, which the module's screens rely on (they touch views and toast in
 * them); on a plain JVM it answers on OkHttp's threads, racing the main looper. Robolectric runs an
 * Android app on a JVM, so the tests have Retrofit choose its Android platform before first use.
 */
public final class AndroidCallbacks {

    private AndroidCallbacks() {
    }

    public static void use() {
        // This must run before the property changes, so OkHttp picks its platform by the real VM.
        okhttp3.internal.platform.Platform.get(); // OkHttp chooses its own platform by the real VM
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Initializing the class runs Retrofit's platform choice while the name reads Dalvik.
            // The finally block restores the name even if this fails.
            Class.forName("retrofit2.Platform", true, AndroidCallbacks.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
