/*
 * Holds the LiveData state for a conversation screen and starts one coroutine per request, passing
 * this ViewModel so the coroutine can post into the matching field. Each public method builds a
 * small parameter map where the request needs one. It then hands the map, an id and a trailing
 * mode number to a coroutine class through CoroutineLauncher with viewModelScope.
 * ConversationOptionsCoroutine serves two methods, told apart only by mode 1 or 2. No method here
 * reads the LiveData fields; observers and the coroutines use them.
 */
package com.fenmevik.karaoke.ui.screen.conversation;

import app.chat.BlockMemberCoroutine;
import app.chat.ConversationLoadCoroutine;
import app.chat.ConversationMemberCoroutine;
import app.chat.ConversationOptionsCoroutine;
import app.chat.ConversationRequestCoroutine;
import app.chat.PageFetchContinuation;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Job;

import app.viewmodel.ListViewModel;

import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.User;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import user.ApiProvider;

import app.text.StringFormatter;

public final class ConversationViewModel extends ListViewModel {
    public final ApiProvider conversationRepository;
    public final MutableLiveData pagingState = new MutableLiveData();
    public final MutableLiveData progressState = new MutableLiveData();
    public final MutableLiveData memberState = new MutableLiveData();
    public final MutableLiveData actionState = new MutableLiveData();
    public final MutableLiveData messageState = new MutableLiveData();
    public final MutableLiveData<Conversation> optionState = new MutableLiveData<>();
    public final MutableLiveData resultState = new MutableLiveData();
    public final MutableLiveData mentionState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData isLoading = new MutableLiveData();
    public final MutableLiveData refreshState = new MutableLiveData();
    public final MutableLiveData mentionUsersState = new MutableLiveData();
    public final MutableLiveData<ArrayList<Conversation>> conversations = new MutableLiveData<>();
    /**
     * The link previews the chat screen asked for, each a MetaUrl carrying the id of its message.
     */
    public final MutableLiveData linkPreviewResult = new MutableLiveData();
    /** The Message the server unsent, posted by UnsendMessageJob. */
    public final MutableLiveData unsendResult = new MutableLiveData();
    /** The Message the server deleted, posted by ConversationMemberCoroutine mode 1. */
    public final MutableLiveData deleteResult = new MutableLiveData();
    /** A Pair of the member id and the block status applied to it (2 unblocked, 3 blocked), posted by BlockMemberCoroutine action 0. */
    public final MutableLiveData blockResult = new MutableLiveData();
    public Job loadJob;
    public String searchKeyword;

    /**
     * Pairs a mention search keyword with the users found for it. Equality needs both the keyword
     * and the user list to be equal, so the same keyword with a different list counts as a new
     * result.
     */
    public static final class MentionUsersResult {
        public final String keyword;
        public final ArrayList<User> users;

        public MentionUsersResult(String str, ArrayList<User> arrayList) {
            Intrinsics.checkNotNullParameter(str, "keyword");
            Intrinsics.checkNotNullParameter(arrayList, "users");
            this.keyword = str;
            this.users = arrayList;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MentionUsersResult)) {
                return false;
            }
            MentionUsersResult mentionUsersResult = (MentionUsersResult) obj;
            if (!Intrinsics.areEqual(this.keyword, mentionUsersResult.keyword)) {
                return false;
            }
            return Intrinsics.areEqual(this.users, mentionUsersResult.users);
        }

        public final int hashCode() {
            // Keyword hash times 31 plus the list hash; for example, a keyword hash of 2 and a
            // list hash of 5 give 67.
            return this.users.hashCode() + (this.keyword.hashCode() * 31);
        }

        public final String toString() {
            return "MentionUsersResult(keyword=" + this.keyword + ", users=" + this.users + ")";
        }
    }

    /**
     * isLoading starts at false so an observer attached before any request sees a defined value
     * rather than null.
     */
    public ConversationViewModel(ApiProvider apiProvider) {
        Intrinsics.checkNotNullParameter(apiProvider, "conversationRepository");
        this.conversationRepository = apiProvider;
        // live data instance that is created but never kept
        new MutableLiveData();
        this.isLoading.setValue(Boolean.FALSE);
    }

    /**
     * The page index goes to PageFetchContinuation both directly and inside the map under "page",
     * with mode 0.
     */
    @Override
    public final void loadPage(int i) {
        HashMap params = new HashMap();
        params.put("page", Integer.valueOf(i));
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PageFetchContinuation(this, i, params, null, 0), 3);
    }

    /**
     * Both ints pass unchanged to BlockMemberCoroutine with action 0, the path whose result lands
     * in blockResult.
     */
    public final void updateProgress(int i, int i2) {
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new BlockMemberCoroutine(i, i2, 0, this, null), 3);
    }

    /**
     * Fills the map through StringFormatter.putIntPair from the id, the constant 1 and the
     * "member_id" and "member_type" keys. It then runs ConversationLoadCoroutine in mode 1.
     */
    public final void loadMember(int i) {
        HashMap params = new HashMap();
        StringFormatter.putIntPair(i, params, "member_id", 1, "member_type");
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ConversationLoadCoroutine(this, params, null, 1), 3);
    }

    /**
     * Sends only the id, with no parameter map, to ConversationRequestCoroutine in mode 2.
     */
    public final void deleteItem(int i) {
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ConversationRequestCoroutine(this, i, null, 2), 3);
    }

    /**
     * The first argument goes to the coroutine as an id and the second is sent under "action".
     * Mode 1 separates this call from selectOption, which uses the same coroutine.
     */
    public final void performAction(int i, int i2) {
        HashMap params = new HashMap();
        params.put("action", Integer.valueOf(i2));
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ConversationOptionsCoroutine(this, i, params, null, 1), 3);
    }

    /**
     * Same coroutine as performAction, but with mode 2 and the value under "option" instead of
     * "action".
     */
    public final void selectOption(int i, int i2) {
        HashMap params = new HashMap();
        params.put("option", Integer.valueOf(i2));
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ConversationOptionsCoroutine(this, i, params, null, 2), 3);
    }

    /**
     * A null name fails here at the call site instead of inside the launched coroutine, which runs
     * ConversationMemberCoroutine in mode 2.
     */
    public final void searchMentionUsers(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ConversationMemberCoroutine(this, i, str, null, 2), 3);
    }
}
