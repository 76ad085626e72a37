package app.room.music;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.fenmevik.karaoke.data.model.Song;

import java.io.File;

import app.binding.view.AppUtilsKt;

/**
 * Finishes a room music download. A remuxed download is turned into the final file by
 * AudioProcessor (the temporary file is deleted there); otherwise the downloaded file is the final
 * one. Either way the listeners waiting in MelviTiaDownloader are told.
 */
public final class MusicDownloadListener implements OnDownloadListener {
    public final File downloaded;
    public final Song song;
    public final boolean remux;
    public final File target;

    public MusicDownloadListener(File downloaded, Song song, boolean remux, File target) {
        this.downloaded = downloaded;
        this.song = song;
        this.remux = remux;
        this.target = target;
    }

    @Override
    public void onDownloadComplete() {
        if (!remux) {
            MelviTiaDownloader.onDownloadComplete(downloaded, song.getId());
            return;
        }
        AudioProcessor.processDownloadedAudio(downloaded, target, ok -> {
            if (Boolean.TRUE.equals(ok)) {
                MelviTiaDownloader.onDownloadComplete(target, song.getId());
            } else {
                MelviTiaDownloader.onDownloadFailed(song.getId(), MelviTiaError.RemuxFailed);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void onError(Error error) {
        AppUtilsKt.logMessage("[MelviTia] download_failed song=" + song.getId() + " server=" + error.isServerError()
                + " connection=" + error.isConnectionError());
        downloaded.delete();
        MelviTiaDownloader.onDownloadFailed(song.getId(), MelviTiaError.DownloadFailed);
    }
}
