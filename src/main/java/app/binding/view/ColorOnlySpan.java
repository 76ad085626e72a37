/*
 * A clickable span that only recolors text: a tap does nothing, and drawing keeps the base style,
 * drops the underline and applies the stored color.
 */
package app.binding.view;

import android.text.TextPaint;
import android.view.View;

public final class ColorOnlySpan extends NoUnderlineClickableSpan {
    public final int color;

    public ColorOnlySpan(int color) {
        this.color = color;
    }

    @Override
    public final void onClick(View widget) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widget, "widget");
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "ds");
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Set after the base call, so the stored color replaces the link color that ClickableSpan
        // applies.
        ds.setColor(this.color);
    }
}
