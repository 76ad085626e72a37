/*
 * One TextWatcher shared by several screens, where mode picks both the type of target and the
 * callback that acts. afterTextChanged handles @-mention input for the chat screen (0), the room
 * screen (2) and the comment composer (7). Each of these normalizes the mention at the first valid
 * cursor, cuts the query out of the span the target reports, logs it, and hands the query to the
 * target, or an empty string when there is no mention. onTextChanged runs user search in the
 * invite screens (1, 3), song search (4) and the name length counter and save state (8). Modes 5
 * and 6 do nothing in either method.
 */
package app.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import app.binding.view.AppUtilsKt;
import app.databinding.AbstractSearchBarBinding;
import app.databinding.ToolbarRecyclerBinding2;
import app.playing.CommentComposer;
import app.playing.MentionHelper;
import app.profile.actions.EditNameFragment;
import app.room.ui.InviteFriendsFragment;
import app.room.ui.SongSelectFragment;
import app.tasks.TaskContinuation;
import app.user.list.UserListViewModel;

import com.google.android.material.search.SearchView;
import com.google.android.material.textfield.TextInputLayout;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.user.UserInviteFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConversationTextWatcher implements TextWatcher {
    /**
     * Decides how target is cast and which branch runs; a target whose type does not match its
     * mode throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ConversationTextWatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Fallback query, which stays empty when editable is null or no mention span is found.
        String str = "";
        switch (this.mode) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) this.target;
                ChatActivity.Companion companion = ChatActivity.Companion;
                String chatQuery = null;
                if (editable != null) {
                    // Normalizing runs before findMentionSpan, so the span is searched in the text
                    // after normalization. If normalizeMentionAt edits the Editable, Android calls
                    // this watcher again recursively.
                    ArrayList validSelectionIndices = chatActivity.validSelectionIndices(editable);
                    Integer firstCursor = (Integer) kotlin.collections.CollectionsKt.firstOrNull(validSelectionIndices);
                    if (firstCursor != null) {
                        int intValue = firstCursor.intValue();
                        MentionHelper.Companion.getClass();
                        MentionHelper.Companion.normalizeMentionAt(editable, intValue);
                    }
                    // The array holds the query's start and end, used as a half-open range for
                    // subSequence; mentionActive records whether a span was found.
                    int[] findMentionSpan = chatActivity.findMentionSpan(editable);
                    chatActivity.mentionActive = findMentionSpan != null;
                    if (findMentionSpan != null) {
                        chatQuery = editable.subSequence(findMentionSpan[0], findMentionSpan[1]).toString();
                    }
                    if (chatQuery == null) {
                        chatQuery = "";
                    }
                    Object resolvedCursor = null;
                    // Finds the first valid cursor that sits inside a mention, for the log line
                    // only; -1 means none. The query passed on does not depend on it.
                    for (Object next : validSelectionIndices) {
                        if (MentionHelper.Companion.findMentionAt(editable, ((Number) next).intValue()) != null) {
                            resolvedCursor = next;
                            break;
                        }
                    }
                    Integer num = (Integer) resolvedCursor;
                    int intValue2 = num != null ? num.intValue() : -1;
                    AppUtilsKt.logMessage("chatMention input='" + ((Object) editable) + "' cursors=" + validSelectionIndices + " resolvedCursor=" + intValue2 + " active=" + chatActivity.mentionActive + " rawQuery='" + chatQuery + '\'');
                }
                if (chatQuery != null) {
                    str = chatQuery;
                }
                // Called on every change, with an empty string when no mention is found.
                chatActivity.onMentionQueryChanged(str);
                return;
            // These modes act only in onTextChanged.
            case 1:
            case 3:
            case 4:
                return;
            case 2:
                RoomActivity roomActivity = (RoomActivity) this.target;
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                // Same steps as the chat branch, without mentionActive or the resolved-cursor log.
                // loggedQuery mirrors roomQuery and is copied back, so the result is the span text
                // or an empty string.
                String roomQuery = null;
                if (editable != null) {
                    String loggedQuery = "";
                    ArrayList validCursorPositions = roomActivity.getValidCursorPositions(editable);
                    Integer firstCursor = (Integer) kotlin.collections.CollectionsKt.firstOrNull(validCursorPositions);
                    if (firstCursor != null) {
                        int intValue = firstCursor.intValue();
                        MentionHelper.Companion.getClass();
                        MentionHelper.Companion.normalizeMentionAt(editable, intValue);
                    }
                    int[] findMentionRange = roomActivity.findMentionRange(editable);
                    if (findMentionRange != null) {
                        roomQuery = editable.subSequence(findMentionRange[0], findMentionRange[1]).toString();
                        loggedQuery = roomQuery;
                    }
                    if (roomQuery == null) {
                        roomQuery = "";
                        loggedQuery = "";
                    }
                    AppUtilsKt.logMessage("roomMention input='" + ((Object) editable) + "' cursors=" + validCursorPositions + " rawQuery='" + loggedQuery + '\'');
                    roomQuery = loggedQuery;
                }
                // Still null here only when editable was null.
                if (roomQuery == null) {
                    roomQuery = "";
                }
                roomActivity.applyRoomMention(roomQuery);
                return;
            case 5:
            case 6:
            case 8:
                return;
            case 7:
                // Same flow as chat mode, ending in submitMention instead of
                // onMentionQueryChanged.
                CommentComposer commentComposer = (CommentComposer) this.target;
                String commentQuery = null;
                if (editable != null) {
                    ArrayList validCursors = commentComposer.collectValidCursorPositions(editable);
                    Integer firstCursor = (Integer) kotlin.collections.CollectionsKt.firstOrNull(validCursors);
                    if (firstCursor != null) {
                        int intValue = firstCursor.intValue();
                        MentionHelper.Companion.getClass();
                        MentionHelper.Companion.normalizeMentionAt(editable, intValue);
                    }
                    int[] mentionSpan = commentComposer.findMentionRange(editable);
                    if (mentionSpan != null) {
                        commentQuery = editable.subSequence(mentionSpan[0], mentionSpan[1]).toString();
                    }
                    if (commentQuery == null) {
                        commentQuery = "";
                    }
                    Object resolvedCursor = null;
                    for (Object next : validCursors) {
                        if (MentionHelper.Companion.findMentionAt(editable, ((Number) next).intValue()) != null) {
                            resolvedCursor = next;
                            break;
                        }
                    }
                    Integer num = (Integer) resolvedCursor;
                    int intValue2 = num != null ? num.intValue() : -1;
                    AppUtilsKt.logMessage("commentMention input='" + ((Object) editable) + "' cursors=" + validCursors + " resolvedCursor=" + intValue2 + " rawQuery='" + commentQuery + '\'');
                }
                if (commentQuery != null) {
                    str = commentQuery;
                }
                commentComposer.submitMention(str);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing to do before the text changes.
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = "";
        switch (this.mode) {
            case 0:
                return;
            // Both invite screens first push the raw text into the view model's query LiveData,
            // then restart at page 1 for non-empty text or reset for empty text. For example,
            // typing "a" sets the query to "a" and the page to 1, and deleting it sets "" and
            // resets.
            case 1:
                // s is used without a null check in these modes, so they rely on the platform
                // passing non-null text.
                Object value = ((UserInviteFragment) this.target).getViewModel();
                ((UserListViewModel) value).queryLiveData.setValue(s.toString());
                if (!Intrinsics.areEqual(s.toString(), "")) {
                    ((UserListViewModel) value).setPage(1);
                    return;
                } else {
                    ((UserListViewModel) value).reset();
                    return;
                }
            case 2:
                return;
            case 3:
                Object value2 = ((InviteFriendsFragment) this.target).getViewModel();
                ((UserListViewModel) value2).queryLiveData.setValue(s.toString());
                if (!Intrinsics.areEqual(s.toString(), "")) {
                    ((UserListViewModel) value2).setPage(1);
                    return;
                } else {
                    ((UserListViewModel) value2).reset();
                    return;
                }
            case 4:
                SongSelectFragment songSelectFragment = (SongSelectFragment) this.target;
                // While this flag is set, text changes start no search and leave the clear button
                // as it is.
                if (songSelectFragment.suppressTextWatcher) {
                    return;
                }
                // Any earlier search job is cancelled before a new one starts, so only the search
                // for the latest text keeps running.
                kotlinx.coroutines.Job searchJob = songSelectFragment.searchJob;
                if (searchJob != null) {
                    searchJob.cancel(null);
                }
                // The clear button shows only while there is text.
                if (s.length() > 0) {
                    ImageButton imageButton = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).btnClear;
                    AppUtilsKt.makeVisible(imageButton);
                } else {
                    ImageButton imageButton2 = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).btnClear;
                    AppUtilsKt.makeInvisible(imageButton2);
                }
                // The job runs in the fragment's lifecycle scope, so it is also cancelled when
                // that lifecycle is destroyed.
                songSelectFragment.searchJob = app.di.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(songSelectFragment), null, null, new TaskContinuation(songSelectFragment, null, 13), 3);
                return;
            case 7:
                return;
            case 8:
                EditNameFragment editNameFragment = (EditNameFragment) this.target;
                int maxNameLength = editNameFragment.maxNameLength;
                EditNameFragment.Companion commentEditorConstants = EditNameFragment.Companion;
                // When the binding is null, no counter, error or save update happens.
                AbstractSearchBarBinding bindingIfAttached = editNameFragment.getBindingIfAttached();
                if (bindingIfAttached != null) {
                    int length = s != null ? s.length() : 0;
                    // The counter reads "length/max"; for example, 12 characters with a limit of
                    // 30 shows "12/30".
                    bindingIfAttached.titleText.setText(String.valueOf(length) + "/" + String.valueOf(maxNameLength));
                    // At or above the limit the error is shown. Below it, the error is cleared
                    // only when its layout is visible (0 is View.VISIBLE).
                    if (length >= maxNameLength) {
                        editNameFragment.showError("Đã đạt giới hạn ký tự");
                    } else {
                        View layoutError = bindingIfAttached.searchLayout;
                        if (layoutError.getVisibility() == 0) {
                            editNameFragment.showError(null);
                        }
                    }
                    String text;
                    if (s == null || (text = s.toString()) == null) {
                        text = "";
                    }
                    // Save is enabled only when the trimmed name is non-empty, differs from
                    // currentName and the input is enabled; for example, "  abc " trims to "abc"
                    // and stays disabled if currentName is "abc".
                    String trimmed = kotlin.text.StringsKt.trim((CharSequence) text).toString();
                    if (trimmed != null) {
                        str = trimmed;
                    }
                    editNameFragment.setSaveEnabled(str.length() > 0 && !str.equals(editNameFragment.currentName) && bindingIfAttached.searchInput.isEnabled());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
