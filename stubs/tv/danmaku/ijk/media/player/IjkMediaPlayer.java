// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java): plays through android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    @Override public void setDataSource(String path) throws IOException { player.setDataSource(path); }
    @Override public void prepareAsync() { player.prepareAsync(); }
    @Override public void start() { player.start(); }
    @Override public void pause() { player.pause(); }
    @Override public void stop() { try { player.stop(); } catch (IllegalStateException ignored) { } }
    @Override public void release() { player.release(); }
    @Override public boolean isPlaying() { return player.isPlaying(); }
    @Override public void setOnPreparedListener(OnPreparedListener listener) { player.setOnPreparedListener(listener == null ? null : mediaPlayer -> listener.onPrepared(this)); }
    @Override public void setOnCompletionListener(OnCompletionListener listener) { player.setOnCompletionListener(listener == null ? null : mediaPlayer -> listener.onCompletion(this)); }
    @Override public void setOnErrorListener(OnErrorListener listener) { player.setOnErrorListener(listener == null ? null : (mediaPlayer, what, extra) -> listener.onError(this, what, extra)); }
    /**
     * What and extra come from MediaPlayer here, so info codes that only ijkplayer defines never
     * arrive.
     */
    @Override public void setOnInfoListener(OnInfoListener listener) { player.setOnInfoListener(listener == null ? null : (mediaPlayer, what, extra) -> listener.onInfo(this, what, extra)); }
}
