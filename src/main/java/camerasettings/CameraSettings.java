package camerasettings;

/**
 * The camera screen's own settings object, held by the shared CameraDefaults instance. The app
 * only creates it there; nothing reads or changes a setting through it.
 */
public final class CameraSettings {
}
