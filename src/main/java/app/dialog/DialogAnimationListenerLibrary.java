package app.dialog;

// The default case of DialogAnimationListener (a camera HostFragment closing its tagged child), which R8 had merged into
// it and that nothing in the app creates (the dialogs create kinds 0 and 1): moved out verbatim. Not built: see README.
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import actions.ViewAction;
import app.preview.HostFragment;

final class DialogAnimationListenerLibrary {
    int mode;
    Object target;

    public final void onAnimationEnd(android.view.animation.Animation animation) {
        switch (this.mode) {
            default: {
                HostFragment fragment = (HostFragment) this.target;
                fragment.containerView.post(new ViewAction(18));
                // Remove the tagged fragment once the animation has finished.
                Fragment f = fragment.getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG");
                // The transaction is built only when a fragment with this tag is found.
                if (f != null) {
                    FragmentManager manager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(f);
                    transaction.commitAllowingStateLoss();
                }
                // Cleared even when no tagged fragment was found.
                fragment.fragmentShown = false;
                break;
            }
        }
    }
}
