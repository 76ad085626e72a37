/*
 * Holds typed references to the views of a conversation screen: a toolbar, title and subtitle
 * text, avatar and icon images, and name, badge, actions, message and footer layouts. The
 * constructor copies each argument into a final field. It then points two further fields at
 * existing arguments: btnViewGroup is the messageLayout object and btnLeave is the actionsLayout
 * object. The nullable viewModel field holds the conversation view model and starts null; no
 * binding steps live here.
 */
package app.databinding;

public abstract class ConversationBinding2 extends androidx.databinding.ViewDataBinding {
    public ConversationBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull android.widget.ImageView imageView
            , @androidx.annotation.NonNull android.widget.RelativeLayout rootLayout
            , @androidx.annotation.NonNull android.widget.LinearLayout nameLayout
            , @androidx.annotation.NonNull android.widget.RelativeLayout badgeLayout
            , @androidx.annotation.NonNull android.widget.LinearLayout actionsLayout
            , @androidx.annotation.NonNull android.widget.LinearLayout messageLayout
            , @androidx.annotation.NonNull android.widget.LinearLayout footerLayout
            , @androidx.annotation.NonNull android.widget.ImageView avatarView
            , @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView iconView
            , @androidx.annotation.NonNull android.widget.TextView titleView
            , @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar
            , @androidx.annotation.NonNull android.widget.TextView subtitleView
    ) {
        // Reserves one local observable slot for a subclass to register against.
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.nameLayout = nameLayout;
        this.badgeLayout = badgeLayout;
        this.actionsLayout = actionsLayout;
        this.messageLayout = messageLayout;
        this.footerLayout = footerLayout;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        // These alias existing views rather than creating new ones. They read the constructor
        // arguments directly, not the fields, so they stay correct even if the assignments above
        // are reordered.
        this.btnViewGroup = messageLayout;
        this.btnLeave = actionsLayout;
    }

    /**
     * The detail screen's names for the group-members row and the leave row.
     */
    public final android.widget.LinearLayout btnViewGroup;
    public final android.widget.LinearLayout btnLeave;

    // variables
    @androidx.annotation.Nullable
    public com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel viewModel;


    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    /**
     * A RelativeLayout passed separately from the root View given to super; the two need not be
     * the same object.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout nameLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout badgeLayout;
    /**
     * The same object is also reachable as btnLeave.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout actionsLayout;
    /**
     * The same object is also reachable as btnViewGroup.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout messageLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout footerLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;

}
