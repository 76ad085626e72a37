/*
 * Runs no-argument actions from the chat input bar, chosen by the mode given at construction. The
 * actions open the media picker or the camera once permission is granted, clear a reply, confirm
 * and perform an unblock, open conversation details, send the typed text, or build a mention
 * delegate. Every mode returns Unit except the default, which returns a MentionDelegate wired to
 * ChatActionHandler mode 7. Each action reads and writes fields on the shared ChatActivity.
 */
package app.chat;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;

import app.binding.view.DialogUtils;
import app.databinding.ConversationBinding;
import ui.mention.MentionDelegate;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ChatInputHandler implements Function0 {
    public final int mode;
    public final ChatActivity activity;

    public ChatInputHandler(ChatActivity chatActivity, int mode) {
        this.mode = mode;
        this.activity = chatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String fullName;
        Unit unit = Unit.INSTANCE;
        ChatActivity chatActivity = this.activity;
        switch (this.mode) {
            case 0:
                ChatActivity.Companion companion = ChatActivity.Companion;
                // The emoji popup is dismissed before another screen or a permission prompt takes
                // focus.
                chatActivity.getViewBinding().emojiPopup.dismiss();
                // Storage permission is only needed below Android 10
                if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(chatActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    // Opens a single-item picker limited to images and videos; the result returns
                    // to the activity under request code 23.
                    Intent pickIntent = new Intent("android.intent.action.PICK").putExtra("android.intent.extra.ALLOW_MULTIPLE", false).addFlags(64).putExtra("android.intent.extra.LOCAL_ONLY", false).addFlags(1).setType("image/* video/*");
                    Intrinsics.checkNotNullExpressionValue(pickIntent, "setType(...)");
                    chatActivity.startActivityForResult(pickIntent, 23);
                } else {
                    // Without the permission, only the request is made; nothing in this branch
                    // opens the picker after the permission is granted.
                    ActivityCompat.requestPermissions(chatActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                }
                return unit;
            case 1:
                ChatActivity.Companion companion2 = ChatActivity.Companion;
                chatActivity.getViewBinding().emojiPopup.dismiss();
                // Camera capture needs the camera permission; otherwise it is requested and no
                // capture starts.
                if (ContextCompat.checkSelfPermission(chatActivity, "android.permission.CAMERA") == 0) {
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("title", timeStamp);
                    ContentResolver contentResolver = chatActivity.getContentResolver();
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // An empty MediaStore image entry titled with the current timestamp is
                    // created. Its URI is kept in pendingImageUri, and the same URI is passed as
                    // the capture output.
                    chatActivity.pendingImageUri = contentResolver.insert(uri, contentValues);
                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", chatActivity.pendingImageUri);
                    Intrinsics.checkNotNullExpressionValue(captureIntent, "putExtra(...)");
                    Intent chooserIntent = Intent.createChooser(captureIntent, null);
                    Intrinsics.checkNotNullExpressionValue(chooserIntent, "createChooser(...)");
                    chatActivity.startActivityForResult(chooserIntent, 1);
                } else {
                    ActivityCompat.requestPermissions(chatActivity, new String[]{"android.permission.CAMERA"}, 0);
                }
                return unit;
            case 2:
                ChatActivity.Companion companion3 = ChatActivity.Companion;
                chatActivity.clearReply();
                return unit;
            case 3:
                ChatActivity.Companion companion4 = ChatActivity.Companion;
                String title = chatActivity.getString(R.string.text_unblock_message);
                User user = chatActivity.memberUser;
                // The fallback "" keeps the description format valid when there is no member user
                // or no full name.
                if (user == null || (fullName = user.getFullName()) == null) {
                    fullName = "";
                }
                String description = chatActivity.getString(R.string.text_unblock_message_description, fullName);
                String skipText = chatActivity.getString(R.string.text_skip);
                // Confirming the dialog runs mode 6 of this class; the skip button has no action.
                DialogUtils.showConfirmDialog(chatActivity, title, description, chatActivity.getString(R.string.text_unblock), new ChatInputHandler(chatActivity, 6), skipText, null, false, 96);
                return unit;
            case 4:
                ChatActivity.Companion companion5 = ChatActivity.Companion;
                chatActivity.openConversationDetail();
                return unit;
            case 5:
                ChatActivity.Companion companion6 = ChatActivity.Companion;
                chatActivity.openConversationDetail();
                return unit;
            case 6:
                // Unblock only proceeds when a member user is known. The locally held conversation
                // is flipped to not blocked, and invalidateAll rebinds the views to reflect it.
                User memberUser = chatActivity.memberUser;
                if (memberUser != null) {
                    chatActivity.getViewModel().updateProgress(memberUser.getId(), 2);
                    Conversation conversation = chatActivity.getViewModel().optionState.getValue();
                    if (conversation != null) {
                        conversation.setBlockStatus(Boolean.FALSE);
                    }
                    chatActivity.getViewBinding().invalidateAll();
                }
                return unit;
            case 7:
                ChatActivity.Companion companion7 = ChatActivity.Companion;

                // Sends the typed message. The text is trimmed first, and the input is cleared
                // whether or not it was sent.
                Editable text = ((ConversationBinding) chatActivity.getViewBinding()).messageInput.getText();
                if (text != null) {
                    CharSequence trimmedText = StringsKt.trim(text);
                    // Without a conversation yet, keep the text until it has been created
                    if (chatActivity.conversationId <= 0) {
                        User recipient = chatActivity.memberUser;
                        if (recipient != null) {
                            chatActivity.pendingText = trimmedText;
                            chatActivity.getViewModel().loadMember(recipient.getId());
                        }
                    } else {
                        chatActivity.sendChatMessage(trimmedText);
                    }
                    chatActivity.isSending = true;
                    ((ConversationBinding) chatActivity.getViewBinding()).messageInput.setText(null);
                    // Mention selections, the query and mention mode are reset so the next message
                    // starts without leftover mentions.
                    chatActivity.selectedMentions.clear();
                    chatActivity.mentionQuery = "";
                    chatActivity.mentionActive = false;
                    ((ConversationBinding) chatActivity.getViewBinding()).typingContainer.setVisibility(8);
                    chatActivity.isSending = false;

                }
                return unit;
            default:
                ChatActivity.Companion companion8 = ChatActivity.Companion;
                // Choosing a suggestion in this delegate runs ChatActionHandler mode 7, which
                // inserts the mention into the input.
                return new MentionDelegate(new ChatActionHandler(chatActivity, 7));
        }
    }
}
