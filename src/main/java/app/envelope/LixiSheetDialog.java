/*
 * Bottom-sheet dialog for LixiBottomSheetFragment, styled with the room bottom-sheet theme, that
 * makes Back close screens stacked inside the sheet first. On Back it looks up the custom diamond
 * screen and then the history screen by tag in the activity's fragment manager, and removes the
 * first one it finds with a slide-out animation. Only when neither screen is present, or there is
 * no activity, does the dialog's default Back handling run.
 */
package app.envelope;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chat.Helpers;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;

public final class LixiSheetDialog extends BottomSheetDialog {
    public final LixiBottomSheetFragment owner;

    public LixiSheetDialog(LixiBottomSheetFragment lixiBottomSheetFragment, Context context) {
        super(context, R.style.AppBottomSheetDialogThemeRoom);
        this.owner = lixiBottomSheetFragment;
    }

    @Override
    public final void onBackPressed() {
        boolean handled;
        LixiBottomSheetFragment.Companion companion = LixiBottomSheetFragment.Companion;
        LixiBottomSheetFragment fragment = this.owner;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // The tags must match the ones used when LixiDiamondAction and LixiMenuAction added
            // these screens, or Back will skip straight to the default handling.
            Fragment customFragment = activity.getSupportFragmentManager().findFragmentByTag("LixiDiamondCustomFragment");
            if (customFragment != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = Helpers.newTransaction(fragmentManager, fragmentManager);
                // These slide animations run opposite to the ones used for opening, so the screen
                // leaves towards the right.
                transaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right, 0, 0);
                transaction.remove(customFragment);
                transaction.commit();
                handled = true;
            } else {
                handled = false;
            }
            // This is checked only when the custom screen was not handled, so one Back press runs
            // at most one transaction.
            Fragment historyFragment = activity.getSupportFragmentManager().findFragmentByTag("LixiHistoryFragment");
            if (!handled && historyFragment != null) {
                FragmentManager fragmentManager2 = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction2 = Helpers.newTransaction(fragmentManager2, fragmentManager2);
                transaction2.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right, 0, 0);
                transaction2.remove(historyFragment);
                transaction2.commit();
                handled = true;
            }
        } else {
            handled = false;
        }
        if (handled) {
            return;
        }
        // Reached only when nothing was removed, so the default dialog Back handling runs.
        super.onBackPressed();
    }
}
