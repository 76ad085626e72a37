/*
 * Handles conversation-list events for ConversationActivity, with the mode given at construction
 * choosing the branch. When a list loads, last-message bodies are formatted, conversation ids are
 * split into read and unread for a background task, last message ids are saved, and the list is
 * submitted. A new conversation is prepended to the view model's live list. A tapped conversation
 * is marked seen and opened in ChatActivity, and a long-press menu is built in a bottom sheet.
 */
package app.chat;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;
import app.databinding.CommentLayoutsBinding;
import app.enums.ChatType;
import app.lifecycle.LifecycleScope;
import app.formatter.MessageBodyFormatter;
import app.session.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.TaskExecutor;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.Message;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConversationActionHandler implements Function1 {
    public final int mode;
    public final ConversationActivity activity;

    public ConversationActionHandler(ConversationActivity conversationActivity, int mode) {
        this.mode = mode;
        this.activity = conversationActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ConversationActivity conversationActivity = this.activity;
        switch (this.mode) {
            case 0: {
                // A full conversation list arrived. checkNotNull rejects a null list before any
                // formatting starts.
                ArrayList conversations = (ArrayList) obj;
                ConversationActivity.Companion companion = ConversationActivity.Companion;
                Intrinsics.checkNotNull(conversations);
                ArrayList formatResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(conversations, 10));
                for (Conversation conversation : (ArrayList<Conversation>) conversations) {
                    Message lastMessage = conversation.getLastMessage();
                    Unit formatResult;
                    if (lastMessage == null) {
                        formatResult = null;
                    } else {
                        // The last message's body is replaced in place with text formatted
                        // according to the conversation type.
                        lastMessage.setBody(MessageBodyFormatter.format(conversationActivity, lastMessage, conversation.getType()));
                        formatResult = unit;
                    }
                    formatResults.add(formatResult);
                }
                User user = SessionManager.getCurrentUser();
                // With no signed-in user the id is 0, so any unseen last message counts as unread
                // unless its sender id is also 0.
                int currentUserId = user != null ? user.getId() : 0;
                ArrayList readIds = new ArrayList();
                ArrayList unreadIds = new ArrayList();
                Map lastMessageIds = new LinkedHashMap();
                // Unread means the last message is unseen and was sent by someone else
                for (Conversation conversation2 : (ArrayList<Conversation>) conversations) {
                    Message lastMessage2 = conversation2.getLastMessage();
                    // A conversation without a last message counts as read, but only conversations
                    // that have one get an entry in lastMessageIds. For example, with current user
                    // 3, conversation 5 whose unseen last message is from user 9 is unread, while
                    // conversation 6 whose last message is from user 3 is read and maps to that
                    // message id.
                    if (lastMessage2 == null || lastMessage2.isSeen() || lastMessage2.getUserId() == currentUserId) {
                        readIds.add(Integer.valueOf(conversation2.getId()));
                        if (lastMessage2 != null) {
                            lastMessageIds.put(conversation2.getId(), lastMessage2.getId());
                        }
                    } else {
                        unreadIds.add(Integer.valueOf(conversation2.getId()));
                    }
                }
                Object executor = TaskExecutor.instance;
                // The background task runs only when at least one conversation was classified.
                if (!readIds.isEmpty() || !unreadIds.isEmpty()) {
                    TaskExecutor.execute(new ActionDispatcher(readIds, 5, unreadIds));
                }
                // The map is saved even when it is empty, i.e. when no conversation has a last
                // message that counts as read.
                LifecycleScope.saveLastMessageIds(conversationActivity, lastMessageIds);
                conversationActivity.createAdapter().submitList(conversations);
                return unit;
            }
            case 1: {
                Conversation conversation = (Conversation) obj;
                ConversationActivity.Companion companion = ConversationActivity.Companion;
                // Typing is cleared and the last message formatted before the conversation is
                // shown at the top.
                conversation.setTyping(Boolean.FALSE);
                Message lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    Message lastMessage2 = conversation.getLastMessage();
                    if (lastMessage2 != null) {
                        lastMessage2.setBody(MessageBodyFormatter.format(conversationActivity, lastMessage, conversation.getType()));
                    }
                }
                ArrayList conversations = (ArrayList) conversationActivity.getViewModel().conversations.getValue();
                if (conversations != null) {
                    // The conversation is inserted into the view model's list in place; if that
                    // list is null nothing is inserted, but submitList is still called with it.
                    conversations.add(0, conversation);
                }
                conversationActivity.createAdapter().submitList((List) conversationActivity.getViewModel().conversations.getValue());
                conversationActivity.getRecyclerView().smoothScrollToPosition(0);
                return unit;
            }
            case 2: {
                Conversation conv = (Conversation) obj;
                ConversationActivity.Companion companion = ConversationActivity.Companion;
                Intrinsics.checkNotNullParameter(conv, "it");
                // The row position is looked up before the seen flag changes, so notifyItemChanged
                // redraws the row that shows this conversation.
                int position = conversationActivity.indexOfConversation(conv.getId());
                Message lastMessage3 = conv.getLastMessage();
                if (lastMessage3 != null) {
                    lastMessage3.setSeen(true);
                }
                conversationActivity.createAdapter().notifyItemChanged(position);
                ChatActivity.Companion chatCompanion = ChatActivity.Companion;
                int conversationId = conv.getId();
                String name = conv.getName();
                if (name == null) {
                    name = "";
                }
                // The chat opens with the conversation id, its name ("" when null), its last
                // activity time and its image.
                conversationActivity.startActivity(chatCompanion.createIntent(conversationActivity, conversationId, name, conv.getLastActivityAt(), null, true, conv.getImage()));
                return unit;
            }
            default: {
                Conversation model = (Conversation) obj;
                ConversationActivity.Companion companion = ConversationActivity.Companion;
                Intrinsics.checkNotNullParameter(model, "it");
                // The menu sheet is inflated and shown first; its rows are then configured and
                // wired while it is visible.
                CommentLayoutsBinding menuBinding = (CommentLayoutsBinding) DataBindingUtil.inflate(LayoutInflater.from(conversationActivity), R.layout.bottom_sheet_conversation_menu, null, false);
                BottomSheetDialog dialog = new BottomSheetDialog(conversationActivity);
                dialog.setContentView(menuBinding.getRoot());
                dialog.show();

                // Blocking only applies to single conversations
                if (model.getType() == ChatType.GROUP.getType()) {
                    LinearLayout menuBlock = menuBinding.menuBlock;
                    Intrinsics.checkNotNullExpressionValue(menuBlock, "menuBlock");
                    AppUtilsKt.makeGone(menuBlock);
                } else {
                    LinearLayout menuBlock = menuBinding.menuBlock;
                    Intrinsics.checkNotNullExpressionValue(menuBlock, "menuBlock");
                    AppUtilsKt.makeVisible(menuBlock);
                }
                // A muted conversation's row label offers turning notifications on; an unmuted one
                // offers turning them off.
                if (model.isMute()) {
                    TextView notificationText = menuBinding.notificationText;
                    notificationText.setText(conversationActivity.getString(R.string.text_on_notification));
                } else {
                    TextView notificationText = menuBinding.notificationText;
                    notificationText.setText(conversationActivity.getString(R.string.text_off_notification));
                }
                // Only an explicit TRUE block status shows the unblock label; null or false shows
                // block.
                if (Intrinsics.areEqual(model.getBlockStatus(), Boolean.TRUE)) {
                    TextView blockText = menuBinding.blockText;
                    blockText.setText(conversationActivity.getString(R.string.text_unblock));
                } else {
                    TextView blockText = menuBinding.blockText;
                    blockText.setText(conversationActivity.getString(R.string.text_block));
                }
                LinearLayout menuArchive = menuBinding.menuArchive;
                Intrinsics.checkNotNullExpressionValue(menuArchive, "menuArchive");
                // Each row gets its own ConversationOptionAction built from the dialog, the
                // activity and this conversation, with differing constructor arguments.
                ViewBindings.setOnClickAction(menuArchive, new ConversationOptionAction(conversationActivity, model, dialog, 8));
                LinearLayout menuBlock = menuBinding.menuBlock;
                Intrinsics.checkNotNullExpressionValue(menuBlock, "menuBlock");
                ViewBindings.setOnClickAction(menuBlock, new ConversationOptionAction(dialog, model, conversationActivity));
                LinearLayout menuNotification = menuBinding.menuNotification;
                Intrinsics.checkNotNullExpressionValue(menuNotification, "menuNotification");
                ViewBindings.setOnClickAction(menuNotification, new ConversationOptionAction(dialog, conversationActivity, model, 0));
                LinearLayout menuDelete = menuBinding.menuDelete;
                Intrinsics.checkNotNullExpressionValue(menuDelete, "menuDelete");
                ViewBindings.setOnClickAction(menuDelete, new ConversationOptionAction(dialog, conversationActivity, model, 1));
                return unit;
            }
        }
    }
}
