package media;

/**
 * Posted every 100 ms while SoundPlayer plays: hands the listener the playing position in
 * milliseconds and posts itself again; it stops once the player is released or paused.
 */
public final class PlaybackTicker implements Runnable {

	@Override
	public final void run() {
		if (SoundPlayer.player == null || !SoundPlayer.isPlaying()) {
			return;
		}
		if (SoundPlayer.listener != null) {
			SoundPlayer.listener.onProgress(SoundPlayer.player.getCurrentPosition());
		}
		// play() and start() both post the ticker: pending copies are dropped so one chain runs.
		SoundPlayer.handler.removeCallbacks(this);
		SoundPlayer.handler.postDelayed(this, 100L);
	}
}
