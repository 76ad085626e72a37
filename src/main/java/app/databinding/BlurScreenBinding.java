/*
 * Keeps typed references to a layout built around a blur view and its blur target, a cover area
 * with an overlay scroll view, two text inputs and a toolbar with name, hint and status texts. The
 * constructor stores each view once. Five more fields are aliases that point at views already held
 * under other names, so code written against either name works on the same objects. A room view
 * model field is declared for subclasses or callers to fill.
 */
package app.databinding;

import android.view.View;

public abstract class BlurScreenBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Nothing here assigns it, so it stays null until set from outside.
     */
    public app.room3.RoomViewModel mViewModel;

    public BlurScreenBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , com.google.android.material.appbar.AppBarLayout appBar
        , eightbitlab.com.blurview.BlurView blurView
        , android.widget.TextView borderText
        , android.widget.EditText codeEdit
        , android.widget.EditText colorEdit
        , androidx.appcompat.widget.AppCompatImageView connIcon
        , android.widget.RelativeLayout contentLayout
        , android.widget.RelativeLayout cover
        , androidx.appcompat.widget.AppCompatImageView coverIcon
        , android.widget.FrameLayout coverLayout
        , android.widget.ScrollView coverOverlay
        , eightbitlab.com.blurview.BlurTarget blurTarget
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView toolbarHint
        , android.widget.TextView toolbarName
        , android.widget.TextView toolbarStatus
        ) {
        // Reserves one observed-field slot, so a subclass may register only local field id 0.
        super(_bindingComponent, _root, 1);
        this.appBar = appBar;
        this.blurView = blurView;
        this.borderText = borderText;
        this.codeEdit = codeEdit;
        this.colorEdit = colorEdit;
        this.connIcon = connIcon;
        this.contentLayout = contentLayout;
        this.cover = cover;
        this.coverIcon = coverIcon;
        this.coverLayout = coverLayout;
        this.coverOverlay = coverOverlay;
        this.blurTarget = blurTarget;
        this.toolbar = toolbar;
        this.toolbarHint = toolbarHint;
        this.toolbarName = toolbarName;
        this.toolbarStatus = toolbarStatus;
        // These five assignments add no new views: each alias is the same object passed for
        // another parameter, so a change made through either name affects the same widget.
        this.imgAvatar = connIcon;
        this.roomBackground = coverIcon;
        this.rootView = coverOverlay;
        this.searchEdit = toolbarName;
        this.subtitleText = toolbarHint;
    }

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final eightbitlab.com.blurview.BlurView blurView;
    public final android.widget.TextView borderText;
    public final android.widget.EditText codeEdit;
    public final android.widget.EditText colorEdit;
    public final androidx.appcompat.widget.AppCompatImageView connIcon;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.RelativeLayout cover;
    public final androidx.appcompat.widget.AppCompatImageView coverIcon;
    public final android.widget.FrameLayout coverLayout;
    public final android.widget.ScrollView coverOverlay;
    public final eightbitlab.com.blurview.BlurTarget blurTarget;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView toolbarHint;
    public final android.widget.TextView toolbarName;
    public final android.widget.TextView toolbarStatus;
    // The same views under their layout roles (room_create_activity.xml): the room image and the
    // background behind the form.
    public final androidx.appcompat.widget.AppCompatImageView imgAvatar;
    public final androidx.appcompat.widget.AppCompatImageView roomBackground;
    /** The room create screen's scroll view, notification field and note under their layout names. */
    public final android.widget.ScrollView rootView;
    /**
     * Holds the same object as toolbarName, which is why it has the TextView type.
     */
    public final android.widget.TextView searchEdit;
    public final android.widget.TextView subtitleText;
}
