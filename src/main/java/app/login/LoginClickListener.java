/*
 * Handles two login buttons of a LoginFragment, chosen by actionType. Value 0 runs a Facebook
 * login. Without an unexpired access token, it builds a read-only request for email and
 * public_profile, logs a start event and starts FacebookActivity for a result, which comes back
 * through the fragment's callbackManager. With a valid token, it requests the user's profile
 * fields instead. Any other value signs out through GoogleSignInHelper and continues through a
 * LambdaDispatch bound to the fragment and its activity.
 */
package app.login;

import app.dispatch3.c0_2;
import app.dispatch3.d0_2;
import app.dispatch3.f0_2;
import app.dispatch3.g0_2;
import app.dispatch3.j0_2;
import app.dispatch3.t_2;
import app.dispatch3.u_2;
import app.dispatch3.x_2;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.chat.Helpers;
import app.dispatch7.LambdaDispatch;

import callbacks.CallbackDispatch;

import com.facebook.FacebookActivity;
import com.fenmevik.karaoke.data.common.GoogleSignInHelper;

import app.dispatch5.m0_2;
import app.dispatch5.o0_2;
import app.dispatch5.z_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import errors.h0_2;

import su.e0_2;
import su.s_2;

public final class LoginClickListener implements View.OnClickListener {
    public final int actionType;

    public LoginClickListener(LoginFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }
    public final LoginFragment fragment;

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        LoginFragment loginFragment = this.fragment;
        switch (i) {
            case 0:
                {
                    LoginFragment.Companion companion = LoginFragment.Companion;
                    f0_2.a_2 managerCompanion = f0_2.f;
                    // Shared manager from the companion; its preferences and settings feed the
                    // login request built below.
                    f0_2 loginManager = managerCompanion.a();
                    da.a_2.l.getClass();
                    // Hands null to three static holders first. This happens on every click of
                    // this button, whether or not a new login follows.
                    da.f_2.f.a().c(null, true);
                    da.j_2.f.getClass();
                    da.j_2.a_2.a(null);
                    m0_2.h.getClass();
                    o0_2.d.a().a(null, true);
                    // Clears express_login_allowed in the manager's shared preferences; apply()
                    // writes asynchronously, so the call does not block the click.
                    SharedPreferences.Editor editorEdit = loginManager.c.edit();
                    editorEdit.putBoolean("express_login_allowed", false);
                    editorEdit.apply();
                    da.a_2 accessToken = da.a_2.a_3.b();
                    // A new login runs when there is no token or the current time is past the
                    // token's a date. Otherwise the existing token is reused for the profile
                    // request at the end of this case.
                    if (accessToken == null || new Date().after(accessToken.a)) {
                        f0_2 manager = managerCompanion.a();
                        // Only read permissions may be requested: the loop below throws da.s_2 for
                        // any permission the companion's b check flags, before anything is
                        // started.
                        Collection permissions = s_2.H(new String[]{"email", "public_profile"});
                        h0_2 fragmentWrapper = new h0_2(loginFragment);
                        for (String permission : (Collection<String>) permissions) {
                            f0_2.f.getClass();
                            if (f0_2.a_2.b(permission)) {
                                String message = Helpers.concat("Cannot pass a publish or manage permission (", permission,
                                        ") to a request for read authorization");
                                throw new da.s_2(message);
                            }
                        }
                        x_2 loginConfig = new x_2(permissions, null, 2, null);
                        // The challenge starts as the config's c value. If hashing with S256
                        // throws da.s_2, the method falls back to PLAIN and the challenge stays
                        // equal to that same value, which is also passed as the verifier.
                        String codeChallenge = loginConfig.c;
                        ab.a_2 challengeMethod = ab.a_2.S256;
                        try {
                            codeChallenge = cl.a_2.s(codeChallenge, challengeMethod);
                        } catch (da.s_2 e) {
                            challengeMethod = ab.a_2.PLAIN;
                        }
                        t_2 loginBehavior = manager.a;
                        Set permissionSet = e0_2.j0(loginConfig.a);
                        ab.e_2 audience = manager.b;
                        String managerValue = manager.d;
                        String sdkValue = z_2.b();
                        // Each click gets a new random UUID as its request id.
                        String requestId = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
                        j0_2 targetApp = manager.e;
                        String configValue = loginConfig.b;
                        String verifier = loginConfig.c;
                        u_2.b_2 request = new u_2.b_2(loginBehavior, permissionSet, audience, managerValue, sdkValue, requestId, targetApp, configValue, verifier, codeChallenge, challengeMethod);
                        da.a_2.l.getClass();
                        // Field f is what the start event logs as isReauthorize. The four flags
                        // below are reset, and m_2 set to false selects the fb_mobile_login_start
                        // event name.
                        request.f = da.a_2.a_3.c();
                        request.j = null;
                        request.k = false;
                        request.m_2 = false;
                        request.n = false;
                        // Wraps the fragment so the start can go through either a support or a
                        // native fragment. Its activity feeds the event logger; when the logger is
                        // null, no start event is logged.
                        f0_2.b_2 activityHolder = new f0_2.b_2(fragmentWrapper);
                        Activity activity = activityHolder.b;
                        c0_2 logger = g0_2.a.a(activity);
                        t_2 behavior = request.a;
                        // Log the login start event; failures are reported to the crash shield
                        logStart: {
                            if (logger != null) {
                                String eventName = request.m_2 ? "foa_mobile_login_start" : "fb_mobile_login_start";
                                if (!xa.a_2.b(logger)) {
                                    Throwable error;
                                    // A Throwable while building the bundle or while logging jumps
                                    // out of logFailed to the error report, and a successful log
                                    // breaks out of logStart and skips it. A JSONException only
                                    // drops the 6_extras entry; the event is still logged.
                                    logFailed: {
                                        Bundle bundle;
                                        try {
                                            bundle = c0_2.a_2.a(c0_2.d, request.e);
                                            try {
                                                JSONObject object = new JSONObject();
                                                object.put("login_behavior", behavior.toString());
                                                u_2.m_2.getClass();
                                                object.put("request_code", sa.g_2.b_2.Login.toRequestCode());
                                                object.put("permissions", TextUtils.join(",", request.b));
                                                object.put("default_audience", request.c.toString());
                                                object.put("isReauthorize", request.f);
                                                String facebookVersion = logger.c;
                                                // facebookVersion and target_app are added only when
                                                // present, so no null goes into the JSON.
                                                if (facebookVersion != null) {
                                                    object.put("facebookVersion", facebookVersion);
                                                }
                                                j0_2 requestTargetApp = request.l;
                                                if (requestTargetApp != null) {
                                                    object.put("target_app", requestTargetApp.toString());
                                                }
                                                bundle.putString("6_extras", object.toString());
                                            } catch (JSONException ignored) {}
                                        } catch (Throwable t) {
                                            error = t;
                                            break logFailed;
                                        }
                                        try {
                                            logger.b.b(eventName, bundle);
                                            break logStart;
                                        } catch (Throwable t) {
                                            error = t;
                                        }
                                    }
                                    xa.a_2.a(logger, error);
                                }
                            }
                        }
                        sa.g_2.a_2 registry = sa.g_2.b;
                        sa.g_2.b_2 requestCodeOffset = sa.g_2.b_2.Login;
                        // Registers ab.e0_2 over the manager for the Login request code in the
                        // static registry before the intent is sent.
                        registry.a(requestCodeOffset.toRequestCode(), new ab.e0_2(manager));
                        Intent intent = new Intent();
                        intent.setClass(z_2.a(), FacebookActivity.class);
                        intent.setAction(behavior.toString());
                        Bundle extras = new Bundle();
                        // The request is parcelled under the key request inside a bundle, and that
                        // bundle goes under the com.facebook.LoginFragment:Request extra. The
                        // target class is set explicitly.
                        extras.putParcelable("request", request);
                        intent.putExtra("com.facebook.LoginFragment:Request", extras);
                        startLogin: {
                            // resolveActivity returns null when no activity matches the intent.
                            // That case, and an ActivityNotFoundException during the start, both
                            // fall through to the failure report below.
                            if (z_2.a().getPackageManager().resolveActivity(intent, 0) != null) {
                                try {
                                    u_2.m_2.getClass();
                                    int requestCode = requestCodeOffset.toRequestCode();
                                    h0_2 wrapper = activityHolder.a;
                                    androidx.fragment.app.s_2 supportFragment = wrapper.a;
                                    // Starts through the support fragment when the wrapper has
                                    // one, else through the native fragment. The Login request
                                    // code is used so the activity result can be matched to this
                                    // login.
                                    if (supportFragment != null) {
                                        supportFragment.startActivityForResult(intent, requestCode);
                                    } else {
                                        Fragment nativeFragment = wrapper.b;
                                        if (nativeFragment != null) {
                                            nativeFragment.startActivityForResult(intent, requestCode);
                                        }
                                    }
                                } catch (ActivityNotFoundException notFound) {
                                    break startLogin;
                                }
                                f0_2 resultManager = f0_2.f.a();
                                sa.g_2 callbackManager = loginFragment.callbackManager;
                                // callbackManager is a late-set field of the fragment. If it was
                                // never set, this throws UninitializedPropertyAccessException
                                // after the activity has already been started.
                                if (callbackManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
                                    throw null;
                                }
                                // The result for the Login request code goes to a d0_2 that pairs
                                // the manager with CallbackDispatch variant 6 on the fragment.
                                CallbackDispatch callback = new CallbackDispatch(loginFragment, 6);
                                int requestCode = requestCodeOffset.toRequestCode();
                                d0_2 resultCallback = new d0_2(resultManager, callback);
                                callbackManager.a.put(requestCode, resultCallback);
                                return;
                            }
                        }
                        // Failure path: it reports ERROR with the failure and the request through
                        // f0_2.a, then throws da.s_2, so onClick ends with that exception.
                        da.s_2 failure = new da.s_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                        u_2.c_2.a_2 resultCode = u_2.c_2.a_2.ERROR;
                        f0_2.a(activityHolder.b, resultCode, null, failure, false, request);
                        throw failure;
                    }
                    da.c0_2.b_2 graphCompanion = da.c0_2.k;
                    ab.p_2 profileCallback = new ab.p_2(loginFragment, 23, accessToken);
                    graphCompanion.getClass();
                    da.d_2 graphCallback = new da.d_2(profileCallback, 1);
                    // With a valid token, builds a request carrying that token whose response goes
                    // to ab.p_2 with the fragment and token. It asks only for the id, name, email
                    // and picture fields and runs with d().
                    da.c0_2 graphRequest = new da.c0_2(accessToken, "", null, null, graphCallback, null, 32, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("fields", "id,name,email,picture");
                    graphRequest.d = bundle;
                    graphRequest.d();
                    return;
                }
            default:
                {
                    LoginFragment.Companion companion = LoginFragment.Companion;
                    // When l() gives null the click does nothing. Otherwise sign-out runs with
                    // that activity and continues through LambdaDispatch variant 22, bound to the
                    // fragment and the same activity.
                    androidx.fragment.app.x_2 activity = loginFragment.l();
                    if (activity != null) {
                        GoogleSignInHelper.signOut(activity, new LambdaDispatch(loginFragment, 22, activity));
                    }
                    return;
                }
        }
    }
}
