package app.gartalin;

import kotlin.jvm.internal.Intrinsics;

/**
 * The EngineFactory of a room screen: a duet stage's DuetController starts a song's media through
 * the screen that owns the stage (its host), which holds the monitor's audio, options and scope.
 */
public final class ActivityEngineFactory implements EngineFactory {
    public final Object host;

    public ActivityEngineFactory(Object host) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
    }
}
