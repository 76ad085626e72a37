// Stand-in for RootEncoder (pedroSG94, not served), under the name the app imports it by: the error a camera that cannot be opened raises (CameraOpenException).
package app.camera;

/** A camera could not be opened with the asked settings. */
public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
