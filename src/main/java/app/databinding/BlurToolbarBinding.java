/*
 * Holds the views of a toolbar laid over a blur effect for data binding. The constructor stores
 * the app bar, blur view, blur target, back icon, blur frame and toolbar in public final fields.
 * blurConfig is left for assignment after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.avatar.AvatarFrameViewModel;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public abstract class BlurToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final BlurView blurView;
    public final AppCompatImageView iconView;
    public final FrameLayout frame;
    public final BlurTarget blurTarget;
    public final Toolbar toolbar;

    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public AvatarFrameViewModel blurConfig;

    public BlurToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 AppBarLayout appBar,
                                 BlurView blurViewBlur,
                                 AppCompatImageView iconBack,
                                 FrameLayout layoutBlur,
                                 BlurTarget targetBlur,
                                 Toolbar toolBarMain) {
        // One local field may be observed, per the count passed to ViewDataBinding.
        super(bindingComponent, root, 1);
        this.appBar=appBar;
        this.blurView = blurViewBlur;
        this.iconView = iconBack;
        this.frame = layoutBlur;
        this.blurTarget = targetBlur;
        this.toolbar = toolBarMain;
    }

}
