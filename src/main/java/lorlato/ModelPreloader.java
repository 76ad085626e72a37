/*
 * Two shared instances play two roles. As a failure listener, each logs model-preloading errors at
 * error level. As a component factory, each returns a MultiHandler built from the container's set
 * of RegistrationEntry values.
 */
package lorlato;

import android.util.Log;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import components.FailureListener;
import components.TypeKey;

import gmscommon.TaggedLogger;

import java.util.Set;

import shared.ValueContainer;

import tasks.ComponentFactory;

public final class ModelPreloader implements ComponentFactory, FailureListener {
    public static final ModelPreloader firstInstance = new ModelPreloader();
    public static final ModelPreloader secondInstance = new ModelPreloader();

    @Override
    public void onFailure(Exception error) {
        TaggedLogger logger = MobileVisionBase.e;
        // Level 6 is Log.ERROR, so the message is written only when the logger's tag is enabled at
        // error level.
        if (Log.isLoggable(logger.tag, 6)) {
            String prefix = logger.prefix;
            // A null prefix leaves the message unprefixed, and the exception's stack trace is
            // attached.
            Log.e("MobileVisionBase",
                    prefix != null ? prefix.concat("Error preloading model resource") : "Error preloading model resource",
                    error);
        }
    }

    @Override
    public Object build(ValueContainer container) {
        Set set = container.setOf(TypeKey.of(RegistrationEntry.class));
        return new MultiHandler(set);
    }
}
