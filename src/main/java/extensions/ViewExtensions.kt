package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.binding.view.DialogUtils
import app.binding.view.DirectoryUtils
import app.binding.view.fadeIn
import app.binding.view.fadeOutOrInvisible
import app.binding.view.makeGone
import app.binding.view.setTransparentStatusBar as setTransparentBar
import app.binding.view.statusBarHeight as barHeight
import app.room.RoomActionRunner
import java.io.File

/** View helpers in the call forms the screens use; they hand on to app.binding.view. */
fun View.hide() = makeGone()

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun View.setOnClickAction(action: () -> Any?) = app.binding.view.setOnClickAction(this) { action() }

/** Fades the view in when [visible], else out to invisible. */
fun View.setVisibleAnimated(visible: Boolean) = if (visible) { visibility = View.VISIBLE; fadeIn() } else fadeOutOrInvisible(true)

/** Pushes the toolbar below the status bar of [statusBarHeight] px. */
fun View.applyToolbarInset(statusBarHeight: Int) = setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)

fun ViewGroup.applyPaddingInsets() = app.binding.view.applyPaddingInsets(this)

fun Int.dpToPx(): Int = app.binding.view.dpToPx(this)

fun statusBarHeight(context: Context): Int = context.barHeight()

fun setTransparentStatusBar(activity: Activity, isDarkTheme: Boolean, useBuiltInKeyboard: Boolean) =
    activity.setTransparentBar(isDarkTheme, useBuiltInKeyboard)

/** Plain alert with a positive and an optional negative button. */
fun showDialog(context: Context?, title: String?, message: String?, positive: String?, onPositive: (() -> Unit)?,
               negative: String?, onNegative: RoomActionRunner?, cancelOnTouchOutside: Boolean) =
    DialogUtils.`showDialog$default`(context, title, message, positive, onPositive, negative, onNegative, cancelOnTouchOutside, 0)

/** The app's message dialog (dialog_common) with a positive and an optional negative button. */
fun showTextDialog(context: Context?, title: String?, message: String?, positive: String?, onPositive: (() -> Unit)?,
                   negative: String?, cancelOnTouchOutside: Boolean) =
    DialogUtils.showDialogWithViewCommon(context, title, message, positive, onPositive, negative, cancelOnTouchOutside, 0)

/** Recording folders: voice takes under voice and video takes under video (where the process screen reads them), songs under audio. */
object FileUtils {
    @JvmStatic fun getRecordPath(context: Context): String = DirectoryUtils.getRecordingDirectory(context)
    @JvmStatic fun getRecordAudioPath(context: Context): String = DirectoryUtils.getVoiceDirectory(context)
    @JvmStatic fun getRecordVideoPath(context: Context): String = DirectoryUtils.getVideoDirectory(context)
    @JvmStatic fun getAudioPath(context: Context): String = DirectoryUtils.getAudioDirectory(context)
    @JvmStatic fun getTmpPath(context: Context): String = DirectoryUtils.getTmpPath(context)
    @JvmStatic fun createFolder(path: String): Boolean = File(path).mkdirs()
    /** Creates [path] when missing and returns it. */
    @JvmStatic fun checkCreateFolder(path: String): String = path.also { File(it).mkdirs() }
    @JvmStatic fun exists(path: String?): Boolean = path != null && File(path).exists()
}
