/*
 * Declares an empty final subclass of RecordingStatus that adds no fields or behavior.
 */
package camera.filter;

public final class BeautyFilter extends com.pedro.library.base.recording.RecordingStatus {
}
