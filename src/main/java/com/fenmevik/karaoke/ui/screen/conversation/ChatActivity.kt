/*
 * Runs one chat screen: it loads a conversation, or opens one with a chosen member, and shows
 * history and live messages in a chatkit MessagesListAdapter. It also sends text, link, image and
 * video messages. Outgoing messages get a random uid, are shown at once through addMessage and are
 * sent through view-model coroutines. Incoming Message objects pass through toCMessage first. The
 * messages list and the adapter's items are kept in step by hand, with prevSame/nextSame grouping
 * consecutive messages by sender and day. Socket channels are observed per conversation id in
 * subscribeRealtime and released under the same names in onDestroy.
 */
package com.fenmevik.karaoke.ui.screen.conversation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Selection
import android.util.Size
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.BaseActivity
import app.chat.ChatActionHandler
import app.chat.ChatClickListener
import app.chat.ChatEventCallback
import app.chat.ChatImageLoader
import app.chat.ChatInputHandler
import chat.ChatObserver
import app.chat.FfmpegSessionCallback as CompressVideoCallback
import app.chat.requestLinkPreview
import app.chat.ConversationLoadCoroutine
import app.chat.ConversationRequestCoroutine
import app.chat.ConversationTextWatcher
import app.chat.ActionDispatcher as EmojiPacksObserver
import app.chat.ImageSource
import app.chat.MessageActionTask
import app.chat.MessageActionHandler
import chat.ObserverAdapter
import app.chat.ConversationOptionsCoroutine as PresenceUpdateCoroutine
import app.chat.DispatchAction as RenameGroupAction
import app.chat.SendImageMessageCoroutine
import app.chat.SendVideoMessageCoroutine
import com.stfalcon.chatkit.commons.models.MessageContentType.Header as HeaderMessage
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.AppScope
import com.fenmevik.karaoke.data.common.AppScope as ApplicationScope
import com.fenmevik.karaoke.data.common.DispatchLambda
import com.fenmevik.karaoke.data.common.ChatMessageSender
import com.fenmevik.karaoke.data.common.ChatSocketManager
import app.chat.DispatchAction
import com.fenmevik.karaoke.data.common.SocketEmitTask as MemberNotifyTask
import com.fenmevik.karaoke.data.common.ChannelSubscriptionAction as PresenceUnsubscribeTask
import com.fenmevik.karaoke.data.common.ConversationSubscription
import com.fenmevik.karaoke.data.common.AccountFilterLambda
import com.fenmevik.karaoke.data.model.CMessage
import com.fenmevik.karaoke.data.model.CUser
import com.fenmevik.karaoke.data.model.Conversation
import com.fenmevik.karaoke.data.model.Message
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity
import com.kaopiz.kprogresshud.KProgressHUD
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImage.ActivityResult as CropResult
import app.databinding.ConversationBinding
import app.databinding.MessageMenuBinding as MessageItemBinding
import app.databinding.SearchInputBinding
import com.stfalcon.chatkit.utils.DateFormatter as DateUtils
import com.aghajari.emojiview.view.AXEmojiPager as EmojiPanel
import app.enums.ChatMessageType
import app.enums.ChatType
import app.enums.PresenceStatus as OnlineStatus
import app.enums.PresenceStatus
import event.NewMessageEvent
import event.UpdateConversationEvent
import app.binding.view.showDialogWithView
import app.binding.view.hideKeyboard
import app.binding.view.logMessage
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.parseDateTime
import app.binding.view.getScreenWidth
import app.binding.view.setOnClickAction
import app.binding.view.showToastRes
import com.antonkarpenko.ffmpegkit.FFmpegKit as FFmpegRunner
import app.formatter.MessageBodyFormatter
import com.stfalcon.imageviewer.StfalconImageViewer.Builder as ImageViewerBuilder
import input.SocketDispatcher
import insets.InsetsListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.mention.MentionAdapter
import ui.mention.MentionDelegate
import app.playing.MentionHelper
import app.notification.ChatNotifications
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.aghajari.emojiview.sticker.StickerCategory as PageItem
import com.aghajari.emojiview.sticker.Sticker as PageSpec
import app.session.SessionManager
import media.SoundPlayer
import app.util.AppUtils
import app.emoji.ColorScheme
import app.emoji.EmojiManager

/**
 * Screen displaying the chat of a conversation.
 */
class ChatActivity : BaseActivity<ConversationBinding, ConversationViewModel>(), MessagesListAdapter.OnMessageClickListener<CMessage>,
    MessagesListAdapter.OnMessageViewClickListener<CMessage>,
    MessagesListAdapter.OnMessageLongClickListener<CMessage> {

    companion object {

        /**
         * Helper method to create the intent to launch the chat screen (this activity).
         *
         * @param callingClass The calling context.
         * @param conversationId The id of the conversation to display.
         * @param conversationName The display name of the conversation.
         * @param lastActiveAt Last active at of member.
         * @param member The user selected to start the conversation.
         * @param fromConversation Whether the chat is opened from a conversation.
         * @param conversationImage The image of the conversation.
         * @return The intent created to launch the class.
         */
        fun createIntent(
            callingClass: Context,
            conversationId: Int,
            conversationName: String? = null,
            lastActiveAt: String? = null,
            member: User? = null,
            fromConversation: Boolean = false,
            conversationImage: String? = null
        ) =
            Intent(callingClass, ChatActivity::class.java).apply {
                // onCreate reads conversation_id, conversation_name, conversation_image, member
                // and from_conversation back under these exact strings, so a key renamed on only
                // one side silently falls back to the default; member is read back with
                // getParcelableExtra.
                putExtra("conversation_id", conversationId)
                putExtra("conversation_name", conversationName)
                putExtra("conversation_image", conversationImage)
                putExtra("last_active_at", lastActiveAt)
                putExtra("member", member)
                putExtra("from_conversation", fromConversation)
            }

        /**
         * Helper to check if the message sent at passed index is the same user as the previous one or not.
         *
         * @param currentUserId The user id of the current message.
         * @param index The index of the current message.
         * @return the result of the check.
         */
        @JvmStatic
        fun isSameUserAsPrevious(
            currentUserId: String,
            index: Int,
            messages: ArrayList<CMessage>
        ): Boolean {
            // The previous message is the one at index - 1 in the given list, so callers pass
            // messages.size to compare a new message with the current last one. A previous message
            // carrying info never counts as the same user, which keeps system notices out of a
            // sender's group. Example: index 0 returns false at once; with two messages from user
            // "5", index 1 returns true.
            if (index - 1 >= 0) {
                if (messages.size > 0) {
                    val message = messages[index - 1]
                    if (message.info == null) {
                        return message.user.id == currentUserId
                    }
                }
            }
            return false
        }

        /**
         * Only the calendar day is compared through DateUtils.isSameDay, so messages at 09:00 and
         * 23:00 on one day return true. Index 0 or an empty list returns false. Unlike
         * isSameUserAsPrevious, info messages are not skipped here.
         */
        @JvmStatic
        fun isSameTimeAsPrevious(
            createdAt: Date,
            index: Int,
            messages: ArrayList<CMessage>
        ): Boolean {
            if (index - 1 >= 0) {
                if (messages.size > 0) {
                    val prevCreatedAt = messages[index - 1].createdAt
                    return DateUtils.isSameDay(createdAt, prevCreatedAt)
                }
            }
            return false
        }

        /**
         * Appends the message to the end of messages and to the top of the adapter. Compared with
         * addMessage, the previous message always has its nextSame rewritten and its row redrawn,
         * the new message gets prevSame only when the sender matches, and a link preview is
         * requested only when the message has no metaUrl yet.
         */
        fun appendIncomingMessage(activity: ChatActivity, message: CMessage) {
            val messages = activity.messages
            // Grouping needs a non-empty messages list; last() throws NoSuchElementException
            // otherwise. A trailing typing placeholder is removed before grouping, so the new
            // message is compared with the real last message.
            if (messages.isNotEmpty()) {
            val prevMsg = messages.last()
            val isPrevTyping = prevMsg.isTyping
            if (isPrevTyping == true) {
                // The placeholder has to leave both the backing list and the adapter; deleteById
                // finds it by the "typing_id" id that showTypingIndicator gives it.
                messages.removeAt(messages.size - 1)
                val adapter = activity.messagesAdapter
                adapter?.deleteById(prevMsg.id)
            }
            val lastMessage = messages.last()
            // Sender ids are compared as strings, so both sides must be built the same way from
            // uid, as toCMessage and the send methods do.
            if (lastMessage.user.id == message.user.id) {
                lastMessage.nextSame = true
                message.prevSame = true
                message.prevSame = true
            } else {
                lastMessage.nextSame = false
            }
            // The row is looked up by message id rather than by list index, because the adapter's
            // items also hold Date separator wrappers added by insertMessages, so list index and
            // adapter position differ.
            val index =
                activity.messagesAdapter?.getMessagePositionById(
                    lastMessage.id
                )
            if (index != null) {
                activity.messagesAdapter?.notifyItemChanged(index)
            }
            }
            // Both stores must be updated together: messages keeps the newest at its end, while
            // addToStart puts the newest at adapter position 0 and scrolls to it.
            messages.add(message)
            activity.messagesAdapter?.addToStart(message, true)
            // A message whose whole text is a valid URL gets a preview request keyed by its
            // message id; text with a URL inside other words does not qualify.
            if (URLUtil.isValidUrl(message.text)) {
                if (message.metaUrl == null) {
                    activity.fetchLinkPreview(
                        message.id,
                        message.text
                    )
                }
            }

        }

        /**
         * Shows a typing placeholder for the member with the given user id. Nothing happens when
         * the list is empty, when the last entry is already a placeholder, or when no member of
         * the loaded conversation has that id. If several members match, the last one wins. The
         * placeholder's fixed id "typing_id" lets addMessage and appendIncomingMessage delete it
         * by id.
         */
        fun showTypingIndicator(activity: ChatActivity, userId: Int) {
            val messages = activity.messages
            if (messages.size > 0) {
                val prevMsg = messages.last()
                if (prevMsg.isTyping != true) {
                    var member: User? = null
                    val conversation = activity.conversation
                    val members = conversation?.members
                    if (members != null) {
                        for (item in members) {
                            if (item.id == userId) {
                                member = item
                            }
                        }
                    }
                    if (member != null) {
                        val user = CUser(
                            member.uid.toString(),
                            member.fullName,
                            member.avatar,
                            false
                        )
                        val message =
                            CMessage(
                                "typing_id",
                                user,
                                null,
                                null,
                                Date(),
                                1,
                                false
                            )
                        // Both flags are cleared so the placeholder is drawn as a standalone row,
                        // not grouped with the sender's previous message.
                        message.prevSame = false
                        message.nextSame = false
                        message.setTyping(true)
                        messages.add(message)
                        val adapter = activity.messagesAdapter
                        if (adapter != null) {
                            // The wrapper is put straight into adapter.items at position 0 and
                            // announced with notifyItemRangeInserted instead of addToStart; the
                            // list then scrolls to position 0 so the placeholder is visible.
                            adapter.items.add(0, MessagesListAdapter.Wrapper(message))
                            adapter.notifyItemRangeInserted(0, 1)
                            val layoutManager = adapter.layoutManager
                            layoutManager?.scrollToPosition(0)
                        }
                    }

                }
            }

        }

    }

    /**
     * The class containing the activity's viewmodel.
     */
    val chatViewModel: ConversationViewModel by viewModel()
    /**
     * Hands the Koin-injected chatViewModel to BaseActivity; the same instance backs every
     * viewModel call in this class.
     */
    override fun getViewModel(): ConversationViewModel = chatViewModel
    override fun getLayoutId() = R.layout.activity_chat

    /**
     * Opens the bottom-sheet menu for a long-pressed message. Messages with a non-zero typeHeader
     * are ignored unless their info is exactly the empty string. For status 2, which toCMessage
     * renders as an unsent notice, reply, copy and unsend are hidden. Stickers lose copy, and only
     * the current user's own messages keep unsend. The delete entry is never hidden here.
     */
    override fun onMessageLongClick(message: CMessage, position: Int) {
        if (message.typeHeader != 0) {
            if (message.info != "") {
                return
            }
        }
        val inflater = LayoutInflater.from(this)
        val bindingMsg = DataBindingUtil.inflate<MessageItemBinding>(
            inflater,
            R.layout.bottom_sheet_message_menu,
            null,
            false
        )

        val dialog = BottomSheetDialog(this)
        val mView = bindingMsg.root
        val bReact = bindingMsg.menuReply
        val bCopy = bindingMsg.menuCopy
        val bDelete = bindingMsg.menuUnsend
        dialog.setContentView(mView)
        // The dialog is shown before the visibility changes below, which apply to views already in
        // its content.
        dialog.show()
        if (message.status == 2) {
            bReact.makeGone()
            bCopy.makeGone()
            bDelete.makeGone()
        } else {
            bReact.makeVisible()
            bCopy.makeVisible()
            bDelete.makeVisible()
        }
        if (message.sticker != null) {
            bCopy.makeGone()
        }
        // Ownership compares the current user's uid, as a string, with the message's CUser id;
        // with no signed-in user the left side is the string "null".
        if (message.user.id != SessionManager.currentUser()?.uid.toString()) {
            bDelete.makeGone()
        }
        // Reply and copy use MessageActionHandler with action codes 0 and 1; unsend uses
        // MessageActionTask, which alone also gets the adapter position.
        bReact.setOnClickAction(MessageActionHandler(this, dialog, message, 0))
        bCopy.setOnClickAction(MessageActionHandler(this, dialog, message, 1))
        bDelete.setOnClickAction { MessageActionTask(position, dialog, message, this).invoke() }
        bindingMsg.menuDelete.setOnClickAction(MessageActionHandler(this, dialog, message, MessageActionHandler.ACTION_DELETE))
    }

    /**
     * The user that the current user is trying to chat with.
     */
    @JvmField
    var memberUser: User? = null
    /**
     * Read by updateSubtitle, toCMessage, the mention and notification code and onBackPressed.
     * While it is null, openConversationDetail does nothing, updateSubtitle hides the subtitle and
     * toCMessage adds no header or info.
     */
    @JvmField
    var conversation: Conversation? = null

    /**
     * Cleared by sendChatMessage before each send.
     */
    @JvmField
    var pendingText: CharSequence? = null

    /**
     * Source Uri of the image to crop.
     */
    @JvmField
    var pendingImageUri: Uri? = null
    /**
     * Holds a cropped image's path while no conversation exists yet (conversationId 0);
     * sendImageMessage and sendVideoMessage clear it together with pendingCropSize.
     */
    @JvmField
    var pendingCropPath: String? = null
    /**
     * Display size computed by readImageSize for the cropped image held in pendingCropPath.
     */
    @JvmField
    var pendingCropSize: Size? = null

    /**
     * Duration in whole seconds of the video being compressed, stored just before the FFmpeg run
     * starts in sendVideoMessage.
     */
    @JvmField
    var pendingDuration: Int = 0

    /**
     * The uid of the current user.
     */
    val currentUserId: String = SessionManager.currentUser()?.uid.toString()


    /**
     * The conversationId of the current chat conversations.
     */
    @JvmField
    var conversationId = 0

    /**
     * The ImageLoader object that loads the images.
     */
    var imageLoader: ChatImageLoader? = null

    /**
     * The adapter for the messages RecyclerView.
     */
    @JvmField
    var messagesAdapter: MessagesListAdapter<CMessage>? = null

    /**
     * False only during the first onStart; every later onStart reloads page 1 of the conversation.
     */
    var wasStarted = false
    /**
     * True only while onStart calls markConversationOpen, letting that check pass before the
     * lifecycle reports STARTED.
     */
    private var starting = false
    @JvmField
    var isSending = false
    /**
     * Message being replied to. The send methods attach it to the next outgoing message and
     * clearReply resets it.
     */
    var replyTo: CMessage.Reply? = null
    /**
     * Keeps each video's reply by local message uid, because sendVideoMessage calls clearReply
     * before uploadVideo runs, which may happen only after an asynchronous FFmpeg compression
     * finishes.
     */
    private val videoReplies = ConcurrentHashMap<String, CMessage.Reply>()
    /**
     * Chronological list with the newest message at the end; last() is treated as the previous
     * message when new ones arrive.
     */
    @JvmField
    val messages = ArrayList<CMessage>()
    @JvmField
    val selectedMentions = ArrayList<User>()
    /**
     * Preferred suggestion source: used alone when the query is blank and non-empty, and listed
     * first when merged with conversationMembers.
     */
    @JvmField
    val recentMembers = ArrayList<User>()
    val conversationMembers = ArrayList<User>()
    /**
     * Normalized mention query, set by onMentionQueryChanged and used as the filter in
     * publishMentionSuggestions.
     */
    @JvmField
    var mentionQuery: String = ""
    /**
     * Built on first use; onCreate binds it to mentionList, and publishMentionSuggestions feeds it
     * the filtered candidates.
     */
    val mentionAdapter: MentionDelegate by lazy { ChatInputHandler(this, 8).invoke() as MentionDelegate }
    /**
     * publishMentionSuggestions shows the panel only while this is true and there is at least one
     * candidate; onMentionQueryChanged also needs it to search the server.
     */
    @JvmField
    var mentionActive = false
    /**
     * Ensures the ConversationTextWatcher is attached to messageInput only once.
     */
    var textWatcherAdded = false
    @JvmField
    var mediaSources : Array<PageItem> = arrayOf()
    @JvmField
    var mediaTargets: Array<PageSpec<*>> = arrayOf()
    @JvmField
    var progressHud : KProgressHUD? = null
    /**
     * Set when this activity starts a crop, so a later result with request code 203 is handled
     * here rather than forwarded to the detail fragment.
     */
    var awaitingCrop = false
    /**
     * When false, onCreate runs ConversationSubscription with argument 0 and onDestroy runs it
     * with argument 1.
     */
    var fromConversation = false
    @JvmField
    var isRecording = false
    @JvmField
    var isPlaying = false
    @JvmField
    var isPaused = false
    /**
     * When true, subscribeRealtime, subscribePresence and notifyMembersSeen return without
     * touching the socket.
     */
    @JvmField
    var finishing : Boolean = false




    /**
     * The five handlers are kept in fields so that onDestroy passes stopObserving the same
     * instances that subscribeRealtime registered with observe.
     */
    val presenceHandler = ChatEventCallback(this, 4)

    val typingHandler = ChatEventCallback(this, 0)

    val stopTypingHandler = ChatEventCallback(this, 1)

    val unsendHandler = ChatEventCallback(this, 2)

    val messageHandler = ChatEventCallback(this, 3)

    /**
     * Handles three request codes. Code 1 crops the image at pendingImageUri. Code 23 crops a
     * picked image or prepares a picked video, and code 203 receives the crop output. Every crop
     * is started with request code 203 and sets awaitingCrop. Results that are not a successful
     * 203 go to the base class, and a 203 without awaitingCrop is forwarded to the conversation
     * detail fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val uri = pendingImageUri
            if (uri != null) {
                // Crop the image before sending it
                awaitingCrop = true
                // PNG output and zero initial padding are used; the same option block is repeated
                // in the code 23 branch.
                val options = CropImageOptions()
                options.initialCropWindowPaddingRatio = 0f
                options.outputCompressFormat = Bitmap.CompressFormat.PNG
                options.validate()
                options.validate()
                val intent = Intent()
                intent.setClass(this, CropImageActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                // The cropped file returns here as request 203, handled in the last branch.
                startActivityForResult(intent, 203)
                return
            }
        } else if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                awaitingCrop = true
                val videoUri = data.data
                // Any picked URI whose string lacks "video" goes through the same crop flow as
                // camera images; the rest are treated as videos.
                if (!videoUri.toString().contains("video")) {
                    val options = CropImageOptions()
                    options.initialCropWindowPaddingRatio = 0f
                    options.outputCompressFormat = Bitmap.CompressFormat.PNG
                    options.validate()
                    options.validate()
                    val intent = Intent()
                    intent.setClass(this, CropImageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", videoUri)
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                    startActivityForResult(intent, 203)
                    return
                }
                if (videoUri != null) {
                    // The file path is read from the DATA column of the first row, and the cursor
                    // is closed right after reading it.
                    val projection = arrayOf(MediaStore.Audio.AudioColumns.DATA)
                    val cursor = contentResolver.query(videoUri, projection, null, null, null)
                    val videoPath = if (cursor != null) {
                        val colIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA)
                        cursor.moveToFirst()
                        cursor.getString(colIdx)
                            .also { cursor.close() }
                    } else {
                        null
                    }
                    if (videoPath != null) {
                        try {
                            val mp = MediaPlayer.create(this, Uri.parse(videoPath))
                            val duration = mp.duration
                            // Integer division truncates, so 250,999 ms gives 250 seconds and is
                            // accepted, while 251,000 ms gives 251 and shows the length-limit
                            // toast instead.
                            val sec = duration / 1000
                            mp.release()
                            if (sec > 250) {
                                showToastRes(R.string.mgs_video_message_limit, 1)
                            } else {
                                var bitmap: Bitmap? = null
                                try {
                                    val retriever = MediaMetadataRetriever()
                                    retriever.setDataSource(this, videoUri)
                                    // A frame from the video becomes its thumbnail, written as a
                                    // JPEG by saveBitmapToCache. Its computeImageSize display
                                    // size, not the video's pixel size, is sent as the width and
                                    // height.
                                    bitmap = retriever.getFrameAtTime()
                                    retriever.release()
                                } catch (ex: Exception) {
                                    logMessage("Error retrieving bitmap " + ex.message)
                                }
                                if (bitmap != null) {
                                    val f = saveBitmapToCache(bitmap)
                                    val image = readImageSize(Uri.parse(f.path))
                                    val imagePath = f.path
                                    sendVideoMessage(videoPath, imagePath, sec, image)
                                }
                            }
                        } catch (ex: Exception) {

                        }

                    }
                }
            }
        } else {
            // Any result that is not a successful request 203 is left to the base class.
            if (requestCode != 203 || resultCode != Activity.RESULT_OK) {
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
            if (awaitingCrop) {
                awaitingCrop = false
                val result: CropResult? =
                    if (data != null) data.getParcelableExtra<CropResult>("CROP_IMAGE_EXTRA_RESULT") else null
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped file's path is used both for the local bubble and, through
                    // sendImageMessage, as the upload source.
                    val uri = result!!.uri
                    val path = uri.path
                    val image = readImageSize(uri)
                    // With an existing conversation the image is sent at once. Otherwise the path
                    // and size wait in pendingCropPath/pendingCropSize while loadMember runs for
                    // the chosen member.
                    if (conversationId > 0) {
                        sendImageMessage(path.toString(), image)
                        return
                    }
                    val user = memberUser
                    if (user != null) {
                        pendingCropPath = path
                        pendingCropSize = image
                        viewModel.loadMember(user.id)
                        return
                    }
                }
            } else {
                // Results that this activity did not start are handed to the conversation detail
                // fragment, which openConversationDetail adds under this tag.
                val fragment =
                    supportFragmentManager.findFragmentByTag("fragment_conversation_detail")
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    /**
     * Back is handled in priority order: the emoji panel first, then the view_member fragment,
     * then the conversation detail fragment, each removed with a slide animation. Only when none
     * of these consumes the press does the screen clean up and finish.
     */
    override fun onBackPressed() {
        val emojiPanel = binding.emojiPopup
        val handled = emojiPanel.onBackPressed()
        if (handled) {
            return
        }
        val fragment = supportFragmentManager.findFragmentByTag("view_member")
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.slide_from_left,
                R.anim.slide_to_right,
                0,
                0
            )
            transaction.remove(fragment)
            transaction.commit()
            return
        }
        val detailFragment = supportFragmentManager.findFragmentByTag("fragment_conversation_detail")
        if (detailFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.slide_from_left,
                R.anim.slide_to_right,
                0,
                0
            )
            transaction.remove(detailFragment)
            transaction.commit()
            return
        }
        // Before finishing, a socket task runs for this conversation id. For a loaded conversation
        // with an id above 0, an UpdateConversationEvent is posted and deleteItem is called with
        // the id, as markConversationOpen does on opening.
        val socketManager = ChatSocketManager.getInstance()
        socketManager.withSocket(
            AccountFilterLambda(socketManager, conversationId, 2)
        )
        val conversation = conversation
        if (conversation != null) {
            if (conversation.id > 0) {
                EventBus.getDefault().post(UpdateConversationEvent(conversation, false))
                viewModel.deleteItem(conversationId)
            }
        }



        super.onBackPressed()
    }


    /**
     * Builds the screen in a fixed order. It sets up the toolbar, the FFmpeg progress HUD and the
     * message adapter, then reads the intent extras. Next it starts loading either the existing
     * conversation or one for the chosen member and attaches the LiveData observers and click
     * handlers. Last it configures the mention list, emoji theming and the emoji panel. The
     * adapter must exist before any load result arrives, since the observers fill it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = binding.chatContainerBar
        ViewCompat.setOnApplyWindowInsetsListener(container, InsetsListener(10))

        setSupportActionBar(binding.toolbar)

        // Registered here, before sendVideoMessage can start any FFmpeg compression.
        FFmpegKitConfig.enableStatisticsCallback(ChatImageLoader(this))
        val builder = KProgressHUD(this)
        builder.setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
        val sub = getString(R.string.txt_sending_video)
        // Label, cancellation, dim amount and maximum progress of the progress dialog
        builder.setLabel(sub)
        builder.setCancellable(true)
        builder.setDimAmount(0.2f)
        builder.setMaxProgress(100)
        // The HUD is shown by sendVideoMessage while a large video is re-encoded; its progress
        // runs from 0 to 100.
        progressHud = builder


        val resources = this.resources
        val configuration = resources?.configuration
        val currentNightMode =
            if (resources != null && configuration != null) configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK else null
        if (currentNightMode != null) {
            // Dark status-bar and navigation-bar icons are requested only in day mode; in night
            // mode the flags stay as the theme set them.
            if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        val name = intent.getStringExtra("conversation_name")
        val actionBar = supportActionBar
        actionBar?.title = ""
        // The toolbar title is blanked and the conversation name goes to footerText instead.
        binding.footerText.text = name
        binding.avatarView.setImage(
            ImageSource.SingleImageSource(
                intent.getStringExtra(
                    "conversation_image"
                )
            )
        )
        intent.getStringExtra("last_active_at")
        // conversation is still null at this point, so this call hides the subtitle.
        updateSubtitle()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        imageLoader = ChatImageLoader(this)
        val messageHolders = MessageHolders().apply {
            setIncomingTextLayout(R.layout.item_custom_incoming_text_message)
            setIncomingImageLayout(R.layout.item_custom_incoming_image_message)
            setOutcomingTextLayout(R.layout.item_custom_outcoming_text_message)
            setOutcomingImageLayout(R.layout.item_custom_outcoming_image_message)
            setIncomingVideoLayout(R.layout.item_custom_incoming_video_message)
            setOutcomingVideoLayout(R.layout.item_custom_outcoming_video_message)
            setIncomingStickerLayout(R.layout.item_custom_incoming_sticker_message)
            setOutcomingStickerLayout(R.layout.item_custom_outcoming_sticker_message)
            setIncomingVoiceLayout(R.layout.item_custom_incoming_voice_message)
            setOutcomingVoiceLayout(R.layout.item_custom_outcoming_voice_message)
            setHeaderLayout(R.layout.item_custom_header_message)
            setTypingLayout(R.layout.item_custom_typing_message)
        }
            // chatkit uses currentUserId as the sender id that separates outgoing bubbles from
            // incoming ones, so it has to match the CUser ids built from uid.
            messagesAdapter = MessagesListAdapter(
                currentUserId,
                messageHolders,
                imageLoader
            )
        // These three view ids are the ones onMessageViewClick reacts to.
        messagesAdapter?.registerViewClickListener(R.id.btnAddMember, this)
        messagesAdapter?.registerViewClickListener(R.id.btnEditName, this)
        messagesAdapter?.registerViewClickListener(R.id.reactionView, this)
        val adapter = messagesAdapter
        if (adapter != null) {
            adapter.setOnMessageLongClickListener(this)
            adapter.setOnMessageClickListener(this)
            adapter.setOnMessageViewClickListener(this)
        }
        binding.messagesList.adapter = messagesAdapter
        // An id of 0 means no conversation exists yet, and the chosen member from the intent is
        // used instead.
        conversationId = intent.getIntExtra("conversation_id", 0)
        memberUser = intent.getParcelableExtra("member")
        fromConversation = intent.getBooleanExtra("from_conversation",false)
        if (!fromConversation) {
            val socketManager = ChatSocketManager.getInstance()
            socketManager.withSocket(
                ConversationSubscription(socketManager, 0)
            )
        }
        // An existing conversation is loaded by id; otherwise a single-chat conversation is
        // requested by member_id with member_type 1.
        if (conversationId > 0) {
            val model = viewModel
            model.viewModelScope.launch(block = ConversationLoadCoroutine(model, conversationId, null, 0))
        } else {
            val user = memberUser
            if (user != null) {
                val conversation = Conversation(
                    0,
                    "",
                    0,
                    user.fullName,
                    user.avatar,
                    ChatType.SINGLE.type,
                    null,
                    null,
                    2,
                    null,
                    null,
                    null,
                    user.onlineStatus,
                    user.activityStatus,
                    false,
                    null,
                    false,
                    null,
                    1,
                    "",
                    "",
                    ""
                )
                // The members list holds the current user, when signed in, followed by the chosen
                // member.
                val members = ArrayList<User>()
                val currentUser = SessionManager.currentUser()
                if (currentUser != null) {
                    members.add(currentUser)
                }
                members.add(user)
                conversation.members = members
                val model = viewModel
                val params = HashMap<String, Any?>()
                params["member_id"] = user.id
                params["member_type"] = 1
                model.viewModelScope.launch(block = ConversationLoadCoroutine(model, params, null, 1))
            }
        }
        viewModel.optionState.observe(this, ObserverAdapter(0, ChatActionHandler(this, 5)))
        if (conversationId > 0) {
            // Socket channels are named after the conversation id, so they are observed here only
            // when the id is already known.
            subscribeRealtime()
        }
        viewModel.pagingState.observe(this, ObserverAdapter(0, ChatActionHandler(this, 8)))
        viewModel.errorState.observe(this, ObserverAdapter(0, ChatActionHandler(this, 2)))
        viewModel.unsendResult.observe(this, ObserverAdapter(0, ChatObserver(this, 9)))
        binding.sendButton.setOnClickAction { ChatInputHandler(this, 0).invoke() }
        binding.attachButton.setOnClickAction { ChatInputHandler(this, 1).invoke() }
        binding.micButton.setOnClickAction { ChatInputHandler(this, 2).invoke() }
        binding.titleText.setOnClickAction { ChatInputHandler(this, 3).invoke() }
        binding.toolbar.setOnClickAction { ChatInputHandler(this, 4).invoke() }
        binding.cameraButton.setOnClickAction { ChatInputHandler(this, 5).invoke() }
        animateExit = false
        // The guard keeps a second ConversationTextWatcher off messageInput.
        if (!textWatcherAdded) {
            textWatcherAdded = true
            binding.messageInput.addTextChangedListener(ConversationTextWatcher(this, 0))
        }
        binding.mentionList.layoutManager = LinearLayoutManager(this)
        binding.mentionList.adapter = mentionAdapter
        val config = this.resources?.configuration
        val nightMask =
            if (this.resources != null && config != null) config.uiMode and Configuration.UI_MODE_NIGHT_MASK else null
        // The emoji panel gets a light custom theme unless the device is in night mode, when a
        // dark palette is used.
        if (nightMask == null || nightMask != Configuration.UI_MODE_NIGHT_YES) {
            EmojiManager.defaultTheme = ColorScheme()
            EmojiManager.customTheme = ColorScheme().apply {
                selectedColor = Color.parseColor("#0081fc")
                dividerColor = 0
                defaultColor = Color.parseColor("#0081fc")
                footerBackgroundColor = -1
            }
        } else {
            EmojiManager.defaultTheme = ColorScheme()
            EmojiManager.customTheme = ColorScheme().apply {
                selectedColor = Color.parseColor("#0081fc")
                defaultColor = Color.parseColor("#afafaf")
                backgroundColor = Color.parseColor("#1e1e1e")
                footerBackgroundColor = Color.parseColor("#242527")
                dividerColor = 0
                categoryColor = -9997438
            }
        }

        val model = viewModel
        model.viewModelScope.launch(block = ConversationRequestCoroutine(model, HashMap<String, Any?>(), null, 4))
        val etin = binding.messageInput

        // The emoji panel types into messageInput and allows swiping between pages.
        val panel = EmojiPanel(this)
        panel.setEditText(etin)
        panel.setSwipeWithFingerEnabled(true)
        viewModel.mentionUsersState.observe(this, ObserverAdapter(0, EmojiPacksObserver(this, 0, panel)))
        // The voice button starts disabled; its click handler is attached anyway.
        binding.voiceButton.isEnabled = false
        binding.voiceButton.setOnClickAction { ChatInputHandler(this, 7).invoke() }
        binding.btnEmoji.setOnClickListener(ChatClickListener(this, 0))
        binding.messageInput.setOnClickListener(ChatClickListener(this, 1))
        binding.btnSticker.setOnClickListener(ChatClickListener(this, 2))
        binding.messageInput.setOnInputEmojiListener(SocketDispatcher(this, 4))
        viewModel.actionState.observe(this, ObserverAdapter(0, ChatActionHandler(this, 6)))
        viewModel.linkPreviewResult.observe(this, ObserverAdapter(0, ChatActionHandler(this, 3)))
        viewModel.resultState.observe(this, ObserverAdapter(0, ChatActionHandler(this, 4)))
        viewModel.deleteResult.observe(this, ObserverAdapter(0, ChatObserver(this, 2)))
        viewModel.blockResult.observe(this, ObserverAdapter(0, ChatObserver(this, 3)))
    }

    /**
     * Records this conversation as the open one and clears its notifications. It runs only with an
     * id above 0 and while the activity is started, or while onStart sets starting, since the
     * lifecycle has not reported STARTED yet at that time. The id goes into
     * AppScope.activeConversationId under AppScope.lock, which onStop uses to clear it.
     */
    fun markConversationOpen() {
        if (conversationId > 0 && (starting || lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))) {
            val id = conversationId
            if (id > 0) {
                synchronized(AppScope.lock) {
                    AppScope.activeConversationId = id
                }
                viewModel.deleteItem(id)
            }
            val openId = conversationId
            if (openId > 0) {
                // Notifications for this conversation are cleared with Int.MAX_VALUE as the value
                // for its id.
                ChatNotifications.clear(this, mapOf(openId to Int.MAX_VALUE))
            }
        }
    }

    /**
     * Registers the five socket handlers for this conversation's channels. The names embed
     * conversationId and must stay identical to those in onDestroy, or the handlers stay
     * registered. Presence is joined here only if the activity is already started; otherwise
     * onStart joins it.
     */
    fun subscribeRealtime() {
        if (finishing) return
        val r2 = ChatSocketManager.getInstance()
        r2.observe("presence:joining", presenceHandler)
        r2.observe("karaokevietnam-client-message-$conversationId", messageHandler)
        r2.observe("karaokevietnam-client-typing-$conversationId", typingHandler)
        r2.observe("karaokevietnam-client-untyping-$conversationId", stopTypingHandler)
        r2.observe("karaokevietnam-client-unsend-$conversationId", unsendHandler)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            subscribePresence()
        }
    }

    /**
     * Joins the presence-chat channel for this conversation; onStop leaves it. Does nothing
     * without a real id or once finishing is set.
     */
    fun subscribePresence() {
        if (conversationId <= 0 || finishing) return
        val socketManager = ChatSocketManager.getInstance()
        socketManager.withSocket(
            DispatchLambda(
                socketManager,
                "karaokevietnam-presence-chat-$conversationId",
                this,
                1
            )
        )
    }

    /**
     * Requests one page of history for the current conversation; page 1 is what onStart reloads
     * after a restart.
     */
    fun loadMessages(page: Int) {
        val model = viewModel
        val params = HashMap<String, Any?>()
        params["conversation_id"] = conversationId
        params["page"] = page
        model.viewModelScope.launch(block = ConversationRequestCoroutine(model, params, null, 2))
    }

    /**
     * Tears down what onCreate and onStart set up: FFmpeg work is cancelled, the EventBus
     * registration from onStart is removed, and the five handlers are released under the channel
     * names built from the current conversationId. The subscription opened in onCreate is closed
     * when not opened from a conversation, and the sound player is released.
     */
    override fun onDestroy() {
        FFmpegKitConfig.nativeFFmpegCancel(0L)
        EventBus.getDefault().unregister(this)
        val r2 = ChatSocketManager.getInstance()
        r2.stopObserving( "karaokevietnam-client-message-$conversationId", messageHandler)
        r2.stopObserving( "karaokevietnam-client-typing-$conversationId", typingHandler)
        r2.stopObserving( "karaokevietnam-client-untyping-$conversationId", stopTypingHandler)
        r2.stopObserving( "karaokevietnam-client-unsend-$conversationId", unsendHandler)
        r2.stopObserving("presence:joining", presenceHandler)
        if(!fromConversation){
            val socketManager = ChatSocketManager.getInstance()
            socketManager.withSocket(
                ConversationSubscription(socketManager, 1)
            )
        }
        SoundPlayer.stopAndRelease()
        super.onDestroy()
    }

    /**
     * Converts the event's message for display, then notifies the socket and the other members,
     * and finally marks it seen; markSeen runs last and sets isSeen back to true on the same
     * Message object.
     */
    @Subscribe
    fun onNewMessage(event: NewMessageEvent) {
        val message = event.message
        addMessage(toCMessage(message))
        notifyMembersSeen(message)
        markSeen(message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow goes through onBackPressed so that panels and fragments are
            // closed in the same order.
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the member count or the last activity of the conversation in the toolbar subtitle.
     */
    fun updateSubtitle() =
        binding.subtitleText.run {
            // The subtitle starts hidden and is shown only when a text is found. Groups show their
            // member count. Single chats show a text only when activityStatus is 1: "active now"
            // when online, or otherwise the time since lastActivityAt.
            makeGone()
            val conv = conversation
            val text: String? =
                if (conv != null) {
                    when {
                        conv.type == ChatType.GROUP.type -> getString(
                            R.string.txt_chat_member_count,
                            conv.memberCount
                        )
                        conv.activityStatus == 1 -> if (conv.onlineStatus == OnlineStatus.ONLINE.type) {
                            getString(R.string.txt_chat_active_now)
                        } else {
                            val lastActivityAt = conv.lastActivityAt
                            val lastActivityTime: Date? =
                                if (lastActivityAt != null) {
                                    (
                                        lastActivityAt
                                    ).parseDateTime()
                                } else
                                    null
                            if (lastActivityTime != null) {
                                val currentTimeInMillis: Long =
                                    Calendar.getInstance().time.time
                                val lastActivityTimeInMillis: Long =
                                    lastActivityTime.time
                                // Example: 150,000 ms ago is under 2 hours and over 2 minutes, so
                                // timeRange / minutes gives 2 and the minute string follows.
                                // 90,000 ms gives the "a minute" text, and 3 hours gives 3 with
                                // the hour string. From 24 hours on the text is null and the
                                // subtitle stays hidden.
                                if (lastActivityTimeInMillis <= currentTimeInMillis && lastActivityTimeInMillis > 0) {
                                    val timeRange =
                                        currentTimeInMillis - lastActivityTimeInMillis
                                    val minutes = (1000 * 60).toLong()
                                    val hours = (minutes * 60)
                                    when {
                                        timeRange < minutes -> getString(R.string.txt_chat_active_now)
                                        timeRange < (2 * minutes) -> getString(R.string.txt_chat_active) + " " + getString(
                                            R.string.txt_chat_a_minute
                                        )
                                        timeRange < (hours) -> getString(R.string.txt_chat_active) + " " + (timeRange / minutes) + getString(
                                            R.string.txt_chat_minute
                                        )
                                        timeRange < (2 * hours) -> getString(R.string.txt_chat_active) + " " + getString(
                                            R.string.txt_chat_a_hour
                                        )
                                        timeRange < (24 * hours) -> getString(R.string.txt_chat_active) + " " + (timeRange / hours) + getString(
                                            R.string.txt_chat_hour
                                        )
                                        else -> null
                                    }
                                } else
                                    "in the future"
                            } else {
                                null
                            }

                        }
                        else -> null
                    }
                } else {
                    null
                }
            if (text != null) {
                makeVisible()
                this.text = text
            } else
                makeGone()
        }

    /**
     * Helper to populate the message history in the RecyclerView.
     *
     * @param items The previous messages in the conversation.
     */
    fun insertMessages(items: ArrayList<CMessage>) {
        // Each message's grouping flags are computed against its neighbours in the given order
        // before anything else: index - 1 is the previous message and index + 1 the next. nextSame
        // needs the same sender, no info on the next message and the same day.
        for ((index, message) in items.withIndex()) {
            val next = index + 1
            // Mark the message as same user and same day as previous
            message.prevSame = isSameUserAsPrevious(message.user.id, index, items)
                    && isSameTimeAsPrevious(message.createdAt, index, items)
            val sameUserAsNext = if (next < items.size) {
                val nextMessage = items[next]
                if (nextMessage.info == null) {
                    nextMessage.user.id == message.user.id
                } else {
                    false
                }
            } else {
                false
            }
            message.nextSame = sameUserAsNext && next < items.size &&
                    DateUtils.isSameDay(message.createdAt, items[next].createdAt)
        }
        // Without an adapter the flags are still set on the items, but nothing is shown; an empty
        // batch also leaves the adapter untouched.
        val adapter = messagesAdapter ?: return
        val data = adapter.items
            if (items.isEmpty()) {
                return
            }
        // Newest first, with a date item after the last message of each day
        items.reverse()
        // The adapter list ends with a Date separator for its oldest day. If the first inserted
        // message falls on that same day, the separator is removed so the day does not get two.
        if (!data.isEmpty()) {
            val p = data.size - 1
            val xh = data[p]
            val last = xh.item
            if (last is Date) {
                val curMessage = items[0]
                if (DateUtils.isSameDay(curMessage.createdAt, last)) {
                    data.removeAt(p)
                    adapter.notifyItemRangeRemoved(p, 1)
                }
            }
        }
        // p is where the batch starts, used for the single insert notification at the end.
        val p = data.size
        // A Date wrapper follows a message whenever the next one falls on another day, and one
        // more follows the last message. Example: messages from Mon, Mon, Tue (after reversing)
        // give M, M, Date(Mon), T, Date(Tue).
        for ((i, obj) in items.withIndex()) {
            data.add(MessagesListAdapter.Wrapper(obj))
            if (items.size > i + 1) {
                if (!DateUtils.isSameDay(
                        obj.createdAt,
                            items[i + 1].createdAt
                    )
                ) {
                    data.add(MessagesListAdapter.Wrapper(obj.createdAt))
                }
            } else {
                // A header message with a non-null messageHeader as the last item gets no trailing
                // date separator.
                if (obj is HeaderMessage) {
                    val header = obj.messageHeader
                    if (header != null) {
                        continue
                    }
                }
                data.add(MessagesListAdapter.Wrapper(obj.createdAt))
            }

        }
        // Only the appended range is announced; the possible separator removal above was already
        // announced on its own.
        adapter.notifyItemRangeInserted(p, data.size - p)

    }

    fun validSelectionIndices(editable: Editable): ArrayList<Int> {
        val candidates = listOf(
            Selection.getSelectionEnd(editable),
            binding.messageInput.selectionStart,
            binding.messageInput.selectionEnd,
            editable.length
        )
        return candidates.filterTo(ArrayList()) { it in 0..editable.length }
    }

    /**
     * Returns the first mention span MentionHelper finds at any candidate position, trying the
     * real cursor before falling back to the end of the text; null when none matches.
     */
    fun findMentionSpan(editable: Editable): IntArray? {
        for (index in validSelectionIndices(editable)) {
            MentionHelper.findMentionAt(editable, index)?.let { return it }
        }
        return null
    }

    /**
     * Normalizes the query and refreshes local suggestions at once. In a group chat with the panel
     * active, it also starts a server search for members. A search starts only when the trimmed
     * keyword differs from the last one in the view model, and the previous loadJob is cancelled
     * first, so typing the same text twice sends one request.
     */
    fun onMentionQueryChanged(query: String) {
        mentionQuery = AppUtils.normalize(query)
        logMessage("chatMention apply raw='" + query + "' normalized='" + mentionQuery + "' lookup='" + AppUtils.normalizeRaw(mentionQuery) + "'")
        publishMentionSuggestions()
        if (mentionActive) {
            val conversation = conversation
            if (conversation != null && conversation.type == ChatType.GROUP.type) {
                val model = viewModel
                val id = conversationId
                val keyword = AppUtils.normalizeRaw(mentionQuery)
                val normalized = keyword.trim()
                logMessage("chatMention request keyword='" + keyword + "' normalized='" + normalized + "' last='" + model.searchKeyword + "'")
                // Search again only when the keyword changed, cancelling the previous search
                if (model.searchKeyword != normalized) {
                    model.searchKeyword = normalized
                    model.loadJob?.cancel(null)
                    model.loadJob = model.viewModelScope.launch(block = MentionSearchTask(id, model, normalized, null))
                }
            }
        }
    }

    /**
     * Chooses the suggestion source: a blank query uses recentMembers, or conversationMembers when
     * that is empty. Otherwise both are merged by id; a user in both keeps the recent position but
     * takes the conversationMembers entry. Already selected users, the current user and names not
     * matching the query are filtered out. The panel is visible only while mentionActive is set
     * and candidates remain.
     */
    fun publishMentionSuggestions() {
        val selectedIds = HashSet(selectedMentions.map { it.id })
        val source = if (mentionQuery.isBlank()) {
            recentMembers.takeIf { it.isNotEmpty() } ?: conversationMembers
        } else {
            LinkedHashMap<Int, User>().apply {
                recentMembers.forEach { put(it.id, it) }
                conversationMembers.forEach { put(it.id, it) }
            }.values.toList()
        }
        val current = SessionManager.currentUser()
        val candidates = source.filter { user ->
            user.id !in selectedIds &&
            user.id != current?.id &&
            AppUtils.matchesQuery(user.fullName, mentionQuery)
        }
        val isEnabled = mentionActive && candidates.isNotEmpty()
        logMessage("chatMention publish query='${mentionQuery}' source=${source.size} candidates=${candidates.size} panel=$isEnabled active=$mentionActive names=${candidates.take(5).joinToString { it.fullName }}")
        mentionAdapter.submitList(candidates)
        binding.mentionPanel.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    fun removeUnmentionedUsers() {
        val text = binding.messageInput.text?.toString() ?: ""
        val deduped = LinkedHashSet<Int>()
        val kept = selectedMentions
            .filter { text.contains("@" + it.fullName) }
            .filter { deduped.add(it.id) }
        selectedMentions.clear()
        selectedMentions.addAll(kept)
    }

    /**
     * Sends a text message; a valid URL is sent as a link.
     *
     * @param text the text of the message to send.
     */
    fun sendChatMessage(text: CharSequence) {
        // Cleans the mention list first so that mention_ids only carries users still named in the
        // text. Returns without sending when no user is signed in.
        pendingText = null
        removeUnmentionedUsers()
        val sender = SessionManager.currentUser() ?: return
        // The same random uid is used as the local message id and sent as the uid parameter.
        val uid = UUID.randomUUID().toString()
        val userObj = CUser(
            sender.uid.toString(), sender.fullName, sender.avatar, false
        )
        val chatMessage =
            CMessage(
                uid, userObj, text.toString(), null, Date(), 1, false
            )
        // Mark the message as same user and same day as previous
        chatMessage.prevSame = isSameUserAsPrevious(chatMessage.user.id, messages.size, messages)
                && isSameTimeAsPrevious(chatMessage.createdAt, messages.size, messages)
        // The newest message is marked nextSame in advance; addMessage sets the previous message's
        // flag and redraws it.
        chatMessage.nextSame = true
        val textType = ChatMessageType.TYPE_TEXT.type
        // A text that is entirely a valid URL is sent with the link type, and addMessage then
        // requests its preview.
        val messageType =
            if (URLUtil.isValidUrl(text.toString())) ChatMessageType.TYPE_LINK.type else textType
        val params = HashMap<String, Any?>()
        params["conversation_id"] = conversationId
        params["message"] = text.toString()
        params["type"] = messageType
        params["uid"] = uid
        val reply = replyTo
        if (reply != null) {
            params["reply_id"] = reply.id
            chatMessage.setReply(reply)
        }
        val mentionIds = ArrayList<Int>()
        for (user in selectedMentions) {
            mentionIds.add(user.id)
        }
        if (mentionIds.size > 0) {
            params["mention_ids"] = mentionIds.joinToString(",")
        }
        val model = viewModel
        model.viewModelScope.launch(block = ConversationRequestCoroutine(model, params, null, 5))

        // The reply was already copied into params and the message, so it can be cleared before
        // the message is shown.
        clearReply()
        // Add the message to the UI.
        addMessage(chatMessage)
    }

    /**
     * Shows an outgoing image bubble built from the local file path and uploads the image through
     * SendImageMessageCoroutine. text is cleared so the item renders as an image. The fields are
     * sent as multipart RequestBody parts, and width and height are the display size from
     * computeImageSize rather than the file's pixel size.
     */
    fun sendImageMessage(imageData: String, imageSize: Size) {
        pendingCropPath = null
        pendingCropSize = null
        val uid = UUID.randomUUID().toString()
        val sender = SessionManager.currentUser() ?: return
        val userObj = CUser(
            sender.uid.toString(), sender.fullName, sender.avatar, false
        )
        val chatMessage =
            CMessage(
                uid, userObj, imageData, null, Date(), 1, false
            )
        chatMessage.prevSame =
            isSameUserAsPrevious(chatMessage.user.id, messages.size, messages)
                    && isSameTimeAsPrevious(chatMessage.createdAt, messages.size, messages)
        chatMessage.nextSame = true
        chatMessage.setImage(CMessage.Image(imageData))
        chatMessage.imageWidth = imageSize.width
        chatMessage.imageHeight = imageSize.height
        chatMessage.text = null
        val params = HashMap<String, RequestBody?>()
        params["conversation_id"] = conversationId.toString().toRequestBody()
        params["type"] = ChatMessageType.TYPE_IMAGE.type.toString().toRequestBody(null)
        params["uid"] = uid.toRequestBody(null)
        params["width"] = imageSize.width.toString().toRequestBody(null)
        params["height"] = imageSize.height.toString().toRequestBody(null)
        val reply = replyTo
        if (reply != null) {
            params["reply_id"] = reply.id.toRequestBody(null)
            chatMessage.setReply(reply)
        }
        val mentionIds = ArrayList<Int>()
        for (user in selectedMentions) {
            mentionIds.add(user.id)
        }
        if (mentionIds.size > 0) {
            params["mention_ids"] = mentionIds.joinToString(",").toRequestBody()
        }
        val model = viewModel
        // The local path string is parsed as a Uri for the upload coroutine.
        val uri = Uri.parse(imageData)
        model.viewModelScope.launch(block = SendImageMessageCoroutine(uri, this, model, params, null))
        clearReply()
        // Add the message to the UI.
        addMessage(chatMessage)
    }

    /**
     * Shows the video bubble at once, then uploads. Files above 10 MB are re-encoded with FFmpeg
     * into a random .mp4 in the app's private Videos directory first, with the progress HUD shown.
     * The FFmpeg callback gets the output file, the message, the thumbnail, the duration and the
     * size for the later upload. Smaller files are uploaded unchanged from videoPath.
     */
    fun sendVideoMessage(videoPath: String, thumbnailPath: String, duration: Int, size: Size) {
        pendingCropPath = null
        pendingCropSize = null
        val uid = UUID.randomUUID().toString()
        val sender = SessionManager.currentUser() ?: return
        val chatMessage =
            CMessage(
                uid,
                CUser(sender.uid.toString(), sender.fullName, sender.avatar, false),
                videoPath,
                null,
                Date(),
                1,
                false
            )
        chatMessage.prevSame =
            isSameUserAsPrevious(chatMessage.user.id, messages.size, messages)
                    && isSameTimeAsPrevious(chatMessage.createdAt, messages.size, messages)
        chatMessage.nextSame = true
        chatMessage.video = CMessage.Video(videoPath, thumbnailPath, duration)
        chatMessage.imageWidth = size.width
        chatMessage.imageHeight = size.height
        chatMessage.text = null
        // The reply is stored under the message uid before clearReply runs, so uploadVideo can
        // still attach it after compression.
        replyTo?.let {
            videoReplies[uid] = it
            chatMessage.setReply(it)
        }
        clearReply()
        addMessage(chatMessage)
        // The output File is wrapped in a Ref so the callback object shares the same reference
        // that is filled in here.
        val outputFile = Ref.ObjectRef<File>()
        outputFile.element = ContextWrapper(this).getDir("Videos", Context.MODE_PRIVATE)
        outputFile.element = File(outputFile.element, UUID.randomUUID().toString() + ".mp4")
        val file = File(videoPath)
        // Videos larger than 10 MB are re-encoded before upload
        if (file.length() / 1048576 > 10L) {
            pendingDuration = duration
            progressHud?.setProgress(0)
            progressHud?.show()
            // The input path is wrapped in single quotes inside the command string, and -y
            // overwrites the output file.
            var command = "-i '" + videoPath +
                    "' -vf \"format=yuv420p\" -c:v libx264 -preset veryfast -crf 23 -maxrate 1200k -bufsize 2400k -profile:v main -level 3.1 -r 30 -c:a aac -b:a 96k -movflags +faststart -y  " +
                    outputFile.element
            // Taller sources are scaled to 1080 lines with -2 as width, which keeps the aspect
            // ratio with an even width; a 1920x1080 video has height 1080 and is not scaled.
            if (size.height > 1080) {
                command = "-i '" + videoPath +
                        "' -vf \"scale=-2:1080,format=yuv420p\" -c:v libx264 -preset veryfast -crf 23 -maxrate 1200k -bufsize 2400k -profile:v main -level 3.1 -r 30 -c:a aac -b:a 96k -movflags +faststart -y  " +
                        outputFile.element
            }
            logMessage(command)
            FFmpegRunner.executeAsync(
                command,
                CompressVideoCallback(this, outputFile, chatMessage, thumbnailPath, duration, size)
            )
            // Upload waits for the FFmpeg callback on this path.
            return
        }
        val path = file.path
        uploadVideo(chatMessage, path, thumbnailPath, duration, size)
    }

    /**
     * Builds the multipart fields for a video and starts SendVideoMessageCoroutine with the
     * thumbnail path, the video source and the fields. The uid part is the message's local id,
     * matching the bubble added by sendVideoMessage.
     */
    fun uploadVideo(
        message: CMessage,
        videoSource: String,
        imageData: String,
        duration: Int,
        imageSize: Size
    ) {
        val params = HashMap<String, RequestBody?>()
        params["conversation_id"] = conversationId.toString().toRequestBody()
        params["type"] = ChatMessageType.TYPE_VIDEO.type.toString().toRequestBody(null)
        params["uid"] = message.id.toRequestBody(null)
        params["duration"] = duration.toString().toRequestBody(null)
        params["width"] = imageSize.width.toString().toRequestBody(null)
        params["height"] = imageSize.height.toString().toRequestBody(null)
        // The stored reply is removed so it is used once; without one the current replyTo is the
        // fallback.
        val reply = videoReplies.remove(message.id) ?: replyTo
        if (reply != null) {
            params["reply_id"] = reply.id.toRequestBody(null)
            message.setReply(reply)
        }
        val mentionIds = ArrayList<Int>()
        for (user in selectedMentions) {
            mentionIds.add(user.id)
        }
        if (mentionIds.isNotEmpty()) {
            params["mention_ids"] = mentionIds.joinToString(",").toRequestBody()
        }
        val model = viewModel
        model.viewModelScope.launch(
            block = SendVideoMessageCoroutine(imageData, this, videoSource, model, params, null)
        )
    }

    /**
     * Hides the reply bar and clears both replyTo and the preview views, so the next message is
     * sent without a reply.
     */
    fun clearReply() {
        val layout = binding.replyContainer
        layout.makeGone()
        replyTo = null
        binding.txtReplyName.text = null
        binding.imgReply.setImageResource(0)
        binding.txtReplyContent.text = null
    }

    /**
     * Redraws the toolbar avatar from the conversation, passing the current user's id.
     */
    fun bindConversationAvatar() {
        binding.avatarView.bindConversation(conversation, SessionManager.currentUser()?.id)
    }

    /**
     * Converts a Message into the CMessage the adapter shows. Group and creation notices get a
     * fixed sender id instead of the sender's uid, and status 2 replaces the text with an unsent
     * notice and skips reply and media. Media types then move their data into image, video,
     * sticker or voice fields and clear text. Header and info items are added only when
     * conversation is loaded, and reactions are copied last.
     */
    fun toCMessage(message: Message): CMessage {
        val sender = message.sender
        val user = CUser(
            sender?.uid.toString(),
            sender?.fullName,
            sender?.avatar,
            false
        )
        val type = message.type
        val msgUser = if (
            type == ChatMessageType.TYPE_CREATE_SINGLE.type ||
            type == ChatMessageType.TYPE_CREATE_GROUP.type ||
            type == ChatMessageType.TYPE_ROLE_REMOVE_ADMIN.type ||
            type == ChatMessageType.TYPE_ROLE_ASSIGN_ADMIN.type ||
            type == ChatMessageType.TYPE_LEAVE_GROUP.type ||
            type == ChatMessageType.TYPE_REMOVE_MEMBER_GROUP.type ||
            type == ChatMessageType.TYPE_EDIT_GROUP_IMAGE.type ||
            type == ChatMessageType.TYPE_EDIT_GROUP_NAME.type ||
            type == ChatMessageType.TYPE_ADD_GROUP.type
        ) {
            CUser(
                "1111",
                sender?.fullName,
                sender?.avatar,
                false
            )
        } else {
            user
        }
        var text = message.body
        var reply: CMessage.Reply? = null
        // For unsent messages the current user sees the owner variant of the notice, matched by
        // user id rather than uid.
        if (message.status == 2) {
            val current = SessionManager.currentUser()
            text = if (current != null && current.id == message.userId) {
                getString(R.string.txt_chat_message_unsend_ownner)
            } else {
                getString(R.string.txt_chat_message_unsend)
            }
        } else {
            val msgReply = message.reply
            if (msgReply != null) {
                val replySender = msgReply.sender
                if (replySender != null) {
                    var replyName = replySender.fullName
                    val current = SessionManager.currentUser()
                    // The reply is labelled with the "you" string only when the current user wrote
                    // both the message and the replied one; otherwise the replied sender's name is
                    // used.
                    if (current != null && message.userId == current.id && msgReply.userId == message.userId) {
                        replyName = getString(R.string.txt_you)
                    }
                    var replyContent = msgReply.body
                    var replyImage: String? = null
                    val msgRepType = msgReply.type
                    // Image, sticker and video replies show a type label with a preview image: the
                    // body, the sticker image or the video thumbnail. Other types show the replied
                    // body as is.
                    if (msgRepType == ChatMessageType.TYPE_IMAGE.type) {
                        replyContent = getString(R.string.txt_message_reply_image)
                        replyImage = msgReply.body
                    } else if (msgRepType == ChatMessageType.TYPE_STICKER.type) {
                        replyContent = getString(R.string.txt_message_reply_sticker)
                        replyImage = msgReply.sticker?.image
                    } else if (msgRepType == ChatMessageType.TYPE_VIDEO.type) {
                        replyContent = getString(
                            R.string.txt_message_reply_video
                        )
                        replyImage = msgReply.meta?.thumbnail
                    }
                    reply = CMessage.Reply(
                            msgReply.uid,
                            replyName,
                            replyContent,
                            replyImage
                        )

                }
            }
        }
        val item = CMessage(
                message.uid,
                msgUser,
                text,
                reply,
                (
                    message.createdAt
                ).parseDateTime(),
                message.status,
                false
            )
        // A link's preview is copied only when the server sent one; a missing preview id becomes
        // 0.
        if (message.type == ChatMessageType.TYPE_LINK.type) {
            if (message.status != 2) {
                message.metaUrl?.let {
                    item.setMetaUrl(CMessage.MetaUrl(
                        it.title,
                        it.content,
                        it.image,
                        it.url,
                        it.id ?: 0,
                        it.host
                    ))
                }
            }
        }
        if (message.type == ChatMessageType.TYPE_IMAGE.type) {
            if (message.status != 2) {
                item.setImage(CMessage.Image(message.body))
                val size =
                    computeImageSize(message.imageWidth.toFloat(), message.imageHeight.toFloat())
                item.imageWidth = size.width
                item.imageHeight = size.height
                item.text = null
            }
        }
        if (message.type == ChatMessageType.TYPE_VIDEO.type) {
            if (message.status != 2) {
                val duration = message.meta?.duration
                // A missing duration becomes 0 seconds, and a missing thumbnail becomes an empty
                // string.
                val intDur = duration?.toInt() ?: 0
                val thumbnail = message.meta?.thumbnail ?: ""
                val size =
                    computeImageSize(message.imageWidth.toFloat(), message.imageHeight.toFloat())
                item.imageWidth = size.width
                item.imageHeight = size.height
                item.text = null
                val size2 =
                    computeImageSize(message.imageWidth.toFloat(), message.imageHeight.toFloat())
                item.imageWidth = size2.width
                item.imageHeight = size2.height
                item.text = null
                item.video = CMessage.Video(
                    message.body,
                    thumbnail,
                    intDur
                )
            }
        }
        if (message.type == ChatMessageType.TYPE_STICKER.type) {
            if (message.status != 2) {
                message.sticker?.let {
                    item.sticker = CMessage.Sticker(it.id, it.image)
                    item.text = null
                }
            }
        }
        if (message.type == ChatMessageType.TYPE_VOICE.type) {
            if (message.status != 2) {
                val duration = message.meta?.duration
                val intDur = duration?.toInt() ?: 0
                item.voice = CMessage.Voice(
                    message.body,
                    intDur
                )
            }
        }
        // Header and info items need the conversation's image, name and type, so without a loaded
        // conversation these messages keep their plain text.
        if (conversation != null) {
            val conv = conversation!!
            if (message.type == ChatMessageType.TYPE_CREATE_GROUP.type || message.type == ChatMessageType.TYPE_CREATE_SINGLE.type) {
                item.setHeader(CMessage.Header(
                    conv.image,
                    conv.name,
                    getString(R.string.txt_chat_message_header),
                    conv.type
                ))
                item.text = null
            }
            if (message.type == ChatMessageType.TYPE_ADD_GROUP.type || message.type == ChatMessageType.TYPE_EDIT_GROUP_NAME.type ||
                message.type == ChatMessageType.TYPE_EDIT_GROUP_IMAGE.type || message.type == ChatMessageType.TYPE_REMOVE_MEMBER_GROUP.type ||
                message.type == ChatMessageType.TYPE_LEAVE_GROUP.type || message.type == ChatMessageType.TYPE_ROLE_ASSIGN_ADMIN.type ||
                message.type == ChatMessageType.TYPE_ROLE_REMOVE_ADMIN.type
            ) {
                // MessageBodyFormatter builds the info line from the message and the conversation
                // type.
                item.setInfo(CMessage.Info(MessageBodyFormatter.format(this, message, conv.type)))
                item.text = null
            }
        }
        message.reactions?.let {
            // An empty reactions list sets nothing; each reaction keeps its id, the message uid,
            // the user id as a string and the emoji.
            if(it.size > 0){
                val uiMessageReaction = ArrayList<CMessage.Reaction>()
                for (value in it) {
                    uiMessageReaction.add(
                        CMessage.Reaction(
                            value.id,
                            message.uid,
                            value.userId.toString(),
                            value.user?.fullName.toString(),
                            value.emoji,
                        )
                    )
                }
                item.setMessageReactions(uiMessageReaction)
            }
        }
        return item
    }

    /**
     * Reads only the image bounds (inJustDecodeBounds) from the file at the Uri's path without
     * decoding pixels, then converts them to a display size. The result is the bubble size, not
     * the image's pixel size.
     */
    fun readImageSize(imageUri: Uri): Size {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(File(imageUri.path).absolutePath, options)
        val w = options.outWidth
        val h = options.outHeight
        return computeImageSize(w.toFloat(), h.toFloat())
    }

    /**
     * Writes the bitmap as a JPEG at quality 25 under a random name in the app's private "Images"
     * directory and returns the file; stream errors propagate as IOException.
     */
    @Throws(IOException::class)
    fun saveBitmapToCache(bitmap: Bitmap) : File {
        val cw = ContextWrapper(this)
        val directory = cw.getDir("Images", Context.MODE_PRIVATE)
        val filename = UUID.randomUUID().toString() + ".jpg"
        val path = File(directory, filename)
        val fos: OutputStream = FileOutputStream(path)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 25, fos)
        fos.flush()
        fos.close()
        return path
    }

    /**
     * Portrait images take half the screen width and landscape ones 70%, with the height following
     * the aspect ratio; square sizes, including 0x0 when bounds could not be read, return 0x0.
     * Example with a 1080-pixel screen: 600x800 gives 540x720, and 800x600 gives 756x567.
     */
    fun computeImageSize(w: Float, h: Float): Size {
        return when {
            w < h -> {
                val width = getScreenWidth(this) * 0.5
                val height = (width / (w / h)).toInt()
                Size(width.toInt(), height)
            }
            w > h -> {
                val width = getScreenWidth(this) * 0.7
                val height = (width * (h / w)).toInt()
                Size(width.toInt(), height)
            }
            else -> Size(0, 0)
        }
    }

    /**
     * Handles taps on the three views registered in onCreate: add member, edit group name and the
     * reaction view.
     */
    override fun onMessageViewClick(view: View, message: CMessage?) {

        val id = view.id
        if (id == R.id.btnAddMember) {
            val members = ArrayList<Int>()
            val conversation = conversation
            if (conversation != null) {
                val conversationUsers = conversation.members
                if (conversationUsers != null) {
                    for (user in conversationUsers) {
                        members.add(user.id)
                    }
                }
            }
            // The new-conversation screen receives the ids of all current members together with
            // this conversation's id.
            startActivity(
                NewConversationActivity.createIntent(
                    this,
                    0,
                    getString(R.string.text_add_member),
                    conversationId,
                    members
                )
            )
        }
        if (id == R.id.btnEditName) {
            val dialogBinding = DataBindingUtil.inflate<SearchInputBinding>(
                LayoutInflater.from(this),
                R.layout.dialog_rename_group,
                null,
                false
            )
            dialogBinding.searchInput.setText((conversation?.name).toString())
            // The rename dialog starts with the current name, and the OK action gets the dialog
            // binding to read the new one.
            showDialogWithView(
                this,
                dialogBinding.root,
                R.string.ok,
                RenameGroupAction(this, 0, dialogBinding)
            )
        }

        if (id == R.id.reactionView && message != null) {
            message.reactions?.let {
                val reaction = it[0]
                reaction?.emoji
            }

        }

    }

    /**
     * Handles a tap by the first matching content. An image opens the full-screen viewer, and a
     * link preview opens a recording or room screen when its host is "recording" or "room" with an
     * id above 0, or the web view otherwise. A video opens with ACTION_VIEW. For other messages
     * the timestamp is toggled.
     */
    override fun onMessageClick(message: CMessage) {
        message.imageUrl?.let {
            val imageSources = ArrayList<Any>()
            imageSources.add(message.imageUrl!!)
            val builder = ImageViewerBuilder(
                this,
                imageSources,
                ChatImageLoader(this)
            )
            val options = builder
            options.withStartPosition(0)
            options.withHiddenStatusBar(false)
            builder.show()
            return
        }
        message.metaUrl?.let {
            logMessage(message.metaUrl!!.id.toString())
            if (message.metaUrl!!.host == "recording" && message.metaUrl!!.id > 0) {
                logMessage("recording message.metaUrl.id " + message.metaUrl!!.id)
                val recId = message.metaUrl!!.id
                val intent = PlayingActivity.newIntent(
                    this,
                    recId
                )
                startActivityWithTransition(intent)
                return
            }
            if (message.metaUrl!!.host == "room" && message.metaUrl!!.id > 0) {
                logMessage("room message.metaUrl.id " + message.metaUrl!!.id)
                val roomId = message.metaUrl!!.id
                val intent = RoomActivity.newIntent(this, roomId, true)
                startActivityWithTransition(intent)
                return
            }
            // Without a preview title, the host part of the URL is used as the web view title.
            val title = message.metaUrl!!.title ?: URL(message.metaUrl!!.url).host
            startActivityWithTransition(
                WebViewActivity.createIntent(
                    this,
                    title,
                    message.metaUrl!!.url,
                    false,
                    false
                )
            )
            return
        }
        message.videoUrl?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(message.videoUrl), "video/*")
            startActivity(intent)
            return
        }
        // Only the tapped message's time can be visible: every other message is hidden, the tapped
        // one flips, and the whole list is redrawn.
        messages.forEach {
            if (message.id != it.id) {
                it.showTime = false
            } else {
                it.showTime = !message.showTime
            }
        }
        messagesAdapter?.notifyDataSetChanged()
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Registers with EventBus once. For a known conversation it marks the user online, joins the
     * presence channel and marks the conversation open. On every start after the first it reloads
     * page 1 to pick up messages missed while stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (conversationId > 0) {
            viewModel.performAction(conversationId, PresenceStatus.ONLINE.type)
            subscribePresence()
            starting = true
            markConversationOpen()
            starting = false
            if (wasStarted) {
                val model = viewModel
                val params = HashMap<String, Any?>()
                params["conversation_id"] = conversationId
                params["page"] = 1
                model.viewModelScope.launch(block = ConversationRequestCoroutine(model, params, null, 3))
            }
        }
        wasStarted = true
    }

    /**
     * Mirrors onStart: posts an offline status on AppScope.scope rather than the view model's
     * scope, and leaves the presence channel unless the stop comes from a configuration change.
     * Then it clears the active conversation id, but only if it still points at this conversation,
     * under the same lock markConversationOpen uses.
     */
    override fun onStop() {
        super.onStop()
        if (conversationId > 0) {
            val model = viewModel
            val id = conversationId
            val params = HashMap<String, Any?>()
            params["action"] = PresenceStatus.OFFLINE.type
            ApplicationScope.scope.launch(block = PresenceUpdateCoroutine(model, id, params, null, 0))
            if (conversationId > 0 && !isChangingConfigurations) {
                val socketManager = ChatSocketManager.getInstance()
                val url = "karaokevietnam-presence-chat-${conversationId}"
                val owner = socketManager.weakRef?.get()
                // Leave the presence channel unless another screen now owns it
                if (socketManager.currentChannel != url ||
                    owner == null || owner === this) {
                    socketManager.withSocket(
                        PresenceUnsubscribeTask(
                            socketManager,
                            url,
                            1
                        )
                    )
                }
            }
            synchronized(AppScope.lock) {
                if (AppScope.activeConversationId == conversationId) {
                    AppScope.activeConversationId = 0
                }
            }
        }
    }

    /**
     * Picks the last member who is not the current user as memberUser; with no signed-in user
     * every member qualifies, so the last member is taken.
     */
    fun resolveMemberUser() {
        val members = conversation?.members ?: return
        members.forEach { member ->
            val currentUser = SessionManager.currentUser()
            if (currentUser == null || member.id != currentUser.id) {
                memberUser = member
            }
        }
    }

    /**
     * Adds a message at the newest end of both messages and the adapter. A trailing typing
     * placeholder is removed first. When the previous message has the same sender and nextSame is
     * still false, that flag is set and only that row is redrawn. Any message whose text is a
     * valid URL gets a preview request.
     */
    fun addMessage(item: CMessage) {
        if(!messages.isEmpty()){
            val prevMsg = messages.last()
            val isPrevTyping = prevMsg.isTyping
            if(isPrevTyping == true){
                item.prevSame = true
                messages.removeAt(messages.size -1)
                messagesAdapter?.deleteById(prevMsg.id)
            }
            val lastMessage = messages.last()
            if(lastMessage.user.id == item.user.id){
                if(!lastMessage.nextSame){
                    lastMessage.nextSame = true
                    val index = messagesAdapter?.getMessagePositionById(lastMessage.id)
                    if(index != null){
                        messagesAdapter?.notifyItemChanged(index)
                    }
                }

            }
        }
        messages.add(item)
        messagesAdapter?.addToStart(item, true)
        if (URLUtil.isValidUrl(item.text)) {
            fetchLinkPreview(item.id, item.text)
        }
    }

    /**
     * Asks the view model for a link preview with force 0, keyed by the message id so the result
     * can be placed on that message.
     */
    fun fetchLinkPreview(id :String, link: String) {
        val model = viewModel
        val params = HashMap<String, Any?>()
        params["url"] = link
        params["force"] = 0
        model.viewModelScope.launch { model.requestLinkPreview(id, params) }
    }

    /**
     * Shows the conversation detail fragment with a slide-in animation after hiding the keyboard.
     * The tag matches the one onBackPressed removes and onActivityResult forwards results to;
     * without a loaded conversation nothing happens.
     */
    fun openConversationDetail() {
        if (conversation == null) return
        binding.messageInput.hideKeyboard()
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.slide_from_right,
            R.anim.slide_to_left,
            0, 0
        )
        val frag = ConversationDetailFragment().apply {
            arguments = Bundle()
        }
        ft.replace(R.id.fragment, frag, "fragment_conversation_detail")
        ft.commit()
    }

    /**
     * Marks the message seen, makes it the conversation's last message and posts an
     * UpdateConversationEvent; without a loaded conversation nothing changes.
     */
    fun markSeen(item: Message){
        val conv = this.conversation
        if (conv != null) {
            item.isSeen = true
            conv.lastMessage = item
            EventBus.getDefault().post(UpdateConversationEvent(conv))

        }
    }

    /**
     * Sends a ChatMessageSender task for this conversation, then one MemberNotifyTask for every
     * member other than the current user. Group chats pass the conversation name and image, with
     * empty strings for missing values, and single chats pass empty strings. Nothing is sent once
     * finishing is set.
     */
    fun notifyMembersSeen(m: Message){
        if(finishing){
            return
        }
        val socketManager = ChatSocketManager.getInstance()
        socketManager.withSocket(
            ChatMessageSender(
                m,
                socketManager,
                conversationId,
                1
            )
        )
        val conv = conversation
        if (conv != null) {
            val members = conv.members
            if (members != null) {
                for (item in members) {
                    val currentUser = SessionManager.currentUser()
                    if (currentUser == null || item.id != currentUser.id) {
                        m.isSeen = false
                        if (conv.type == ChatType.GROUP.type) {
                            val socketManager = ChatSocketManager.getInstance()
                            socketManager.withSocket(
                                MemberNotifyTask(
                                    m,
                                    item.id,
                                    conv.name ?: "",
                                    conv.image ?: ""
                                )
                            )
                        } else {
                            val socketManager = ChatSocketManager.getInstance()
                            socketManager.withSocket(
                                MemberNotifyTask(
                                    m,
                                    item.id,
                                    "",
                                    ""
                                )
                            )

                        }

                    }
                }
            }
        }
    }
}
