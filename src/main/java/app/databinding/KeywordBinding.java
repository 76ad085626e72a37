/*
 * Holds a single keyword text view for data binding. It observes no local fields (count 0), and
 * keyword is set after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.fenmevik.karaoke.data.model.Keyword;

public abstract class KeywordBinding extends androidx.databinding.ViewDataBinding {

    public final TextView keywordText;
    public Keyword keyword;

    public KeywordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,TextView keywordText) {
        super(bindingComponent, root, 0);
        this.keywordText = keywordText;
    }
}
