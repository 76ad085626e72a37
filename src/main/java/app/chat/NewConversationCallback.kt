/*
 * Runs one of six behaviours on the new-conversation screen, picked by the integer mode fixed at
 * construction, and casts the untyped argument to the type that mode expects. Modes 0 and 1 keep
 * the selected-users strip and the menu in step with the current selection, and mode 2 filters
 * search results. Modes 3 and 4 close the screen after a conversation is created, and any other
 * mode opens a chat with one user. A mismatched argument makes that mode's cast throw.
 */
package app.chat

import android.app.Activity
import android.content.Intent
import app.binding.view.makeGoneSafely
import app.binding.view.makeVisible
import app.binding.view.showToastRes
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Conversation
import com.fenmevik.karaoke.data.model.Message
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity
import com.fenmevik.karaoke.ui.screen.conversation.NewConversationActivity
import app.chat.UserSelectAdapter as NewConversationAdapter
import app.databinding.BaseAppBarBinding
import event.NewMessageEvent
import app.event.NewConversationEvent
import org.greenrobot.eventbus.EventBus

class NewConversationCallback(
    private val activity: NewConversationActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {

            // onRemoveSelectedUser
            0 -> {
                // Mode 0 removes one user from the adapter's own selection and then rebuilds the
                // strip from that same list, so both views show the same users.
                val user = p1 as User
                (activity.createAdapter() as NewConversationAdapter).selectedUsers.remove(user)
                (activity.createAdapter() as NewConversationAdapter).notifySelectionChanged()
                // The strip is hidden when the selection is empty and shown otherwise.
                if ((activity.createAdapter() as NewConversationAdapter).selectedUsers.size <= 0) {
                    activity.binding.recyclerUsers.makeGoneSafely()
                } else {
                    activity.binding.recyclerUsers.makeVisible()
                }
                activity.selectedUserAdapter.submitList((activity.createAdapter() as NewConversationAdapter).selectedUsers)
                // The menu is refreshed last, after the selection and the strip already reflect
                // the change.
                activity.updateMenuState()
            }
            // onUserSelected
            1 -> {
                // Mode 1 receives the whole current selection; more than ten users only shows a
                // toast, and the full list is still submitted and scrolled to.
                val selectedUsers = p1 as ArrayList<User>
                if (selectedUsers.size > 10) {
                    showToastRes(activity, R.string.mgs_conversation_limit_add_member, 1)
                }
                if (selectedUsers.size > 0) {
                    activity.binding.recyclerUsers.makeVisible()
                } else {
                    activity.binding.recyclerUsers.makeGoneSafely()
                }
                activity.selectedUserAdapter.submitList(selectedUsers)
                (activity.viewBinding as BaseAppBarBinding).recyclerView.smoothScrollToPosition(selectedUsers.size)

                activity.updateMenuState()
            }
            // onSuccessSearch
            2 -> {
                // Mode 2 keeps only results whose id is not in the activity's memberIds, and keeps
                // every result when memberIds is null; with ids [3, 5] and results 3, 4, 5 only
                // user 4 remains.
                val results = p1 as ArrayList<User>
                val resultsFiltered = mutableListOf<User>()
                results.map {
                    activity.memberIds?.let { ids ->
                        if (!ids.contains(it.id)) {
                            resultsFiltered.add(it)
                        }
                    } ?: resultsFiltered.add(it)
                }
                activity.createAdapter().submitList(resultsFiltered)
            }
            // CreateNewConversationSuccess
            3 -> {
                val item = p1 as Conversation
                // Mode 3 posts the new conversation id on the event bus before it opens that
                // conversation's chat.
                EventBus.getDefault().post(NewConversationEvent(item.id))
                val chatActivityIntent =
                    ChatActivity.createIntent(activity, conversationId = item.id, conversationName = item.name!!)
                // With CLEAR_TOP, if a ChatActivity already sits in the task, the activities above
                // it are closed rather than another copy being stacked on top.
                chatActivityIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(chatActivityIntent)
                // RESULT_OK is set before finish so that a caller which started this screen for a
                // result sees success.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            // CreateConversationAndSendMessageSuccess
            4 -> {
                // Mode 4 only broadcasts the sent message and closes the screen, without starting
                // another activity.
                val message: Message = p1 as Message
                EventBus.getDefault().post(NewMessageEvent(message))
                activity.finish()
            }
            // onUserClick
            else -> {
                // Any other mode opens a chat with the clicked user and passes 0 as the
                // conversation id; the last-active time is passed only when activityStatus is 1
                // and stays null otherwise.
                val user = p1 as User
                var lastActivityAt: String? = null
                if (user.activityStatus == 1) {
                    lastActivityAt = user.lastActivityAt
                }
                val mode = 0
                val title = user.fullName
                activity.startActivity(ChatActivity.createIntent(activity, conversationId = mode, conversationName = title, lastActiveAt = lastActivityAt, member = user))
                activity.finish()
            }
        }
    }
}
