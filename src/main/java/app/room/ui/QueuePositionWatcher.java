/*
 * Checks the position typed into the move-song dialog each time the text changes. The accepted
 * range comes from maxPosition, the queue size given at construction. Out-of-range input clears
 * the field and shows a message in counterText, while text that is not a number only hides the
 * message.
 */
package app.room.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.databinding.TextInputBinding;
import app.binding.view.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import com.fenmevik.karaoke.R;

public final class QueuePositionWatcher implements TextWatcher {
    public final TextInputBinding dialog;
    /**
     * Queue size when the dialog opened; accepted positions are at least 2 and below this value.
     */
    public final int maxPosition;
    public final RoomSongQueueFragment owner;

    public QueuePositionWatcher(TextInputBinding textInputBinding, int i, RoomSongQueueFragment roomSongQueueFragment) {
        this.dialog = textInputBinding;
        this.maxPosition = i;
        this.owner = roomSongQueueFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        TextInputBinding textInputBinding = this.dialog;
        TextView textView = textInputBinding.inputField;
        TextView textView2 = textInputBinding.counterText;
        String valueOf = String.valueOf(editable);
        try {
            Intrinsics.checkNotNullExpressionValue(textView2, "txtError");
            // The message is hidden first, so a valid entry clears a message left by earlier
            // input.
            AppUtilsKt.makeInvisible(textView2);
            // Empty text, non-digits or a number beyond int range throw NumberFormatException and
            // end in the catch below.
            int parseInt = Integer.parseInt(valueOf);
            int i = this.maxPosition;
            RoomSongQueueFragment roomSongQueueFragment = this.owner;
            if (i <= 2) {
                // Clearing the field runs this watcher again with empty text, and that parse
                // failure hides the message, so the message must be set and shown after the clear.
                textView.setText((CharSequence) null);
                textView2.setText(roomSongQueueFragment.getString(R.string.text_cannot_queue));
                Intrinsics.checkNotNullExpressionValue(textView2, "txtError");
                AppUtilsKt.makeVisible(textView2);
                return;
            }
            // Accepted positions run from 2 up to one below the queue size.
            if (parseInt >= 2 && parseInt < i) {
                return;
            }
            textView.setText((CharSequence) null);
            // With maxPosition 5, typing 7 clears the field and the message receives 4 as the
            // highest position.
            textView2.setText(roomSongQueueFragment.getString(R.string.text_only_queuing_position, String.valueOf(i - 1)));
            Intrinsics.checkNotNullExpressionValue(textView2, "txtError");
            AppUtilsKt.makeVisible(textView2);
        } catch (NumberFormatException unused) {
            Intrinsics.checkNotNullExpressionValue(textView2, "txtError");
            AppUtilsKt.makeInvisible(textView2);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
