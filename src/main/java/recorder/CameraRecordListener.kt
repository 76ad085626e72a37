package recorder

/** Camera recording events the singing screen follows: preview ready or not, a camera error, the video written. */
interface CameraRecordListener {
    fun onCameraReady(ready: Boolean)

    fun onCameraError()

    fun onVideoRecorded()
}
