/*
 * Measures the on-screen keyboard from layout geometry on every global layout pass and applies the
 * result through LixiDiamondCustomFragment.adjustLayoutPadding. It compares the window's visible
 * display frame with the root view's height and with the on-screen bottom of root. It then writes
 * visibility and height into shared Ref holders and sets layoutMeasured, so that any reader of the
 * same refs, such as InsetsListener, prefers these values. visibleFrame and location are reused on
 * each pass instead of being allocated each time.
 */
package app.envelope;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ConstraintLayout root;
    /**
     * Scratch rect that getWindowVisibleDisplayFrame overwrites on each pass.
     */
    public final Rect visibleFrame;
    /**
     * Scratch array for getLocationOnScreen; it needs at least two elements because index 1, the y
     * coordinate, is read.
     */
    public final int[] location;
    public final BooleanRef keyboardVisible;
    public final BooleanRef layoutMeasured;
    public final IntRef keyboardHeight;
    public final IntRef appliedHeight;
    public final BooleanRef appliedVisible;
    public final ConstraintLayout container;
    public final int containerPadding;
    public final int containerBottom;
    public final NestedScrollView scrollView;
    public final int scrollPadding;
    public final int scrollBottom;

    public KeyboardLayoutListener(ConstraintLayout constraintLayout, Rect rect, int[] iArr, BooleanRef booleanRef, BooleanRef booleanRef2, IntRef intRef, IntRef intRef2, BooleanRef booleanRef3, ConstraintLayout constraintLayout2, int i, int i2, NestedScrollView nestedScrollView, int i3, int i4) {
        this.root = constraintLayout;
        this.visibleFrame = rect;
        this.location = iArr;
        this.keyboardVisible = booleanRef;
        this.layoutMeasured = booleanRef2;
        this.keyboardHeight = intRef;
        this.appliedHeight = intRef2;
        this.appliedVisible = booleanRef3;
        this.container = constraintLayout2;
        this.containerPadding = i;
        this.containerBottom = i2;
        this.scrollView = nestedScrollView;
        this.scrollPadding = i3;
        this.scrollBottom = i4;
    }

    @Override
    public final void onGlobalLayout() {
        LixiDiamondCustomFragment.Companion companion = LixiDiamondCustomFragment.Companion;
        View view = root;
        Rect frame = visibleFrame;
        view.getWindowVisibleDisplayFrame(frame);
        int[] location = this.location;
        view.getLocationOnScreen(location);
        int top = location[1];
        int bottomOnScreen = view.getHeight() + top;
        int rootHeight = view.getRootView().getHeight();
        int visibleBottom = frame.bottom;
        // Height of screen hidden below the visible frame. For example, a root view 2000 tall with
        // frame.bottom at 1200 gives 800; a negative result is clamped to 0 below.
        int hiddenHeight = rootHeight - visibleBottom;
        int height = 0;
        if (hiddenHeight < 0) {
            hiddenHeight = 0;
        }
        // How far root's on-screen bottom extends past the visible frame. For example, top 100
        // plus height 1500 gives a bottom of 1600, and with frame.bottom at 1200 the overlap is
        // 400.
        int overlap = bottomOnScreen - visibleBottom;
        if (overlap < 0) {
            overlap = 0;
        }
        // The keyboard counts as open once it hides more than 15% of the screen
        boolean visible;
        // With rootHeight 2000 the threshold is 300, so 800 hidden pixels mark the keyboard
        // visible, while 200 would not.
        if (hiddenHeight > rootHeight * 0.15F) {
            visible = true;
        } else {
            visible = false;
        }
        BooleanRef keyboardVisible = this.keyboardVisible;
        keyboardVisible.element = visible;
        // The overlap is kept only if it also exceeds 15% of root's own height. With a height of
        // 1500 that limit is 225, so 400 passes; smaller overlaps leave height 0 even while
        // visible is true.
        if (visible && overlap > view.getHeight() * 0.15F) {
            height = overlap;
        }
        // Set on every pass and never cleared here, so after the first layout pass readers of this
        // ref stop using inset-based values.
        layoutMeasured.element = true;
        keyboardHeight.element = height;
        boolean visibleNow = keyboardVisible.element;
        LixiDiamondCustomFragment.adjustLayoutPadding(appliedHeight, appliedVisible, container, containerPadding, containerBottom, scrollView, scrollPadding, scrollBottom, height, visibleNow);
    }
}
