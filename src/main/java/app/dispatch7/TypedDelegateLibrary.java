/*
 * Adapts one untyped target object to many callback and stream interfaces at once, and each method
 * casts target to the one type its interface needs, so an instance answers correctly only through
 * the methods that match the object it was built with. The stream methods v, d, read and skip
 * share an InputStream target: d joins two bytes from v, and read and skip loop until the request
 * is met or the stream ends. The larger methods forward events into their target: a DASH manifest
 * load's completion, cancellation and error into its media source, a fetched settings JSON into a
 * cache file and shared preferences, window insets into app bars, swipe dismissal and action-menu
 * clicks, and a capture-session failure that also handles the sessions listed before it. Latch
 * targets are counted down by A, e and, for kind 2, b.
 */
package app.dispatch7;

// The cases of TypedDelegate that drive LIBRARY internals (Play services Tasks and cast, Firebase Crashlytics settings,
// ExoPlayer's DASH manifest loader, kotlin-reflect's class header reader, CameraX capture sessions, appcompat's
// ActionMenuView, Material's AppBarLayout, BottomAppBar and SwipeDismissBehavior, core's ContentInfoCompat, ...), which R8
// had merged into TypedDelegate and that nothing in the app creates (the app creates kind 4 only), moved out verbatim.
// Not built, see README.

import app.chat.ActionDispatcher2;
import app.gartalin.CancelCommand;
import app.gartalin.ClientCommand;
import app.gartalin.CommandType;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.GartaLinV2Controller;
import app.gartalin.IdleCommand;
import app.gartalin.MatchingAction;
import app.gartalin.RequestListState;
import app.gartalin.ResetCommand;
import app.gartalin.RoomSnapshot;
import app.gartalin.SongRef;
import app.gartalin.StageListener;


import android.animation.Animator;
import android.content.ClipData;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.player.youtube.r0_2;

import com.google.android.gms.internal.cast.u6_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mc.c1_2;

import me.k0_2;
import me.l0_2;
import me.m0_2;
import me.s0_2;


import org.json.JSONException;
import org.json.JSONObject;

import x1.b1_2;
import x1.y1_2;

import z.a2_2;
import z.t1_2;
import z.z1_2;

/**
 * The constructor stores target and kind as given; no method checks target's type before its cast,
 * so a method that does not match the target throws ClassCastException.
 */
final class TypedDelegateLibrary implements lp.d_2, n6.m, ng.h_2, ng.g_2, ng.e_2, x1.y_2,
        pw.b0_2, r.i_2, y1.t_2, k0_2, kh.z_2, ng.j_2, x1.g_2, u6_2, l0.c_2, z00.o_2 {
    /**
     * Read only by b: 2 makes b count down a CountDownLatch target, any other value just casts the
     * result to Void.
     */
    public final int kind;
    public final Object target;
    public TypedDelegateLibrary(Object target, int kind) { this.kind = kind; this.target = target; }

    /**
     * Failure path counts the latch down just as e and b (kind 2) do, so a thread waiting on it
     * wakes whether the work failed or succeeded.
     */
    @Override
    public void A(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Wraps errorCode in a result object, writes it into a parcel taken from the listener proxy
     * and hands the parcel back to the proxy with the value 3; a RemoteException is logged as
     * "Unable to call onConnectionFailed on" the listener class instead of being thrown.
     */
    public void reportConnectionFailed(int errorCode) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ye.a0_2 listener = ((ye.g_2) target).e;
            ef.b_2 result = new ef.b_2(errorCode);
            ag.a_2 proxy = (ye.b0_2) listener;
            Parcel parcel = proxy.w1();
            com.google.android.gms.internal.cast.r_2.c(parcel, result);
            proxy.y1(parcel, 3);
        } catch (RemoteException e) {
            ye.g_2.l.a(e, "Unable to call %s on %s.", "onConnectionFailed", ye.a0_2.class.getSimpleName());
        }
    }

    /**
     * Optional.ofNullable turns a null result from the target into Optional.empty(), so callers
     * never get null back.
     */
    @Override
    public Object a(Object value) {
        r0_2 input = (r0_2) value;
        return Optional.ofNullable(((z00.o_2) target).a(input));
    }

    @Override
    public void b(Object result) {
        switch (kind) {
            case 2:
                ((CountDownLatch) target).countDown();
                return;
            // The Void cast succeeds only for null or a Void, and nothing else happens; a non-null
            // value of another type throws ClassCastException.
            default: {
                Void ignored = (Void) result;
                return;
            }
        }
    }

    /**
     * c, getExtras, i, j and k each return one property read straight from a platform ContentInfo
     * target, and x returns the target itself.
     */
    @Override
    public Uri c() {
        return ((ContentInfo) target).getLinkUri();
    }

    /**
     * Joins two bytes high byte first: reading 0x12 then 0x34 gives 0x1234, which is 4660. Java
     * evaluates the left v() first, so the byte order is fixed, and end of stream in either read
     * throws from v.
     */
    @Override
    public int d() throws IOException {
        return v() << 8 | v();
    }

    @Override
    public void e() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void f() {
    }

    @Override
    public void g(ww.g_2 name, cx.f_2 value) {
    }

    @Override
    public Bundle getExtras() {
        return ((ContentInfo) target).getExtras();
    }

    /**
     * Only when behavior.s(view) returns true is the view shifted by its full width, made
     * transparent and true returned; otherwise the view is untouched and the result is false.
     */
    @Override
    public boolean h(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        boolean canSwipe = behavior.s(view);
        int rtl = 0;
        if (canSwipe) {
            WeakHashMap animatorMap = b1_2.a;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. The shift is negative when d is 0
            // under RTL or 1 under LTR, else positive: a 300-pixel view with d 0 in an LTR layout
            // moves 300 pixels right.
            if (view.getLayoutDirection() == 1) {
                rtl = 1;
            }
            int direction = behavior.d;
            view.offsetLeftAndRight(
                    direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    @Override
    public int i() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public int j() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ClipData k() {
        return ((ContentInfo) target).getClip();
    }

    /**
     * Fills the header from arguments by name: "version" is stored only when the value is an
     * int[], leaving the field as it was otherwise, while "multifileClassName" is always
     * overwritten, with null for a non-String. Other names are ignored.
     */
    @Override
    public void l(ww.g_2 name, Object value) {
        qw.b_2 header = (qw.b_2) target;
        String identifier = name.b();
        if ("version".equals(identifier)) {
            if (value instanceof int[]) {
                header.a = (int[]) value;
                return;
            }
        } else if ("multifileClassName".equals(identifier)) {
            header.b = value instanceof String ? (String) value : null;
        }
    }

    /**
     * The stored value is the insets while the bar fits system windows, else null. Redraw flags
     * and layout are redone only when that differs from field g by Objects.equals, so a repeat of
     * the same insets costs nothing; drawing is enabled only when v is non-null and the top inset
     * is positive. The insets are returned unchanged.
     */
    @Override
    public y1_2 m(View view, y1_2 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) target;
        WeakHashMap animatorMap = b1_2.a;
        y1_2 newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * "data" and "filePartClassNames" get a qw.g_2 visitor and "strings" a qw.h_2, both built on
     * this instance so they reach the same target; any other name yields null.
     */
    @Override
    public pw.c0_2 n(ww.g_2 name) {
        String identifier = name.b();
        if (!"data".equals(identifier) && !"filePartClassNames".equals(identifier)) {
            if ("strings".equals(identifier)) {
                return new qw.h_2(this);
            }
            return null;
        }
        return new qw.g_2(this);
    }

    @Override
    public void o(ww.g_2 name, ww.b_2 classId, ww.g_2 entryName) {
    }

    /**
     * Each entry of toolbar.G.b is asked in order, and the first that handles the item ends the
     * search with true. Only when none does is the toolbar's L listener tried, through
     * onMenuItemSelected with 0. Without an ActionMenuView listener, or when nothing handles the
     * item, the result is false.
     */
    @Override
    public boolean p(r.k_2 menu, MenuItem item) {
        s.g_2 listener = ((ActionMenuView) target).A;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((l0.i_2) listener).b;
            Iterator iterator = toolbar.G.b.iterator();
            boolean handled;
            while (true) {
                if (!iterator.hasNext()) {
                    s.w2_2 menuItemClickListener = toolbar.L;
                    handled = menuItemClickListener != null
                            ? ((androidx.appcompat.app.g0_2) ((we.n_2) menuItemClickListener).b).b
                                    .onMenuItemSelected(0, item)
                            : false;
                    break;
                }
                if (((androidx.fragment.app.h0_2) iterator.next()).a.p(item)) {
                    handled = true;
                    break;
                }
            }
            if (handled) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Ignores the Void result of the earlier step, fetches settings with request's parameters and
     * headers, and treats an IOException as a null response after logging it. A non-null object is
     * parsed into settings, cached, the instance identifier saved to shared preferences, and the
     * settings set into controller.h and passed to the object in controller.i. Both paths return
     * na.h_2.y(null), so a failed fetch takes the same return path as a successful one.
     */
    @Override
    public ng.k_2 q(Object result) throws JSONException {
        Void ignored = (Void) result;
        vj.f_2 controller = (vj.f_2) target;
        vj.c_2 settingsCall = controller.f;
        vj.i_2 request = controller.b;
        String url = settingsCall.a;
        lj.g_2 logger = settingsCall.c;
        JSONObject object;
        try {
            HashMap params = vj.c_2.b(request);
            settingsCall.b.getClass();
            sj.a_2 httpRequest = new sj.a_2(url, params);
            httpRequest.c("User-Agent", "Crashlytics Android SDK/19.0.3");
            httpRequest.c("X-CRASHLYTICS-DEVELOPER-TOKEN", "CRASHLYTICS_DEVELOPER_TOKEN_PLACEHOLDER");
            vj.c_2.a(httpRequest, request);
            logger.b("Requesting settings from " + url, null);
            logger.e("Settings query params were: " + params);
            object = settingsCall.c(httpRequest.b());
        } catch (IOException e) {
            logger.c("Settings request failed.", e);
            object = null;
        }
        if (object != null) {
            vj.d_2 settings = controller.c.G(object);
            vj.a_2 cachedSettings = controller.e;
            long expiresAt = settings.c;
            cachedSettings.getClass();
            lj.g_2.b.e("Writing settings to cache file...");
            FileWriter writer = null;
            try {
                // expires_at is put into the object before it is written, so the cached copy
                // carries it. A write failure is only logged, the finally closes the writer on
                // every path, and loading goes on either way.
                object.put("expires_at", expiresAt);
                writer = new FileWriter(cachedSettings.a);
                writer.write(object.toString());
                writer.flush();
            } catch (Exception e) {
                lj.g_2.b.c("Failed to cache settings", e);
            } finally {
                oj.g_2.b(writer, "Failed to close settings writer.");
            }
            lj.g_2.b.b("Loaded settings: " + object.toString(), null);
            String instanceId = request.f;
            SharedPreferences.Editor editor = controller.a.getSharedPreferences("com.google.firebase.crashlytics", 0)
                    .edit();
            editor.putString("existing_instance_identifier", instanceId);
            editor.apply();
            controller.h.set(settings);
            ((ng.l_2) controller.i.get()).d(settings);
        }
        return na.h_2.y(null);
    }

    /**
     * Forwards the cancelled loadable and its timings to the source's s method; the released flag
     * is not passed on.
     */
    @Override
    public void r(m0_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        me.r0_2 manifestLoadable = (me.r0_2) loadable;
        ((td.j_2) target).s(manifestLoadable, elapsedRealtimeMs, loadDurationMs);
    }

    /**
     * InputStream.read may return fewer bytes than asked, so this keeps filling from offset total
     * until length bytes are in or the stream ends. End of stream before any byte throws n6.l_2,
     * while a partial read returns its count: asking 10 with 6 left returns 6, and the next call
     * throws. A length of 0 returns 0.
     */
    @Override
    public int read(byte[] buffer, int length) throws IOException {
        int total = 0;
        int count = 0;
        for (; total < length; total += count) {
            count = ((InputStream) target).read(buffer, total, length - total);
            if (count == -1) {
                break;
            }
        }
        if (total == 0 && count == -1) {
            throw new n6.l_2();
        }
        return total;
    }

    @Override
    public y1_2 s(View view, y1_2 insets, kh.a0_2 padding) {
        BottomAppBar bottomAppBar = (BottomAppBar) target;
        if (bottomAppBar.B0) {
            bottomAppBar.H0 = insets.a();
        }
        boolean leftInsetChanged = false;
        if (bottomAppBar.C0) {
            leftInsetChanged = bottomAppBar.J0 != insets.b();
            bottomAppBar.J0 = insets.b();
        }
        boolean rightInsetChanged = false;
        if (bottomAppBar.D0) {
            rightInsetChanged = bottomAppBar.I0 != insets.c();
            bottomAppBar.I0 = insets.c();
        }
        if (!leftInsetChanged && !rightInsetChanged) {
            return insets;
        }
        Animator animator = bottomAppBar.s0;
        if (animator != null) {
            animator.cancel();
        }
        Animator animator2 = bottomAppBar.r0;
        if (animator2 != null) {
            animator2.cancel();
        }
        bottomAppBar.I();
        bottomAppBar.H();
        return insets;
    }

    /**
     * A negative count skips nothing. InputStream.skip can return 0 before the end, so then one
     * byte is read to tell a stall from the end: -1 stops, otherwise that byte counts as skipped.
     * Returns the number actually skipped, so 100 asked with 40 left gives 40.
     */
    @Override
    public long skip(long total) throws IOException {
        InputStream stream = (InputStream) target;
        if (total < 0L) {
            return 0L;
        }
        long remaining;
        long skipped;
        for (remaining = total; remaining > 0L; remaining -= skipped) {
            skipped = stream.skip(remaining);
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break;
                }
                skipped = 1L;
            }
        }
        return total - remaining;
    }

    /**
     * Reports the finished load, then decides whether the new manifest replaces F.
     * removedPeriodCount counts old periods that start before the new first period: old starts of
     * 0, 10000 and 20000 against a new first start of 10000 give 1.
     */
    @Override
    public void t(m0_2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
        me.r0_2 manifestLoadable = (me.r0_2) loadable;
        td.j_2 source = (td.j_2) target;
        s0_2 dataSource = manifestLoadable.d;
        qd.r_2 loadEventInfo = new qd.r_2(manifestLoadable.a, manifestLoadable.b, dataSource.c, dataSource.d,
                elapsedRealtimeMs, loadDurationMs, dataSource.b);
        source.m.getClass();
        source.o.f(loadEventInfo, manifestLoadable.c);
        ud.b_2 newManifest = (ud.b_2) manifestLoadable.f;
        ud.b_2 oldManifest = source.F;
        int oldPeriodCount;
        if (oldManifest == null) {
            oldPeriodCount = 0;
        } else {
            oldPeriodCount = oldManifest.m.size();
        }
        long newFirstPeriodStartMs = newManifest.b(0).b;
        int removedPeriodCount;
        for (removedPeriodCount = 0; removedPeriodCount < oldPeriodCount
                && source.F.b(removedPeriodCount).b < newFirstPeriodStartMs; removedPeriodCount++) {
        }
        // A dynamic manifest is rejected when the old periods still kept outnumber its own, or
        // when h times 1000 is not past X; X holding -9223372036854775807 skips that second check.
        // Acceptance resets Q to 0.
        if (newManifest.d) {
            boolean isUsable;
            if (oldPeriodCount - removedPeriodCount > newManifest.m.size()) {
                Log.w("DashMediaSource", "Loaded out of sync manifest");
                isUsable = false;
            } else if (source.X != -9223372036854775807L && newManifest.h * 1000L <= source.X) {
                Log.w("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.h + ", " + source.X);
                isUsable = false;
            } else {
                source.Q = 0;
                isUsable = true;
            }
            if (!isUsable) {
                // Q counts rejections in a row, and the reload waits min((Q-1)*1000, 5000) with Q
                // already raised: the first retry waits 0, the third 2000, the sixth and later
                // 5000. Once retries reach the policy's limit for this data type, A gets a new
                // td.c_2 and the manifest is dropped.
                int retryCount = source.Q++;
                me.j0_2 policy = source.m;
                int dataType = manifestLoadable.c;
                if (retryCount < ((me.y_2) policy).b(dataType)) {
                    long delayMs = Math.min((source.Q - 1) * 1000, 5000);
                    source.B.postDelayed(source.t, delayMs);
                    return;
                }
                source.A = new td.c_2();
                return;
            }
        }
        // G stays true only when it was true and the new manifest is dynamic; H gets the load
        // start (end time minus duration) and L the end time.
        source.F = newManifest;
        boolean wasDynamic = source.G;
        source.G = newManifest.d & wasDynamic;
        source.H = elapsedRealtimeMs - loadDurationMs;
        source.L = elapsedRealtimeMs;
        // D moves to the manifest's own location, or to the URI the data source read from, only
        // when this load was for the current D, so a load begun before D changed cannot overwrite
        // the newer location.
        synchronized (source.r) {
            if (manifestLoadable.b.a == source.D) {
                Uri location = source.F.k;
                source.D = location == null ? manifestLoadable.d.c : location;
            }
        }
        // Time is resolved only for the first manifest. A dynamic one with a timing element
        // chooses by scheme: direct parses the value in place, http-iso and http-xsdate start a
        // separate load of the timing URI with a td.g_2 callback on source, ntp calls q, and any
        // other scheme is logged before u(true). Without a timing element q is called, and a
        // static manifest goes straight to u(true).
        if (oldPeriodCount == 0) {
            ud.b_2 manifest = source.F;
            if (manifest.d) {
                ud.p_2 utcTiming = manifest.i;
                if (utcTiming != null) {
                    String scheme = utcTiming.a;
                    if (oe.i0_2.a(scheme, "urn:mpeg:dash:utc:direct:2014")
                            || oe.i0_2.a(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                        try {
                            // M is the parsed server time minus the local load end L; a parse
                            // failure (c1_2) still calls u(true), only without a new M.
                            source.M = oe.i0_2.F(utcTiming.b) - source.L;
                            source.u(true);
                        } catch (c1_2 e) {
                            oe.c_2.q("DashMediaSource", "Failed to resolve time offset.", e);
                            source.u(true);
                        }
                    } else if (oe.i0_2.a(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                            || oe.i0_2.a(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                        td.i_2 parser = new td.i_2();
                        me.r0_2 timingLoadable = new me.r0_2(source.x, Uri.parse(utcTiming.b), 5, parser);
                        td.g_2 callback = new td.g_2(source);
                        long startTimeMs = source.y.f(timingLoadable, callback, 1);
                        source.o.l(new qd.r_2(timingLoadable.a, timingLoadable.b, startTimeMs), timingLoadable.c, -1,
                                null, 0, null, -9223372036854775807L, -9223372036854775807L);
                    } else if (oe.i0_2.a(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                            || oe.i0_2.a(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                        rw.a0_2 parser = new rw.a0_2();
                        me.r0_2 timingLoadable = new me.r0_2(source.x, Uri.parse(utcTiming.b), 5, parser);
                        td.g_2 callback = new td.g_2(source);
                        long startTimeMs = source.y.f(timingLoadable, callback, 1);
                        source.o.l(new qd.r_2(timingLoadable.a, timingLoadable.b, startTimeMs), timingLoadable.c, -1,
                                null, 0, null, -9223372036854775807L, -9223372036854775807L);
                    } else if (oe.i0_2.a(scheme, "urn:mpeg:dash:utc:ntp:2014")
                            || oe.i0_2.a(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                        source.q();
                    } else {
                        oe.c_2.q("DashMediaSource", "Failed to resolve time offset.",
                                new IOException("Unsupported UTC timing scheme"));
                        source.u(true);
                    }
                    return;
                }
                source.q();
                return;
            }
            source.u(true);
            return;
        }
        // A later manifest adds its removed period count to Y before u(true).
        source.Y += removedPeriodCount;
        source.u(true);
    }

    /**
     * Passes the menu to the ActionMenuView's own callback v when one is set; with none the call
     * has no effect.
     */
    @Override
    public void u(r.k_2 menu) {
        r.i_2 callback = ((ActionMenuView) target).v;
        if (callback != null) {
            callback.u(menu);
        }
    }

    /**
     * Returns the byte as 0 to 255 in a short; end of stream throws n6.l_2 rather than passing on
     * -1, so d never mixes the -1 into a value.
     */
    @Override
    public short v() throws IOException {
        int read = ((InputStream) target).read();
        if (read == -1) {
            throw new n6.l_2();
        }
        return (short) read;
    }

    /**
     * The policy gives a delay for this error and its count: -9223372036854775807 maps to the
     * fixed action l0_2.f, any other delay to a new fd.d_2(0, delay). The error is reported with
     * the opposite of the action's a(), and the action is returned to the caller.
     */
    @Override
    public fd.d_2 w(m0_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        me.r0_2 manifestLoadable = (me.r0_2) loadable;
        td.j_2 source = (td.j_2) target;
        s0_2 dataSource = manifestLoadable.d;
        qd.r_2 loadEventInfo = new qd.r_2(manifestLoadable.a, manifestLoadable.b, dataSource.c, dataSource.d,
                elapsedRealtimeMs, loadDurationMs, dataSource.b);
        int dataType = manifestLoadable.c;
        qd.v_2 mediaLoadData = new qd.v_2(dataType);
        me.i0_2 errorInfo = new me.i0_2(loadEventInfo, mediaLoadData, error, errorCount);
        me.j0_2 policy = source.m;
        long retryDelayMs = ((me.y_2) policy).c(errorInfo);
        fd.d_2 action;
        if (retryDelayMs == -9223372036854775807L) {
            action = l0_2.f;
        } else {
            action = new fd.d_2(0, retryDelayMs);
        }
        boolean isRetry = action.a();
        source.o.j(loadEventInfo, dataType, error, !isRetry);
        if (!isRetry) {
            policy.getClass();
        }
        return action;
    }

    @Override
    public ContentInfo x() {
        return (ContentInfo) target;
    }

    /**
     * Under each session's lock a, b() is called on every deferrable and the list is set to null,
     * so a second call finds nothing to call; u.c() runs after the lock. The repository's list is
     * walked up to this session, then the session leaves set e under lock b.
     */
    @Override
    public void y(Throwable e) {
        z1_2 session = (z1_2) target;
        a2_2 sessionImpl = (a2_2) session;
        synchronized (sessionImpl.a) {
            List deferrables = sessionImpl.k;
            if (deferrables != null) {
                for (androidx.camera.core.impl.b1_2 deferrable : (List<androidx.camera.core.impl.b1_2>) deferrables) {
                    deferrable.b();
                }
                sessionImpl.k = null;
            }
        }
        sessionImpl.u.c();
        t1_2 repository = session.b;
        // Close every session created before this one.
        for (z.y1_2 other : (ArrayList<z.y1_2>) repository.h()) {
            if (other == session) {
                break;
            }
            a2_2 otherImpl = (a2_2) other;
            synchronized (otherImpl.a) {
                List deferrables = otherImpl.k;
                if (deferrables != null) {
                    for (androidx.camera.core.impl.b1_2 deferrable : (List<androidx.camera.core.impl.b1_2>) deferrables) {
                        deferrable.b();
                    }
                    otherImpl.k = null;
                }
            }
            otherImpl.u.c();
        }
        synchronized (repository.b) {
            ((LinkedHashSet) repository.e).remove(session);
        }
    }

    /**
     * Always null: no visitor is given for any class id and name.
     */
    @Override
    public pw.b0_2 z(ww.b_2 classId, ww.g_2 name) {
        return null;
    }

}
