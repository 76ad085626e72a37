/*
 * Shows the user's images in a three-column grid with swipe-to-refresh, and lets them add a new
 * image by picking, cropping and uploading it. The intent extras read in onCreate choose the mode
 * (video slide, recording thumbnail or avatar update), and the mode decides how the title button
 * and the adapter's selection behave. Adding an image goes through a fixed chain: the fab sets
 * pendingPickTarget, launchImagePicker starts the picker, onActivityResult sends the chosen URI to
 * the crop screen, and the crop result is uploaded through the view model. pendingPickTarget is
 * the state shared across that chain, and each outcome resets it to NOTHING.
 */
package com.fenmevik.karaoke.ui.screen.image

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.logMessage
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.getScreenWidth
import extensions.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.showToastRes
import app.binding.view.statusBarHeight
import app.databinding.ScreenWithFabBinding
import app.image.ImageActivityRunnable
import app.image.ImageAdapter
import app.image.ImageViewModel
import app.image.uploadImage
import app.util2.AppUtils
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException
import java.util.Random

/**
 * The base class builds the list from the overrides below. The layout, empty view and refresh
 * layout all come from the same ScreenWithFabBinding, so viewBinding must be of that type.
 */
class ImageActivity : RefreshListActivity() {
    override fun getLayoutId() = R.layout.image_activity
    override fun getRecyclerView(): RecyclerView = viewBinding4.recyclerView
    override fun getEmptyView(): BackgroundMessageView = viewBinding4.statusView
    override fun getRefreshLayout(): SwipeRefreshLayout = viewBinding4.refreshLayout

    /**
     * Three columns, which matches the width division used for adapter.imageSize in onCreate.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(this, 3)

    /**
     * Built lazily so that createAdapter and the adapter getter share one instance. The object
     * returned by ImageActivityRunnable kind 2 must be both a BindingListAdapter and an
     * ImageAdapter, or one of the casts throws.
     */
    private val listAdapter: BindingListAdapter by lazy { ImageActivityRunnable(this, 2).invoke() as BindingListAdapter }

    override fun createAdapter(): BindingListAdapter = listAdapter

    val adapter
        get() = listAdapter as ImageAdapter

    private val imageViewModel: ImageViewModel by viewModel()

    override fun getViewModel(): ImageViewModel = imageViewModel

    val viewBinding4
        get() = viewBinding as ScreenWithFabBinding
    /**
     * Decides which request code launchImagePicker uses and whether a finished crop is uploaded.
     * It must be set before the picker is launched.
     */
    @JvmField var pendingPickTarget = PickTarget.NOTHING
    @JvmField
    var isSingleSelect = false
    var isMakeVideoSlide = false
    @JvmField var isRecordingThumbnail = false
    @JvmField var isUpdateAvatar = false
    var recordingId = 0
    /**
     * Used as the crop source when request code 4 returns, so it must be set before that request
     * is started.
     */
    @JvmField var pendingCaptureUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        val topInset = statusBarHeight()
        viewBinding4.appBar.setTopMargin(topInset)
        viewBinding4.subtitleView.text = getString(R.string.txt_image)
        setSupportActionBar(viewBinding4.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Each cell gets a third of the screen width minus 6 pixels. For example, a 1080-pixel
        // screen gives 1080 / 3 - 6 = 354.
        adapter.imageSize = getScreenWidth(this) / 3 - 6
        intent.run {
            isMakeVideoSlide = getBooleanExtra("is_make_video_slide", false)
            isRecordingThumbnail = getBooleanExtra("is_recording_thumbnail", false)
            isUpdateAvatar = getBooleanExtra("isUpdateAvatar", false)
            recordingId = getIntExtra("recording_id", 0)
        }
        // The thumbnail block runs after this one, so if both extras are true, isSingleSelect ends
        // up false and the thumbnail texts win.
        if (isMakeVideoSlide) {
            isSingleSelect = true
            viewBinding4.titleView.text = getString(R.string.text_done)
            viewBinding4.subtitleView.text = getString(R.string.txt_request_choose_image)
            adapter.checkable = false
            adapter.allSelected = isSingleSelect
        }
        if (isRecordingThumbnail) {
            isSingleSelect = false
            viewBinding4.titleView.makeInvisible()
            viewBinding4.subtitleView.text = getString(R.string.txt_request_choose_image)
            adapter.checkable = false
            adapter.allSelected = isSingleSelect
        }

        // errorState carries a string resource id, shown as a long toast.
        viewModel.errorState.observe(this) { showToastRes(it as Int, Toast.LENGTH_LONG) }
        viewModel.loadingState.observe(this) { show ->
            if (!(show as Boolean)) viewBinding4.loadingBar.makeInvisible() else viewBinding4.loadingBar.makeVisible()
        }

        /** Add image button.  */
        viewBinding4.fab.setOnClickAction {
            // The target must be set first, because launchImagePicker does nothing while it is
            // NOTHING.
            pendingPickTarget = PickTarget.IMAGE
            launchImagePicker()
        }

        /** Edit button.  */
        viewBinding4.titleView.setOnClickAction {
            logMessage("img 2")
            // In video slide mode, or when neither thumbnail nor avatar mode is set, the click
            // goes to the selection (ImageActivityRunnable kind 1: done, or edit and delete).
            if (!isMakeVideoSlide && (isRecordingThumbnail || isUpdateAvatar)) {
                finish()
            } else ImageActivityRunnable(this, 1).invoke()
        }
    }

    /**
     * A single local-or-remote image pick whose request code encodes the target: AVATAR 1, COVER
     * 2, IMAGE 3. onActivityResult treats all three the same way until the crop finishes.
     */
    fun launchImagePicker() {
        val getIntent = Intent(Intent.ACTION_PICK)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            .putExtra(Intent.EXTRA_LOCAL_ONLY, false)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        getIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        getIntent.type = "image/*"
        val pickIntent = getIntent
        when (pendingPickTarget) {
            PickTarget.AVATAR -> {
                val intent = pickIntent
                startActivityForResult(intent, 1)
            }

            PickTarget.COVER -> {
                val intent = pickIntent
                startActivityForResult(intent, 2)
            }

            PickTarget.IMAGE -> {
                val intent = pickIntent
                startActivityForResult(intent, 3)
            }

            PickTarget.NOTHING -> return
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logMessage("img 3: ${data?.data}")
        when (requestCode) {
            // The picked URI is cropped to a fixed square (500:500) with no initial padding and
            // saved as PNG. A cancel or empty result only clears the pending target.
            1, 2, 3 -> if (resultCode == RESULT_OK && null != data) {
                val imageUri = data.data
                val options = CropImageOptions()
                options.initialCropWindowPaddingRatio = 0f
                options.outputCompressFormat = Bitmap.CompressFormat.PNG
                options.aspectRatioX = 500
                options.aspectRatioY = 500
                options.fixAspectRatio = true
                options.validate()
                options.validate()
                val cropIntent = Intent()
                cropIntent.setClass(this, CropImageActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                // Request code 203 returns the crop to the branch below, where pendingPickTarget,
                // not the request code, decides what happens next.
                startActivityForResult(cropIntent, 203)
            } else {
                pendingPickTarget = PickTarget.NOTHING
            }

            // Same crop set-up as above, but the source is pendingCaptureUri rather than the
            // returned intent, since this result carries no picked URI.
            4 -> if (resultCode == RESULT_OK && null != pendingCaptureUri) {
                val options = CropImageOptions()
                options.initialCropWindowPaddingRatio = 0f
                options.outputCompressFormat = Bitmap.CompressFormat.PNG
                options.aspectRatioX = 500
                options.aspectRatioY = 500
                options.fixAspectRatio = true
                options.validate()
                options.validate()
                val cropIntent = Intent()
                cropIntent.setClass(this, CropImageActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", pendingCaptureUri)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                startActivityForResult(cropIntent, 203)
            } else {
                pendingPickTarget = PickTarget.NOTHING
            }

            203 -> {
                // On RESULT_OK the crop result extra has to be present, because the `!!` below
                // throws when it is null.
                val result: CropImage.ActivityResult? =
                    data?.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                when (resultCode) {
                    RESULT_OK -> {
                        val resultUri: Uri = result!!.uri
                        logMessage("img 4: $resultUri")
                        when (pendingPickTarget) {
                            PickTarget.AVATAR, PickTarget.COVER -> {
                            }

                            // NOTHING is handled like IMAGE, so a finished crop is uploaded even
                            // if the target was cleared in between. The upload runs in
                            // viewModelScope, which is tied to the view model rather than to this
                            // activity instance.
                            PickTarget.IMAGE, PickTarget.NOTHING -> {
                                viewBinding4.loadingBar.makeVisible()
                                val imageViewModel = viewModel
                                imageViewModel.viewModelScope.launch {
                                    imageViewModel.uploadImage(resultUri, this@ImageActivity)
                                }
                            }
                        }
                        // Cleared on success too, so a later crop cannot reuse a stale target.
                        pendingPickTarget = PickTarget.NOTHING
                    }

                    // 204 is the crop library's error result code. Any other code, such as a
                    // cancel, just clears the target.
                    204 -> {
                        showToastRes(
                            R.string.error_media_upload_sending,
                            Toast.LENGTH_LONG,
                        )
                        pendingPickTarget = PickTarget.NOTHING
                    }

                    else -> pendingPickTarget = PickTarget.NOTHING
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 is the permission request. If it is granted, the picker opens again with
        // the target that is still pending. If it is denied or the result is empty, the target is
        // cleared.
        if (requestCode == 1) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                pendingPickTarget = PickTarget.NOTHING
                showToastRes(R.string.crop_image_activity_no_permissions, Toast.LENGTH_LONG)
            } else {
                launchImagePicker()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * NOTHING means no pick is in progress. It is the default and the state after every outcome.
     */
    enum class PickTarget {
        NOTHING, AVATAR, COVER, IMAGE
    }

    companion object {
        // A set bit in mask makes the matching value fall back to its default
        fun newIntent(
            context: Context,
            id: Int,
            mask: Int,
        ): Intent {
            // A cleared bit turns a flag on. For example, mask 0 gives all three flags true and
            // passes id through, while mask 6 leaves only isUpdateAvatar true. Bit 16 replaces id
            // with 0, so mask 16 sends recording_id 0.
            val isMakeVideoSlide = (mask and 2) == 0
            val isRecordingThumbnail = (mask and 4) == 0
            val isUpdateAvatar = (mask and 8) == 0
            val isDefaultId = (mask and 16) != 0
            return Intent(context, ImageActivity::class.java).apply {
                putExtra("is_make_video_slide", isMakeVideoSlide)
                putExtra("is_recording_thumbnail", isRecordingThumbnail)
                putExtra("isUpdateAvatar", isUpdateAvatar)
                putExtra(
                    "recording_id",
                    if (isDefaultId) 0 else id,
                )
            }
        }

        /** newIntent for the Java callers that pass this companion first. */
        @Suppress("UNUSED_PARAMETER")
        fun newIntent(companion: Companion, context: Context, id: Int, mask: Int): Intent =
            newIntent(context, id, mask)

        /**
         * Creates an empty, uniquely named JPEG file in the app's external pictures directory. It
         * throws IOException if the file cannot be created.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createImageFile(context: Context): File {
            // Twelve characters drawn from 36 symbols (digits and upper-case letters) make the
            // prefix unlikely to repeat.
            val chars = CharArray(12)
            val random = Random()
            for (i in 0 until 12) {
                chars[i] = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"[random.nextInt(36)]
            }
            val timeStamp = AppUtils.concatWithChar('_', "Photo_", String(chars))
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile adds its own unique digits before ".jpg". If getExternalFilesDir
            // returns null, the file goes to the system temporary directory instead.
            return File.createTempFile(timeStamp, ".jpg", storageDir)
        }
    }
}
