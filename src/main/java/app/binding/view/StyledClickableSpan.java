/*
 * Clickable span drawn without an underline, whose click handling and text color switch on an
 * integer type fixed at construction. Each branch casts the payload, so the payload's runtime type
 * must match the type it is paired with.
 */
package app.binding.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import com.fenmevik.karaoke.data.model.Link;

import kotlin.jvm.internal.Intrinsics;

// Type 0 wraps a Link that is opened on click; any other type carries a color string for the text.
public final class StyledClickableSpan extends NoUnderlineClickableSpan {
   public final Object payload;
   public final int type;

   /**
    * Nothing here ties payload to type; a mismatch surfaces later as a ClassCastException in
    * onClick or updateDrawState.
    */
   public StyledClickableSpan(Object payload, final int type) {
      this.type = type;
      this.payload = payload;
   }

   public void onClick(View widget) {
      switch (type) {
         case 0: {
            Intrinsics.checkNotNullParameter(widget, "widget");
            Link link = (Link) this.payload;
            String url = link.getUrl();
            // The context for opening the URL comes from the clicked widget.
            Context context = widget.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            LinkUtils.openUrl(context, url, link.getText(), false, false);
            break;
         }
         default:
            // Non-zero types only run the null check, so clicking them does nothing.
            Intrinsics.checkNotNullParameter(widget, "widget");
      }
   }

   public void updateDrawState( TextPaint ds) {
      switch (type) {
         case 0:
            Intrinsics.checkNotNullParameter(ds, "ds");
            super.updateDrawState(ds);
            // The underline is cleared after super runs, so it stays off whatever the parent's
            // draw state set.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#9A9A9A"));
            break;
         default:
            Intrinsics.checkNotNullParameter(ds, "ds");
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
            // payload must be a valid color string such as a #RRGGBB value.
            ds.setColor(Color.parseColor((String)this.payload));
      }
   }
}
