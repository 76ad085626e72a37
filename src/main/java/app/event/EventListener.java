/*
 * A callback contract that receives a camera preview fragment as its event.
 */
package app.event;

import camera.CameraPreviewFragment;

public interface EventListener {

  void onEvent(CameraPreviewFragment event);
}
