package widget;

import android.content.Context;

import com.fenmevik.karaoke.R;

import java.util.LinkedHashMap;

/**
 * Collects the items of a two-button dialog (title, cancel, ok) before the dialog is built from
 * layoutId: each item names a view of that layout by id, in the order it was first asked for.
 */
public final class DialogBuilder {
    public final Context context;
    public int layoutId = R.layout.dialog_confirm;
    /** DialogItem by view id; raw, as the dialog code walks its entries untyped. */
    public final LinkedHashMap items = new LinkedHashMap();
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /** The item of the view with this id, made on first use. */
    public DialogItem item(int viewId) {
        DialogItem item = (DialogItem) items.get(viewId);
        if (item == null) {
            item = new DialogItem(viewId);
            items.put(viewId, item);
        }
        return item;
    }
}
