/*
 * Grammar leaf for a character range, storing start and end exactly as passed.
 */
package app.grammar;

public final class CharRange extends Grammar {
    public final char end;
    public final char start;

    public CharRange(char start, char end) {
        super(null);
        this.start = start;
        this.end = end;
    }
}
