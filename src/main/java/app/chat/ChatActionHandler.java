/*
 * Routes chat-screen events into a shared ChatActivity through one Function1 callback whose branch
 * is picked by the mode given at construction. Each branch casts its argument to its own type,
 * then changes the activity's messages list, adapter rows, conversation fields, mention lists or
 * input text directly. The branches cover appending sent or received messages, refreshing the
 * header and footer, attaching link previews, adopting a conversation once it is loaded or
 * created, filtering mention suggestions, inserting a chosen mention, and merging pages of
 * messages. Because the branches change views, the callback has to run on the UI thread.
 */
package app.chat;

import android.text.Editable;
import android.text.Selection;
import android.text.style.ForegroundColorSpan;
import android.util.Size;
import android.view.inputmethod.BaseInputConnection;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.AppUtilsKt;
import app.databinding.ConversationBinding;
import app.enums.ChatMessageType;
import app.enums.ChatType;
import app.event.NewConversationEvent;
import app.lifecycle.LifecycleScope;
import app.playing.MentionHelper;
import app.session.SessionManager;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.AccountFilterLambda;
import com.fenmevik.karaoke.data.common.ChatSocketManager;
import com.fenmevik.karaoke.data.model.CMessage;
import com.fenmevik.karaoke.data.model.CUser;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.Message;
import com.fenmevik.karaoke.data.model.MetaUrl;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The caller must pass the argument type the chosen mode casts to. Modes 0 and 2 take a Message, 1
 * a Boolean, 3 a MetaUrl, 4 and 5 a Conversation, 6 a MentionUsersResult, 7 a User, and 8 and any
 * other mode an ArrayList of Message; a wrong type throws ClassCastException.
 */
public final class ChatActionHandler implements Function1 {
    public final int mode;
    public final ChatActivity activity;

    public ChatActionHandler(ChatActivity chatActivity, int mode) {
        this.mode = mode;
        this.activity = chatActivity;
    }

    /**
     * Every branch yields Unit; modes 4 to 7 break out of the switch and reach the final return.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ChatActivity chatActivity = this.activity;
        switch (this.mode) {
            // A single message arrives. It is converted and appended, then members are notified
            // and it is marked seen; checkNotNull throws NullPointerException on a null message
            // before anything changes.
            case 0: {
                Message message = (Message) obj;
                ChatActivity.Companion companion = ChatActivity.Companion;
                Intrinsics.checkNotNull(message);
                CMessage cMessage = chatActivity.toCMessage(message);
                chatActivity.addMessage(cMessage);
                chatActivity.notifyMembersSeen(message);
                chatActivity.markSeen(message);
                return unit;
            }
            case 1: {
                // The Boolean is cast but never read; only the activity's current state drives
                // this branch.
                Boolean value = (Boolean) obj;
                // first throws NoSuchElementException when messages is empty, so this branch needs
                // at least one message already in the list.
                CMessage cMessage = kotlin.collections.CollectionsKt.first(chatActivity.messages);
                // Only a message with a positive header type gets its header rebuilt from the
                // current conversation, and only when a conversation is set.
                if (cMessage.getTypeHeader() > 0) {
                    Conversation headerConversation = chatActivity.conversation;
                    if (headerConversation != null) {
                        cMessage.setHeader(new CMessage.Header(headerConversation.getImage(), headerConversation.getName(), chatActivity.getString(R.string.txt_chat_message_header), headerConversation.getType()));
                        MessagesListAdapter messagesAdapter = chatActivity.messagesAdapter;
                        // The row is found by message id so that notifyItemChanged redraws just
                        // that item; with no adapter the position stays null and nothing is
                        // redrawn.
                        Integer position = messagesAdapter != null ? messagesAdapter.getMessagePositionById(cMessage.getId()) : null;
                        if (position != null) {
                            RecyclerView.Adapter adapter = chatActivity.messagesAdapter;
                            if (adapter != null) {
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }
                }

                // The footer and avatar are refreshed even when no header was rebuilt above.
                Conversation conversation = chatActivity.conversation;
                if (conversation != null) {
                    ((ConversationBinding) chatActivity.getViewBinding()).footerText.setText(conversation.getName());
                }
                chatActivity.bindConversationAvatar();
                return unit;
            }
            // Handles a confirmed send: seen state is updated first, then a socket task built for
            // this conversation id runs through withSocket, and isSending is cleared last so
            // another send can start.
            case 2: {
                Message message2 = (Message) obj;
                ChatActivity.Companion companion = ChatActivity.Companion;
                Intrinsics.checkNotNull(message2);
                chatActivity.notifyMembersSeen(message2);
                chatActivity.markSeen(message2);
                ChatSocketManager.Companion.getClass();
                ChatSocketManager socketManager = ChatSocketManager.Companion.getInstance();
                int conversationId = chatActivity.conversationId;
                socketManager.withSocket(new AccountFilterLambda(socketManager, conversationId, 2));
                chatActivity.isSending = false;
                return unit;
            }
            // Applies a fetched link preview. Every message whose id equals the preview's
            // messageId gets it and has its row redrawn; an id that matches nothing changes
            // nothing.
            case 3: {
                final MetaUrl metaUrl = (MetaUrl) obj;
                ArrayList messages = chatActivity.messages;
                ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(messages, 10));
                for (CMessage msg : (ArrayList<CMessage>) messages) {
                    if (Intrinsics.areEqual(metaUrl.getMessageId(), msg.getId())) {
                        Integer metaId = metaUrl.getId();
                        // A missing preview id is stored as 0, because the constructor takes a
                        // plain int.
                        msg.setMetaUrl(new CMessage.MetaUrl(metaUrl.getTitle(), metaUrl.getContent(), metaUrl.getImage(), metaUrl.getUrl(), metaId != null ? metaId.intValue() : 0, metaUrl.getHost()));

                        MessagesListAdapter messagesAdapter = chatActivity.messagesAdapter;
                        Integer position = messagesAdapter != null ? messagesAdapter.getMessagePositionById(msg.getId()) : null;
                        if (position != null) {
                            RecyclerView.Adapter adapter = chatActivity.messagesAdapter;
                            if (adapter != null) {
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }
                    results.add(unit);
                }
                return unit;
            }
            // A conversation was just created. Its object and id are stored first, so the avatar,
            // subtitle, NewConversationEvent and realtime subscription that follow all see the new
            // id.
            case 4: {
                Conversation conversation = (Conversation) obj;
                chatActivity.conversation = conversation;
                chatActivity.conversationId = conversation.getId();

                chatActivity.bindConversationAvatar();
                chatActivity.updateSubtitle();
                EventBus.getDefault().post(new NewConversationEvent(chatActivity.conversationId));
                chatActivity.subscribeRealtime();

                // Send whatever was queued before the conversation existed
                CharSequence pendingText = chatActivity.pendingText;
                // Pending text takes priority: when both text and an image are queued, only the
                // text is sent here. The image is sent only when both its path and its size are
                // set. None of the pending fields are cleared in this branch.
                if (pendingText != null) {
                    chatActivity.sendChatMessage(String.valueOf(pendingText));
                } else {
                    String pendingCropPath = chatActivity.pendingCropPath;
                    if (pendingCropPath != null) {
                        Size pendingCropSize = chatActivity.pendingCropSize;
                        if (pendingCropSize != null) {
                            chatActivity.sendImageMessage(pendingCropPath, pendingCropSize);
                        }
                    }
                }
                chatActivity.resolveMemberUser();
                break;
            }
            // Applies a loaded conversation. The input bar is hidden only when messaging is
            // disallowed and a reason text exists; in every other case the banner is removed and
            // the input bar shown.
            case 5: {
                Conversation conversation = (Conversation) obj;
                ChatActivity.Companion companion = ChatActivity.Companion;

                if (!conversation.getAllowMessage() && conversation.getContentDisableMessage() != null) {
                    TextView lblContentDisable = ((ConversationBinding) chatActivity.getViewBinding()).lblContentDisable;
                    Intrinsics.checkNotNullExpressionValue(lblContentDisable, "lblContentDisable");
                    AppUtilsKt.makeVisible(lblContentDisable);
                    ((ConversationBinding) chatActivity.getViewBinding()).lblContentDisable.setText(String.valueOf(conversation.getContentDisableMessage()));

                    RelativeLayout inputLayout = ((ConversationBinding) chatActivity.getViewBinding()).inputLayout;
                    Intrinsics.checkNotNullExpressionValue(inputLayout, "inputLayout");
                    AppUtilsKt.makeInvisible(inputLayout);
                } else {
                    TextView lblContentDisable = ((ConversationBinding) chatActivity.getViewBinding()).lblContentDisable;
                    Intrinsics.checkNotNullExpressionValue(lblContentDisable, "lblContentDisable");
                    AppUtilsKt.makeGone(lblContentDisable);

                    // Show typing box normally
                    RelativeLayout inputLayout = ((ConversationBinding) chatActivity.getViewBinding()).inputLayout;
                    Intrinsics.checkNotNullExpressionValue(inputLayout, "inputLayout");
                    AppUtilsKt.makeVisible(inputLayout);
                }

                // A positive id means the conversation exists on the server; zero or less takes
                // the placeholder path below.
                if (conversation.getId() > 0) {
                    // Computed before conversationId is overwritten. For example, a screen with id
                    // 0 receiving conversation 42 gives true and subscribes; a screen already on
                    // 42 gives false, which avoids a second subscription.
                    boolean isNewConversation = chatActivity.conversationId <= 0;
                    chatActivity.conversation = conversation;
                    chatActivity.conversationId = conversation.getId();
                    ((ConversationBinding) chatActivity.getViewBinding()).footerText.setText(conversation.getName());
                    chatActivity.bindConversationAvatar();
                    chatActivity.loadMessages(1);
                    chatActivity.updateSubtitle();
                    // Only a single chat that is explicitly blocked sets finishing; a null blocked
                    // status counts as not blocked.
                    if (conversation.getType() == ChatType.SINGLE.getType()) {
                        Boolean blockedStatus = conversation.getBlockedStatus();
                        if (blockedStatus != null && blockedStatus.booleanValue()) {
                            chatActivity.finishing = true;
                        }
                    }

                    if (isNewConversation) {
                        chatActivity.subscribeRealtime();
                    }
                    chatActivity.markConversationOpen();
                    chatActivity.getViewModel().deleteItem(chatActivity.conversationId);
                    chatActivity.resolveMemberUser();
                } else {
                    ViewDataBinding viewBinding = chatActivity.getViewBinding();
                    ArrayList messages2 = chatActivity.messages;
                    TextView loadingMessage = ((ConversationBinding) viewBinding).loadingMessage;
                    Intrinsics.checkNotNullExpressionValue(loadingMessage, "loadingMessage");
                    AppUtilsKt.makeGone(loadingMessage);
                    CUser cUser = new CUser(conversation.getUid(), conversation.getName(), conversation.getImage(), false);
                    // Placeholder header message shown before the conversation exists
                    CMessage message = new CMessage("000", cUser, "", null, new Date(), conversation.getStatus(), Boolean.FALSE);
                    message.setHeader(new CMessage.Header(conversation.getImage(), conversation.getName(), chatActivity.getString(R.string.txt_chat_message_header), conversation.getType()));
                    message.setText(null);
                    messages2.add(message);
                    // insertMessages receives the whole messages list, including the placeholder
                    // just added.
                    chatActivity.insertMessages(messages2);
                    chatActivity.resolveMemberUser();
                }

                break;
            }
            // Refreshes mention suggestions. recentMembers is rebuilt from the result, minus users
            // already in selectedMentions (matched by id) and the session user. For example,
            // results with ids 1, 2 and 3, a selection of {2} and current user 3 leave
            // recentMembers as [1].
            case 6: {
                ConversationViewModel.MentionUsersResult result = (ConversationViewModel.MentionUsersResult) obj;
                ChatActivity.Companion companion = ChatActivity.Companion;
                chatActivity.removeUnmentionedUsers();
                final ArrayList<User> allMentionCandidates = chatActivity.getConversationMembers();
                final ArrayList<User> currentConversationUsers = chatActivity.recentMembers;
                currentConversationUsers.clear();
                final List<User> usersFromResult = new ArrayList<User>();
                // Skip users that are already mentioned and the current user
                for (User user : (ArrayList<User>) result.users) {
                    boolean isAlreadySelected = false;
                    final ArrayList<User> currentSelectedUsers = chatActivity.selectedMentions;
                    if (!currentSelectedUsers.isEmpty()) {
                        for (User selectedUser : currentSelectedUsers) {
                            if (selectedUser.getId() == user.getId()) {
                                isAlreadySelected = true;
                                break;
                            }
                        }
                    }
                    if (isAlreadySelected) {
                        continue;
                    }
                    // The session user is read for each candidate; with no signed-in user, nobody
                    // is excluded at this step.
                    User currentUser = SessionManager.getCurrentUser();
                    if (currentUser != null && currentUser.getId() == user.getId()) {
                        continue;
                    }
                    usersFromResult.add(user);
                }
                currentConversationUsers.addAll(usersFromResult);
                // allMentionCandidates is replaced only when the keyword is blank;
                // otherwise it keeps its earlier contents.
                if (StringsKt.isBlank(result.keyword)) {
                    allMentionCandidates.clear();
                    allMentionCandidates.addAll(usersFromResult);
                }

                chatActivity.publishMentionSuggestions();

                break;
            }
            // Inserts the chosen user as a mention, replacing the query text being typed.
            case 7: {
                final User pendingQuery = (User) obj;

                ChatActivity.Companion companion = ChatActivity.Companion;
                Intrinsics.checkNotNullParameter(pendingQuery, "it");
                ArrayList<User> currentSelectedUsers = chatActivity.selectedMentions;

                Editable editable = ((ConversationBinding) chatActivity.getViewBinding()).messageInput.getText();
                if (editable != null) {
                    // Commits any IME composition in progress before the editable is changed, so
                    // the replacement below acts on settled text.
                    new BaseInputConnection(((ConversationBinding) chatActivity.getViewBinding()).messageInput, true).finishComposingText();

                    // Entries that UserIdMatcher matches for this user are removed before the user
                    // is appended. The user stays selected even if no query range is found below.
                    kotlin.collections.CollectionsKt.removeAll(currentSelectedUsers, new UserIdMatcher(pendingQuery, 0));

                    currentSelectedUsers.add(pendingQuery);
                    int[] queryRange = chatActivity.findMentionSpan(editable);
                    if (queryRange != null) {
                        // The start moves back one character so the character before the query is
                        // replaced too, and is clamped at 0. For example, with text "hi @jo" and a
                        // range of [4,6], the start becomes 3, the end stays 6, and the result is
                        // "hi @John Doe ".
                        int startIndex = queryRange[0] > 0 ? queryRange[0] - 1 : 0;
                        int endIndex = queryRange[1];
                        String mentionText = "@" + pendingQuery.getFullName() + " ";

                        editable.replace(startIndex, endIndex, mentionText);
                        BaseInputConnection.removeComposingSpans(editable);
                        MentionHelper.Companion.getClass();
                        MentionHelper.Companion.clearMentionSpans(editable);
                        // The end of the inserted mention: with start 3 and "@John Doe " of length
                        // 10, the end is 13. The mention span, the colour span and the caret all
                        // use this same end.
                        int mentionTextLength = mentionText.length() + startIndex;
                        MentionHelper.Companion.addMentionSpan(editable, startIndex, mentionTextLength);
                        editable.setSpan(new ForegroundColorSpan(chatActivity.getResources().getColor(R.color.header_color)), startIndex, mentionTextLength, 33);
                        Selection.setSelection(editable, mentionTextLength);
                        ((ConversationBinding) chatActivity.getViewBinding()).messageInput.post(new TaskRunner(chatActivity, mentionTextLength, 0));
                        // Mention mode is switched off and the query is reset to empty, closing
                        // the suggestion state.
                        chatActivity.mentionActive = false;
                        chatActivity.onMentionQueryChanged("");
                    }
                }

                break;
            }
            // A page of older messages was loaded. The loading label and flag are cleared even
            // when the page is empty, in which case nothing else happens.
            case 8: {
                ArrayList loadedMessages = (ArrayList) obj;

                ChatActivity.Companion companion = ChatActivity.Companion;
                TextView loadingMessage2 = ((ConversationBinding) activity.getViewBinding()).loadingMessage;
                Intrinsics.checkNotNullExpressionValue(loadingMessage2, "loadingMessage");
                AppUtilsKt.makeGone(loadingMessage2);
                chatActivity.getViewModel().isLoading.setValue(Boolean.FALSE);
                ArrayList<CMessage> messages3 = new ArrayList<>();
                if (loadedMessages.size() > 0) {
                    ArrayList<Message> result2 = loadedMessages;
                    ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(result2, 10));
                    // Each message goes both into the shared list and into this batch, and
                    // insertMessages receives only the batch. Unlike the default branch, nothing
                    // here checks for duplicate ids.
                    for (Message message3 : result2) {
                        final CMessage cMessage2 = chatActivity.toCMessage(message3);
                        chatActivity.messages.add(cMessage2);
                        messages3.add(cMessage2);
                        // Link messages without a preview get it fetched in the background
                        if (message3.getType() == ChatMessageType.TYPE_LINK.getType() && message3.getMetaUrl() == null) {
                            app.di.CoroutineLauncher.launch(LifecycleScope.of(chatActivity), null, null, new SuspendTask(chatActivity, cMessage2, message3, null, 0), 3);
                        }
                        results.add(unit);
                    }
                    chatActivity.insertMessages(messages3);
                }
                return unit;
            }
            // New messages, for any mode not listed above. Each converted message is looked up by
            // id with a linear scan, and i ends as -1 when there is no match. For example, with
            // existing ids [a, b] and new ids [b, c], only c is added and marked seen.
            default: {
                ArrayList newMessages = (ArrayList) obj;
                ChatActivity.Companion companion = ChatActivity.Companion;

                if (newMessages.size() > 0) {
                    ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(newMessages, 10));
                    for (Message message2 : (ArrayList<Message>) newMessages) {
                        CMessage cMessage6 = chatActivity.toCMessage(message2);
                        String messageId = cMessage6.getId();
                        Intrinsics.checkNotNullExpressionValue(messageId, "getId(...)");
                        ArrayList messages = chatActivity.messages;
                        int size = messages.size();
                        int i = 0;
                        while (true) {
                            if (i >= size) {
                                i = -1;
                                break;
                            }
                            Object existing = messages.get(i);
                            Intrinsics.checkNotNullExpressionValue(existing, "get(...)");
                            if (Intrinsics.areEqual(messageId, ((CMessage) existing).getId())) {
                                break;
                            }
                            i++;
                        }
                        // Only add messages that are not shown yet
                        if (i < 0) {
                            // The new message id is logged before the message is shown.
                            AppUtilsKt.logMessage(cMessage6.getId().toString());
                            chatActivity.addMessage(cMessage6);
                            chatActivity.markSeen(message2);
                        }
                        results.add(unit);
                    }
                }
                return unit;
            }
        }
        return unit;
    }
}
