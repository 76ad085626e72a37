/*
 * Text watcher for a third input field. After each edit it triggers
 * LixiDiamondCustomFragment.updateSubmitState; the before-change and during-change callbacks do
 * nothing.
 */
package app.envelope;

import android.text.Editable;
import android.text.TextWatcher;

public final class ValidationWatcherThird implements TextWatcher {
    public final LixiDiamondCustomFragment owner;

    public ValidationWatcherThird(LixiDiamondCustomFragment lixiDiamondCustomFragment) {
        this.owner = lixiDiamondCustomFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LixiDiamondCustomFragment.Companion companion = LixiDiamondCustomFragment.Companion;
        // Called once per completed edit, after the text has changed, so the fragment validates
        // the updated contents.
        owner.updateSubmitState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
