package camera;

/** Marks a receiver of camera events (the preview presenter); the app declares no event method on it. */
public interface CameraEventListener {
}
