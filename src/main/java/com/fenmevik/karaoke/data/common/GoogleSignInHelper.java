package com.fenmevik.karaoke.data.common;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.fenmevik.karaoke.R;

import listeners.TaskListener;
import app.binding.view.AppUtilsKt;

public abstract class GoogleSignInHelper {
    /**
     * A new client is built on every call, using the server client id from resources.
     */
    public static ve.a_2 createSignInClient(Context context) {
        GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.k);
        builder.a.add(GoogleSignInOptions.l);
        String clientId = context.getString(R.string.google_client_id);
        builder.d = true;
        jf.o0_2.e(clientId);
        // Setting the same server client id twice is accepted; a different one throws.
        jf.o0_2.a("two different server client ids provided", builder.e == null || builder.e.equals(clientId));
        builder.e = clientId;
        GoogleSignInOptions options = builder.a();
        ve.a_2 client = com.google.android.gms.auth.api.signin.a_2.a(context, options);
        return client;
    }

    public static void signOut(Context context, Function0 onCleared) {
        Object result;
        try {
            ng.z_2 task = createSignInClient(context).d();
            result = task;
            task.m(new TaskListener(onCleared, 14));
        } catch (Throwable th) {
            result = sf.f_2.i(th);
        }
        Throwable exceptionOrNull = ru.t_2.a(result);
        // When building the client or starting sign-out throws, onCleared runs here directly
        // instead of through the task listener.
        if (exceptionOrNull != null) {
            AppUtilsKt.logMessage("[GoogleSignIn] sign out failed: " + exceptionOrNull);
            onCleared.e();
        }
    }
}
