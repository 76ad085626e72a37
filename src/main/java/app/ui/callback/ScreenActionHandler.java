/*
 * Adapts callbacks from several room-related screens to one Function1 type, so a single class can
 * serve many bound method references. The constructor passes the reference metadata to
 * FunctionReferenceImpl and stores kind. invoke then casts both the stored receiver and the
 * argument according to kind. Kinds that take a RoomOpenRequest or an int room id build a
 * RoomActivity intent and start it through the receiver's own launch method. Kinds that take a
 * String pass it to RoomActivity.handleText, one kind forwards a Throwable to an ErrorCallback,
 * and the remaining kinds hand a Recording to PostActivity.
 */
package app.ui.callback;

import android.content.Intent;

import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomSearchActivity;
import com.fenmevik.karaoke.ui.screen.splash.SplashActivity;

import app.di.ErrorCallback;
import app.room.ui.RoomFragment;
import app.room.ui.RoomListFragment;
import app.room.ui.RoomRankingFragment2;
import app.viewmodel.BaseActivity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest;


/**
 * Bound function reference whose behaviour is selected by {@code kind}.
 */
public final class ScreenActionHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch taken in invoke. The value must agree with the receiver type and argument
     * type the caller bound, because any mismatch fails with ClassCastException at the casts
     * inside that branch.
     */
    public final int kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps receiver as the
     * bound target that invoke later reads back. kind is assigned after super because Java
     * requires the superclass call first.
     */
    public ScreenActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * Every branch returns Unit.INSTANCE, so callers get no data back and rely only on the
     * navigation or forwarding each kind performs. Unexpected argument types surface as
     * ClassCastException rather than being ignored.
     */
    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        // The receiver given to the constructor. Each case casts it to the one screen or callback
        // type that its kind expects, so the same field serves activities, fragments and an error
        // callback.
        Object target = this.receiver;
        switch (this.kind) {
            // Kinds 0, 1 and 3 behave identically. The request must be non-null, or
            // checkNotNullParameter throws before the SplashActivity is touched.
            // SplashActivity.launchRoom then does all of the navigation for the request.
            case 0: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                SplashActivity.launchRoom((SplashActivity) target, roomTarget);
                return unit;
            }
            case 1: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                SplashActivity.launchRoom((SplashActivity) target, roomTarget);
                return unit;
            }
            // Kinds 2 and 4 take a bare room id. Casting to Number accepts any boxed numeric type,
            // and intValue narrows it, so a Long of 5 becomes room id 5 and a Double of 7.9
            // becomes 7. The intent is built with audioMode false.
            case 2: {
                int intValue = ((Number) value).intValue();
                SplashActivity splashActivity = (SplashActivity) target;
                SplashActivity.Companion companion = SplashActivity.Companion;
                // The getClass() call only throws NullPointerException when the receiver is null
                // and otherwise has no effect. It gives a null receiver an early failure before
                // any intent is built.
                splashActivity.getClass();
                RoomActivity.Companion.getClass();
                Intent intent = RoomActivity.Companion.newIntent(splashActivity, intValue, false);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings a RoomActivity already running in the task
                // to the front instead of stacking another copy on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                splashActivity.startActivity(intent);
                // The splash screen finishes right after starting the room, so pressing back from
                // the room does not return to it.
                splashActivity.finish();
                return unit;
            }
            case 3: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                SplashActivity.launchRoom((SplashActivity) target, roomTarget);
                return unit;
            }
            case 4: {
                int intValue = ((Number) value).intValue();
                SplashActivity splashActivity = (SplashActivity) target;
                SplashActivity.Companion companion = SplashActivity.Companion;
                splashActivity.getClass();
                RoomActivity.Companion.getClass();
                Intent intent = RoomActivity.Companion.newIntent(splashActivity, intValue, false);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                return unit;
            }
            case 5: {
                // Kind 5 passes the Throwable on without a null check, so a null value reaches
                // onError unchanged.
                Throwable error = (Throwable) value;
                ((ErrorCallback) target).onError(error);
                return unit;
            }
            // Kinds 6 to 9 are identical. A non-null String goes to the static
            // RoomActivity.handleText. The receiver is cast and checked for null but is not
            // otherwise used.
            case 6: {
                String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "p0");
                RoomActivity roomActivity = (RoomActivity) target;
                RoomActivity.Companion companion = RoomActivity.Companion;
                roomActivity.getClass();
                RoomActivity.handleText(text);
                return unit;
            }
            case 7: {
                String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "p0");
                RoomActivity roomActivity = (RoomActivity) target;
                RoomActivity.Companion companion = RoomActivity.Companion;
                roomActivity.getClass();
                RoomActivity.handleText(text);
                return unit;
            }
            case 8: {
                String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "p0");
                RoomActivity roomActivity = (RoomActivity) target;
                RoomActivity.Companion companion = RoomActivity.Companion;
                roomActivity.getClass();
                RoomActivity.handleText(text);
                return unit;
            }
            case 9: {
                String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "p0");
                RoomActivity roomActivity = (RoomActivity) target;
                RoomActivity.Companion companion = RoomActivity.Companion;
                roomActivity.getClass();
                RoomActivity.handleText(text);
                return unit;
            }
            // Kinds 10 and 11 first set animateExit to false on the create screen. They then start
            // RoomActivity with the request's roomId and audioMode through
            // startActivityWithTransition, and finish the create screen so it is removed from the
            // back stack.
            case 10: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                BaseActivity baseActivity = (RoomCreateActivity) target;
                RoomCreateActivity.Companion companion = RoomCreateActivity.Companion;
                baseActivity.animateExit = false;
                RoomActivity.Companion.getClass();
                baseActivity.startActivityWithTransition(RoomActivity.Companion.newIntent(baseActivity, roomTarget.roomId, roomTarget.audioMode));
                baseActivity.finish();
                return unit;
            }
            case 11: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                BaseActivity baseActivity = (RoomCreateActivity) target;
                RoomCreateActivity.Companion companion = RoomCreateActivity.Companion;
                baseActivity.animateExit = false;
                RoomActivity.Companion.getClass();
                baseActivity.startActivityWithTransition(RoomActivity.Companion.newIntent(baseActivity, roomTarget.roomId, roomTarget.audioMode));
                baseActivity.finish();
                return unit;
            }
            // Kind 12 is the id-only form of the create-screen path. Here audioMode is fixed at
            // false, and the reorder flag is added before the transition start.
            case 12: {
                int intValue = ((Number) value).intValue();
                BaseActivity baseActivity = (RoomCreateActivity) target;
                RoomCreateActivity.Companion companion = RoomCreateActivity.Companion;
                baseActivity.animateExit = false;
                RoomActivity.Companion.getClass();
                Intent intent = RoomActivity.Companion.newIntent(baseActivity, intValue, false);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                baseActivity.startActivityWithTransition(intent);
                baseActivity.finish();
                return unit;
            }
            // Kinds 13 and 14 open the room from search. Unlike the splash and create paths, they
            // do not finish the search screen, which therefore stays beneath the room and is shown
            // again on back.
            case 13: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                BaseActivity baseActivity = (RoomSearchActivity) target;
                RoomSearchActivity.Companion companion = RoomSearchActivity.Companion;
                baseActivity.getClass();
                RoomActivity.Companion.getClass();
                baseActivity.startActivityWithTransition(RoomActivity.Companion.newIntent(baseActivity, roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            case 14: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                BaseActivity baseActivity = (RoomSearchActivity) target;
                RoomSearchActivity.Companion companion = RoomSearchActivity.Companion;
                baseActivity.getClass();
                RoomActivity.Companion.getClass();
                baseActivity.startActivityWithTransition(RoomActivity.Companion.newIntent(baseActivity, roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            // Kind 15 is the id-only search path, using audioMode false and the reorder flag. The
            // search screen again stays open.
            case 15: {
                int intValue = ((Number) value).intValue();
                BaseActivity baseActivity = (RoomSearchActivity) target;
                RoomSearchActivity.Companion companion = RoomSearchActivity.Companion;
                baseActivity.getClass();
                RoomActivity.Companion.getClass();
                Intent intent = RoomActivity.Companion.newIntent(baseActivity, intValue, false);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                baseActivity.startActivityWithTransition(intent);
                return unit;
            }
            // Kinds 17 to 28 come in groups of three for each fragment type: two identical request
            // kinds followed by one id kind. Each fragment builds the intent with
            // requireContext(), which throws IllegalStateException when the fragment is not
            // attached, and starts it through its own openScreen.
            case 17: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                RoomFragment roomFragment = (RoomFragment) target;
                RoomFragment.Companion companion = RoomFragment.Companion;
                roomFragment.getClass();
                RoomActivity.Companion.getClass();
                roomFragment.openScreen(RoomActivity.Companion.newIntent(roomFragment.requireContext(), roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            case 18: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                RoomFragment roomFragment = (RoomFragment) target;
                RoomFragment.Companion companion = RoomFragment.Companion;
                roomFragment.getClass();
                RoomActivity.Companion.getClass();
                roomFragment.openScreen(RoomActivity.Companion.newIntent(roomFragment.requireContext(), roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            // Kind 19 builds the id-only intent for RoomFragment with audioMode false and the
            // reorder flag, matching the activity id paths.
            case 19: {
                int intValue = ((Number) value).intValue();
                RoomFragment roomFragment = (RoomFragment) target;
                RoomFragment.Companion companion = RoomFragment.Companion;
                roomFragment.getClass();
                RoomActivity.Companion.getClass();
                Intent intent = RoomActivity.Companion.newIntent(roomFragment.requireContext(), intValue, false);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                roomFragment.openScreen(intent);
                return unit;
            }
            // Kinds 20 and 21 apply the RoomFragment request logic to RoomListFragment, passing
            // roomId and audioMode through unchanged.
            case 20: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                RoomListFragment roomListFragment = (RoomListFragment) target;
                RoomListFragment.Companion companion = RoomListFragment.Companion;
                roomListFragment.getClass();
                RoomActivity.Companion.getClass();
                roomListFragment.openScreen(RoomActivity.Companion.newIntent(roomListFragment.requireContext(), roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            case 21: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                RoomListFragment roomListFragment = (RoomListFragment) target;
                RoomListFragment.Companion companion = RoomListFragment.Companion;
                roomListFragment.getClass();
                RoomActivity.Companion.getClass();
                roomListFragment.openScreen(RoomActivity.Companion.newIntent(roomListFragment.requireContext(), roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            // Kind 22 is the id-only RoomListFragment path, with audioMode false and the reorder
            // flag added.
            case 22: {
                int intValue = ((Number) value).intValue();
                RoomListFragment roomListFragment = (RoomListFragment) target;
                RoomListFragment.Companion companion = RoomListFragment.Companion;
                roomListFragment.getClass();
                RoomActivity.Companion.getClass();
                Intent intent = RoomActivity.Companion.newIntent(roomListFragment.requireContext(), intValue, false);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                roomListFragment.openScreen(intent);
                return unit;
            }
            // Kinds 23 and 24 route a request from RoomRankingFragment2 in the same way as the
            // other fragments.
            case 23: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                RoomRankingFragment2 roomRankingFragment = (RoomRankingFragment2) target;
                RoomRankingFragment2.Companion companion = RoomRankingFragment2.Companion;
                roomRankingFragment.getClass();
                RoomActivity.Companion.getClass();
                roomRankingFragment.openScreen(RoomActivity.Companion.newIntent(roomRankingFragment.requireContext(), roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            case 24: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                RoomRankingFragment2 roomRankingFragment = (RoomRankingFragment2) target;
                RoomRankingFragment2.Companion companion = RoomRankingFragment2.Companion;
                roomRankingFragment.getClass();
                RoomActivity.Companion.getClass();
                roomRankingFragment.openScreen(RoomActivity.Companion.newIntent(roomRankingFragment.requireContext(), roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            // Kind 25 is the id-only RoomRankingFragment2 path, with audioMode false and the
            // reorder flag added.
            case 25: {
                int intValue = ((Number) value).intValue();
                RoomRankingFragment2 roomRankingFragment = (RoomRankingFragment2) target;
                RoomRankingFragment2.Companion companion = RoomRankingFragment2.Companion;
                roomRankingFragment.getClass();
                RoomActivity.Companion.getClass();
                Intent intent = RoomActivity.Companion.newIntent(roomRankingFragment.requireContext(), intValue, false);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                roomRankingFragment.openScreen(intent);
                return unit;
            }
            // Kinds 26 and 27 serve NotificationFragment. Their flow matches the other fragments,
            // apart from the companion reference.
            case 26: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                NotificationFragment notificationFragment = (NotificationFragment) target;
                notificationFragment.getClass();
                RoomActivity.Companion.getClass();
                notificationFragment.openScreen(RoomActivity.Companion.newIntent(notificationFragment.requireContext(), roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            case 27: {
                RoomOpenRequest roomTarget = (RoomOpenRequest) value;
                Intrinsics.checkNotNullParameter(roomTarget, "p0");
                NotificationFragment notificationFragment = (NotificationFragment) target;
                notificationFragment.getClass();
                RoomActivity.Companion.getClass();
                notificationFragment.openScreen(RoomActivity.Companion.newIntent(notificationFragment.requireContext(), roomTarget.roomId, roomTarget.audioMode));
                return unit;
            }
            // Kind 28 is the id-only NotificationFragment path, with audioMode false and the
            // reorder flag added.
            case 28: {
                int intValue = ((Number) value).intValue();
                NotificationFragment notificationFragment = (NotificationFragment) target;
                notificationFragment.getClass();
                RoomActivity.Companion.getClass();
                Intent intent = RoomActivity.Companion.newIntent(notificationFragment.requireContext(), intValue, false);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                notificationFragment.openScreen(intent);
                return unit;
            }
            // Any kind not listed above, such as 16 or 29, lands here. The argument must be a
            // non-null Recording and the receiver a PostActivity, whose onRecordingPosted receives
            // the recording.
            default: {
                Recording recording = (Recording) value;
                Intrinsics.checkNotNullParameter(recording, "p0");
                PostActivity postActivity = (PostActivity) target;
                PostActivity.Companion companion = PostActivity.Companion;
                postActivity.onRecordingPosted(recording);
                return unit;
            }
        }
    }
}
