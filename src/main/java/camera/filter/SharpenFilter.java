/*
 * Declares an empty final subclass of RecordingStatus that adds no state.
 */
package camera.filter;

public final class SharpenFilter extends com.pedro.library.base.recording.RecordingStatus {
}
