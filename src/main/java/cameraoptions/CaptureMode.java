package cameraoptions;

/**
 * What the camera screen captures: a still picture (CameraDefaults' starting mode) or a recorded
 * video.
 */
public enum CaptureMode {
    PICTURE,
    VIDEO
}
