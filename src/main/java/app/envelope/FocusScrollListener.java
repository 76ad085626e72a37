/*
 * Reacts to focus changes on a view inside a NestedScrollView. When the view gains focus, it posts
 * a DispatchTask carrying the view, the scroll view and the stored offset; losing focus does
 * nothing. All three mode branches run the same code, so the mode value does not change the
 * behaviour.
 */
package app.envelope;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.dispatch.DispatchTask;

public final class FocusScrollListener implements View.OnFocusChangeListener {
    public final int mode;
    public final NestedScrollView scrollView;
    /**
     * Offset fixed at construction and handed unchanged to every posted DispatchTask.
     */
    public final int offset;

    /**
     * The second parameter becomes offset and the third becomes mode, which is not the field
     * order.
     */
    public FocusScrollListener(NestedScrollView nestedScrollView, int i, int i2) {
        this.mode = i2;
        this.scrollView = nestedScrollView;
        this.offset = i;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        NestedScrollView scrollView = this.scrollView;
        int i = this.offset;
        switch (this.mode) {
            case 0:
                LixiDiamondCustomFragment.Companion companion = LixiDiamondCustomFragment.Companion;
                if (z) {
                    // post queues the task on the scroll view's message queue, so it runs after
                    // this focus callback has returned rather than inside it.
                    scrollView.post(new DispatchTask(view, scrollView, i, 6));
                    return;
                }
                return;
            case 1:
                LixiDiamondCustomFragment.Companion companion2 = LixiDiamondCustomFragment.Companion;
                if (z) {
                    scrollView.post(new DispatchTask(view, scrollView, i, 6));
                    return;
                }
                return;
            default:
                LixiDiamondCustomFragment.Companion companion3 = LixiDiamondCustomFragment.Companion;
                if (z) {
                    scrollView.post(new DispatchTask(view, scrollView, i, 6));
                    return;
                }
                return;
        }
    }
}
