package app.emoji;

import java.util.Comparator;

/**
 * Orders emoji keys longest first, so in the alternation EmojiTask builds a key is tried before
 * any shorter key that is its prefix. Keys of equal length compare equal and keep their order.
 */
public final class LongestFirstComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((String) second).length(), ((String) first).length());
    }
}
