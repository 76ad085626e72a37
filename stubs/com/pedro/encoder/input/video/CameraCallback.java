// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.encoder.input.video;

/** The owner a camera manager is opened for; the camera frames go through the GL view, so it declares no callbacks. */
public interface CameraCallback {
}
