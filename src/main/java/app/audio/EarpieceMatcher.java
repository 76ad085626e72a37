/*
 * Predicate singleton that reports whether a given audio device is an earpiece.
 */
package app.audio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EarpieceMatcher extends Lambda implements Function1<AudioDevice, Boolean> {
    public static final EarpieceMatcher INSTANCE = new EarpieceMatcher(1);


    @Override
    public final Boolean invoke(AudioDevice device) {
       // instanceof gives false for null and for every other device subclass.
       return Boolean.valueOf(device instanceof AudioDevice.EarpieceDevice);
    }

    public EarpieceMatcher(int arity) {
        super(arity);
    }
}
