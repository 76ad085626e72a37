// Stand-in for the APK's bundled native library: loads stubs/native's libkaraoke_native.so once per class loader.
package com.fenmevik.karaoke.nativeload;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class NativeLoader {
    private static boolean loaded;

    private NativeLoader() {}

    /**
     * The library named by -Dkaraoke.native.lib (or $KARAOKE_NATIVE_LIB) is copied to a fresh temp file and loaded
     * from there, because a JVM binds one library file to one class loader and tests make a class loader per sandbox.
     * Without the setting, System.loadLibrary("karaoke_native") is used.
     */
    public static synchronized void load() {
        if (loaded) return;
        String lib = System.getProperty("karaoke.native.lib", System.getenv("KARAOKE_NATIVE_LIB"));
        if (lib == null || lib.isEmpty()) {
            System.loadLibrary("karaoke_native");
        } else {
            try {
                File copy = File.createTempFile("karaoke_native", ".so");
                copy.deleteOnExit();
                Files.copy(new File(lib).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getAbsolutePath());
            } catch (java.io.IOException e) {
                throw new UnsatisfiedLinkError("cannot copy " + lib + ": " + e);
            }
        }
        loaded = true;
    }
}
