package app.emoji;

import android.graphics.Typeface;

/**
 * Default ARGB colors, all with full 0xFF alpha. Color fields stay mutable after construction.
 */
public class ColorScheme {
	public final boolean ready; // always set to true

	public int accentColor;
	public int surfaceColor;
	public int textColor;
	public int darkColor;
	public int dividerColor;
	public int backgroundColor;
	public final Typeface boldTypeface;

	public ColorScheme() {
		ready = true;

		accentColor = 0xFF9AA7AF;
		surfaceColor = 0xFFEBEFF2;
		textColor = 0xFF4A5358;
		darkColor = 0xFF0D917C;
		dividerColor = 0xFFCCCCCC;
		backgroundColor = 0xFFEBEFF2;

		boldTypeface = Typeface.DEFAULT_BOLD;
	}
}
