// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java): the player interface and its callbacks.
package tv.danmaku.ijk.media.player;

/**
 * This declares only a subset of the ijkplayer interface's methods and constants.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void setDataSource(String path) throws java.io.IOException;
    void prepareAsync();
    void start();
    void pause();
    void stop();
    void release();
    boolean isPlaying();
    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnErrorListener(OnErrorListener listener);
    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener { void onPrepared(IMediaPlayer player); }
    interface OnCompletionListener { void onCompletion(IMediaPlayer player); }
    interface OnErrorListener { boolean onError(IMediaPlayer player, int what, int extra); }
    interface OnInfoListener { boolean onInfo(IMediaPlayer player, int what, int extra); }
}
