/*
 * Handles the keyboard action key for one of two fragments chosen by action: 0 applies the typed
 * custom quantity on a GiftFragment, and any other value runs a SongSelectFragment search with the
 * field's text. Returning true marks the action as consumed.
 */
package app.gift;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.room.ui.SongSelectFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int action;
    public final Fragment target;

    public EditorActionHandler(Fragment fragment, int i) {
        this.action = i;
        this.target = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int i = this.action;
        Fragment target = this.target;
        switch (i) {
            case 0:
                GiftFragment giftFragment = (GiftFragment) target;
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                // 6 is EditorInfo.IME_ACTION_DONE; any other action breaks out of the switch and
                // returns false.
                if (actionId != 6) {
                    break;
                } else {
                    giftFragment.applyCustomQuantity();
                    return true;
                }
        default:
                final SongSelectFragment songSelectFragment = (SongSelectFragment) target;
                SongSelectFragment.Companion companion = SongSelectFragment.Companion;

                // event can be null, hence the check; Enter is matched only on key-down, so its
                // key-up does not search a second time.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    songSelectFragment.performSearch(textView.getText().toString());
                    return true;
                }
                return false;
        }
        return false;
    }
}
