/*
 * Holds the views of a layout with an app bar, a content column, a Lottie loading animation, a
 * swipe-to-refresh list and an overlay view. A concrete binding subclass finds those views and
 * passes them to the constructor, which copies each argument, in order, into the public final
 * field of the same name.
 */
package app.databinding;

import android.view.View;

public abstract class AppBarListBinding extends androidx.databinding.ViewDataBinding {

public AppBarListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.LinearLayout contentLayout
        , com.airbnb.lottie.LottieAnimationView loadingAnimation
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.view.View overlayView
    ) {
        // Zero local field slots, so this holder registers no observable data of its own.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.loadingAnimation = loadingAnimation;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.overlayView = overlayView;
    }
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.LinearLayout contentLayout;
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final android.view.View overlayView;
}
