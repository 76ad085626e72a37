package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.fenmevik.karaoke.data.model.Keyword;

/**
 * Single text row. keyword stays null until assigned.
 */
public abstract class KeywordBinding extends androidx.databinding.o_2 {

    public final TextView keywordText;
    public Keyword keyword;

    public KeywordBinding(androidx.databinding.e_2 bindingComponent, View root,TextView keywordText) {
        super(0, root, bindingComponent);
        this.keywordText = keywordText;
    }
}
