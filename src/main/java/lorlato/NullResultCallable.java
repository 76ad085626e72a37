/*
 * A single shared Callable whose call reads the MobileVisionBase logger, does nothing with it, and
 * always returns null.
 */
package lorlato;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import gmscommon.TaggedLogger;

import java.util.concurrent.Callable;

public final class NullResultCallable implements Callable {
    public static final NullResultCallable INSTANCE = new NullResultCallable();

    @Override
    public final Object call() {
        TaggedLogger logger = MobileVisionBase.e;
        return null;
    }
}
