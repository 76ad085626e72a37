/*
 * Holds the state of the comment input bar: the text field, the users picked as mentions, the
 * current mention query and an optional reply target. Query changes arrive through onSearchChanged
 * or submitMention. Both normalize the text, rebuild the filtered candidate list in
 * refreshMentionCandidates and then pass the query on to onQueryRequested; setMentionUsers feeds
 * new candidates through the same refresh. MentionSelectionHandler writes picked users into
 * selectedMentions and the editable, and pruneSelectedMentions trims that list to names still
 * present in the text. clearInput resets text, mentions, query and reply target together, and
 * CommentSubmitHandler calls it after both a created comment and an error.
 */
package app.playing;

import app.util.AppUtils;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import app.chat.Helpers;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.databinding.FormBindingBase;
import app.databinding.HomeBinding2;

import format.UserListTitleBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.otaliastudios.autocomplete.Autocomplete;

import ui.mention.MentionAdapter;
import ui.mention.MentionListener;
import ui.mention.MentionPopup;

import app.session.SessionManager;

import kotlin.collections.CollectionsKt;

import app.util.AppUtils;

import app.binding.view.AppUtilsKt;

public final class CommentComposer implements MentionListener {

    public final Context context;
    public final HomeBinding2 viewBinding;
    public final LifecycleOwner lifecycleOwner;
    public final Function1<String, Unit> onQueryRequested;
    public final Function0<Unit> onRequireLogin;
    public final Function0<Unit> onHideInputRequested;
    public final Function0<Integer> currentUserIdProvider;

    /**
     * Users picked from the popup, in pick order. refreshMentionCandidates hides their ids from
     * the list, and pruneSelectedMentions drops any whose '@' name has left the text.
     */
    public final ArrayList<User> selectedMentions = new ArrayList<>();
    /**
     * Normalized mention query. Blank means no filter text, which makes refreshMentionCandidates
     * use the recent list and stops it from reopening the popup. clearInput clears it, and so does
     * a popup closing.
     */
    public String currentQuery = "";
    /**
     * Autocomplete popup. It may be null, and each use here checks for that before reading its
     * showing state, reopening it or dismissing it.
     */
    public Autocomplete<User> mentionPopup;
    public boolean isTextWatcherAdded;
    /**
     * Panel that receives a copy of each newly filtered match list, and whose adapter receives the
     * list itself; null skips that update.
     */
    public MentionPopup mentionPanel;
    /**
     * Comment being replied to, or null for a top-level comment. resetReplyTarget sets it back to
     * null, so CommentSubmitHandler reads its quote user before clearing the input.
     */
    public ActiveReplyTarget replyTarget;
    /**
     * Preferred source when the query is blank, as long as it is not empty; merged ahead of
     * candidates when a query is typed.
     */
    public final ArrayList<User> recentCandidates = new ArrayList<>();
    /**
     * Replaced as a whole by setMentionUsers. For a blank query it is used alone only when
     * recentCandidates is empty.
     */
    public final ArrayList<User> candidates = new ArrayList<>();
    public boolean hasPendingReply;

    /**
     * Identifies the comment and reply being answered, plus the quoted user. Equality and hashing
     * cover all four fields, and null is allowed for both quote fields.
     */
    public static final class ActiveReplyTarget {
        public final int rootCommentId;
        public final int parentReplyId;
        public final Integer quoteUserId;
        public final User quoteUser;

        public ActiveReplyTarget(int rootCommentId, int parentReplyId, Integer quoteUserId, User quoteUser) {
            this.rootCommentId = rootCommentId;
            this.parentReplyId = parentReplyId;
            this.quoteUserId = quoteUserId;
            this.quoteUser = quoteUser;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActiveReplyTarget)) {
                return false;
            }
            ActiveReplyTarget activeReplyTarget = (ActiveReplyTarget) obj;
            if (this.rootCommentId != activeReplyTarget.rootCommentId) {
                return false;
            }
            if (this.parentReplyId != activeReplyTarget.parentReplyId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quoteUserId, activeReplyTarget.quoteUserId)) {
                return false;
            }
            return Intrinsics.areEqual(this.quoteUser, activeReplyTarget.quoteUser);
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier fold, with null fields adding 0: rootCommentId 1,
            // parentReplyId 2 and both quote fields null give ((1*31+2)*31+0)*31+0 = 31713.
            int hashInt = Integer.hashCode(this.rootCommentId) * 31;
            return ((((hashInt + Integer.hashCode(this.parentReplyId)) * 31) + (this.quoteUserId == null ? 0 : this.quoteUserId.hashCode())) * 31) + (this.quoteUser != null ? this.quoteUser.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "ActiveReplyTarget(rootCommentId=" + this.rootCommentId + ", parentReplyId=" + this.parentReplyId + ", quoteUserId=" + this.quoteUserId + ", quoteUser=" + this.quoteUser + ')';
        }
    }

    /**
     * Value holder for a new comment. The three ids may be null; message and mentionIds are
     * checked non-null in the constructor, and hashCode then uses them without a null test.
     */
    public static final class CommentCreateRequest {
        public final String message;
        public final Integer rootCommentId;
        public final Integer parentReplyId;
        public final Integer quoteUserId;
        public final List<Integer> mentionIds;

        public CommentCreateRequest(String message, Integer rootCommentId, Integer parentReplyId, Integer quoteUserId, List<Integer> mentionIds) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(mentionIds, "mentionIds");
            this.message = message;
            this.rootCommentId = rootCommentId;
            this.parentReplyId = parentReplyId;
            this.quoteUserId = quoteUserId;
            this.mentionIds = mentionIds;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CommentCreateRequest)) {
                return false;
            }
            CommentCreateRequest commentCreateRequest = (CommentCreateRequest) obj;
            if (!Intrinsics.areEqual(this.message, commentCreateRequest.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rootCommentId, commentCreateRequest.rootCommentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.parentReplyId, commentCreateRequest.parentReplyId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quoteUserId, commentCreateRequest.quoteUserId)) {
                return false;
            }
            return Intrinsics.areEqual(this.mentionIds, commentCreateRequest.mentionIds);
        }

        @Override
        public final int hashCode() {
            int hashCode = this.message.hashCode() * 31;
            return ((((((hashCode + (this.rootCommentId == null ? 0 : this.rootCommentId.hashCode())) * 31) + (this.parentReplyId == null ? 0 : this.parentReplyId.hashCode())) * 31) + (this.quoteUserId != null ? this.quoteUserId.hashCode() : 0)) * 31) + this.mentionIds.hashCode();
        }

        @Override
        public final String toString() {
            return "CommentCreateRequest(message=" + this.message + ", rootCommentId=" + this.rootCommentId + ", parentReplyId=" + this.parentReplyId + ", quoteUserId=" + this.quoteUserId + ", mentionIds=" + this.mentionIds + ')';
        }
    }

    /**
     * Pairs the message text with the ids of the mentioned users; the constructor requires both to
     * be non-null.
     */
    public static final class CommentInputPayload {
        public final String message;
        public final List<Integer> mentionIds;

        public CommentInputPayload(String message, List<Integer> mentionIds) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(mentionIds, "mentionIds");
            this.message = message;
            this.mentionIds = mentionIds;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CommentInputPayload)) {
                return false;
            }
            CommentInputPayload commentInputPayload = (CommentInputPayload) obj;
            if (!Intrinsics.areEqual(this.message, commentInputPayload.message)) {
                return false;
            }
            return Intrinsics.areEqual(this.mentionIds, commentInputPayload.mentionIds);
        }

        @Override
        public final int hashCode() {
            return (this.message.hashCode() * 31) + this.mentionIds.hashCode();
        }

        @Override
        public final String toString() {
            return "CommentInputPayload(message=" + this.message + ", mentionIds=" + this.mentionIds + ')';
        }
    }

    public CommentComposer(Context context, HomeBinding2 viewBinding, LifecycleOwner lifecycleOwner, Function1<String, Unit> onQueryRequested, Function0<Unit> onRequireLogin, Function0<Unit> onHideInputRequested, Function0<Integer> currentUserIdProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(onQueryRequested, "onQueryRequested");
        Intrinsics.checkNotNullParameter(onRequireLogin, "onRequireLogin");
        Intrinsics.checkNotNullParameter(onHideInputRequested, "onHideInputRequested");
        Intrinsics.checkNotNullParameter(currentUserIdProvider, "currentUserIdProvider");
        this.context = context;
        this.viewBinding = viewBinding;
        this.lifecycleOwner = lifecycleOwner;
        this.onQueryRequested = onQueryRequested;
        this.onRequireLogin = onRequireLogin;
        this.onHideInputRequested = onHideInputRequested;
        this.currentUserIdProvider = currentUserIdProvider;
    }

    /**
     * Resets everything tied to one draft in one call: the hide callback runs first, then the
     * text, picked mentions, query and reply target are cleared. It is static and takes the
     * composer, so CommentSubmitHandler can call it on both its success and error paths.
     */
    public static void clearInput(CommentComposer composer) {
        composer.onHideInputRequested.invoke();
        composer.viewBinding.buttonBar.inputField.setText((CharSequence) null);
        composer.selectedMentions.clear();
        composer.currentQuery = "";
        composer.resetReplyTarget();
    }

    /**
     * Stores the normalized query and logs the raw, normalized and whitespace-normalized forms. It
     * then refreshes the local match list, and only after that invokes onQueryRequested with the
     * whitespace-normalized form. The popup therefore updates from the lists already held before
     * the callback runs.
     */
    public final void submitMention(String str) {
        this.currentQuery = AppUtils.normalize(str);
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("commentMention apply raw='");
        logBuilder.append(str);
        logBuilder.append("' normalized='");
        logBuilder.append(this.currentQuery);
        logBuilder.append("' lookup='");
        logBuilder.append(AppUtils.normalizeWhitespace(this.currentQuery));
        logBuilder.append('\'');
        AppUtilsKt.logMessage(logBuilder.toString());
        refreshMentionCandidates();
        String normalizedQuery = AppUtils.normalizeWhitespace(this.currentQuery);
        this.onQueryRequested.invoke(normalizedQuery);
    }

    /**
     * Hides the reply banner, empties its two text views, drops replyTarget and puts back the
     * default write-comment hint. It is the last step of clearInput.
     */
    public final void resetReplyTarget() {
        FormBindingBase buttonBar = this.viewBinding.buttonBar;
        RelativeLayout relativeLayout = buttonBar.overlayLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "layoutReply");
        AppUtilsKt.makeGoneSafely(relativeLayout);
        buttonBar.hintText.setText((CharSequence) null);
        buttonBar.subtitleText.setText((CharSequence) null);
        this.replyTarget = null;
        buttonBar.inputField.setHint(this.context.getString(R.string.txt_write_comment));
    }

    @Override // ui.mention.MentionListener
    public final void onSearchChanged(CharSequence charSequence) {
        // A null sequence becomes an empty query, which clears the filter rather than being
        // skipped.
        String string = charSequence != null ? charSequence.toString() : null;
        submitMention(string == null ? "" : string);
    }

    /**
     * Builds the visible mention list from the current query and pushes it to the panel. It then
     * reopens the popup when there is text to match and there are results to show. Users already
     * picked, the current user given by currentUserIdProvider, and names that
     * AppUtils.matchesQuery rejects are left out.
     */
    public final void refreshMentionCandidates() {
        ArrayList<User> arrayList = this.selectedMentions;
        // Ids of the users already picked, collected into a set for the membership test in the
        // filter loop.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator<User> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(Integer.valueOf(it.next().getId()));
        }
        HashSet hashSet = CollectionsKt.toHashSet(arrayList2);
        // A blank query prefers recent candidates; a typed query searches both lists merged by id.
        List<User> sourceUsers;
        if (StringsKt.isBlank(this.currentQuery)) {
            if (!this.recentCandidates.isEmpty()) {
                sourceUsers = this.recentCandidates;
            } else {
                sourceUsers = this.candidates;
            }
        } else {
            // A LinkedHashMap keeps the first insertion order but lets a later put replace the
            // value. Recent [A(1), B(2)] and candidates [B'(2), C(3)] give [A, B', C], so the
            // candidates copy of a user wins while its recent position stays.
            LinkedHashMap<Integer, User> linkedHashMap = new LinkedHashMap<>();
            Iterator<User> it2 = this.recentCandidates.iterator();
            while (it2.hasNext()) {
                User user = it2.next();
                linkedHashMap.put(Integer.valueOf(user.getId()), user);
            }
            Iterator<User> it3 = this.candidates.iterator();
            while (it3.hasNext()) {
                User user2 = it3.next();
                linkedHashMap.put(Integer.valueOf(user2.getId()), user2);
            }
            Collection<User> collectionValues = linkedHashMap.values();
            Intrinsics.checkNotNullExpressionValue(collectionValues, "<get-values>(...)");
            sourceUsers = CollectionsKt.toList((Iterable) collectionValues);
        }
        ArrayList<User> matches = new ArrayList<>();
        for (User user3 : sourceUsers) {
            // The current user id is fetched again for each user. Intrinsics.areEqual makes a null
            // id match nobody, so no one is excluded on that ground.
            if (!hashSet.contains(user3.getId()) && !Intrinsics.areEqual((Integer) this.currentUserIdProvider.invoke(), user3.getId()) && AppUtils.matchesQuery(user3.getFullName(), this.currentQuery)) {
                matches.add(user3);
            }
        }
        Autocomplete<User> mentionSearchState = this.mentionPopup;
        boolean isShowing = mentionSearchState != null && mentionSearchState.isPopupShowing();
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("commentMention publish query='");
        logBuilder.append(this.currentQuery);
        logBuilder.append("' source=");
        logBuilder.append(sourceUsers.size());
        logBuilder.append(" candidates=");
        logBuilder.append(matches.size());
        logBuilder.append(" popup=");
        logBuilder.append(isShowing);
        logBuilder.append(" names=");
        // Logs the names of the first five matches only, formatted by UserListTitleBuilder.
        Helpers.appendAndLog(logBuilder, CollectionsKt.joinToString((Iterable) CollectionsKt.take(matches, 5), ", ", "", "", -1, "...", new UserListTitleBuilder(3)));
        // The panel gets its own copy of the list, while the adapter receives the match list
        // itself and is told the whole data set changed.
        MentionPopup panel = this.mentionPanel;
        if (panel != null) {
            panel.users = new ArrayList<>(matches);
            MentionAdapter adapter = panel.adapter;
            if (adapter != null) {
                adapter.setItems(matches);
                adapter.notifyDataSetChanged();
            }
        }
        // Reopens only when text is typed, something matched and the popup is closed. A blank
        // query or an empty match list leaves the popup as it is.
        if (!StringsKt.isBlank(this.currentQuery) && !matches.isEmpty() && !isShowing) {
            AppUtilsKt.logMessage("commentMention reopenPopup query='" + this.currentQuery + '\'');
            Autocomplete<User> mentionSearchState2 = this.mentionPopup;
            if (mentionSearchState2 != null) {
                mentionSearchState2.showPopup(this.currentQuery);
            }
        }
    }

    /**
     * Acts only when comments are allowed (exactly TRUE) and not limited (anything but TRUE), so a
     * null allowance does nothing while a null limit counts as unlimited. A logged-in user gets
     * focus and the keyboard; a guest triggers onRequireLogin.
     */
    public final void focusInputIfAllowed(Boolean bool, Boolean bool2) {
        FormBindingBase buttonBar = this.viewBinding.buttonBar;
        if (Intrinsics.areEqual(bool, Boolean.TRUE) && !Intrinsics.areEqual(bool2, Boolean.TRUE)) {
            if (SessionManager.getCurrentUser() != null) {
                View view = buttonBar.actionLayout;
                Intrinsics.checkNotNullExpressionValue(view, "footerLayout");
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                // Missing margin params count as a margin of 0. A positive bottom margin on the
                // footer skips focusing, so the keyboard stays hidden.
                if ((marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0) <= 0) {
                    buttonBar.inputField.requestFocus();
                    EditText editText = buttonBar.inputField;
                    Intrinsics.checkNotNullExpressionValue(editText, "writeComment");
                    AppUtilsKt.showKeyboard(editText);
                    return;
                }
            } else {
                this.onRequireLogin.invoke();
            }
        }
    }

    /**
     * Lists the positions to probe for a mention, in this order: the editable's selection end, the
     * field's selection start and end, then the text length.
     */
    public final ArrayList<Integer> collectValidCursorPositions(Editable editable) {
        Integer[] positions = {Integer.valueOf(Selection.getSelectionEnd(editable)), Integer.valueOf(this.viewBinding.buttonBar.inputField.getSelectionStart()), Integer.valueOf(this.viewBinding.buttonBar.inputField.getSelectionEnd()), Integer.valueOf(editable.length())};
        Iterable positionList = java.util.Arrays.asList(positions);
        ArrayList arrayList = new ArrayList();
        for (Object obj : positionList) {
            int position = ((Number) obj).intValue();
            // With text length 6 and no selection, the three selection values are -1 and are
            // dropped, leaving [6]. Equal positions are kept, so one position may be probed twice.
            if (position >= 0 && position <= editable.length()) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Tries each probe position with MentionHelper.findMentionAt and returns the first range
     * found, so cursor positions take priority over the end of the text. Returns null when no
     * position yields a range.
     */
    public final int[] findMentionRange(Editable editable) {
        Iterator<Integer> it = collectValidCursorPositions(editable).iterator();
        while (it.hasNext()) {
            int[] range = MentionHelper.Companion.findMentionAt(editable, it.next().intValue());
            if (range != null) {
                return range;
            }
        }
        return null;
    }

    /**
     * Keeps a picked user only while '@' plus their full name still appears in the input text,
     * with a case-sensitive match. Null text counts as empty, which drops every pick. The list is
     * rewritten in place, so other holders of selectedMentions see the result.
     */
    public final void pruneSelectedMentions() {
        Editable text = this.viewBinding.buttonBar.inputField.getText();
        String str;
        if (text == null || (str = text.toString()) == null) {
            str = "";
        }
        Set linkedHashSet = new LinkedHashSet();
        ArrayList<User> arrayList = new ArrayList<>();
        for (User user : this.selectedMentions) {
            StringBuilder mentionBuilder = new StringBuilder();
            mentionBuilder.append('@');
            mentionBuilder.append(user.getFullName());
            if (StringsKt.contains(str, mentionBuilder.toString(), false)) {
                arrayList.add(user);
            }
        }
        ArrayList<User> arrayList2 = new ArrayList<>();
        for (User user : arrayList) {
            // Set.add returns false for an id already seen, so the first pick of each id is kept:
            // picks [A(1), B(2), A(1)] become [A, B].
            if (linkedHashSet.add(Integer.valueOf(user.getId()))) {
                arrayList2.add(user);
            }
        }
        this.selectedMentions.clear();
        this.selectedMentions.addAll(arrayList2);
    }

    /** Followings offered for mentions: replaces the candidates and refreshes the popup list. */
    public final void setMentionUsers(List<User> users) {
        this.candidates.clear();
        // A null list leaves candidates empty rather than unchanged.
        if (users != null) {
            this.candidates.addAll(users);
        }
        refreshMentionCandidates();
    }
}
