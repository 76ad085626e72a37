/*
 * Function1 callback bound to a SplashActivity that closes it when invoked. Both index branches do
 * the same work: they unbox the value, which throws if it is null or not an Integer, then finish
 * the activity and return Unit.
 */
package app.ui.callback;

import android.app.Activity;

import com.fenmevik.karaoke.ui.screen.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Closes the splash screen when invoked with an integer result.
 */
public final class SplashFinishAction implements Function1 {
    /**
     * Picks the branch in invoke, but every value leads to the same finish call.
     */
    public final int index;
    public final SplashActivity activity;

    public SplashFinishAction(SplashActivity splashActivity, int index) {
        this.index = index;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        switch (index) {
            case 0: {
                // Unboxing here makes a non-Integer argument fail with ClassCastException before
                // finish runs.
                int intValue = ((Integer) value).intValue();
                SplashActivity.Companion companion = SplashActivity.Companion;
                activity.finish();
                break;
            }
            default: {
                int intValue = ((Integer) value).intValue();
                SplashActivity.Companion companion = SplashActivity.Companion;
                activity.finish();
                break;
            }
        }
        return unit;
    }
}
