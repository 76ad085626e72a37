/*
 * Handles taps on chat screen controls, picking behaviour by the mode fixed at construction and
 * acting only on the ChatActivity it holds. Mode 0 shows or hides the emoji popup depending on
 * activity.isPlaying. Mode 1 collapses the attachment buttons down to the expand button and, while
 * the activity is paused, deletes an item for the current conversation and marks its last message
 * seen. Any other mode expands the attachment buttons again, so modes 1 and the default leave the
 * camera, image and expand buttons in opposite visibility states.
 */
package app.chat;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.Message;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;

import app.binding.view.AppUtilsKt;
import app.databinding.ConversationBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChatClickListener implements View.OnClickListener {
   public final int mode;
   public final ChatActivity activity;

   public ChatClickListener(ChatActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      ChatActivity activity = this.activity;
      switch (mode) {
         case 0:
            // The isPlaying flag, not the popup's own state, decides whether this tap hides or
            // shows the popup.
            if (activity.isPlaying) {
               activity.getViewBinding().emojiPopup.dismiss();
            } else {
               var popup = activity.getViewBinding().emojiPopup;
               if (popup != null) {
                  popup.show();
               }
            }

            return;
         case 1: {
            ChatActivity.Companion companion = ChatActivity.Companion;
            // Unlike mode 0, this dismiss happens regardless of isPlaying.
            activity.getViewBinding().emojiPopup.dismiss();
            AppCompatImageView btnAttachCamera = activity.getViewBinding().btnAttachCamera;
            Intrinsics.checkNotNullExpressionValue(btnAttachCamera, "btnAttachCamera");
            AppUtilsKt.makeGone(btnAttachCamera);
            AppCompatImageView btnAttachImage = activity.getViewBinding().btnAttachImage;
            Intrinsics.checkNotNullExpressionValue(btnAttachImage, "btnAttachImage");
            AppUtilsKt.makeGone(btnAttachImage);
            AppCompatImageView btnAttachExpand = activity.getViewBinding().btnAttachExpand;
            Intrinsics.checkNotNullExpressionValue(btnAttachExpand, "btnAttachExpand");
            AppUtilsKt.makeVisible(btnAttachExpand);
            // The delete and mark-seen step runs only while isPaused is set; conversationId picks
            // the item to delete, and markSeen is skipped when there is no conversation or it has
            // no last message.
            if (activity.isPaused) {
               activity.getViewModel().deleteItem(activity.conversationId);
               Conversation conversation = activity.conversation;
               if (conversation != null) {
                  Message lastMessage = conversation.getLastMessage();
                  if (lastMessage != null) {
                     activity.markSeen(lastMessage);
                  }
               }
            }

            return;
         }
         // Every mode other than 0 and 1 lands here, showing the camera and image buttons and
         // hiding the expand button, which reverses the layout change of mode 1.
         default: {
            ChatActivity.Companion companion = ChatActivity.Companion;
            AppCompatImageView btnAttachCamera = activity.getViewBinding().btnAttachCamera;
            Intrinsics.checkNotNullExpressionValue(btnAttachCamera, "btnAttachCamera");
            AppUtilsKt.makeVisible(btnAttachCamera);
            AppCompatImageView btnAttachImage = activity.getViewBinding().btnAttachImage;
            Intrinsics.checkNotNullExpressionValue(btnAttachImage, "btnAttachImage");
            AppUtilsKt.makeVisible(btnAttachImage);
            AppCompatImageView btnAttachExpand = activity.getViewBinding().btnAttachExpand;
            Intrinsics.checkNotNullExpressionValue(btnAttachExpand, "btnAttachExpand");
            AppUtilsKt.makeGone(btnAttachExpand);
            return;
         }
      }
   }
}
