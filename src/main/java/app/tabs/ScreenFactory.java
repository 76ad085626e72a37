/*
 * Packs many small lambdas into one Function1 whose id, fixed at construction, picks the behavior
 * of invoke. Ids 1 to 22 are the page builders that TabFactory.createTab puts in TabData;
 * TabsPagerAdapter.createFragment calls them with the tab's argument list and casts the result to
 * Fragment, so each returns a new Fragment, and the list is only null-checked, never read. Id 0
 * and ids 23 and up take other argument types (View, Present, String, queue fragment, User,
 * Integer) and either do side work and return Unit or return text.
 */
package app.tabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.explore.ExploreFragment;
import com.fenmevik.karaoke.ui.screen.feed.FeedFragment;
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment;
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.song.SongbookFragment;

import app.enums.FeedSource;
import app.enums.FeedTab;
import app.enums.RankTab;

import app.duet2.DuetInviteFragment;
import app.karaoke.songlist.SongListFragment;
import app.recording.RecordingFragment;
import app.room.ui.RoomFragment;
import app.room.ui.RoomSongQueueFragment;
import app.room.ui.SongFragment;
import app.room.ui.SongFragment2;
import app.dispatch7.SongQueueAdapter;
import app.billing2.CoinFragment;
import app.billing2.DiamondFragment;
import app.billing2.StarFragment;
import comment.CommentFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.binding.view.AppUtilsKt;


public final class ScreenFactory implements Function1 {

    public final int id;

    public ScreenFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts its argument first, so a wrong type for this id throws
        // ClassCastException, and a null then fails the null check.
        switch (this.id) {
            // Accepts a View and does nothing with it beyond the null check, returning Unit.
            case 0: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                return Unit.INSTANCE;
            }
            // Ids 1 and 2 differ only in the rank type passed, TOP or NEW; the first argument is
            // always 0.
            case 1:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return DuetInviteFragment.Companion.newInstance(0, RankTab.TOP.getType());
            case 2:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return DuetInviteFragment.Companion.newInstance(0, RankTab.NEW.getType());
            // Ids 3, 4 and 7 build the same SongFragment with "kind" set to a FeedTab type and
            // is_search false, and only the feed type differs; TabFactory uses them for the room_
            // keys.
            case 3: {
                Intrinsics.checkNotNullParameter((List) obj, "it");
                String type = FeedTab.RECOMMEND.getType();
                Fragment fragment = new SongFragment();
                Bundle bundle = new Bundle();
                bundle.putString("kind", type);
                bundle.putBoolean("is_search", false);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((List) obj, "it");
                String type = FeedTab.SING_WITH_SINGER.getType();
                Fragment fragment = new SongFragment();
                Bundle bundle = new Bundle();
                bundle.putString("kind", type);
                bundle.putBoolean("is_search", false);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 5:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new ExploreFragment();
            // Builds SongFragment2 through its companion factory with 0 and false; TabFactory maps
            // room_duet_invite here.
            case 6: {
                Intrinsics.checkNotNullParameter((List) obj, "it");
                SongFragment2.Companion companion = SongFragment2.Companion;
                companion.getClass();
                return SongFragment2.Companion.newInstance(0, false);
            }
            case 7: {
                Intrinsics.checkNotNullParameter((List) obj, "it");
                String type = FeedTab.SONG_SELECTED.getType();
                Fragment fragment = new SongFragment();
                Bundle bundle = new Bundle();
                bundle.putString("kind", type);
                bundle.putBoolean("is_search", false);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 8:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new SongbookFragment();
            case 9:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new NotificationFragment();
            case 10:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new ProfileFragment();
            // Ids 11 to 14 build SongListFragment pages keyed by feed type, which TabFactory uses
            // for recommend, duet, trending and song_selected.
            case 11:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                SongListFragment.Companion.getClass();
                return SongListFragment.Companion.newInstance(FeedTab.RECOMMEND.getType());
            case 12:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                SongListFragment.Companion.getClass();
                return SongListFragment.Companion.newInstance(FeedTab.SING_WITH_SINGER.getType());
            case 13:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                SongListFragment.Companion.getClass();
                return SongListFragment.Companion.newInstance(FeedTab.TRENDING.getType());
            case 14:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                SongListFragment.Companion.getClass();
                return SongListFragment.Companion.newInstance(FeedTab.SONG_SELECTED.getType());
            // Ids 15 and 18 both give RecordingFragment and differ only in the feed source,
            // FOLLOWING or NEARBY.
            case 15:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return RecordingFragment.Companion.newInstance(FeedSource.FOLLOWING.getType());
            case 16:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new FeedFragment();
            // RoomFragment gets an empty Bundle rather than none, so its arguments are present but
            // hold no keys.
            case 17: {
                Intrinsics.checkNotNullParameter((List) obj, "it");
                RoomFragment.Companion companion = RoomFragment.Companion;
                companion.getClass();
                Fragment roomFragment = new RoomFragment();
                roomFragment.setArguments(new Bundle());
                return roomFragment;
            }
            case 18:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return RecordingFragment.Companion.newInstance(FeedSource.NEARBY.getType());
            case 19:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new CommentFragment();
            case 20:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new DiamondFragment();
            case 21:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new CoinFragment();
            case 22:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return new StarFragment();
            // Takes a Present, checks it for null and returns Unit without using it.
            case 23:
                Intrinsics.checkNotNullParameter((Present) obj, "it");
                return Unit.INSTANCE;
            // Prefixes the message with a fixed tag before logging it; a null message throws at
            // the check.
            case 24: {
                String str = (String) obj;
                RoomActivity.Companion.getClass();
                Intrinsics.checkNotNullParameter(str, "message");
                AppUtilsKt.logMessage("[RoomActivity][duetV2] ".concat(str));
                return Unit.INSTANCE;
            }
            // Asks the queue fragment to redraw, passing "updateSongQueue" as the reason string.
            case 25: {
                RoomSongQueueFragment roomSongQueueFragment = (RoomSongQueueFragment) obj;
                RoomActivity.Companion.getClass();
                Intrinsics.checkNotNullParameter(roomSongQueueFragment, "queueFragment");
                roomSongQueueFragment.updateView("updateSongQueue");
                return Unit.INSTANCE;
            }
            // Applies the room's mode to the queue adapter only once the fragment is ready, and
            // otherwise does nothing. Reordering follows canControl, and isHost copies the room's
            // autoNextSong flag, defaulting to true while the room value is still null; the view
            // is then redrawn with "applyRemoteSingMode".
            case 26: {
                RoomSongQueueFragment roomSongQueueFragment = (RoomSongQueueFragment) obj;
                RoomActivity.Companion.getClass();
                Intrinsics.checkNotNullParameter(roomSongQueueFragment, "queueFragment");
                if (roomSongQueueFragment.isReady()) {
                    SongQueueAdapter songQueueAdapter = roomSongQueueFragment.songAdapter;
                    songQueueAdapter.reorderable = roomSongQueueFragment.canControl;
                    Room room = roomSongQueueFragment.createViewModel().room.getValue();
                    songQueueAdapter.isHost = room != null ? room.getAutoNextSong() : true;
                    roomSongQueueFragment.updateView("applyRemoteSingMode");
                }
                return Unit.INSTANCE;
            }
            // Ids 27 and 28 behave the same way, mapping a User to its full name.
            case 27: {
                User user = (User) obj;
                RoomActivity.Companion.getClass();
                Intrinsics.checkNotNullParameter(user, "it");
                return user.getFullName();
            }
            case 28: {
                User user2 = (User) obj;
                RoomActivity.Companion.getClass();
                Intrinsics.checkNotNullParameter(user2, "it");
                return user2.getFullName();
            }
            // Every other id, including any above 28, turns an Integer argument into its decimal
            // text, so 42 becomes "42"; a non-Integer throws ClassCastException, and a null throws
            // NullPointerException on unboxing.
            default: {
                int intValue = ((Integer) obj).intValue();
                RoomActivity.Companion.getClass();
                return String.valueOf(intValue);
            }
        }
    }
}
