package app.playing;

import androidx.lifecycle.e0_2;

import com.fenmevik.karaoke.data.model.User;

import eg.f0_2;

import app.di.c2_2;

import ga.ViewModelScope;

import hv.Intrinsics;

import java.util.ArrayList;

import app.viewmodel.BaseViewModel;

import user.ApiHolder;
import user.UserDetailFetcher;

/** View model behind the @mention user suggestions. */
public final class MentionUsersViewModel extends BaseViewModel {

    public int pageSize;
    public int currentPage;
    public c2_2 searchJob;
    public String keyword;

    public final ApiHolder recordingRepository;
    public final UserDetailFetcher userRepository;

    public final e0_2 mentionUsers;
    public final e0_2 loadState;
    public final e0_2 errorState;

    public MentionUsersViewModel(ApiHolder recordingRepository, UserDetailFetcher userRepository) {
        Intrinsics.g(recordingRepository, "recordingRepository");
        Intrinsics.g(userRepository, "userRepository");

        this.recordingRepository = recordingRepository;
        this.userRepository = userRepository;

        this.mentionUsers = new e0_2();
        this.loadState = new e0_2();
        this.errorState = new e0_2();
    }

    public final void refreshUsers(int page) {
        // Only a refresh records the page. loadMoreUsers leaves currentPage as it was.
        currentPage = page;

        f0_2.u(ViewModelScope.o(this),
                null, null, new GiftRankingCoroutine(this, page, null, 0), 3);
    }

    public final void loadMoreUsers(int page) {
        f0_2.u(ViewModelScope.o(this),
                null, null, new GiftRankingCoroutine(this, page, null, 1), 3);
    }

    /**
     * Pairs a search keyword with the users found for it. Equality and hash use both fields.
     */
    public static final class MentionUsersResult {

        public final String keyword;
        public final ArrayList users;

        public MentionUsersResult(String keyword, ArrayList<User> users) {
            Intrinsics.g(keyword, "keyword");
            Intrinsics.g(users, "users");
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
                if (!Intrinsics.b(this.keyword, that.keyword)) {
                    return false;
                } else {
                    return Intrinsics.b(this.users, that.users);
                }
            }
        }

        @Override
        public final int hashCode() {
            // Example: a keyword hash of 5 and a users hash of 2 give 5*31+2 = 157.
            int result = this.keyword.hashCode() * 31;
            return result + this.users.hashCode();
        }

        @Override
        public final String toString() {
            return "MentionUsersResult(keyword=" + this.keyword + ", users=" + this.users + ")";
        }
    }
}
