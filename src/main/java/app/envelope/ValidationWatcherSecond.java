/*
 * Text watcher for a second input field. After each edit it asks LixiDiamondCustomFragment to
 * recompute its submit state; the before-change and during-change callbacks are empty.
 */
package app.envelope;

import android.text.Editable;
import android.text.TextWatcher;

public final class ValidationWatcherSecond implements TextWatcher {
    public final LixiDiamondCustomFragment owner;

    public ValidationWatcherSecond(LixiDiamondCustomFragment lixiDiamondCustomFragment) {
        this.owner = lixiDiamondCustomFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LixiDiamondCustomFragment.Companion companion = LixiDiamondCustomFragment.Companion;
        // By this point the edit has been applied to the Editable, so the recomputed state
        // reflects the current text.
        owner.updateSubmitState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
