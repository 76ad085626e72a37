package presenter;

// The member of CameraPreviewPresenter typed by app.camera.CameraXController (the CameraX camera binding, which
// nothing in the app creates: its creation sits in app/dispatch3/DispatchAdapterLibrary), moved out verbatim so that
// the presenter, which app.preview.HostFragment creates, no longer needs that class. The field was never set or read.
// Not built (see README).

import app.camera.CameraXController;

final class CameraPreviewPresenterLibrary {
    public CameraXController mediaTrack;
}
