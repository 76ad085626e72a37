/*
 * Abstract data-binding holder for a title text, an icon, a RecyclerView and a RelativeLayout
 * container, plus a public Task slot assigned from outside.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.data.model.Task;

public abstract class TaskBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;
    public final AppCompatImageView iconView;
    public final RecyclerView list;
    public final RelativeLayout container;
    /** The status button (the same view as titleView), as the adapter names it. */
    public final TextView btnAction;

    public Task task;

    public TaskBinding(DataBindingComponent _bindingComponent, View _root,
        TextView titleView, AppCompatImageView iconView, RecyclerView list,
        RelativeLayout container) {
        // No observables are watched.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.list = list;
        this.container = container;
        // btnAction is titleView itself, so text or a click listener set through either name
        // affects the same view.
        this.btnAction = titleView;
    }
}
