/*
 * Registration call whose execute casts the registrar's b field to Invoker and passes it the
 * client and the completion source. A b of any other type throws ClassCastException.
 */
package api.signin.internal;

import connection.ApiFeature;
import googleapi.SignInLogger;
import tasks.NotificationResult;

public final class RegisterMethod extends RegisterHolder {
    public final com.bumptech.glide.manager.v_2 registrar;

    public RegisterMethod(com.bumptech.glide.manager.v_2 builder, ApiFeature[] features, boolean z) {
        super(features, z);
        this.registrar = builder;
    }

    @Override
    public final void execute(SignInLogger signInLogger, NotificationResult notificationResult) {
        ((Invoker) this.registrar.b).accept(signInLogger, notificationResult);
    }
}
