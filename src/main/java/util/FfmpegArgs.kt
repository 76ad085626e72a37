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

/**
 * FFmpeg arguments that encode [input] to [output] at [sampleRate] Hz with [channels] channels,
 * through the audio [filter] when one is given; video is dropped and the output overwritten.
 */
fun buildMixArguments(input: String, output: String, sampleRate: Int, channels: Int, filter: String?): String =
    "-i ${quotePath(input)} -vn" + (filter?.let { " -af \"$it\"" } ?: "") + " -ar $sampleRate -ac $channels -y ${quotePath(output)}"
