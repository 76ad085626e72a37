/*
 * Keeps paging and search state for user suggestions and starts the loading work as coroutines in
 * the view model's scope. refreshUsers stores the requested page in currentPage and then launches
 * one loader. loadMoreUsers launches a different one and leaves currentPage alone. Both hand this
 * view model and the page to functions in GiftRankingCoroutineKt. MentionUsersResult is a value
 * type pairing a keyword with its user list.
 */
package app.playing;

import androidx.lifecycle.MutableLiveData;

import com.fenmevik.karaoke.data.model.User;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Job;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.viewmodel.BaseViewModel;

import user.ApiHolder;
import user.UserDetailFetcher;

/** View model behind the @mention user suggestions. */
public class MentionUsersViewModel extends BaseViewModel {

    /**
     * Plain mutable fields that hold Java defaults until written elsewhere: pageSize and
     * currentPage start at 0, searchJob and keyword at null.
     */
    public int pageSize;
    public int currentPage;
    public Job searchJob;
    public String keyword;

    public final ApiHolder recordingRepository;
    public final UserDetailFetcher userRepository;

    /**
     * Created empty, so observers receive nothing until a value is set.
     */
    public final MutableLiveData mentionUsers;
    public final MutableLiveData loadState;
    public final MutableLiveData errorState;

    public MentionUsersViewModel(ApiHolder recordingRepository, UserDetailFetcher userRepository) {
        Intrinsics.checkNotNullParameter(recordingRepository, "recordingRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");

        this.recordingRepository = recordingRepository;
        this.userRepository = userRepository;

        this.mentionUsers = new MutableLiveData();
        this.loadState = new MutableLiveData();
        this.errorState = new MutableLiveData();
    }

    public final void refreshUsers(int page) {
        // Written before the launch, so currentPage already names the requested page while that
        // load is still running.
        currentPage = page;

        // The Job returned by launch is not kept, so searchJob is not changed here; viewModelScope
        // cancels the coroutine when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GiftRankingCoroutineKt.GiftRankingCoroutine(this, page, continuation));
    }

    public final void loadMoreUsers(int page) {
        // Unlike refreshUsers, currentPage is not updated for this page.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GiftRankingCoroutineKt.IncrementPlayCountCoroutine(this, page, continuation));
    }

    public static final class MentionUsersResult {

        public final String keyword;
        public final ArrayList users;

        public MentionUsersResult(String keyword, ArrayList<User> users) {
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            Intrinsics.checkNotNullParameter(users, "users");
            this.keyword = keyword;
            this.users = users;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MentionUsersResult)) {
                return false;
            } else {
                MentionUsersResult that = (MentionUsersResult) other;
                if (!Intrinsics.areEqual(this.keyword, that.keyword)) {
                    return false;
                } else {
                    // Intrinsics.areEqual is a null-safe equals, so two results match when the
                    // keywords are equal and the lists hold equal users in the same order.
                    return Intrinsics.areEqual(this.users, that.users);
                }
            }
        }

        @Override
        public final int hashCode() {
            // Computes 31 * hash(keyword) + hash(users), consistent with equals: e.g. keyword hash
            // 2 and list hash 5 give 67.
            int result = this.keyword.hashCode() * 31;
            return result + this.users.hashCode();
        }

        @Override
        public final String toString() {
            return "MentionUsersResult(keyword=" + this.keyword + ", users=" + this.users + ")";
        }
    }
}
