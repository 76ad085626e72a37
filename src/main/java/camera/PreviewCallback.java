package camera;

/** Marks a receiver of preview frames (the preview presenter); frames reach it through its render handler. */
public interface PreviewCallback {
}
