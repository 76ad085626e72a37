/*
 * Zero-argument callback for LixiBottomSheetFragment whose mode picks a menu action. Mode 0 slides
 * LixiHistoryFragment over the sheet's tab container. Mode 1 opens the envelope rules page through
 * LinkUtils, using a title taken from resources. Mode 2, and any other value, calls openWallet. It
 * always returns Unit.
 */
package app.envelope;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.binding.view.LinkUtils;
import app.chat.Helpers;
import app.databinding.AbstractTabPagerBinding;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LixiMenuAction implements Function0 {
    public final int mode;
    public final LixiBottomSheetFragment owner;

    public LixiMenuAction(LixiBottomSheetFragment lixiBottomSheetFragment, int i) {
        mode = i;
        owner = lixiBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        int i = mode;
        Unit onRequestShowAnimation = Unit.INSTANCE;
        final LixiBottomSheetFragment owner = this.owner;
        switch (i) {
            case 0:
                LixiBottomSheetFragment.Companion companion = LixiBottomSheetFragment.Companion;
                FragmentActivity activity = owner.getActivity();
                if (activity != null) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm != null) {
                        // Enter and exit slide animations are set, with 0 for both pop animations.
                        androidx.fragment.app.FragmentTransaction transaction = Helpers.transactionWithAnimations(fm, R.anim.slide_from_right, R.anim.slide_to_left, 0, 0);
                        AbstractTabPagerBinding binding = owner.binding;
                        FrameLayout container = binding.tabContainer;
                        LixiHistoryFragment.Companion.getClass();
                        final Fragment fragment = new LixiHistoryFragment();
                        // The tag lets LixiSheetDialog find and remove this screen on Back; add
                        // leaves the sheet content underneath.
                        transaction.add(container, fragment, "LixiHistoryFragment");
                        transaction.commit();
                    }
                }
                break;
            case 1:
                LixiBottomSheetFragment.Companion companion2 = LixiBottomSheetFragment.Companion;
                // requireContext throws if the sheet is detached, so this branch needs an attached
                // fragment.
                Context context = owner.requireContext();
                String string = owner.getString(R.string.txt_envelope_link);
                LinkUtils.openUrl(context, "https://app.example/envelope-rule", string, false, false);
                break;
            case 2:
                LixiBottomSheetFragment.Companion companion3 = LixiBottomSheetFragment.Companion;
                owner.openWallet();
                break;
            // The default branch repeats mode 2, so any unlisted mode also opens the wallet.
            default:
                LixiBottomSheetFragment.Companion companion4 = LixiBottomSheetFragment.Companion;
                owner.openWallet();
                break;
        }
        return onRequestShowAnimation;
    }
}
