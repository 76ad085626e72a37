/*
 * Records the camera's video into a file while showing a preview on a SurfaceView. The surface
 * callbacks open the camera and keep its holder; a true value of recordingActive then builds a
 * MediaRecorder on the unlocked camera, or resumes one that pauseRecording paused. stopRecording
 * finishes the file, frees the recorder, locks the camera back and reports to the listener.
 * camera, recorder, holder and paused are shared by these steps, and the surface must exist first:
 * with no open camera, starting reports onCameraError.
 */
package camera

import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import recorder.CameraRecordListener
import kotlin.math.abs

/**
 * Camera preview that records the singer's video (no sound) into [path]. Setting [recordingActive]
 * to true starts or resumes the recording; the listener hears when the camera is ready, fails, and
 * when stopRecording has finished the file.
 */
@Suppress("DEPRECATION")
class CameraFragment(
    private val path: String,
    private val videoWidth: Int,
    private val videoHeight: Int,
    private val listener: CameraRecordListener
) : Fragment(), SurfaceHolder.Callback {
    /**
     * Portrait 720 x 1280 by default.
     */
    constructor(path: String, listener: CameraRecordListener) : this(path, 720, 1280, listener)

    val recordingActive = MutableLiveData(false)
    private var facing = Camera.CameraInfo.CAMERA_FACING_FRONT
    private var camera: Camera? = null
    private var recorder: MediaRecorder? = null
    private var holder: SurfaceHolder? = null
    private var paused = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SurfaceView(requireContext()).also { it.holder.addCallback(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only true starts anything; stopRecording sets false itself, and a false value is
        // ignored.
        recordingActive.observe(viewLifecycleOwner) { if (it) startOrResume() }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        this.holder = holder
        openCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        this.holder = null
        // While a recorder runs the camera stays open; onDestroyView releases it then.
        if (recorder == null) releaseCamera()
    }

    /**
     * The first camera with the wanted facing, or camera 0 when none has it.
     */
    private fun cameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == facing) return id
        }
        return 0
    }

    private fun openCamera() {
        try {
            camera = Camera.open(cameraId()).apply {
                setDisplayOrientation(90)
                setPreviewDisplay(holder)
                startPreview()
            }
            listener.onCameraReady(true)
        } catch (e: RuntimeException) {
            listener.onCameraReady(false)
            listener.onCameraError()
        }
    }

    private fun releaseCamera() {
        camera?.apply { stopPreview(); release() }
        camera = null
    }

    private fun startOrResume() {
        val current = recorder
        if (current != null) {
            // A running recorder is left as it is; paused only tells whether resume is needed.
            if (paused) current.resume()
            paused = false
            return
        }
        val cam = camera ?: return listener.onCameraError()
        // Camera sizes are landscape; the supported one nearest the wanted portrait size is used.
        val sizes = cam.parameters.supportedVideoSizes ?: cam.parameters.supportedPreviewSizes
        // For the default 720 x 1280, a 1280 x 720 size scores 0 and 1920 x 1080 scores 640 + 360
        // = 1000, so 1280 x 720 wins.
        val size = sizes.minByOrNull { abs(it.width - videoHeight) + abs(it.height - videoWidth) }
        try {
            // MediaRecorder can use the camera only while it is unlocked; the failure path locks
            // it again.
            cam.unlock()
            recorder = MediaRecorder().also { recorder = it }.apply {
                setCamera(cam)
                setVideoSource(MediaRecorder.VideoSource.CAMERA)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                if (size != null) setVideoSize(size.width, size.height)
                setVideoFrameRate(30)
                // 720 x 1280 x 4 gives 3,686,400 bits per second.
                setVideoEncodingBitRate(videoWidth * videoHeight * 4)
                // Front cameras need 270 degrees and back cameras 90 for an upright portrait file.
                setOrientationHint(if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 270 else 90)
                setOutputFile(path)
                setPreviewDisplay(holder?.surface)
                prepare()
                start()
            }
        } catch (e: Exception) {
            // Frees a recorder that failed partway through setup, so the next start builds a new
            // one.
            recorder?.release()
            recorder = null
            cam.lock()
            listener.onCameraError()
        }
    }

    fun pauseRecording() {
        if (recorder != null && !paused) {
            recorder?.pause()
            paused = true
        }
    }

    /** Finishes the file; the listener hears onVideoRecorded, or onCameraError when nothing was written. */
    fun stopRecording() {
        val current = recorder ?: return listener.onCameraError()
        // Cleared before stopping, so a second call reports an error instead of stopping twice.
        recorder = null
        recordingActive.value = false
        // MediaRecorder.stop throws when no valid data was recorded; that case becomes
        // onCameraError.
        val written = try { current.stop(); true } catch (e: RuntimeException) { false }
        current.release()
        camera?.lock()
        if (written) listener.onVideoRecorded() else listener.onCameraError()
    }

    /** Turns to the other camera; only between recordings. */
    fun switchCamera() {
        if (recorder != null) return
        facing = if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT
        releaseCamera()
        // Without a surface the camera opens later, in surfaceCreated.
        if (holder != null) openCamera()
    }

    override fun onDestroyView() {
        recorder?.release()
        recorder = null
        releaseCamera()
        super.onDestroyView()
    }
}
