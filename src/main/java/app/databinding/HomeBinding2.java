/*
 * Abstract binding base for a coordinator-based home screen with an app bar, tabs, a toolbar, a
 * view pager, a floating action button, a Lottie animation and several child bindings. The
 * constructor only stores the views it is handed and tells ViewDataBinding to reserve six
 * observable field slots. The concrete subclass does the view mapping and the binding work.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.playing.MentionUsersViewModel;

public abstract class HomeBinding2 extends ViewDataBinding {
    
    /**
     * Not final and left null by this constructor, so it can be assigned after construction.
     */
    public MentionUsersViewModel mViewModel;
    public final AppBarLayout appBar;
    public final ImageView imageStart;
    public final ImageView imageEnd;
    public final FloatingActionButton fab;
    public final View overlay;
    public final CoordinatorLayout coordinator;
    public final LottieAnimationView animation;
    /**
     * buttonBar, header, footer, progress and emptyState hold child bindings rather than views, so
     * their own views are reached through them.
     */
    public final FormBindingBase buttonBar;
    public final PlayerBinding3 header;
    public final ListBindingBase footer;
    public final LayoutBindingBase progress;
    public final CommentDetailBinding emptyState;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager2 pager;
    public final LinearLayout container;
    public final View separator;
    public final TextView title;

    public HomeBinding2(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar,
            ImageView imageStart, ImageView imageEnd, FloatingActionButton fab, View overlay,
            CoordinatorLayout coordinator, LottieAnimationView animation, FormBindingBase buttonBar,
            PlayerBinding3 header, ListBindingBase footer, LayoutBindingBase progress,
            CommentDetailBinding emptyState, TabLayout tabs, Toolbar toolbar, ViewPager2 pager,
            LinearLayout container, View separator, TextView title) {
        // The 6 is the local field count: the number of observable slots that subclasses may
        // register with updateLiveDataRegistration and receive back in onFieldChange.
        super(_bindingComponent, _root, 6);
        this.appBar = appBar;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.fab = fab;
        this.overlay = overlay;
        this.coordinator = coordinator;
        this.animation = animation;
        this.buttonBar = buttonBar;
        this.header = header;
        this.footer = footer;
        this.progress = progress;
        this.emptyState = emptyState;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
        this.container = container;
        this.separator = separator;
        this.title = title;
    }
}
