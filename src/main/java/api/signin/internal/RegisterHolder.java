/*
 * Base for registration calls that carry their required features and an autoResolve flag, with
 * execute left to subclasses.
 */
package api.signin.internal;

import connection.ApiFeature;
import googleapi.SignInLogger;
import tasks.NotificationResult;

public abstract class RegisterHolder {
    public final ApiFeature[] features;
    public final boolean autoResolve;
    public abstract void execute(SignInLogger client, NotificationResult taskCompletionSource);

    @Deprecated
    public RegisterHolder() {
        this.features = null;
        this.autoResolve = false;
    }

    public static com.bumptech.glide.manager.v_2 builder() {
        com.bumptech.glide.manager.v_2 builder = new com.bumptech.glide.manager.v_2();
        builder.a = true;
        return builder;
    }

    public RegisterHolder(ApiFeature[] features, boolean z) {
        this.features = features;
        // autoResolve needs both a feature array and the flag: null features with z true still
        // give false, and the deprecated constructor always gives false.
        this.autoResolve = features != null && z;
    }
}
