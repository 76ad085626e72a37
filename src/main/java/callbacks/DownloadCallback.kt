package callbacks

/**
 * The screen a RecordingDownloader reports to: it is told when a download ends, whether saved or
 * failed.
 */
interface DownloadCallback {
    fun notifyListener()
}
