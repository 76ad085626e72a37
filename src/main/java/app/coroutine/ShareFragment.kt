/*
 * Shows a bottom sheet of share channels in a horizontal grid two rows high. newInstance packs the
 * content id, type, name, owner name and share URL into arguments, and onCreate copies them into
 * the public fields that ShareActions reads. onCreate also sets up the Facebook share and message
 * dialogs, each with its own callback manager. onViewCreated loads the options for the content
 * type and sends the observed list to the adapter through ShareActions index 1, while taps reach
 * ShareActions index 0. Activity results go to both callback managers, and the Messenger launch is
 * recorded as a share.
 */
package app.coroutine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.CallbackManager
import com.facebook.share.widget.ShareDialog
import com.facebook.share.widget.MessageDialog
import com.fenmevik.karaoke.R
import app.databinding.RecyclerScreenBinding
import app.enums.DeepLinkType
import app.enums.ShareChannel as ShareType
import app.viewmodel.BaseBottomSheet
import app.concurrent.ProtoWriterHolder
import app.errors.MeasurementHolder
import app.share.ShareViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareFragment: BaseBottomSheet<RecyclerScreenBinding, ShareViewModel>(){

    private var callbackManager: CallbackManager? = null
    /**
     * Public so that ShareActions can show Facebook link content through it.
     */
    var shareDialog: ShareDialog? = null
    private var messengerCallbackManager: CallbackManager? = null
    @JvmField
    var contentId: Int = 0
    @JvmField
    var contentType: String = DeepLinkType.RECORDING.type
    var shareUrl: String?=null
    override val layoutId: Int=R.layout.share_fragment
    val viewModel: ShareViewModel by viewModel()
    override fun createViewModel(): ShareViewModel = viewModel
    /**
     * Built as the fragment is constructed; its click handler is the index-0 ShareActions, which
     * reads fields set later in onCreate.
     */
    val adapter = ShareAdapter(ShareActions(this,0))
    var contentName: String=""
    var fullname: String=""
    companion object{
        fun newInstance(id: Int,contentName:String,fullname:String,shareUrl: String,contentType: String): ShareFragment {
            val prev = ShareFragment()
            val args = Bundle()
            args.putInt("content_id", id)
            args.putString("content_type",contentType)
            args.putString("name", contentName)
            args.putString("fullname", fullname)
            args.putString("share_url",shareUrl)
            prev.arguments = args
            return prev
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contentId = it.getInt("content_id")
            // Calling toString on a missing string gives the text "null", so these fields are
            // never Kotlin null.
            contentType = it.getString("content_type").toString()
            contentName = it.getString("name").toString()
            fullname = it.getString("fullname").toString()
            shareUrl = it.getString("share_url")
        }

        callbackManager =CallbackManager.Factory.create()
        // Both dialogs are built in onCreate because their results come back through
        // onActivityResult.
        val dialog = ShareDialog(this)
        shareDialog = dialog
        // Request code 90 ties Facebook share results to callbackManager.
        dialog.registerCallback(
            callbackManager!!,
            ProtoWriterHolder(this,9) as com.facebook.FacebookCallback<com.facebook.share.Sharer.Result>,
            90
        )


        messengerCallbackManager =CallbackManager.Factory.create()
        val messageDialog = MessageDialog(this)
        // Request code 91 ties message dialog results to messengerCallbackManager.
        messageDialog.registerCallback(
            messengerCallbackManager!!,
            MeasurementHolder(this,8),
            91
        )
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeRoom

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadShareOptions(contentType)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter=adapter
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
        // Observes with viewLifecycleOwner so updates stop when the view is destroyed, while the
        // fragment itself may live on.
        viewModel.shareOptions.observe(viewLifecycleOwner, Observer(ShareActions(this,1)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes to both managers, and each manager acts only on the request code it
        // registered.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        messengerCallbackManager?.onActivityResult(requestCode, resultCode, data)
        // result of the Messenger share started with request code 1001
        if (requestCode == 1001)
            // The channel is recorded as FACEBOOK whatever the resultCode, so a cancelled
            // Messenger share is recorded too.
            viewModel.recordShare(contentId,contentType,ShareType.FACEBOOK.type)
    }

}
