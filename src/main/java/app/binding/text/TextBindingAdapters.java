package app.binding.text;

import android.widget.TextView;

/**
 * Text setters the bindings call: the text is written only when it differs, so a rebind with the same
 * value keeps the cursor, selection and layout of the view.
 */
public final class TextBindingAdapters {

    private TextBindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && old != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }
}
