/*
 * Clickable span for one resolved mention. A tap passes the mention's id to the listener's
 * onIndexChanged, and the text is drawn in the given color without underline. Both kinds behave
 * the same: applyMentions creates kind 0 and setTextWithLinks creates kind 1.
 */
package app.binding.view;

import android.text.TextPaint;
import android.view.View;

import callbacks.IndexListener;

public final class MentionSpan extends NoUnderlineClickableSpan {
    public final int kind;
    public final IndexListener listener;
    public final MentionSpanTarget mention;
    public final int color;

    public MentionSpan(IndexListener indexListener, MentionSpanTarget mentionSpanTarget, int color, int kind) {
        this.kind = kind;
        this.listener = indexListener;
        this.mention = mentionSpanTarget;
        this.color = color;
    }

    @Override
    public final void onClick(View widget) {
        switch (this.kind) {
            case 0 -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widget, "widget");
                this.listener.onIndexChanged(this.mention.id);
            }
            default -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widget, "widget");
                this.listener.onIndexChanged(this.mention.id);
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.kind) {
            case 0 -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "ds");
                // The base call already removes the underline. The color set afterwards replaces
                // the link color that ClickableSpan applies.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(this.color);
            }
            default -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(this.color);
            }
        }
    }
}
