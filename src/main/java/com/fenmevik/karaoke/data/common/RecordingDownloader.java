/*
 * Downloads a karaoke recording into an app-private tmp folder and hands the file to a
 * continuation chosen by the recording's format. It later copies a finished video into
 * Downloads/SingAlong and offers to open a file manager. start must run first: it sets context and
 * listener, and every other instance method reads context, throwing
 * UninitializedPropertyAccessException while it is unset. downloadRecording reuses a cached file
 * or fetches one with PRDownloader. loadMask, renderTextImage and getFontPath write side files
 * into the same app folders and pass them to callbacks. The busy flag spans one job, from start
 * until showError or showCompletionDialog clears it.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import com.antonkarpenko.ffmpegkit.FFmpegKitConfig;
import com.bumptech.glide.request.RequestOptions;
import com.downloader.request.DownloadRequest;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

import app.user.list.UserListViewModel;
import callbacks.DownloadCallback;
import audio2.AudioFormat2;
import app.enums.DuetMode;
import app.enums.StreamKind;
import app.binding.view.AppUtilsKt;
import app.binding.view.DirectoryUtils;
import app.binding.view.GlideRequestBuilder;
import app.binding.view.GlideRequestManager;
import app.binding.view.DeviceInfo;
import app.binding.view.DialogUtils;
import app.sing.SingAudioRenderJob;
import app.util2.AppUtils;
import app.dispatch.HandlerHolder;
import com.downloader.PRDownloader;
import app.chat.Helpers;
import app.chat.DispatchAction;
import app.profile.actions.ProfileRecordingFragment;
import app.profile.actions.PageCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class RecordingDownloader {
    /**
     * Optional reporter; only loadMask uses it, to send an error tag and message when the avatar
     * load throws.
     */
    public UserListViewModel errorReporter;

    /**
     * Set by start; each access checks for null and throws UninitializedPropertyAccessException,
     * so a method called before start fails that way.
     */
    public Context context;

    /**
     * Each use casts it to ProfileRecordingFragment, so another DownloadCallback implementation
     * would fail with ClassCastException.
     */
    public DownloadCallback listener;

    /**
     * Taken from the recording in start, or 0 when the recording has no duration.
     */
    public int durationSeconds;
    public int progressPercent;
    public String inputPath;
    public String outputPath;
    /**
     * True while a job runs; start ignores new requests while it is set, and showError and
     * showCompletionDialog clear it.
     */
    public boolean busy;

    /**
     * Reset to 1 by each start that gets past the busy check.
     */
    public int stage = 1;

    /** Glide's fit-center options for the avatar masks, made on the first mask load. */
    public static RequestOptions fitCenterOptions;

    /**
     * Keeps the last lines of a log, preferring lines that report an error, limited to 2000 characters.
     */
    public static String extractErrorLines(String log) {
        // A null or blank log gives the empty string.
        if (log != null && !StringsKt.isBlank(log)) {
            List allLines = SequencesKt.toList(StringsKt.lineSequence(log));
            ArrayList errorLines = new ArrayList<>();
            for (Object line : (Iterable) allLines) {
                String text = (String) line;
                // Matching ignores case, so "error" or "FAILED" also count; a line containing any
                // one of the four words is kept.
                if (!StringsKt.contains(text, "Error", true) && !StringsKt.contains(text, "Invalid", true) && !StringsKt.contains(text, "failed", true)
                        && !StringsKt.contains(text, "filter", true)) {
                    continue;
                }
                errorLines.add(line);
            }
            // Keeps at most the last 10 matching lines, or the last 10 log lines when none match;
            // for a 25-line log with 3 error lines, the result is those 3 joined by newlines.
            String result = CollectionsKt.joinToString((Iterable) (!errorLines.isEmpty() ? CollectionsKt.takeLast(errorLines, 10) : CollectionsKt.takeLast(allLines, 10)), "\n",
                    "", "", -1, "...", null);
            // An over-long result keeps its tail, the part nearest the end of the log: a
            // 2500-character result becomes substring(500), its last 2000 characters.
            if (result.length() > 2000) {
                int length = result.length();
                result = result.substring(length - (2000 > length ? length : 2000));
                Intrinsics.checkNotNullExpressionValue(result, "substring(...)");
            }
            return result;
        }
        return "";
    }

    /**
     * Ends a failed job: shows a short toast, notifies the fragment, deletes the whole tmp folder
     * with its cached downloads and masks, and clears busy so start can run again.
     */
    public static void showError(RecordingDownloader downloader) {
        Context context = downloader.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Toast.makeText(context, R.string.message_error, 0).show();

        DownloadCallback downloadCallback = downloader.listener;
        if (downloadCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        ((ProfileRecordingFragment) downloadCallback).notifyListener();
        // getTempDir recreates the folder if it is missing just before the delete, and later
        // downloads call getTempDir again, which recreates it.
        FilesKt.deleteRecursively(downloader.getTempDir());
        downloader.busy = false;
    }

    /**
     * context and listener are replaced before the busy check, so a call made during a running job
     * still changes where that job reports, even though it starts nothing.
     */
    public final void start(final Recording recording, final Context context, DownloadCallback listener) {
        Intrinsics.checkNotNullParameter(recording, "recording");
        this.context = context;
        this.listener = listener;

        if (this.busy) return;
        this.busy = true;
        this.progressPercent = 0;
        this.stage = 1;
        Integer num = recording.getDuration();
        this.durationSeconds = num != null ? num.intValue() : 0;
        // Registers this downloader as FFmpegKit's statistics receiver, which is global, so each
        // start replaces the previous registration.
        FFmpegKitConfig.enableStatisticsCallback(new EventHandler(this, 0));

        final User user = recording.getUser();
        // Without a user, the job ends at once through showError, which also clears busy.
        if (user == null) {
            showError(this);
            return;
        }

        final Ref.BooleanRef isDuet = new Ref.BooleanRef();
        // Only DUET_JOIN recordings set the flag, and both continuations receive it.
        if (recording.getType() == DuetMode.DUET_JOIN.getType()) {
            isDuet.element = true;
        }

        // Video recordings go to DispatchLambda and every other format to RecordingDownloadLambda,
        // which also gets the user; either is passed to downloadRecording as its completion
        // callback.
        if (recording.getFormat() == StreamKind.VIDEO.getValue()) {
            downloadRecording(recording, new DispatchLambda(isDuet, this, recording, 0));
        } else {
            downloadRecording(recording, new RecordingDownloadLambda(this, isDuet, recording, user));
        }
    }

    /**
     * Produces a PNG mask for an avatar URL and passes it to function1. It is cached in tmp as
     * md5(url)-mask.png, or md5(url)-duet-mask.png when z is set, so the plain and duet masks of
     * one avatar do not overwrite each other.
     */
    public final void loadMask(String str, final boolean z, final Function1 function1) {
        final File tempDir = getTempDir();
        String maskName = AppUtilsKt.md5(str) + "-mask.png";

        if (z) {
            maskName = AppUtilsKt.md5(str) + "-duet-mask.png";
        }

        final File maskFile = new File(tempDir, maskName);
        // A cached mask is handed back synchronously; otherwise the file and function1 go to
        // DuetImageSaver, wrapped in a BitmapTarget for Glide.
        if (maskFile.exists()) {
            function1.invoke(maskFile);
            return;
        }
        DuetImageSaver requestAvatarTarget = new DuetImageSaver(z, this, maskFile, function1);
        try {

            Context context = this.context;
            if (context != null) {
                GlideRequestBuilder requestBuilder = (GlideRequestBuilder) ((GlideRequestManager) com.bumptech.glide.Glide.with(context))
                        .asBitmapRequest().load(str);

                // The shared request options are built once and cached
                if (fitCenterOptions == null) {
                    fitCenterOptions = RequestOptions.fitCenterTransform();
                }
                com.bumptech.glide.RequestBuilder request = requestBuilder.apply(fitCenterOptions);

                request.into(new BitmapTarget(requestAvatarTarget));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

        } catch (IllegalArgumentException illegalArgumentException) {
            showError(this);
            UserListViewModel userListViewModel = errorReporter;
            if (userListViewModel == null) return;
            String message = illegalArgumentException.getMessage();
            userListViewModel.sendRelationRequest("download-recording-getAvatar2", String.valueOf(message));
        }
    }

    /**
     * Returns filesDir/tmp and creates it when missing; downloads, masks and text images share
     * this folder, and showError deletes it as a whole.
     */
    public final File getTempDir() {
        StringBuilder sb = new StringBuilder();
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        sb.append(context.getFilesDir().getPath());
        sb.append("/tmp");
        File dir = new File(sb.toString());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Copies the asset fonts/<name> into filesDir/fonts on first use and returns the copy's path;
     * later calls find the file and skip the copy. Failures such as a missing asset are rethrown
     * unchecked through sneakyThrow.
     */
    public final String getFontPath(String str) {
        try {
            StringBuilder sb = new StringBuilder();
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            sb.append(context.getFilesDir().getPath());
            sb.append("/fonts");
            File dir = new File(sb.toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file2 = new File(dir, str);
            if (!file2.exists()) {
                Context context3 = this.context;
                if (context3 != null) {
                    InputStream open = context3.getAssets().open("fonts/".concat(str));
                    Intrinsics.checkNotNullExpressionValue(open, "open(...)");
                    DirectoryUtils.copyStream(open, new FileOutputStream(file2));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            }
            String path2 = file2.getPath();
            Intrinsics.checkNotNullExpressionValue(path2, "getPath(...)");
            return path2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Renders the text to md5(text).png in tmp and passes the file to function1 synchronously;
     * unlike loadMask, it redraws on every call even when the file exists.
     */
    public final void renderTextImage(String str, boolean z, final Function1 function1) {
        Context context = this.context;
        if (context != null) {
            TextView textView = new TextView(context);
            // Use the TextView for rendering
            textView.setTextColor(-1);
            File tempDir = getTempDir();
            String str3 = AppUtilsKt.md5(str) + ".png";
            final File file = new File(tempDir, str3);
            // With z set, the text gets an "ft " prefix in normal weight; without it, the plain
            // text is bold. Both use 14 at unit 1, which is dip.
            if (z) {
                textView.setText("ft ".concat(str));
                textView.setTextSize(1, 14.0f);
                textView.setTypeface(null, 0);
                DirectoryUtils.renderViewToFile(file, textView);
            } else {
                textView.setText(str);
                textView.setTextSize(1, 14.0f);
                textView.setTypeface(null, 1);
                DirectoryUtils.renderViewToFile(file, textView);
            }
            function1.invoke(file);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

    /**
     * Finds a local copy of the recording, downloading it if needed, and passes the file to
     * function1.
     */
    public final void downloadRecording(Recording recording, final Function1 function1) {
        String url = recording.getUrl();
        // The extension is the text after the last dot in the URL: ".../song.mp3" gives "mp3", but
        // ".../song.mp3?t=1" gives "mp3?t=1" and falls back to the M4A name. A URL with no dot
        // yields the whole URL.
        int lastIndexOf$default = StringsKt.lastIndexOf(url, ".", StringsKt.getLastIndex(url), false);
        String extension = url.substring(lastIndexOf$default + 1);
        Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");
        String hashUrl = AppUtilsKt.md5(url);
        // Cache names start from md5(url), so the same URL maps to the same file and a repeat
        // request finds it.
        StringBuilder sb = Helpers.newBuilderWith(hashUrl);
        String str = com.google.android.gms.internal.cast.h0_2.j(AudioFormat2.M4A, sb);
        if (recording.getFormat() == StreamKind.VIDEO.getValue()) {
            StringBuilder sb2 = Helpers.newBuilderWith(hashUrl);
            // Kept apart from md5(url).mp4, the duet-join conversion's output in the same folder.
            sb2.append("-source");
            str = com.google.android.gms.internal.cast.h0_2.j(AudioFormat2.MP4, sb2);
        } else if (extension.equals("mp3")) {
            StringBuilder sb3 = Helpers.newBuilderWith(hashUrl);
            str = com.google.android.gms.internal.cast.h0_2.j(AudioFormat2.MP3, sb3);
        }
        DownloadCallback downloadCallback = this.listener;
        if (downloadCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        // The fragment's page callback, when present, receives 0 before the file is looked up or
        // fetched.
        PageCallback pageCallback = ((ProfileRecordingFragment) downloadCallback).listener;
        if (pageCallback != null) {
            pageCallback.onPageSelected(0);
        }
        File tempDir = getTempDir();
        final File downloadFile = new File(tempDir.getPath(), str);
        // Only existence is checked: any file already under this name is passed on synchronously
        // without fetching.
        if (!downloadFile.exists()) {
            String path = tempDir.getPath();
            // PRDownloader saves into tmp under the same name; progress goes to EventHandler, and
            // completion goes to HandlerHolder, which holds function1 and the target file.
            DownloadRequest download = PRDownloader.download(url, path, str).build();
            download.setOnStartOrResumeListener(new DownloadStartListener());
            download.setOnProgressListener(new EventHandler(this, 1));
            download.start(new HandlerHolder(function1, downloadFile, this, 7, false));
            return;
        }
        function1.invoke(downloadFile);
    }

    /**
     * Copies the given file to Downloads/SingAlong as <str>_<currentTimeMillis> with the MP4
     * format name, then shows the completion dialog; a failed copy ends the job through showError
     * instead. From API 29 it writes through MediaStore, and below that it copies the file
     * directly.
     */
    public final void saveToDownloads(final File file, String str) {
        GlobalScope appScope = GlobalScope.INSTANCE;
        if (Build.VERSION.SDK_INT >= 29) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append('_');
            // The millisecond suffix keeps repeated saves of the same title from colliding.
            sb.append(System.currentTimeMillis());
            String fullName = com.google.android.gms.internal.cast.h0_2.j(AudioFormat2.MP4, sb);
            ContentValues values = new ContentValues();
            values.put("_display_name", fullName);
            values.put("mime_type", "video/mp4");
            if (Build.VERSION.SDK_INT >= 29) {
                // relative_path places the entry in the SingAlong subfolder of Downloads.
                values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/SingAlong");
            }
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            ContentResolver resolver = context.getContentResolver();

            try {
                Uri collectionUri;

                if (Build.VERSION.SDK_INT >= 29) {
                    collectionUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                } else {
                    File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/SingAlong");
                    if (!baseDir.exists()) baseDir.mkdirs();
                    Uri baseUri = Uri.fromFile(new File(baseDir, fullName));
                    collectionUri = baseUri;
                }

                // insert creates the MediaStore row and returns its content URI; a null result
                // becomes an IOException, so the catch below handles it like any other failure.
                Uri insertedUri = resolver.insert(collectionUri, values);

                if (insertedUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                OutputStream outputStream = resolver.openOutputStream(insertedUri);

                if (outputStream == null) {
                    throw new IOException("Failed to get output stream.");
                }

                // The file is streamed in 8192-byte chunks; on failure each stream is closed with
                // the error attached, and on success the output is closed before the input.
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    try {
                        ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(outputStream, th);
                        throw th;
                    }
                    outputStream.close();
                } catch (Throwable th) {
                    CloseableKt.closeFinally(inputStream, th);
                    throw th;
                }
                inputStream.close();

                Context context2 = this.context;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The scanner is given the path part of the content URI.
                MediaScannerConnection.scanFile(context2, new String[]{insertedUri.getPath()}, null, new MediaScanListener(1));
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // A SingAudioRenderJob for the source file is launched on the main dispatcher and
                // is not awaited before the dialog appears.
                BuildersKt.launch(appScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SingAudioRenderJob(file, null, 7));
                showCompletionDialog();
                return;
            } catch (Exception e10) {
                // Errors are only logged here; execution then falls through to showError below.
                AppUtilsKt.logMessage("Error saving video: " + e10.getMessage());
            }

            showError(this);
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(str);
            sb2.append('_');
            sb2.append(System.currentTimeMillis());
            String fullName2 = com.google.android.gms.internal.cast.h0_2.j(AudioFormat2.MP4, sb2);
            File destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/SingAlong");
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            // If the folder is still missing after mkdirs, the method ends through showError
            // without a copy or a dialog.
            if (destDir.exists()) {
                try {
                    // overwrite is false, so an existing file with the same name makes copyTo
                    // throw, and the job ends through showError.
                    FilesKt.copyTo(file, new File(destDir, fullName2), false, 8192);
                } catch (Exception e12) {
                    AppUtilsKt.logMessage("Error saving video: " + e12.getMessage());
                    showError(this);
                    return;
                }
                try {
                    Context context3 = this.context;
                    if (context3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // A scanning failure is logged but does not stop the job, and the dialog still
                    // appears.
                    MediaScannerConnection.scanFile(context3, new String[]{new File(destDir, fullName2).getPath()}, null, new MediaScanListener(0));
                } catch (Exception e11) {
                    AppUtils.logError(e11, new StringBuilder("MediaScannerConnection "));
                }

                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(appScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SingAudioRenderJob(file, null, 6));
                showCompletionDialog();
            } else {
                showError(this);
            }
        }
    }

    /**
     * Ends a successful job: notifies the fragment, clears busy, then shows a success dialog whose
     * positive button can open a file manager when one is found.
     */
    public final void showCompletionDialog() {
        DownloadCallback downloadCallback = listener;
        if (downloadCallback != null) {
            ((ProfileRecordingFragment) downloadCallback).notifyListener();
            busy = false;
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            DeviceInfo.util.getClass();
            String str = Build.MANUFACTURER;
            Intrinsics.checkNotNullExpressionValue(str, "MANUFACTURER");
            // Matching is exact and case-sensitive: "samsung" matches only with that casing, and a
            // value such as "Samsung" would reach the default branch.
            switch (str) {
                case "samsung":
                    Context context = this.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager pm = context.getPackageManager();
                    // getLaunchIntentForPackage gives null when the package has no launch intent,
                    // which leaves the fallback below to try.
                    objectRef.element = pm != null ? pm.getLaunchIntentForPackage("com.sec.android.app.myfiles") : null;
                    break;
                case "HUAWEI":

                    Context context2 = this.context;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    PackageManager pm2 = context2.getPackageManager();
                    objectRef.element = pm2 != null ? pm2.getLaunchIntentForPackage("com.huawei.hidisk") : null;
                    break;
                case "OPPO":
                    Context context3 = this.context;
                    if (context3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    PackageManager pm3 = context3.getPackageManager();
                    objectRef.element = pm3 != null ? pm3.getLaunchIntentForPackage("com.coloros.filemanager") : null;
                    break;
                case "OnePlus":
                    Context context4 = this.context;
                    if (context4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager pm4 = context4.getPackageManager();
                    objectRef.element = pm4 != null ? pm4.getLaunchIntentForPackage("com.oneplus.filemanager") : null;
                    break;
                case "Xiaomi":
                    Context context5 = this.context;
                    if (context5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager pm5 = context5.getPackageManager();
                    objectRef.element = pm5 != null ? pm5.getLaunchIntentForPackage("com.mi.android.globalFileexplorer") : null;
                    break;
                case "vsmart":
                    Context context6 = this.context;
                    if (context6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager pm6 = context6.getPackageManager();
                    objectRef.element = pm6 != null ? pm6.getLaunchIntentForPackage("com.vsmart.android.vfiles") : null;
                    break;
                case "vivo":
                    Context context7 = this.context;
                    if (context7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager pm7 = context7.getPackageManager();
                    objectRef.element = pm7 != null ? pm7.getLaunchIntentForPackage("com.android.filemanager") : null;
                    break;
                case "HMD Global":
                    Context context8 = this.context;
                    if (context8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager pm8 = context8.getPackageManager();
                    objectRef.element = pm8 != null ? pm8.getLaunchIntentForPackage("com.nbc.filemanager") : null;
                    break;
                default:
                    break;
            }


            // A manufacturer with no match, or whose app gave no intent, tries one generic
            // file-manager package.
            if (objectRef.element == null) {
                Context context9 = this.context;
                if (context9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                PackageManager pm9 = context9.getPackageManager();
                objectRef.element = pm9 != null ? pm9.getLaunchIntentForPackage("com.google.android.apps.nbu.files") : null;
            }

            Context context10 = this.context;
            if (context10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The positive label is R.string.ok when no intent was found and R.string.open when
            // one was; the intent itself reaches DispatchAction through the shared objectRef.
            String ok = context10.getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(ok, "getString(...)");
            if (objectRef.element != null) {
                Context context11 = this.context;
                if (context11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                ok = context11.getString(R.string.open);
                Intrinsics.checkNotNullExpressionValue(ok, "getString(...)");
            }
            try {
                Context context12 = this.context;
                if (context12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String title = context12.getString(R.string.title_download_recording_success);

                Context context13 = this.context;
                if (context13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String string = context13.getString(R.string.message_download_recording_success);

                Context context14 = this.context;
                if (context14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                String skip = context14.getString(R.string.text_skip);

                DispatchAction dispatchAction = new DispatchAction(objectRef, 12, this);
                DialogUtils.showDialog(context12, title, string, ok, dispatchAction, skip, null, false, 96);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            // Reached when listener is unset; busy then stays true.
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same erased-cast rethrow as the other sneakyThrow: the original throwable propagates,
        // and the RuntimeException return type only serves the throw sneakyThrow(...) form.
        throw (T) thrown;
    }
}
