/*
 * Exposes a shared one-element array holding a single resource id value.
 */
package app.emoji;

public abstract class EmojiResIds {
	public static final int[] resIds = new int[]{2130969195};
}
