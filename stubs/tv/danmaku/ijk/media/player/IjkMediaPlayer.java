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
    @Override public void setOnPreparedListener(OnPreparedListener l) { player.setOnPreparedListener(l == null ? null : mp -> l.onPrepared(this)); }
    @Override public void setOnCompletionListener(OnCompletionListener l) { player.setOnCompletionListener(l == null ? null : mp -> l.onCompletion(this)); }
    @Override public void setOnErrorListener(OnErrorListener l) { player.setOnErrorListener(l == null ? null : (mp, w, e) -> l.onError(this, w, e)); }
    @Override public void setOnInfoListener(OnInfoListener l) { player.setOnInfoListener(l == null ? null : (mp, w, e) -> l.onInfo(this, w, e)); }
}
