/*
 * Runs one of two actions for the fragment, picked by actionId when invoked. Action 0 builds an
 * Intent for MelviTiaSelectActivity, hands it to host.n0 and then sets a slide-from-right
 * animation on the hosting activity. Any other action flips the visibility of the setting layout
 * inside the room card. Both return kotlin.Unit.
 */
package app.room.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.room.activity.MelviTiaSelectActivity;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaFragment;

import app.databinding.RoomListBinding;
import app.binding.view.AppUtilsKt;

public final class MelviTiaNavigator implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final MelviTiaFragment host;

    public MelviTiaNavigator(MelviTiaFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int action = this.actionId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MelviTiaFragment host = this.host;

        switch (action) {
            case 0:
                MelviTiaFragment.Companion companion = MelviTiaFragment.Companion;
                Context context = host.requireContext();
                Intent intent = new Intent(context, MelviTiaSelectActivity.class);
                host.n0(intent);

                // transition
                Activity activity = host.getActivity();
                // getActivity returns null once the fragment is detached, so the transition is
                // skipped instead of failing.
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                return unit;
            default:
                RoomListBinding binding = host.binding;
                // checkNotNull throws a NullPointerException when host.binding is null, so this
                // action only works while the fragment's binding is set.
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                RelativeLayout layoutMelviTiaSetting = binding.roomCard.layoutMelviTiaSetting;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutMelviTiaSetting, "layoutMelviTiaSetting");
                AppUtilsKt.toggleVisibility(layoutMelviTiaSetting);
                return unit;
        }
    }
}
