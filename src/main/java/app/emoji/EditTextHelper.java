/*
 * Edits an EditText for an emoji keyboard: one method dispatches a synthetic delete key press, the
 * other inserts an emoji's key string at the cursor or over the selection.
 */
package app.emoji;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.regex.Pattern;

import com.aghajari.emojiview.emoji.Emoji;

public final class EditTextHelper {
	private static final Pattern regexDir = Pattern.compile("[\\s]");

	public static void sendBackspace(EditText view) {
		KeyEvent down = new KeyEvent(
				0L,
				0L,
				KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DEL,
				0,
				0,
				0,
				0,
				KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE
		);
		view.dispatchKeyEvent(down);
	}

	public static void insertEmoji(EditText editText, Emoji entry) {
		if (entry != null) {
			EmojiManager mgr = EmojiManager.instance;
			mgr.getClass();
			String emoji = entry.key;

			int start = editText.getSelectionStart();
			int end = editText.getSelectionEnd();

			// A negative start means there is no selection, so the emoji is appended at the end
			// instead.
			if (start < 0) {
				editText.append(emoji);
			} else {
				Editable text = editText.getText();
				// Min and max handle a backwards selection, so start 8 and end 3 still replace the
				// range 3 to 8.
				text.replace(Math.min(start, end), Math.max(start, end), emoji, 0, emoji.length());
			}
		}
	}
}
