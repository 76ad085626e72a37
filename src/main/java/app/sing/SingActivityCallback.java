/*
 * Routes one-argument callbacks from a SingActivity to a branch chosen by the kind given at
 * construction, so a single class serves several observers. Kind 0 mirrors a Boolean into a
 * switch, 1 loads a duet Recording and prepares its audio or video files and layout, 2 sets up the
 * YouTube player, checks permissions and logs an analytics event for a Song, 3 stores a segment
 * list, 4 turns a save timestamp into the next screen or an error, and any other kind answers a
 * path lookup on the timeline controller. Every branch works on the one activity passed in.
 */
package app.sing;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LiveData;

import app.binding.view.AppUtilsKt;
import app.databinding.MediaScreenBinding;
import com.fenmevik.karaoke.data.common.DownloadStartListener;
import app.duet.AudioFilesKt;
import app.enums.StreamKind;
import app.logging.LogHelper;
import audio2.AudioFormat2;
import app.player.SingPlayerListener;
import app.session.SessionManager;

import com.google.android.gms.internal.cast.h0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SingActivityCallback implements Function1 {

    public final SingActivity activity;

    /**
     * Selects the branch in invoke; values 0 to 4 have their own cases and any other value falls
     * through to the path lookup.
     */
    public final int kind;

    public SingActivityCallback(SingActivity singActivity, int i) {
        this.kind = i;
        this.activity = singActivity;
    }

    /**
     * Returns Unit for kinds 0 to 4 and the containsPath result for any other kind, so callers of
     * the default kind must read the return value. Each branch casts obj to its own type, so a
     * mismatched argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        ArrayList segments = null;
        Unit unit = Unit.INSTANCE;
        SingActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Unboxing throws NullPointerException if a null Boolean is delivered.
                boolean isMuted = ((Boolean) obj).booleanValue();
                SingActivity.Companion companion = SingActivity.Companion;
                ((MediaScreenBinding) activity.getViewBinding()).enableSwitch.setChecked(isMuted);
                return unit;
            case 1:
                SingActivity owner = this.activity;
                // taskTimeline supplies the start values that every download, remux, extraction
                // and ready call below receives.
                JobTokenRegistry taskTimeline = this.activity.taskManager;

                Recording recording = (Recording) obj;
                companion = SingActivity.Companion;
                // The recording is published before the null check, so observers also see a null
                // recording when the duet is refused.
                owner.getViewModel().recordingData.setValue(recording);

                if (recording != null) {
                    owner.duetParentId = recording.getDuetId();

                    // The recording uid becomes the base name for the duet files; case 2 only
                    // derives a name from the song while this is still empty.
                    owner.fileBaseName = String.valueOf(recording.getUid());

                    int baseWidth = 540;
                    // Video duets reuse or fetch a duet video, while every other format is treated
                    // as audio and handled in audioDir.
                    if (recording.getFormat() == StreamKind.VIDEO.getValue()) {
                        String url = recording.getUrl();

                        ImageView btnShowCamera = ((MediaScreenBinding) owner.getViewBinding()).btnShowCamera;
                        Intrinsics.checkNotNullExpressionValue(btnShowCamera, "btnShowCamera");
                        // For video duets the show-camera button is taken out and the
                        // camera-switch icon shown instead.
                        AppUtilsKt.makeGone(btnShowCamera);
                        ImageView icCameraSwitch = ((MediaScreenBinding) owner.getViewBinding()).icCameraSwitch;
                        Intrinsics.checkNotNullExpressionValue(icCameraSwitch, "icCameraSwitch");
                        AppUtilsKt.makeVisible(icCameraSwitch);
                        StringBuilder sb = new StringBuilder();
                        sb.append(owner.fileBaseName);
                        String videoTrackLabel = h0_2.j(AudioFormat2.MP4, sb);
                        // downloadingSong is raised before any of the paths below starts,
                        // including the one that calls markReady at once.
                        owner.downloadingSong = true;
                        long downloadStartMs = taskTimeline.begin(JobKind.DOWNLOAD, "duet_join_video");

                        AppUtilsKt.logMessage("downloadVideoDuet: " + url);

                        File duetVideoFile = owner.duetVideoFile();
                        File duetRecordingFile = owner.duetRecordingFile();
                        // Both cache files go through removeInvalidDuetCache first, so the content
                        // checks below see the files as that call left them.
                        SingActivity.removeInvalidDuetCache(duetVideoFile, "duet_video_before_reuse");
                        SingActivity.removeInvalidDuetCache(duetRecordingFile, "duet_audio_before_reuse");

                        boolean hasDuetVideo = SingActivity.hasContent(owner.duetVideoFile());
                        // Without duet video content the ready marker and playback file are
                        // deleted, so neither outlives the video they were made from.
                        if (!hasDuetVideo) {
                            owner.duetReadyMarker().delete();
                            owner.duetPlaybackFile().delete();
                        }

                        // Four outcomes: video, recording and marker all present calls markReady
                        // at once; video with recording remuxes; video alone extracts audio first;
                        // no video downloads it. The two SingleSaveTask callbacks differ only in
                        // their last argument, 0 for remux and 1 for extraction.
                        if (SingActivity.hasContent(duetVideoFile) && SingActivity.hasContent(duetRecordingFile) && owner.duetReadyMarker().exists()) {
                            owner.markReady(downloadStartMs);
                        } else if (SingActivity.hasContent(duetVideoFile)) {
                            if (SingActivity.hasContent(duetRecordingFile)) {
                                String videoPath = duetVideoFile.getPath();
                                Intrinsics.checkNotNullExpressionValue(videoPath, "getPath(...)");
                                owner.remuxVideo(downloadStartMs, new SingleSaveTask(duetVideoFile, owner, url, videoTrackLabel, downloadStartMs, 0), videoPath);
                            } else {
                                String videoPath = duetVideoFile.getPath();
                                Intrinsics.checkNotNullExpressionValue(videoPath, "getPath(...)");
                                owner.extractAudio(videoPath, downloadStartMs, new SingleSaveTask(duetVideoFile, owner, url, videoTrackLabel, downloadStartMs, 1));
                            }
                        } else {
                            owner.downloadVideo(downloadStartMs, url, videoTrackLabel);
                        }

                        FrameLayout fragmentCameraContainer = ((MediaScreenBinding) owner.getViewBinding()).fragmentCameraContainer;
                        Intrinsics.checkNotNullExpressionValue(fragmentCameraContainer, "fragmentCameraContainer");
                        // The top offset is the sum of the player, toolbar and status-bar heights;
                        // getHeight returns 0 for a view not yet laid out, which would leave the
                        // offset short.
                        AppUtilsKt.setTopBottomMargin(fragmentCameraContainer, ((MediaScreenBinding) owner.getViewBinding()).youTubePlayerView.getHeight() + ((MediaScreenBinding) owner.getViewBinding()).toolbar.getHeight() + AppUtilsKt.statusBarHeight(owner), 0);
                        RelativeLayout layoutVideoView = ((MediaScreenBinding) owner.getViewBinding()).layoutVideoView;
                        Intrinsics.checkNotNullExpressionValue(layoutVideoView, "layoutVideoView");
                        AppUtilsKt.setTopBottomMargin(layoutVideoView, ((MediaScreenBinding) owner.getViewBinding()).youTubePlayerView.getHeight() + ((MediaScreenBinding) owner.getViewBinding()).toolbar.getHeight() + AppUtilsKt.statusBarHeight(owner), 0);

                        // Half the screen width, at a 540x960 aspect ratio.
                        int width = (AppUtilsKt.screenWidth(owner)) / 2;
                        // Example: a 1080 px wide screen gives width 540 and height 540*960/540 =
                        // 960; a 1000 px screen gives 500 and 480000/540 = 888 after integer
                        // division truncates.
                        int height = (width * 960) / baseWidth;
                        ((MediaScreenBinding) owner.getViewBinding()).fragmentCameraContainer.getLayoutParams().width = width;
                        ((MediaScreenBinding) owner.getViewBinding()).fragmentCameraContainer.getLayoutParams().height = height;
                        ((MediaScreenBinding) owner.getViewBinding()).layoutVideoView.getLayoutParams().width = width;
                        ((MediaScreenBinding) owner.getViewBinding()).layoutVideoView.getLayoutParams().height = height;

                        RelativeLayout layoutVideoView1 = ((MediaScreenBinding) owner.getViewBinding()).layoutVideoView;
                        Intrinsics.checkNotNullExpressionValue(layoutVideoView1, "layoutVideoView");
                        // The video container is shown only after its size and margins have been
                        // set.
                        AppUtilsKt.makeVisible(layoutVideoView1);
                    } else {
                        ImageView btnShowCamera2 = ((MediaScreenBinding) owner.getViewBinding()).btnShowCamera;
                        Intrinsics.checkNotNullExpressionValue(btnShowCamera2, "btnShowCamera");
                        // Audio duets only hide the camera button; the camera-switch icon is left
                        // untouched.
                        AppUtilsKt.makeInvisible(btnShowCamera2);
                        List supportedExtensions = AudioFilesKt.SUPPORTED_EXTENSIONS;
                        // The codec taken from the remote URL is logged and then used to pick the
                        // local file and the formats passed to deleteOtherFormats.
                        String codec = AudioFilesKt.extensionOf(recording.getUrl());
                        AppUtilsKt.logMessage("[SingActivity][duet_audio] remote_codec=".concat(codec));
                        String fileUrl = recording.getUrl();
                        String localBaseName = owner.fileBaseName;

                        owner.downloadingSong = true;
                        long downloadStartMs2 = taskTimeline.begin(JobKind.DOWNLOAD, "duet_join_recording");

                        File duetAudioFile = AudioFilesKt.fileFor(owner.audioDir, localBaseName, codec);
                        AudioFilesKt.deleteOtherFormats(owner.audioDir, localBaseName, codec);
                        // A file counts as reusable only if it exists and is non-empty; a
                        // zero-length leftover goes to the download branch and is deleted there
                        // first.
                        if (duetAudioFile.exists() && duetAudioFile.length() > 0) {
                            StringBuilder append = new StringBuilder("[SingActivity][duet_audio] reuse codec=");
                            append.append(kotlin.io.FilesKt.getExtension(duetAudioFile));
                            append.append(" path=");
                            append.append(duetAudioFile.getPath());
                            AppUtilsKt.logMessage(append.toString());
                            // The probe runs in the activity's lifecycle scope, so it is cancelled
                            // when the activity is destroyed, and launch returns at once, so
                            // markReady does not wait for it.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DuetAudioProbeCoroutineKt.probeSingActivityDuetAudio(owner, duetAudioFile, "reuse", continuation));
                            owner.markReady(downloadStartMs2);
                        } else {
                            // The empty or partial file is removed before a new download is
                            // written under its name.
                            duetAudioFile.delete();

                            String downloadUrl = fileUrl;
                            String downloadDir = owner.audioDir;
                            String downloadName = duetAudioFile.getName();

                            // The download targets audioDir under the local file's name rather
                            // than the remote file name.
                            com.downloader.request.DownloadRequest downloadTask = new com.downloader.request.DownloadRequestBuilder(downloadUrl, downloadDir, downloadName).build();
                            downloadTask.setOnStartOrResumeListener(new DownloadStartListener());
                            downloadTask.setOnProgressListener(new SingVideoFfmpegCallback(owner, downloadStartMs2, 0));
                            // Progress goes to a SingVideoFfmpegCallback of kind 0 and completion
                            // to a SingDownloadListener of kind 1; both get the same start value,
                            // and the listener also gets the target file.
                            downloadTask.start(new SingDownloadListener(1, downloadStartMs2, duetAudioFile, owner));
                        }
                    }

                    // Song, user, current session and segments are published for both formats
                    // right after the file work has been started.
                    owner.getViewModel().songData.setValue(recording.getSong());
                    owner.getViewModel().userData.setValue(recording.getUser());
                    owner.getViewModel().owner.setValue(SessionManager.getSession());

                    LiveData segmentsData = owner.getViewModel().segments;

                    Duet duet = recording.getDuet();
                    ((androidx.lifecycle.MutableLiveData) segmentsData).setValue(duet != null ? duet.getSegments() : segments);
                } else {
                    // A null recording only shows the not-allowed message; apart from
                    // recordingData no field or view-model value changes.
                    AppUtilsKt.showToastRes(owner, R.string.mgs_not_allowed_duet, 1);
                }

                return unit;
            case 2:
                Song song = (Song) obj;
                // The song hash is used as base name only while no name is set, so a name taken
                // from a recording uid in kind 1 is kept.
                if (Intrinsics.areEqual(activity.fileBaseName, "")) {
                    activity.fileBaseName = AppUtilsKt.songHash(song);
                }
                // The session receives songId turned into a string by concatenation.
                SessionManager.setSongId("" + activity.songId);
                LogHelper.appendAndLog(new StringBuilder("Filename::: "), activity.fileBaseName);
                androidx.lifecycle.Lifecycle lifecycle = activity.getLifecycle();

                YouTubePlayerView youTubePlayerView = ((MediaScreenBinding) activity.getViewBinding()).youTubePlayerView;
                Intrinsics.checkNotNullExpressionValue(youTubePlayerView, "youTubePlayerView");
                // Registering the player view as a lifecycle observer lets it follow the
                // activity's lifecycle events.
                lifecycle.addObserver(youTubePlayerView);
                com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions.Builder builder = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions.Builder();
                // controls(0) asks the IFrame player to hide its own controls.
                builder.controls(0);
                com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions playerOptions = builder.build();

                YouTubePlayerView youTubePlayerView1 = ((MediaScreenBinding) activity.getViewBinding()).youTubePlayerView;
                SingPlayerListener youTubePlayerListener = new SingPlayerListener(activity, 2);

                // Manual initialize is only allowed when automatic initialization is off;
                // otherwise this branch throws IllegalStateException before any permission check
                // or analytics event.
                if (youTubePlayerView1.getEnableAutomaticInitialization()) {
                    throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
                }
                youTubePlayerView1.initialize(youTubePlayerListener, true, playerOptions);

                // Microphone permission is always asked for; camera is added only when
                // recordingData holds a video recording, so a null or audio recording asks for the
                // microphone alone.
                String[] arr = {"android.permission.RECORD_AUDIO"};

                Recording recording2 = (Recording) activity.getViewModel().recordingData.getValue();
                if (recording2 != null && recording2.getFormat() == StreamKind.VIDEO.getValue()) {
                    arr = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
                }

                boolean granted = true;
                // checkSelfPermission returns 0 when granted; at the first missing permission the
                // whole array is requested with request code 0 and the loop stops.
                for (String permission : arr) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != 0) {
                        ActivityCompat.requestPermissions(activity, arr, 0);
                        granted = false;
                        break;
                    }
                }
                // Audio setup and the song download run here only when everything was already
                // granted; otherwise neither is called in this branch.
                if (granted) {
                    activity.initAudio();
                    activity.downloadSongIfNeeded();
                }
                FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
                // An unset firebaseAnalytics throws here, after the player and permission steps
                // above have already run.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }

                com.google.firebase.analytics.ParametersBuilder params = new com.google.firebase.analytics.ParametersBuilder();
                params.param("song_recording_name", String.valueOf(song.getName()));
                params.param("song_recording_text", "Click to recording");
                // The event carries the song name through String.valueOf, so a null name is sent
                // as the text null, plus a fixed label.
                firebaseAnalytics.logEvent("song_recording", params.getBundle());
                return unit;
            case 3:
                ArrayList segmentList = (ArrayList) obj;
                companion = SingActivity.Companion;
                // A null list throws here, so selectedTags never becomes null through this path.
                Intrinsics.checkNotNull(segmentList);
                activity.selectedTags = segmentList;
                StringBuilder sb = new StringBuilder();
                sb.append("segments ");
                sb.append(segmentList);
                AppUtilsKt.logMessage(sb.toString());
                return unit;
            case 4:
                long timestamp = ((Long) obj).longValue();
                // A timestamp of zero or below means the save failed: the saved flag is cleared
                // and an error toast shown.
                if (timestamp <= 0) {
                    activity.setRecordingSaved(false);
                    AppUtilsKt.showToastRes(activity, R.string.message_error, 1);
                } else {
                    ProcessLaunchHelper processNavigationController = activity.processNavigationController;
                    if (processNavigationController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("processNavigationController");
                        throw null;
                    }
                    // A positive timestamp is exchanged for a pending Intent; a null Intent is
                    // handled like a failed save.
                    Intent intent = processNavigationController.takePendingIntent(activity, timestamp);
                    if (intent == null) {
                        activity.setRecordingSaved(false);
                        AppUtilsKt.showToastRes(activity, R.string.message_error, 1);
                    } else {
                        // On success the next screen starts with its transition and this activity
                        // finishes, with animateExit already false when finish is called.
                        activity.startActivityWithTransition(intent);
                        activity.animateExit = false;
                        activity.finish();
                    }
                }

                return unit;
            default:
                String path = (String) obj;
                companion = SingActivity.Companion;
                Intrinsics.checkNotNullParameter(path, "path");
                // A null path throws before the lookup; the containsPath result is returned as is
                // instead of Unit.
                return activity.timelineController.containsPath(path);
        }
    }
}
