// Stand-in for RootEncoder (pedroSG94, not served), under the name the app imports it by: its camera facing (CameraHelper.Facing).
package app.camera;

/** Which side of the device a camera faces. */
public final class CameraLens {
    private CameraLens() {
    }

    public enum Position {
        BACK,
        FRONT
    }
}
