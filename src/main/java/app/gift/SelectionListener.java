/*
 * Reacts to selections for three kinds of target chosen by action. For 0 it drives the
 * GiftFragment quantity spinner: a preset sets the multiplier, the entry one past the presets
 * opens the custom quantity input, and other rows fall back to their label. Action 1 unhides the
 * target's list selection for real positions; any other value forwards the position to the
 * SearchView.
 */
package app.gift;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import app.binding.view.AppUtilsKt;
import app.databinding.AbstractRoomSearchBinding;

import com.fenmevik.karaoke.ui.widgets.BackAwareEditText;

import cy.b0_2;
import cy.x_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import s.p1_2;
import s.x1_2;

import su.e0_2;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final Object target;

    public SelectionListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    private final void onAdapterBound(AdapterView view) {
    }

    private final void onAdapterUnbound(AdapterView view) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.action) {
        case 0:
            Intrinsics.checkNotNullParameter(parent, "parent");
            GiftFragment fragment = (GiftFragment) this.target;
            List options = fragment.quantityOptions;
            // While suppressSpinnerCallback is set, every selection is ignored; DelayedTask with
            // action 0 clears it.
            if (!fragment.suppressSpinnerCallback) {
                Number number = (Integer) e0_2.G(position, options);
                // A number found in quantityOptions at this position becomes the new multiplier
                // and selected index, after any open custom input is hidden.
                if (number != null) {
                    int intValue = number.intValue();
                    fragment.hideCustomInput();
                    fragment.quantityMultiplier = intValue;
                    fragment.selectedQuantityIndex = position;
                    fragment.updateExpText();
                } else if (position == options.size()) {
                    fragment.selectQuantityPosition(fragment.selectedQuantityIndex);
                    fragment.customInputActive = true;
                    fragment.keyboardShown = false;
                    fragment.lastKeyboardChangeTime = SystemClock.uptimeMillis();
                    fragment.attachInputToWindow();
                    fragment.enableClipping();
                    View resultLayout = ((AbstractRoomSearchBinding) fragment.getBinding()).resultLayout;
                    Intrinsics.checkNotNull(resultLayout);
                    AppUtilsKt.makeVisible(resultLayout);
                    resultLayout.setAlpha(0.0f);
                    resultLayout.setTranslationY(0.0f);
                    resultLayout.bringToFront();
                    BackAwareEditText queryInput = ((AbstractRoomSearchBinding) fragment.getBinding()).queryInput;
                    queryInput.setText("");
                    queryInput.requestFocus();
                    // Focus is requested again 200 ms later through DelayedTask action 1, which
                    // skips that step if the fragment has lost its view.
                    queryInput.postDelayed(new DelayedTask(fragment, 1), 200L);
                } else {
                    String label = (String) e0_2.G(position, fragment.quantityLabels);
                    // Rows beyond the presets use their label with "x" handled by the string
                    // helpers; when that yields no number, the selection changes nothing.
                    Number parsedQuantity = (label == null || (label = b0_2.W(b0_2.I(label, "x")).toString()) == null) ? null : x_2.h(label);
                    if (parsedQuantity != null) {
                        int intValue2 = parsedQuantity.intValue();
                        fragment.hideCustomInput();
                        fragment.quantityMultiplier = intValue2;
                        fragment.selectedQuantityIndex = position;
                        fragment.updateExpText();
                    }
                }
            }
                return;
        case 1:
            // -1 carries no row, so the list selection stays hidden for it.
            if (position != -1) {
                p1_2 dropDownList = ((x1_2) this.target).c;
                if (dropDownList != null) {
                    dropDownList.setListSelectionHidden(false);
                }
            }
            return;
        default:
            ((SearchView) this.target).o(position);
            return;
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (this.action) {
        case 0:
        // Clearing the selection only checks the parent for null; the quantity state is kept.
        Intrinsics.checkNotNullParameter(parent, "parent");
        break;
        default:
            break;
        }
    }
}
