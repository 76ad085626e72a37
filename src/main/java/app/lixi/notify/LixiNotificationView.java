/*
 * Inflated message strip for one lixi notification, made of an image and a text line. bind picks
 * the single-sender or multi-sender string resource, with resource strings substituted for a blank
 * sender or room. It then highlights the sender, the others label and the room inside the message,
 * each in the same color and in bold.
 */
package app.lixi.notify;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenmevik.karaoke.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LixiNotificationView extends FrameLayout {
    public final TextView messageView;

    public LixiNotificationView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask marks the attribute set as omitted, so null is passed instead.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /** Colors and bolds the first occurrence of the given text. */
    public static void highlight(SpannableStringBuilder spannableStringBuilder, String str, int color) {
        // Blank text is skipped; otherwise only the first case-sensitive match is styled, so a
        // name that also occurs earlier in the message highlights that earlier spot.
        if (!StringsKt.isBlank(str)) {
            int start = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
            if (start < 0) {
                return;
            }
            int end = str.length() + start;
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan style 1 is Typeface.BOLD.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, 33);
            spannableStringBuilder.setSpan(new StyleSpan(1), start, end, 33);
        }
    }

    public LixiNotificationView(Context context) {
        // Mask 2 routes through the masked constructor with a null attribute set.
        this(context, null, 2, null);
    }

    public final void bind(int otherCount, String sender, String room) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(room, "room");
        if (StringsKt.isBlank(sender)) {
            sender = getContext().getString(R.string.unknown_user);
            Intrinsics.checkNotNullExpressionValue(sender, "getString(...)");
        }
        String displayRoom = room;
        if (StringsKt.isBlank(displayRoom)) {
            displayRoom = getContext().getString(R.string.lixi_notification_room_fallback);
            Intrinsics.checkNotNullExpressionValue(displayRoom, "getString(...)");
        }
        // With no others the label is empty, so it is neither formatted into the message nor
        // highlighted.
        String othersLabel = otherCount > 0 ? getContext().getString(R.string.lixi_notification_other_label, Integer.valueOf(otherCount)) : "";
        Intrinsics.checkNotNull(othersLabel);
        // With otherCount 2 the multi template receives the sender, the label formatted with 2,
        // and the room.
        String message = otherCount > 0 ? getContext().getString(R.string.lixi_notification_multi, sender, othersLabel, displayRoom) : getContext().getString(R.string.lixi_notification_single, sender, displayRoom);
        Intrinsics.checkNotNull(message);
        int highlightColor = ContextCompat.getColor(getContext(), R.color.lixi_notification_text_highlight);
        SpannableStringBuilder spannable = new SpannableStringBuilder(message);
        highlight(spannable, sender, highlightColor);
        if (otherCount > 0) {
            highlight(spannable, othersLabel, highlightColor);
        }
        highlight(spannable, displayRoom, highlightColor);
        this.messageView.setText(spannable);
    }

    public LixiNotificationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates into this frame; the image view is only checked for presence, while the text
        // view is kept for bind.
        LayoutInflater.from(context).inflate(R.layout.view_lixi_notification, this, true);
        View imageView = findViewById(R.id.imgLixiNotification);
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
        View textView = findViewById(R.id.txtLixiNotification);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        this.messageView = (TextView) textView;
    }
}
