/*
 * Holds a header, a footer and a RecyclerView for a generated subclass, along with a
 * MentionUsersViewModel variable that concrete bindings set through setListModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.playing.MentionUsersViewModel;

public abstract class ListBindingBase extends androidx.databinding.ViewDataBinding {

    // views
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView songRecycler;

    // variables
    public MentionUsersViewModel listModel;

  public ListBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout headerLayout, LinearLayout footerLayout, RecyclerView songRecycler) {
    // Allocates a single local observable slot, index 0, where a subclass can register one tracked
    // source.
    super(bindingComponent, root, 1);

    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.songRecycler = songRecycler;
  }
  public abstract void setListModel(MentionUsersViewModel model);
}
