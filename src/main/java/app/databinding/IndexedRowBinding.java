/*
 * Holds a data-bound row with a status icon and title, subtitle and count texts. Unlike the other
 * holders here, its constructor takes the DataBindingComponent last. position and state are left
 * for assignment after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.gartalin.DuetRequestItem;

public abstract class IndexedRowBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;

    public int position;
    public DuetRequestItem state;

    public IndexedRowBinding(View view, TextView textCount, TextView textSubtitle, TextView textTitle, AppCompatImageView iconStatus, androidx.databinding.DataBindingComponent dataBinderMapperImpl) {
        super(dataBinderMapperImpl, view, 0);
        this.titleText = textTitle;
        this.subtitleText = textSubtitle;
        this.countText = textCount;
        this.icon = iconStatus;
    }

    public abstract void setPosition(int value);

}
