package events

import com.fenmevik.karaoke.data.model.Present
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Events of a recording's comment channel: a gift goes to the gift banner queue, a comment to the
 * comment tabs. Holds the screen weakly, so a closed screen just drops the event.
 */
class CommentSocketListener(activity: PlayingActivity) : Emitter.Listener {
    private val screen = WeakReference(activity)

    override fun call(vararg args: Any?) {
        val activity = screen.get() ?: return
        val json = args.getOrNull(1) as? JSONObject ?: return // args[0] is the channel, as in RoomSocketEventJob
        val data = json.optJSONObject("data") ?: json
        val gson = Gson()
        if (data.has("gift")) {
            activity.presentViewModel.onPresentReceived(gson.fromJson(data.toString(), Present::class.java))
            return
        }
        val comment = gson.fromJson((data.optJSONObject("comment") ?: data).toString(), CommentTreeComment::class.java)
        activity.runOnUiThread { activity.commentListBinder.notifyCommentAdded(comment) }
    }
}
