/*
 * Zero-argument callback for LixiDiamondFragment that does one of two things, chosen by mode. Mode
 * 0 slides LixiDiamondCustomFragment over the tab container of the parent LixiBottomSheetFragment.
 * Any other mode finds the selected diamond package in the fragment's adapter and submits it
 * through the fragment's diamondHelper. Both paths return Unit and quietly do nothing when a
 * needed parent, activity, fragment manager, selection or helper is missing.
 */
package app.envelope;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.binding.view.DeviceInfo;
import app.chat.Helpers;
import app.databinding.AbstractTabPagerBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.LixiDiamondPackage;

import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class LixiDiamondAction implements Function0 {
    public final int mode;
    public final LixiDiamondFragment owner;

    public LixiDiamondAction(LixiDiamondFragment lixiDiamondFragment, int i) {
        mode = i;
        owner = lixiDiamondFragment;
    }

    @Override
    public final Object invoke() {
        int i = mode;
        Unit onRequestShowAnimation = Unit.INSTANCE;
        LixiDiamondFragment owner = this.owner;
        switch (i) {
            case 0:
                Fragment parent = owner.getParentFragment();
                // The action only works when this fragment's parent is a LixiBottomSheetFragment;
                // any other parent makes mode 0 a no-op.
                LixiBottomSheetFragment lixiBottomSheetFragment = parent instanceof LixiBottomSheetFragment ? (LixiBottomSheetFragment) parent : null;
                if (lixiBottomSheetFragment != null) {
                    LixiDiamondCustomFragment.Companion companion = LixiDiamondCustomFragment.Companion;
                    LixiDiamondCustomFragment fragment = new LixiDiamondCustomFragment();
                    // The sheet is assigned before the transaction is committed, so it is already
                    // set by the time the new fragment is attached.
                    fragment.parentSheet = lixiBottomSheetFragment;
                    FragmentActivity activity = lixiBottomSheetFragment.getActivity();
                    if (activity != null) {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        if (fm != null) {
                            androidx.fragment.app.FragmentTransaction transaction = Helpers.transactionWithAnimations(fm, R.anim.slide_from_right, R.anim.slide_to_left, 0, 0);
                            AbstractTabPagerBinding binding = lixiBottomSheetFragment.binding;
                            FrameLayout container = binding.tabContainer;
                            // add keeps the existing sheet content underneath. The tag is the one
                            // LixiSheetDialog looks up to remove this screen when Back is pressed.
                            transaction.add(container, fragment, "LixiDiamondCustomFragment");
                            transaction.commit();
                        }
                    }
                }
                break;
            default:
                List list = owner.adapter.getCurrentList();
                Iterator iterator = ((Iterable) list).iterator();
                Object selected;
                // Linear search for the first item that is a Package and reports isSelected. Other
                // item types are skipped, and selected ends up null when nothing matches.
                while (true) {
                    if (!iterator.hasNext()) {
                        selected = null;
                        break;
                    }
                    selected = iterator.next();
                    LixiDiamondPackage it = (LixiDiamondPackage) selected;
                    if ((it instanceof LixiDiamondPackage.Package) && ((LixiDiamondPackage.Package) it).isSelected()) {
                        break;
                    }
                }
                // A non-null result can only have come from the Package check inside the loop, so
                // the cast below holds.
                LixiDiamondPackage lixiDiamondPackage = (LixiDiamondPackage) selected;
                if (lixiDiamondPackage != null) {
                    LixiDiamondPackage.Package selectedPackage = (LixiDiamondPackage.Package) lixiDiamondPackage;
                    int totalDiamond = selectedPackage.getTotalValue();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("total_value", totalDiamond);
                    params.put("max_receivers", Integer.valueOf(selectedPackage.getReceiverCount()));

                    // The countdown is fixed at 3 × 60 = 180 seconds, whatever package is chosen.
                    params.put("countdown_seconds", 3 * 60);

                    DeviceInfo.Helper helper = DeviceInfo.util;
                    Context context = owner.requireContext();
                    helper.getClass();
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached.
                    params.put("unique_id", DeviceInfo.Helper.getDeviceId(context));

                    LixiBottomSheetFragment lixiBottomSheetFragment2 = owner.diamondHelper;
                    if (lixiBottomSheetFragment2 != null) {
                        // If diamondHelper is null, the map built above is discarded and nothing
                        // is submitted.
                        lixiBottomSheetFragment2.submitLixi(params);
                    }
                }
                break;
        }
        return onRequestShowAnimation;
    }
}
