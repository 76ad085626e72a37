/*
 * Orders users by full-name length, longest first, so a 7-character name sorts before a
 * 3-character one.
 */
package app.playing;

import com.fenmevik.karaoke.data.model.User;

import java.util.Comparator;

public final class UserNameLengthComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((User) obj2).getFullName().length(), ((User) obj).getFullName().length());
    }
}
