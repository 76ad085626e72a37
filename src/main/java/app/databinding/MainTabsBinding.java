/*
 * Declares the holder for a screen with a header (title, subtitle, label, left and right panels),
 * a card, a coordinator layout, a tab strip and a ViewPager2. It also holds a
 * ConversationListViewModel reference that callers assign. The subclass that builds it passes
 * every view through the constructor in the order shown.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import app.karaoke.songlist.ConversationListViewModel;

public abstract class MainTabsBinding extends androidx.databinding.ViewDataBinding {

    public final CardView cardView;
    public final CoordinatorLayout coordinator;
    public final RelativeLayout header;
    public final TextView label;
    public final RelativeLayout leftPanel;
    public final ViewPager2 pager;
    /**
     * Mutable and unset by the constructor, so it is null until a subclass or caller assigns the
     * view model.
     */
    public ConversationListViewModel viewModel;
    public final RelativeLayout rightPanel;
    public final TabLayout tabs;
    public final TextView titleText;
    public final TextView subtitle;

    public MainTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, RelativeLayout header, TextView titleText,
                           RelativeLayout leftPanel, RelativeLayout rightPanel, CardView cardView, CoordinatorLayout coordinator,
                           TabLayout tabs, TextView subtitle, TextView label, ViewPager2 pager) {
        // Reserves one observed local field slot, so a subclass can watch one LiveData or
        // observable through the base class.
        super(bindingComponent, rootView, 1);
        this.header = header;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.cardView = cardView;
        this.coordinator = coordinator;
        this.tabs = tabs;
        this.subtitle = subtitle;
        this.label = label;
        this.pager = pager;
    }
}
