/*
 * Text watcher that calls LixiDiamondCustomFragment.updateSubmitState after each edit, so the
 * submit state is recomputed from the field's final text. The before-change and during-change
 * callbacks do nothing.
 */
package app.envelope;

import android.text.Editable;
import android.text.TextWatcher;

public final class ValidationWatcher implements TextWatcher {
    public final LixiDiamondCustomFragment owner;

    public ValidationWatcher(LixiDiamondCustomFragment lixiDiamondCustomFragment) {
        this.owner = lixiDiamondCustomFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LixiDiamondCustomFragment.Companion companion = LixiDiamondCustomFragment.Companion;
        // Runs after the Editable already holds the new text, so updateSubmitState sees the result
        // of the edit.
        owner.updateSubmitState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
