package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

/**
 * Four counters of one type. The constructor order alone decides which view is which, and a swap
 * still compiles.
 */
public abstract class CountersBinding extends o_2 {
    public final TextView firstCount;
    public final TextView secondCount;
    public final TextView thirdCount;
    public final TextView fourthCount;

    public CountersBinding(e_2 component, View view, TextView firstCount, TextView secondCount,
                           TextView thirdCount, TextView fourthCount) {
        super(0, view, component);

        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.fourthCount = fourthCount;

    }
}
