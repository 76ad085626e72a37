/*
 * Builds a Google sign-in client that requests the email and an ID token for the client id in
 * R.string.google_client_id, and signs out through it. signOut calls onCleared exactly once in
 * either outcome: when the sign-out task completes, or immediately if building the client or
 * starting the sign-out throws.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.fenmevik.karaoke.R;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import app.binding.view.AppUtilsKt;

public abstract class GoogleSignInHelper {
    public static com.google.android.gms.auth.api.signin.GoogleSignInClient createSignInClient(Context context) {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        String clientId = context.getString(R.string.google_client_id);
        // requestIdToken checks that the id is not empty; setting the same server client id twice
        // is accepted, a different one throws.
        builder.requestIdToken(clientId);
        GoogleSignInOptions options = builder.build();
        com.google.android.gms.auth.api.signin.GoogleSignInClient client = GoogleSignIn.getClient(context, options);
        return client;
    }

    public static void signOut(Context context, Function0 onCleared) {
        Object result;
        try {
            com.google.android.gms.tasks.Task task = createSignInClient(context).signOut();
            result = task;
            // Runs when the task completes, whether it succeeded or failed.
            task.addOnCompleteListener(done -> onCleared.invoke());
        } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }
        // Only an exception thrown synchronously reaches this branch; it is logged and onCleared
        // is then invoked directly.
        Throwable exceptionOrNull = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (exceptionOrNull != null) {
            AppUtilsKt.logMessage("[GoogleSignIn] sign out failed: " + exceptionOrNull);
            onCleared.invoke();
        }
    }
}
