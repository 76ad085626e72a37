package app.camerarender;

/** How the image is scaled to the surface. */
public enum ScaleType { CENTER_INSIDE, CENTER_CROP, FIT_XY }
