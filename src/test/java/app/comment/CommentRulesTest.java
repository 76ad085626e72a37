/*
 * Drives a recording's playing screen under Robolectric with the stub backend through three
 * comment rules. Opening on a deep reply loads that reply's context. A reply to a reply is stored
 * under the thread's root, with the answered reply as parent_reply_id. Someone else's comment
 * offers no Delete, while the user's own comment is deleted from the backend and the tree. The
 * comments are posted straight to the backend before sign-in, and rows are found with
 * CommentsTest's helpers, which lay the window-less list out and scroll through it.
 */
package app.comment;

import static app.comment.CommentsTest.commentTree;
import static app.comment.CommentsTest.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.R;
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
import org.robolectric.shadows.ShadowDialog;

/** The comment tree's rules: a comment opened in its context, a reply to a reply, and who may delete what. */
@RunWith(HostRunner.class)
public class CommentRulesTest extends HostTest {
    @Test
    public void contextReplyToAReplyAndDelete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("cmtr-me", "Minh");
        String lanToken = AccountBench.person("cmtr-lan", "Lan Anh").get("access_token").getAsString();
        String huyToken = AccountBench.person("cmtr-huy", "Huy").get("access_token").getAsString();
        int recordingId = AccountBench.call("POST", "v1/recordings", lanToken, "song_id", "1", "name", "Evening song",
                "url", CoreTestSettings.BACKEND.store.get("songs", 1).s("link"), "duration", "4").getAsJsonObject("results").get("id").getAsInt();
        int huyComment = comment(huyToken, recordingId, "Lovely voice!", null);
        int firstReply = comment(lanToken, recordingId, "First reply", huyComment);
        // The inner call posts Second reply under Huy's comment and returns its id, so Third reply
        // is posted with Second reply as its parent.
        int lastReply = comment(lanToken, recordingId, "Third reply", comment(lanToken, recordingId, "Second reply", huyComment));
        int mine = comment(me.get("access_token").getAsString(), recordingId, "My own comment", null);
        // Sign-in comes after the posts, which carry their own authors' tokens.
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);

        // opened on the last reply (as a notification opens it): the tree loads that reply's context, no tap on "replies" needed
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class,
                PlayingActivity.Companion.newIntent(context, recordingId, null, 0, 0, new ArrayList<>(), false, false, lastReply))
                .create().start().postCreate(null).resume().get();
        // A one-element array lets the lambda below store the fragment it finds, since a captured
        // local must be effectively final.
        CommentTreeFragment[] tree = new CommentTreeFragment[1];
        assertTrue(AccountBench.await(() -> (tree[0] = commentTree(playing)) != null && tree[0].getView() != null));
        RecyclerView list = tree[0].treeRecyclerView();
        // The list's texts are the failure message, so a miss shows which rows were there.
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> rowWith(list, "Third reply") != null && rowWith(list, "Lovely voice!") != null));

        // a reply to a reply keeps its thread: the root is Huy's comment, the reply it answers is Lan's
        AccountBench.userTap(holder(list, "First reply").getBinding().scoreText);
        playing.binding.buttonBar.inputField.setText("Answering Lan");
        AccountBench.userTap(playing.binding.buttonBar.avatarImage);
        assertTrue(AccountBench.await(() -> stored("Answering Lan") != null));
        assertEquals(huyComment, stored("Answering Lan").i("parent_id"));
        assertEquals(firstReply, stored("Answering Lan").i("parent_reply_id"));

        // Huy's comment on Lan's recording: its menu has no Delete for me
        holder(list, "Lovely voice!").getBinding().actionsLayout.performLongClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.menuDelete).getVisibility());
        // The menu is dismissed so that the next getLatestDialog returns the menu opened by the
        // following long click.
        ShadowDialog.getLatestDialog().dismiss();

        // my own comment: Delete removes it from the backend and the tree
        holder(list, "My own comment").getBinding().actionsLayout.performLongClick();
        AccountBench.userTap(ShadowDialog.getLatestDialog().findViewById(R.id.menuDelete));
        assertTrue(AccountBench.await(() -> CoreTestSettings.BACKEND.store.get("comments", mine) == null));
        // rowWith skips rows still kept as children during an exit animation, so this waits for
        // the removed row to leave the adapter.
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> rowWith(list, "My own comment") == null));
        assertTrue(rowWith(list, "Lovely voice!") != null);
    }

    /**
     * Posts a comment and returns its id. With no parent, the form is cut to its first six
     * entries, so parent_id is not sent as the text "null".
     */
    private static int comment(String token, int recordingId, String message, Integer parent) throws Exception {
        String[] form = {"commentable_type", "recording", "commentable_id", String.valueOf(recordingId), "message", message, "parent_id", String.valueOf(parent)};
        return AccountBench.call("POST", "v1/comments", token, parent == null ? java.util.Arrays.copyOf(form, 6) : form)
                .getAsJsonObject("results").get("id").getAsInt();
    }

    /**
     * Returns the first stored comment with this message, from any author, or null when there is
     * none.
     */
    private static Store.Rec stored(String message) {
        return CoreTestSettings.BACKEND.store.first("comments", k -> message.equals(k.s("message")));
    }

    private static CommentTreeAdapter.CommentViewHolder holder(RecyclerView list, String text) {
        return (CommentTreeAdapter.CommentViewHolder) list.getChildViewHolder(rowWith(list, text));
    }

}
