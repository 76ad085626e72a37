/*
 * Continues a recording export in one of two steps, chosen by the constructor used: the one taking
 * the flag before the recording sets mode 0, and the other sets mode 1. Mode 0 receives the
 * recording file and gets the matching video, either from a cached copy or through PRDownloader.
 * It then hands the video to a RecordingCallback that already holds the recording file. Mode 1
 * receives the video file and passes the user's avatar, together with a RecordingCallback holding
 * that file, to the host's loadMask. Both modes return Unit.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import audio2.AudioFormat2;
import com.google.android.gms.internal.cast.h0_2;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;
import app.dispatch.HandlerHolder;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import java.io.File;
import app.profile.actions.ProfileRecordingFragment;
import app.binding.view.AppUtilsKt;

public final class RecordingDownloadLambda implements Function1 {
    public final int mode;
    public final RecordingDownloader host;
    public final User user;
    /**
     * A shared mutable flag: in mode 0, true selects the duet video source over the plain one, and
     * both modes pass the flag on to RecordingCallback.
     */
    public final Ref.BooleanRef options;
    public final Recording recording;

    public RecordingDownloadLambda(RecordingDownloader recordingDownloader, User user, Ref.BooleanRef listener, Recording recording) {
        this.mode = 1;
        this.host = recordingDownloader;
        this.user = user;
        this.options = listener;
        this.recording = recording;
    }

    public RecordingDownloadLambda(RecordingDownloader recordingDownloader, Ref.BooleanRef listener, Recording recording, User user) {
        this.mode = 0;
        this.host = recordingDownloader;
        this.options = listener;
        this.recording = recording;
        this.user = user;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "recordingFile");
                RecordingCallback recordingCallback = new RecordingCallback(this.host, file, this.recording, this.user, this.options);
                // The host's listener must be a ProfileRecordingFragment, or this cast throws.
                String strUrl = ((ProfileRecordingFragment) this.host.listener).videoSource;
                if (this.options.element) {
                    strUrl = ((ProfileRecordingFragment) this.host.listener).videoDuetSource;
                }
                AppUtilsKt.logMessage("Link: " + strUrl);
                // With no URL, nothing is downloaded and no callback runs.
                if (strUrl != null) {
                    // Downloads are cached under files/common, named after the hash of the URL.
                    String strFileHash = h0_2.j(AudioFormat2.MP4, new StringBuilder().append(AppUtilsKt.md5(strUrl)));
                    Context contextForRecordingUiNotifications = this.host.context;
                    // An unset host context throws UninitializedPropertyAccessException here,
                    // before any path is built.
                    if (contextForRecordingUiNotifications == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    File commonDir = new File(new StringBuilder().append(contextForRecordingUiNotifications.getFilesDir().getPath()).append("/common").toString());
                    // The directory has to exist before PRDownloader writes into it.
                    if (!commonDir.exists()) {
                        commonDir.mkdirs();
                    }
                    File targetFile = new File(commonDir.getPath(), strFileHash);
                    // A file already present under the hashed name is reused, so each URL is
                    // fetched once; in that case the callback runs right away on the caller's
                    // thread.
                    if (!targetFile.exists()) {
                        DownloadRequest downloadTask = PRDownloader.download(strUrl, commonDir.getPath(), strFileHash).build();
                        downloadTask.setOnStartOrResumeListener(new DownloadStartListener());
                        downloadTask.setOnProgressListener(new EventHandler(this.host, 2));
                        // The completion handler gets the same callback and target file that the
                        // cached path uses directly.
                        downloadTask.start(new HandlerHolder(recordingCallback, targetFile, this.host, 8, false));
                    } else {
                        recordingCallback.invoke(targetFile);
                    }
                }
                break;
            }
            default: {
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "videoFile");
                String avatar = this.user.getAvatar();
                // A missing avatar becomes an empty string before loadMask is called.
                this.host.loadMask(avatar != null ? avatar : "", false, new RecordingCallback(this.host, this.user, this.options, this.recording, file));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
