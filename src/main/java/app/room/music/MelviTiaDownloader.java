/*
 * Downloads a song's backing audio once per song id and notifies every caller waiting for it.
 * download records the caller in pendingDownloads, and a second request for a song already pending
 * only adds its caller. The first request picks a source. A trimmed link goes to PRDownloader
 * through startDownload; otherwise a trimmed YouTube id starts a render task on the IO scope; with
 * neither, the request fails at once. onDownloadComplete and onDownloadFailed remove the song's
 * entry and call back each waiting operation according to its kind.
 */
package app.room.music;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;

import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaManager;

import app.util2.AppUtils;

import com.downloader.PRDownloader;

import app.dispatch3.DispatchAdapter;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import audio2.AudioFormat2;

import app.melvitia.MelviTiaRenderTask;

import app.room.ui.PendingSongOp;
import app.room.ui.SongSelectFragment;

import app.sing.ValueSupplier;

import app.binding.view.AppUtilsKt;
import app.binding.view.DirectoryUtils;

public final class MelviTiaDownloader {
    public static final Lazy lazyValue;
    /**
     * IO-dispatched scope under a SupervisorJob, so one failing task does not cancel the others
     * launched here.
     */
    public static final CoroutineScope scope;
    // Listeners waiting for a song download, keyed by song id.
    public static final LinkedHashMap pendingDownloads = new LinkedHashMap();

    static {
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
        scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        lazyValue = LazyKt.lazy(new ValueSupplier(16));
    }

    /**
     * Removes the entry before notifying. A download request made from inside a callback therefore
     * starts a fresh download instead of joining the finished one.
     */
    public static final void onDownloadComplete(File file, int i) {
        AppUtilsKt.logMessage(AppUtils.newBuilder(i, "[MelviTia] ready song=", " bytes=").append(file.length()).toString());
        ListenerList listenerList = (ListenerList) pendingDownloads.remove(Integer.valueOf(i));
        if (listenerList != null) {
            // Iterates over a copy of the list, so changes to the list during callbacks do not
            // disturb the loop.
            for (PendingSongOp pendingSongOp : (List<PendingSongOp>) kotlin.collections.CollectionsKt.toList((Iterable) listenerList.listeners)) {
                // kind 0 belongs to the room music manager, any other kind to the song list screen
                switch (pendingSongOp.kind) {
                    case 0:
                        {
                            MelviTiaManager manager = (MelviTiaManager) pendingSongOp.owner;
                            // Cleared before playback starts, so the manager no longer treats a
                            // download as running.
                            manager.downloading = false;
                            Song song = pendingSongOp.song;
                            Log.d("applog", "Download complete: " + song.getName());
                            manager.playExistingFile(file, song);
                            continue;
                        }
                    default:
                        {
                            SongSelectFragment fragment = (SongSelectFragment) pendingSongOp.owner;
                            Map map = fragment.suggestionCache;
                            Song song = pendingSongOp.song;
                            // Drops the song's suggestion cache entry, keyed by the id as a Long,
                            // then refreshes the song's highlight.
                            map.remove(Long.valueOf(song.getId()));
                            fragment.highlightSong(song);
                            continue;
                        }
                }
            }
        }
    }

    /**
     * Entries are keyed by song.getId(). The completion and failure calls remove by the same int
     * value.
     */
    public static void download(Context context, Song song, PendingSongOp pendingSongOp) {
        Integer id2 = song.getId();
        LinkedHashMap linkedHashMap = pendingDownloads;
        ListenerList listenerList = (ListenerList) linkedHashMap.get(id2);
        if (listenerList != null) {
            // The caller joins a download already in flight: no new request starts, and it is
            // notified together with the others.
            listenerList.listeners.add(pendingSongOp);
            return;
        }
        // Registers the caller before any work starts, so the immediate failure path below still
        // finds and notifies it.
        linkedHashMap.put(song.getId(), new ListenerList(kotlin.collections.CollectionsKt.mutableListOf(new PendingSongOp[]{pendingSongOp})));
        String musicDir = DirectoryUtils.getMusicDir(context);
        File buildFilePath = buildFilePath(context, song);
        String link = song.getLink();
        CharSequence trimmedLink = link != null ? kotlin.text.StringsKt.trim((CharSequence) link) : null;
        // Null, empty or whitespace-only links become NoDownloadLink. A link with surrounding
        // spaces is trimmed and wrapped in DownloadAudio.
        DownloadSource downloadAudio = (trimmedLink == null || trimmedLink.length() == 0) ? NoDownloadLink.instance : new DownloadSource.DownloadAudio(trimmedLink.toString());
        CatalogueSource catalogueSource;
        if (downloadAudio instanceof DownloadSource.DownloadAudio) {
            catalogueSource = new CatalogueSource.Catalogue(((DownloadSource.DownloadAudio) downloadAudio).link);
        } else {
            if (!Intrinsics.areEqual(downloadAudio, UnknownSource.instance) && !Intrinsics.areEqual(downloadAudio, NoDownloadLink.instance)) {
                throw new NoWhenBranchMatchedException();
            }
            catalogueSource = NoCatalogue.instance;
        }
        if (catalogueSource instanceof CatalogueSource.Catalogue) {
            String link2 = ((CatalogueSource.Catalogue) catalogueSource).link;
            Intrinsics.checkNotNull(musicDir);
            // With remux false, the file downloads straight to the final hashed path.
            startDownload(song, link2, musicDir, buildFilePath, false);
            return;
        }
        if (!Intrinsics.areEqual(catalogueSource, NoCatalogue.instance)) {
            throw new NoWhenBranchMatchedException();
        }
        String youtubeId = song.getYoutubeId();
        CharSequence trimmedYoutubeId = youtubeId != null ? kotlin.text.StringsKt.trim((CharSequence) youtubeId) : null;
        // The YouTube id is trimmed the same way, and a null id becomes an empty string.
        String string = trimmedYoutubeId == null ? "" : trimmedYoutubeId.toString();
        if (string.length() == 0) {
            AppUtilsKt.logMessage("[MelviTia] no_audio_source song=" + song.getId());
            // With no link and no YouTube id, the waiting callers are told at once with
            // NoAudioLink.
            onDownloadFailed(song.getId(), MelviTiaError.NoAudioLink);
            return;
        }
        AppUtilsKt.logMessage("[MelviTia] no_catalogue_link song=" + song.getId() + " youtube=" + string);
        // The render task receives the music directory and the final path, and runs on the IO
        // scope.
        kotlin.jvm.functions.Function2 melviTiaRenderTask = MelviTiaRenderTask.youtubeAudioTask(song, musicDir, buildFilePath, string);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, melviTiaRenderTask);
    }

    /**
     * Mirrors onDownloadComplete: it removes the entry, then reports the error to each waiting
     * operation from a copy of the list.
     */
    public static void onDownloadFailed(int i, MelviTiaError melviTiaError) {
        ListenerList listenerList = (ListenerList) pendingDownloads.remove(Integer.valueOf(i));
        if (listenerList != null) {
            for (PendingSongOp pendingSongOp : (List<PendingSongOp>) kotlin.collections.CollectionsKt.toList((Iterable) listenerList.listeners)) {
                switch (pendingSongOp.kind) {
                    case 0:
                        {
                            MelviTiaManager manager = (MelviTiaManager) pendingSongOp.owner;
                            manager.downloading = false;
                            Log.e("applog", "Download error for " + pendingSongOp.song.getName() + ": " + melviTiaError);
                            Context managerContext = manager.context;
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(managerContext, managerContext.getString(melviTiaError.getMessageRes()), 0).show();
                            continue;
                        }
                    default:
                        {
                            SongSelectFragment fragment = (SongSelectFragment) pendingSongOp.owner;
                            Map map = fragment.suggestionCache;
                            Song song = pendingSongOp.song;
                            map.remove(Long.valueOf(song.getId()));
                            fragment.highlightSong(song);
                            Context context = fragment.getContext();
                            // A fragment without a context gets no toast, but its cache entry and
                            // highlight are still updated.
                            if (context != null) {
                                Toast.makeText(context, context.getString(melviTiaError.getMessageRes()), 0).show();
                            }
                            continue;
                        }
                }
            }
        }
    }

    public static File buildFilePath(Context context, Song song) {
        // The file name is the song hash followed by the M4A extension, placed in the music
        // directory. Both the link download and the render task target this path.
        return new File(DirectoryUtils.getMusicDir(context), new StringBuilder().append(AppUtilsKt.songHash(song)).append(AudioFormat2.M4A.getExtension()).toString());
    }

    public static void startDownload(final Song song, String link, String dir, File file, boolean remux) {
        // With remux, the download goes to a "-music-tmp" name beside the target. Otherwise it
        // reuses the target's own name in dir.
        String fileName = remux ? new StringBuilder().append(AppUtilsKt.songHash(song)).append("-music-tmp").append(AudioFormat2.M4A.getExtension()).toString() : file.getName();
        final File file2 = new File(dir, fileName);
        // Both the temporary and the final file are deleted first, so a leftover from an earlier
        // attempt is never taken as the result.
        file2.delete();
        file.delete();
        AppUtilsKt.logMessage("[MelviTia] download_start song=" + song.getId() + " remux=" + remux + " link=" + link);
        com.downloader.request.DownloadRequest request = PRDownloader.download(link, dir, fileName).build();
        request.setOnProgressListener(new DispatchAdapter(song, 28));
        // MusicDownloadListener receives the downloaded file, the remux flag and the final target.
        request.start(new MusicDownloadListener(file2, song, remux, file));
    }
}
