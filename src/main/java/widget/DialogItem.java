package widget;

import android.view.View;

/**
 * One view of a DialogBuilder's layout: the text it shows, its click listener and whether a click
 * closes the dialog.
 */
public final class DialogItem {
    public final int viewId;
    public CharSequence text;
    public View.OnClickListener onClick;
    public boolean dismissOnClick;

    public DialogItem(int viewId) {
        this.viewId = viewId;
    }
}
