// SingLongClickListenerLibrary: the case of SingLongClickListener that drives LIBRARY internals (the emoji view's
// own long-click listener, kind 3), which R8 had merged into SingLongClickListener and that nothing in the app creates
// (the app creates kinds 2 and 4 only), moved out verbatim. This file is not built (see README, "Files left out of the
// build").
package app.sing;

import android.view.View;
import com.aghajari.emojiview.view.AXEmojiImageView;

final class SingLongClickListenerLibrary {
    public final int action;
    public final Object target;

    public SingLongClickListenerLibrary(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final boolean onLongClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 3:
                AXEmojiImageView aXEmojiImageView = (AXEmojiImageView) obj;
                z4.b_2 emojiListener = aXEmojiImageView.m;
                if (emojiListener != null) {
                    // The emoji listener decides whether the long click is consumed. With no
                    // listener it returns false.
                    return emojiListener.g(view, aXEmojiImageView.d, aXEmojiImageView.n);
                }
                return false;
        }
        return false;
    }
}
