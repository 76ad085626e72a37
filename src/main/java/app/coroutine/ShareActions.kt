/*
 * Turns taps in the share sheet into share actions and fills the sheet's grid with its list of
 * options. One instance with index 0 handles a tapped Simple option, and one with any other index
 * receives the option list. Each channel builds one link from the fragment's shareUrl, the current
 * user's uid as from_user_id, and a share_type parameter naming the channel. The fragment's
 * contentName, contentType, fullname and contentId are read when a tap arrives, so
 * ShareFragment.onCreate must have filled them from its arguments first.
 */
package app.coroutine

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Simple
import app.enums.DeepLinkType
import app.binding.view.screenWidth
import app.binding.view.showToast
import app.binding.view.showToastRes
import app.room.ui.InviteFriendsFragment
import app.session.SessionManager

/**
 * Acts as a plain function value, so the same class can serve as the adapter's click handler and
 * as a LiveData observer; index picks which of the two roles an instance plays.
 */
internal class ShareActions(private val fragment: ShareFragment,private val index: Int): (Any) -> Unit {

    override fun invoke(p1: Any) {
        when(index){
            // Index 0 gets one tapped option; its id, not its position in the list, picks the
            // channel below.
            0->shareContent(p1 as Simple)
            else->{
                fragment.adapter.setItems(p1 as ArrayList<Simple>)
                // Sizes each cell to a quarter of the screen width, so four columns show at once;
                // for example, a screen 1080 px wide gives cells of 270 px.
                fragment.adapter.itemWidth = fragment.requireActivity().screenWidth / 4
            }
        }
    }

    private fun shareContent(it:Simple){
        val url = fragment.shareUrl + "?from_user_id=" + SessionManager.currentUser()?.uid

        when (it.id) {
            1-> { // Facebook
                val content = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("$url&share_type=facebook"))
                    .setShareHashtag(ShareHashtag.Builder().setHashtag("#singalong").build())
                    .build()
                // shareDialog is created in the fragment's onCreate, and its result comes back
                // through the callback registered there.
                fragment.shareDialog?.show(content)
            }
            2-> { // Messenger
                val shareLinkContent = "$url&share_type=messenger"
                val uri: Uri = Uri.parse(shareLinkContent)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, uri.toString())
                // Limiting the intent to this one package makes the launch throw
                // ActivityNotFoundException when that app is missing, instead of opening a
                // chooser.
                intent.setPackage("com.facebook.orca")
                try {
                    (fragment.activity as? ComponentActivity)?.startActivityForResult(intent, 1001)
                } catch (ex: ActivityNotFoundException) {
                    fragment.activity.showToastRes(R.string.msg_messenger_not_installed, Toast.LENGTH_LONG)
                    return
                }

            }
            3-> { // SMS
                try {
                    // The body template takes contentName, and the link is appended after a space.
                    var message = String.format(
                        fragment.getString(R.string.msg_share_body),
                        fragment.contentName)+" $url&share_type=message"
                    // Live rooms use a fixed room message with no content name, which replaces the
                    // body built above.
                    if (fragment.contentType == DeepLinkType.ROOM_LIVE.type){
                        message = "${fragment.getString(R.string.msg_room_share_body)} $url&share_type=message"
                    }
                    val smsToUri: Uri = Uri.parse("smsto:")
                    val intent = Intent(Intent.ACTION_VIEW, smsToUri)
                    intent.type = "vnd.android-dir/mms-sms"
                    intent.putExtra("sms_body", message)
                    fragment.startActivity(intent)
                }catch (e:Exception){}
            }
            4-> { // E-mail
                if (fragment.activity!=null){
                    try {
                        var message = String.format(
                            fragment.getString(R.string.msg_share_body),
                            fragment.contentName) + " ${Uri.parse("$url&share_type=email")}"
                        if (fragment.contentType == DeepLinkType.ROOM_LIVE.type){
                            message = "${fragment.getString(R.string.msg_room_share_body)} ${Uri.parse("$url&share_type=email")}"
                        }
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:")) // only email apps should handle this
                        // The subject template is filled with fullname, not contentName.
                        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.msg_share_subject,fragment.fullname))
                        intent.putExtra(Intent.EXTRA_TEXT, message)
                        fragment.activity?.startActivity(intent)
                    }catch (e:Exception){}
                }

            }
            5-> { // Copy link
                // Copies the link, confirms it with a toast, then closes the sheet; the Facebook,
                // Messenger and SMS branches leave the sheet open.
                val clipboard = fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText(null, "$url&share_type=copylink")
                clipboard.setPrimaryClip(clip)
                fragment.activity?.showToastRes(R.string.msg_copy_link, Toast.LENGTH_LONG)
                fragment.dismiss()
            }
            6-> { // More
                if (fragment.activity!=null){
                    var message = String.format(
                        fragment.getString(R.string.msg_share_body),
                        fragment.contentName) + " ${Uri.parse("$url&share_type=more")}"
                    if (fragment.contentType == DeepLinkType.ROOM_LIVE.type){
                        message = "${fragment.getString(R.string.msg_room_share_body)} ${Uri.parse("$url&share_type=more")}"
                    }
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.msg_share_subject, fragment.fullname))
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                    sendIntent.type = "text/plain"
                    // A chooser is always shown, even when the user has set a default app for
                    // text/plain sends.
                    fragment.startActivity(Intent.createChooser(sendIntent, fragment.resources.getText(R.string.send_recording_link_to)))
                }
            }
            // For a room, contentId holds the room id and is passed on as room_id.
            7-> { // Invite friends to the room
                fragment.activity?.let {
                    val ft = it.supportFragmentManager.beginTransaction()
                    ft.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left)

                    val id = fragment.contentId
                    val prev: InviteFriendsFragment = InviteFriendsFragment()
                    val args = Bundle()
                    args.putInt("room_id", id)
                    prev.arguments = args
                    // The invite screen is added on top of the host activity's R.id.fragment
                    // container, under the tag view_room_invite, and slides in from the right.
                    ft.add(R.id.fragment, prev, "view_room_invite")
                    ft.commit()
                }
                // Runs even when the fragment has no activity, so the sheet closes either way.
                fragment.dismiss()
            }

        }
    }

}
