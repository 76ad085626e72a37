/*
 * Builds one shared default instance when the class loads: both flags off, zoomIndex set to -1, no
 * primary or secondary presenter, and a freshly constructed CameraSettings. Its fields are public
 * and not final, so a write through DEFAULTS changes what every later reader sees.
 */
package app.camera;

import cameraoptions.AspectRatio;
import cameraoptions.CaptureMode;
import camerasettings.CameraSettings;
import presenter.CameraPreviewPresenter;

public final class CameraDefaults {

    public boolean mirrored;
    public boolean stabilized;

    public int zoomIndex;

    public CameraPreviewPresenter primaryTarget;
    public CameraPreviewPresenter secondaryTarget;
    public CameraSettings settings;

    public static final CameraDefaults DEFAULTS;

    static {
        final CameraDefaults d = new CameraDefaults();
        d.mirrored = false;
        d.stabilized = false;
        AspectRatio aspectRatio = AspectRatio.RATIO_4_3;
        d.zoomIndex = -1;
        CaptureMode captureMode = CaptureMode.PICTURE;
        d.primaryTarget = null;
        d.secondaryTarget = null;
        d.settings = new CameraSettings();
        DEFAULTS = d;
    }
}
