/*
 * Base for song row bindings, holding the title, artist, duration, score and cover views, a
 * container layout, and a public mSong that neither constructor sets. The two constructors differ
 * only in songView: the shorter one leaves it null. Both pass 0 observable fields to
 * ViewDataBinding and make btnSing the same object as artistView.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Song;

public abstract class SongItemBinding2 extends ViewDataBinding {

    public final TextView artistView;
    public final TextView durationView;
    public final TextView scoreView;
    /**
     * Public and mutable; it stays null until assigned.
     */
    public Song mSong;
    public final TextView titleView;
    public final RelativeLayout containerLayout;
    public final AppCompatImageView coverView;
    /** The song row (id song_content) and the sing button (id btnSing, the slot artistView holds). */
    public final RelativeLayout songView;
    public final TextView btnSing;

    public SongItemBinding2(View root, RelativeLayout containerLayout, TextView artistView, TextView durationView,
                            TextView scoreView, TextView titleView, AppCompatImageView coverView,
                            DataBindingComponent bindingComponent) {
        // 0 means no observable fields are registered for this binding.
        super(bindingComponent, root, 0);
        this.artistView = artistView;
        this.durationView = durationView;
        this.scoreView = scoreView;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.coverView = coverView;
        // Bindings built with this constructor have no song row view, so callers need to
        // null-check songView.
        this.songView = null;
        this.btnSing = artistView;
    }

    public SongItemBinding2(View root, RelativeLayout containerLayout, TextView artistView, TextView durationView,
                            TextView scoreView, TextView titleView, AppCompatImageView coverView,
                            DataBindingComponent bindingComponent, RelativeLayout songView) {
        super(bindingComponent, root, 0);
        this.artistView = artistView;
        this.durationView = durationView;
        this.scoreView = scoreView;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.coverView = coverView;
        this.songView = songView;
        this.btnSing = artistView;
    }
}
