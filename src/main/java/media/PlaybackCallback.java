/*
 * Receives playback progress as an int and a notice when playback ends.
 */
package media;

public interface PlaybackCallback {

	void onProgress(int progress);

	void onComplete();
}
