/*
 * Abstract binding base for a recording row: a subclass passes twenty-seven views, kept as final
 * fields, and the class adds five public variable fields for the recording, its position and three
 * flags. Four abstract setters leave it to each subclass to decide how the position and the flags
 * reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Recording;

/**
 * Base binding container for a recording row item. It exposes the row views
 * (icons and texts) as well as the recording, its position and three
 * boolean state flags.
 */
public abstract class RecordingBinding extends ViewDataBinding {
    /**
     * The three flags default to false, and mPosition and mRecording to null, until something
     * assigns them; all five fields are public and not final.
     */
    public boolean mSelected;
    public boolean mPlaying;
    public boolean mEnabled;
    public Integer mPosition;
    public Recording mRecording;
    public final LinearLayout columnOne;
    public final LinearLayout columnThree;
    public final LinearLayout columnTwo;
    public final ConstraintLayout container;
    public final TextView duration;
    public final AppCompatImageView iconBottom;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    public final ImageView imageFour;
    public final ImageView imageThree;
    public final ImageView imageTop;
    public final ImageView imageTwo;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView title;
    public final TextView textEight;
    public final TextView textEleven;
    public final TextView textFive;
    public final TextView textLeft;
    public final TextView textNine;
    public final TextView textRight;
    public final TextView textSeven;
    public final TextView textSix;
    public final TextView textTwelve;
    public final LinearLayout rowLeft;
    public final LinearLayout rowRight;
    public final TextView textTen;

    /**
     * Parameters come in layout order, not field order. A subclass must pass views in exactly this
     * order, because several share a type and a swap would compile but wire up the wrong view.
     */
    public RecordingBinding(DataBindingComponent bindingComponent, View root
        , AppCompatImageView iconLeft, AppCompatImageView iconRight, LinearLayout rowLeft
        , TextView textLeft, TextView textRight
        , LinearLayout rowRight, ImageView imageTop, LinearLayout columnOne
        , LinearLayout columnTwo, LinearLayout columnThree, TextView labelOne, TextView labelTwo
        , ImageView imageTwo, TextView title, TextView duration, ImageView imageThree
        , ImageView imageFour, TextView textFive, TextView textSix, TextView textSeven
        , TextView textEight, TextView textNine, AppCompatImageView iconBottom
        , TextView textTen, TextView textEleven, TextView textTwelve
        , ConstraintLayout container
    ) {
        // Zero local fields: this base observes no observable values.
        super(bindingComponent, root, 0);
        this.columnOne = columnOne;
        this.columnThree = columnThree;
        this.columnTwo = columnTwo;
        this.container = container;
        this.duration = duration;
        this.iconBottom = iconBottom;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.imageFour = imageFour;
        this.imageThree = imageThree;
        this.imageTop = imageTop;
        this.imageTwo = imageTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.title = title;
        this.textEight = textEight;
        this.textEleven = textEleven;
        this.textFive = textFive;
        this.textLeft = textLeft;
        this.textNine = textNine;
        this.textRight = textRight;
        this.textSeven = textSeven;
        this.textSix = textSix;
        this.textTwelve = textTwelve;
        this.rowLeft = rowLeft;
        this.rowRight = rowRight;
        this.textTen = textTen;
    }

    /**
     * Takes a boxed Integer, so a null position can be passed.
     */
    public abstract void setPosition(Integer position);

    /**
     * The flag setters take a primitive boolean, so unlike setPosition they cannot receive null.
     */
    public abstract void setSelected(boolean selected);

    public abstract void setPlaying(boolean playing);

    public abstract void setEnabled(boolean enabled);

}
