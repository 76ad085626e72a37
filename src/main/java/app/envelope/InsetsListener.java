/*
 * Turns window insets into a keyboard height and visibility, then hands them to
 * LixiDiamondCustomFragment.adjustLayoutPadding together with the container and scroll view
 * paddings. Its state lives in shared Ref holders. It writes its own results into
 * insetsKeyboardHeight and insetsKeyboardVisible, and it reads layoutMeasured,
 * layoutKeyboardHeight and layoutKeyboardVisible, which another listener can fill. Once
 * layoutMeasured is true, those layout-derived values are passed instead of the inset-derived
 * ones. appliedHeight and appliedVisible are only forwarded for adjustLayoutPadding to use.
 */
package app.envelope;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;

import x1.OnApplyWindowInsetsListener;
import x1.WindowInsetsCompat;
import x1.j2_2;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final IntRef insetsKeyboardHeight;
    public final BooleanRef insetsKeyboardVisible;
    public final BooleanRef layoutMeasured;
    public final IntRef layoutKeyboardHeight;
    public final BooleanRef layoutKeyboardVisible;
    /**
     * Never read or written here; it is passed straight to adjustLayoutPadding on every call.
     */
    public final IntRef appliedHeight;
    public final BooleanRef appliedVisible;
    public final ConstraintLayout container;
    public final int containerPadding;
    public final int containerBottom;
    public final NestedScrollView scrollView;
    public final int scrollPadding;
    public final int scrollBottom;

    /**
     * Each Ref is held by reference, so writes made here are visible to any other object given the
     * same holders.
     */
    public InsetsListener(IntRef intRef, BooleanRef booleanRef, BooleanRef booleanRef2, IntRef intRef2, BooleanRef booleanRef3, IntRef intRef3, BooleanRef booleanRef4, ConstraintLayout constraintLayout, int i, int i2, NestedScrollView nestedScrollView, int i3, int i4) {
        this.insetsKeyboardHeight = intRef;
        this.insetsKeyboardVisible = booleanRef;
        this.layoutMeasured = booleanRef2;
        this.layoutKeyboardHeight = intRef2;
        this.layoutKeyboardVisible = booleanRef3;
        this.appliedHeight = intRef3;
        this.appliedVisible = booleanRef4;
        this.container = constraintLayout;
        this.containerPadding = i;
        this.containerBottom = i2;
        this.scrollView = nestedScrollView;
        this.scrollPadding = i3;
        this.scrollBottom = i4;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        LixiDiamondCustomFragment.Companion companion = LixiDiamondCustomFragment.Companion;
        j2_2 impl = insets.a;
        int imeBottom = impl.g(8).d;
        int systemBarsBottom = impl.g(7).d;
        boolean imeVisible = impl.p(8);
        int height = 0;
        if (imeVisible) {
            // The height is the first bottom value minus the second, e.g. 900 − 120 = 780. A
            // negative difference, or the visibility flag being false, leaves height at 0.
            int overlap = imeBottom - systemBarsBottom;
            if (overlap >= 0) {
                height = overlap;
            }
        }
        IntRef insetsKeyboardHeight = this.insetsKeyboardHeight;
        insetsKeyboardHeight.element = height;
        boolean visible = impl.p(8);
        // The flag is stored even when height stayed 0 because the difference was negative.
        insetsKeyboardVisible.element = visible;
        // Once the layout listener has measured the keyboard, its values take precedence
        boolean measured = layoutMeasured.element;
        int keyboardHeight = measured ? layoutKeyboardHeight.element : insetsKeyboardHeight.element;
        boolean keyboardVisible = measured ? layoutKeyboardVisible.element : visible;
        LixiDiamondCustomFragment.adjustLayoutPadding(appliedHeight, appliedVisible, container, containerPadding, containerBottom, scrollView, scrollPadding, scrollBottom, keyboardHeight, keyboardVisible);
        // Returns the same insets object it received instead of consuming it.
        return insets;
    }
}
