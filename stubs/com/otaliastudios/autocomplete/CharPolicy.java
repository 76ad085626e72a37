// Stand-in for otaliastudios Autocomplete's CharPolicy (own code): the popup opens after a trigger character that starts a word and the query is the word after it.
package com.otaliastudios.autocomplete;

import android.text.Spannable;

/**
 * The trigger position is kept in the start field rather than in a span on the text as in the
 * library, so one instance follows only the text it last checked.
 */
public class CharPolicy implements AutocompletePolicy {
    private final char trigger;
    private int start = -1;

    public CharPolicy(char trigger) {
        this.trigger = trigger;
    }

    private int triggerBefore(Spannable text, int cursorPos) {
        for (int i = cursorPos - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == trigger) {
                return i == 0 || Character.isWhitespace(text.charAt(i - 1)) ? i : -1;
            }
            if (Character.isWhitespace(c)) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public boolean shouldShowPopup(Spannable text, int cursorPos) {
        start = cursorPos >= 0 && cursorPos <= text.length() ? triggerBefore(text, cursorPos) : -1;
        return start >= 0;
    }

    @Override
    public boolean shouldDismissPopup(Spannable text, int cursorPos) {
        return !shouldShowPopup(text, cursorPos);
    }

    @Override
    public CharSequence getQuery(Spannable text) {
        if (start < 0 || start >= text.length()) {
            return "";
        }
        int end = start + 1;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        return text.subSequence(start + 1, end);
    }

    @Override
    public void onDismiss(Spannable text) {
        start = -1;
    }
}
