package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 30: the comments of a recording on the playing screen: read them, write one, reply to one, and see another listener's comment arrive live. */
@RunWith(HostRunner.class)
public class CommentsTest extends HostTest {
    @Test
    public void readWriteReplyAndSeeALiveComment() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("cmt-me", "Minh");
        JsonObject lan = AccountBench.person("cmt-lan", "Lan Anh");
        JsonObject huy = AccountBench.person("cmt-huy", "Huy");
        int recordingId = AccountBench.call("POST", "v1/recordings", lan.get("access_token").getAsString(), "song_id", "1", "name", "Evening song",
                "url", CoreTestSettings.BACKEND.store.get("songs", 1).s("link"), "duration", "4")
                .getAsJsonObject("results").get("id").getAsInt();
        String huyToken = huy.get("access_token").getAsString();
        int huyComment = AccountBench.call("POST", "v1/comments", huyToken, "commentable_type", "recording",
                "commentable_id", String.valueOf(recordingId), "message", "Lovely voice!").getAsJsonObject("results").get("id").getAsInt();
        for (String reply : new String[]{"First reply", "Second reply"})
            AccountBench.call("POST", "v1/comments", lan.get("access_token").getAsString(), "commentable_type", "recording",
                    "commentable_id", String.valueOf(recordingId), "parent_id", String.valueOf(huyComment), "message", reply);
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);

        // resumed but not attached to a window (see RecordingGiftJobTest: the player's per-frame redraws would keep the looper busy)
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class,
                PlayingActivity.Companion.newIntent(context, recordingId, null, 0, 0, new ArrayList<>(), false, false, null))
                .create().start().postCreate(null).resume().get();
        CommentTreeFragment[] tree = new CommentTreeFragment[1];
        assertTrue(AccountBench.await(() -> (tree[0] = commentTree(playing)) != null && tree[0].getView() != null));
        RecyclerView list = tree[0].treeRecyclerView();
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> rowWith(list, "Lovely voice!") != null));

        // Huy's comment shows one of Lan's two replies; its replies row opens the other
        assertTrue(rowWith(list, "First reply") != null && rowWith(list, "Second reply") == null);
        View moreReplies = rowWith(list, "replies (1)");
        AccountBench.userTap(((CommentTreeAdapter.ActionViewHolder) list.getChildViewHolder(moreReplies)).getBinding().contentLayout);
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> rowWith(list, "Second reply") != null));

        // my comment goes to the backend and into the list
        playing.binding.buttonBar.inputField.setText("Thanks for listening");
        AccountBench.userTap(playing.binding.buttonBar.avatarImage); // send
        assertTrue(AccountBench.await(() -> comment(me, "Thanks for listening") != null));
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> rowWith(list, "Thanks for listening") != null));

        // a reply to Huy's comment, through the row's reply button
        View huyRow = rowWith(list, "Lovely voice!");
        AccountBench.userTap(((CommentTreeAdapter.CommentViewHolder) list.getChildViewHolder(huyRow)).getBinding().scoreText);
        playing.binding.buttonBar.inputField.setText("Glad you liked it");
        AccountBench.userTap(playing.binding.buttonBar.avatarImage);
        assertTrue(AccountBench.await(() -> comment(me, "Glad you liked it") != null));
        assertEquals(huyComment, comment(me, "Glad you liked it").i("parent_id"));

        // Huy writes again: the comment reaches my list over the chat socket, once the screen has joined the recording's channel
        String channel = "karaokevietnam-private-comment-" + recordingId;
        assertTrue(String.valueOf(playing.getRecordingRepository().subscribedChannel),
                AccountBench.await(() -> channel.equals(playing.getRecordingRepository().subscribedChannel)));
        AccountBench.call("POST", "v1/comments", huyToken, "commentable_type", "recording",
                "commentable_id", String.valueOf(recordingId), "message", "Sing another one?");
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> rowWith(list, "Sing another one?") != null));
    }

    private static Store.Rec comment(JsonObject author, String message) {
        return CoreTestSettings.BACKEND.store.first("comments", k -> k.i("user_id") == author.get("id").getAsInt() && message.equals(k.s("message")));
    }

    static CommentTreeFragment commentTree(PlayingActivity playing) {
        layOut(playing.binding.pager); // the pager makes its page on layout, which a window-less screen never gets by itself
        for (Fragment f : playing.getSupportFragmentManager().getFragments()) if (f instanceof CommentTreeFragment) return (CommentTreeFragment) f;
        return null;
    }

    /** Not attached to a window: lays the view out at a phone's size, as the opened comment panel shows it. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row of the list whose texts contain text, scrolling through the list; null when none. */
    static View rowWith(RecyclerView list, String text) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < Math.min(Math.max(count, 1), 30); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            layOut(list);
            for (int k = 0; k < list.getChildCount(); k++) {
                View row = list.getChildAt(k);
                // a removed row stays a child while its exit animation waits for frames that a window-less list never draws
                if (list.getChildAdapterPosition(row) != RecyclerView.NO_POSITION && AccountBench.shows(row, text)) return row;
            }
        }
        return null;
    }
}
