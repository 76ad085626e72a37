/*
 * Holds the views of a profile detail layout: name, photo, bio, counts, five labels, a header with
 * an included BagItemBinding and a divider, plus a RoomViewModel field. The class is abstract and
 * does no binding itself. Passing 2 to the base constructor reserves two observable field slots,
 * and btnManager gives the infoLayout view a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.room3.RoomViewModel;

public abstract class ProfileDetailBinding extends androidx.databinding.ViewDataBinding {

    public final TextView nameView;

    public final ImageView photoView;

    public final TextView bioView;

    public final LinearLayout infoLayout;

    public final ImageView coverView;

    public final ImageView badgeView;

    public final TextView followersView;

    public final TextView followingView;

    public final TextView postsView;

    public final ConstraintLayout headerLayout;

    /**
     * Binding of the included header layout, through which its own views can be reached.
     */
    public final BagItemBinding headerBinding;

    public final TextView labelView1;

    public final TextView labelView2;

    public final TextView labelView3;

    public final TextView labelView4;

    public final TextView labelView5;

    public final View dividerView;
    /** The manage button of the room member sheet (the linear layout) under its layout id. */
    public final LinearLayout btnManager;

    /**
     * Starts null and is never assigned in this class.
     */
    public RoomViewModel mViewModel;

    public ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , TextView nameView
        , ImageView photoView
        , TextView bioView
        , LinearLayout infoLayout
        , ImageView coverView
        , ImageView badgeView
        , TextView followersView
        , TextView followingView
        , TextView postsView
        , ConstraintLayout headerLayout
        , BagItemBinding headerBinding
        , TextView labelView1
        , TextView labelView2
        , TextView labelView3
        , TextView labelView4
        , TextView labelView5
        , View dividerView
        ) {
        super(bindingComponent, root, 2);
        this.nameView = nameView;
        this.photoView = photoView;
        this.bioView = bioView;
        this.infoLayout = infoLayout;
        this.coverView = coverView;
        this.badgeView = badgeView;
        this.followersView = followersView;
        this.followingView = followingView;
        this.postsView = postsView;
        this.headerLayout = headerLayout;
        this.headerBinding = headerBinding;
        this.labelView1 = labelView1;
        this.labelView2 = labelView2;
        this.labelView3 = labelView3;
        this.labelView4 = labelView4;
        this.labelView5 = labelView5;
        this.dividerView = dividerView;
        // Set from the infoLayout argument, so btnManager and infoLayout are one object.
        this.btnManager = infoLayout;
    }
}
