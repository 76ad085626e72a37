package util

import android.content.Context
import java.io.File

/**
 * Quotes a path for an FFmpeg command line. Backslashes are escaped before quotes, so a"b becomes
 * "a\"b".
 */
fun quotePath(value: String): String = "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

/** Folder for the denoise models copied out of the assets, created on first use. */
fun getModelDirectory(context: Context): String = File(context.filesDir, "models").apply { mkdirs() }.path
