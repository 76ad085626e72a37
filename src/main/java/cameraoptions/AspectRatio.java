package cameraoptions;

/**
 * Preview aspect ratio of the camera screen; CameraDefaults starts at 4:3.
 */
public enum AspectRatio {
    RATIO_4_3,
    RATIO_1_1,
    RATIO_16_9
}
