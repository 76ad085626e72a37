package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a picked image before upload: it is decoded at most MAX_SIDE pixels on its longer side and
 * written as JPEG (quality 80) under cacheDir/compressor with the source file's name. A file that
 * cannot be decoded as an image is returned as it is.
 */
object FileCompressor {
    private const val MAX_SIDE = 1280

    @JvmStatic
    fun compress(context: Context, file: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return file
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        var bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return file
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer > MAX_SIDE) {
            val scale = MAX_SIDE.toFloat() / longer
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        }
        val out = File(File(context.cacheDir, "compressor").apply { mkdirs() }, file.name)
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return out
    }
}
