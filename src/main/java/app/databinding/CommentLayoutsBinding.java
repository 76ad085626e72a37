/*
 * Holds five LinearLayouts and two TextViews of one layout, and gives four of the layouts and both
 * text views a second field name. Each pair of names points at the same view object, so a change
 * made through one shows through the other. Passing 0 to the base constructor means no observable
 * fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CommentLayoutsBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout topLayout;

    public final LinearLayout middleLayout;

    public final LinearLayout bottomLayout;

    public final LinearLayout startLayout;

    public final LinearLayout endLayout;

    public final TextView titleView;

    public final TextView countView;


    public CommentLayoutsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , LinearLayout topLayout
        , LinearLayout middleLayout
        , LinearLayout bottomLayout
        , LinearLayout startLayout
        , LinearLayout endLayout
        , TextView titleView
        , TextView countView
        ) {
        super(bindingComponent, root, 0);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.titleView = titleView;
        this.countView = countView;
        // The aliases are set from the same constructor arguments as the primary fields; endLayout
        // is the only view with no second name.
        this.menuArchive = topLayout;
        this.menuBlock = middleLayout;
        this.menuDelete = bottomLayout;
        this.menuNotification = startLayout;
        this.blockText = titleView;
        this.notificationText = countView;
    }

    /** The conversation menu's rows and labels under the names its handler reads. */
    public final LinearLayout menuArchive;
    public final LinearLayout menuBlock;
    public final LinearLayout menuDelete;
    public final LinearLayout menuNotification;
    public final TextView blockText;
    public final TextView notificationText;
}
