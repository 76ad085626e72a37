/*
 * Holds a fixed palette of opaque ARGB colours and the platform bold typeface, all set in the
 * no-argument constructor, so every new instance starts with identical values.
 */
package app.emoji;

import android.graphics.Typeface;

public class ColorScheme {
	public final boolean ready; // always set to true

	public int defaultColor;
	public int footerBackgroundColor;
	public int categoryColor;
	public int selectedColor;
	public int dividerColor;
	public int backgroundColor;
	public final Typeface boldTypeface;

	public ColorScheme() {
		ready = true;

		defaultColor = 0xFF9AA7AF;
		footerBackgroundColor = 0xFFEBEFF2;
		categoryColor = 0xFF4A5358;
		selectedColor = 0xFF0D917C;
		dividerColor = 0xFFCCCCCC;
		backgroundColor = 0xFFEBEFF2;

		boldTypeface = Typeface.DEFAULT_BOLD;
	}
}
