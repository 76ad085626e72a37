/*
 * Declares the holder for a recording row: its container, artist, date and duration text views, an
 * icon, and a text view reached as btnSelect. It also carries the Recording being shown, which
 * callers assign.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.Recording;

public abstract class RecordingItemBinding2 extends androidx.databinding.ViewDataBinding {

    public final RelativeLayout container;
    public final TextView date;
    public final TextView duration;
    public final AppCompatImageView icon;
    public final TextView artist;
    /**
     * Mutable and left null by the constructor until a recording is assigned.
     */
    public Recording recording;
    public final TextView btnSelect;

    public RecordingItemBinding2(View view, RelativeLayout container, TextView title,
                                 TextView artist, TextView date,
                                 TextView duration, AppCompatImageView icon,
                                 androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        // The constructor's title parameter is the view exposed as btnSelect; no field here is
        // named title.
        this.btnSelect = title;
        this.artist = artist;
        this.date = date;
        this.duration = duration;
        this.container = container;
        this.icon = icon;
    }
}
