package app.binding.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * App folders, all created on first use. Songs (audio), raw takes (recording), voices kept for
 * drafts (voice), finished mixes to upload (private), mixes and exports (mix), videos and tones sit under the app's
 * files folder; cache and temp sit under the cache folder. The settings hub measures and its clear cache deletes the
 * same folders: the songs (getCacheDir), the videos (getImageDir), temp (getDraftAudioDirectory) and the duets.
 */
object DirectoryUtils {
    private fun dir(parent: File, name: String?): String {
        val folder = if (name == null) parent else File(parent, name)
        folder.mkdirs()
        return folder.path
    }

    private fun root(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir

    @JvmStatic fun getBaseDir(context: Context): String = dir(root(context), null)
    @JvmStatic fun getRootDir(context: Context): String = getBaseDir(context)
    @JvmStatic fun getFilesPath(context: Context): String = getBaseDir(context)
    @JvmStatic fun getAppDirectory(context: Context): String = getBaseDir(context)
    @JvmStatic fun getDraftVideoDirectory(context: Context): String = getBaseDir(context)

    @JvmStatic fun getAudioDirectory(context: Context): String = dir(root(context), "audio")
    @JvmStatic fun getMusicDir(context: Context): String = getAudioDirectory(context)
    @JvmStatic fun getStorageDir(context: Context): String = getAudioDirectory(context)
    @JvmStatic fun getCacheDir(context: Context): String = getAudioDirectory(context)

    @JvmStatic fun getRecordingDirectory(context: Context): String = dir(root(context), "recording")
    @JvmStatic fun getRecordingDir(context: Context): String = getRecordingDirectory(context)
    @JvmStatic fun getRecordDir(context: Context): String = getRecordingDirectory(context)
    @JvmStatic fun getDirectory(context: Context): String = getRecordingDirectory(context)

    @JvmStatic fun getVoiceDirectory(context: Context): String = dir(root(context), "voice")
    @JvmStatic fun getStorageDirectory(context: Context): String = getVoiceDirectory(context)
    /** The finished mixes that a post uploads (per recording folder), apart from the voices they are mixed from. */
    @JvmStatic fun getPrivateDir(context: Context): String = dir(root(context), "private")
    @JvmStatic fun getInternalDir(context: Context): String = getPrivateDir(context)
    @JvmStatic fun getDraftAudioDirectory(context: Context): String = getTempDir(context)

    @JvmStatic fun getMixDir(context: Context): String = dir(root(context), "mix")
    @JvmStatic fun getExportDir(context: Context): String = getMixDir(context)
    @JvmStatic fun getPublicDir(context: Context): String = getMixDir(context)
    @JvmStatic fun getExternalDir(context: Context): String = getMixDir(context)

    @JvmStatic fun getVideoDirectory(context: Context): String = dir(root(context), "video")
    @JvmStatic fun getVideoDir(context: Context): String = getVideoDirectory(context)
    @JvmStatic fun getImageDir(context: Context): String = getVideoDirectory(context)
    @JvmStatic fun getToneDir(context: Context): String = dir(root(context), "tone")

    @JvmStatic fun cachePath(context: Context): String = dir(context.cacheDir, null)
    @JvmStatic fun getCacheDirectory(context: Context): String = cachePath(context)
    @JvmStatic fun getTmpPath(context: Context): String = dir(context.cacheDir, "tmp")
    @JvmStatic fun getTempDir(context: Context): String = getTmpPath(context)

    @JvmStatic fun createDirectory(path: String) { File(path).mkdirs() }
    @JvmStatic fun ensureDirectory(path: String) = createDirectory(path)
    @JvmStatic fun ensureDir(path: String) = createDirectory(path)
    @JvmStatic fun ensureFolder(path: String) = createDirectory(path)

    /** Total bytes of the files under [file]; 0 for a missing path. */
    @JvmStatic fun folderSize(file: File): Long = file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    @JvmStatic fun getFolderSize(file: File): Long = folderSize(file)

    /** Copies [input] into [output] and closes both. */
    @JvmStatic fun copyStream(input: InputStream, output: OutputStream) {
        input.use { source -> output.use { source.copyTo(it) } }
    }

    /** Lays out [view] at its wrapped size and writes it to [file] as a PNG. */
    @JvmStatic fun renderViewToFile(file: File, view: View) {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(maxOf(view.measuredWidth, 1), maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
    }
}
