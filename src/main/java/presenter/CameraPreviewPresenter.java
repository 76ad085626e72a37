/*
 * Runs camera recording for a HostFragment. startRecording resets timing counters and starts the
 * video recorder thread of a RecordingSession, and stopRecording logs the counters and stops the
 * session. Segments collected in segmentFiles are later joined by mergeAndEdit through a
 * CainCommandEditor concat command. setGateOpen opens or closes a gate on frame writing and
 * computes a gate time from ClockSync offsets. The recording flag keeps start and stop from
 * running twice, and the counters are reported in the record_sync log lines; filter choices are
 * parsed and posted to the HandlerHelper's handler.
 */
package presenter;

import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.dispatch3.ActionHandler;

import app.camera.CameraDefaults;
import camera.CameraEventListener;
import camera.PreviewCallback;
import camera.RecorderCallback;

import com.cgfay.media.CainCommandEditor;

import effect.FilterEffect;

import filter.FilterParser;
import filter.FilterRepository;

import media.MediaCallback;

import model.FilterItem;

import app.preview.HostFragment;

import recorder.AudioBuffer;
import recorder.EncoderCallback;
import recorder.FfmpegRecorder;
import recorder.FrameWriter;
import recorder.RecordingSession;
import recorder.SegmentInfo;
import recorder.TempFile;
import recorder.VideoRecorder;

import render.HandlerHelper;

import storage.ErrorReporter;

import sync.ClockSync;

import util.MessageBodyFormatter;

import java.io.File;
import java.util.ArrayList;

public class CameraPreviewPresenter extends ViewPresenterBase implements CameraEventListener, MediaCallback, RecorderCallback, PreviewCallback, EncoderCallback {

    private static final String TAG = "CameraPreviewPresenter";

    /**
     * Created on the first startRecording and reused by later recordings.
     */
    public RecordingSession recorder;
    /**
     * Temporary video file of the current segment; MergeResultCallback deletes it and sets it to
     * null once its command ends.
     */
    public TempFile videoFile;
    public TempFile audioFile;
    public FragmentActivity activity;
    public float mergeProgress;
    public int recordMode = 0;
    public boolean recording = false;
    public boolean started = false;
    /**
     * Starts open; startRecording overwrites it with its argument and stopRecording closes it.
     */
    public boolean gateOpen = true;
    /**
     * startRecording zeroes the frame counters and timestamps below, and the record_sync log lines
     * report them; 0 means no value yet.
     */
    public int droppedWhileGateClosed = 0;
    public int droppedStaleAfterGate = 0;
    public int writtenFrames = 0;
    public long firstSeenNs = 0L;
    public long firstWrittenNs = 0L;
    public long lastWrittenNs = 0L;
    public long lastInputNs = 0L;
    public long inputMinDeltaNs = 0L;
    public long inputMaxDeltaNs = 0L;
    /** Clock offsets used to time-stamp frames once the gate opens. */
    public final ClockSync clockSync = new ClockSync();
    /**
     * Cleared whenever the gate opens and at each recording start.
     */
    public boolean gateNeedsSync = false;
    public int inputGap80 = 0;
    public int inputGap120 = 0;
    public int inputGap160 = 0;
    public int inputNonMonotonic = 0;
    public boolean mergeInProgress = false;
    /**
     * Holds SegmentInfo entries in recording order. MergeResultCallback adds one for each
     * successful segment; clearSegments empties the list, and mergeAndEdit does so when there is a
     * single segment.
     */
    public final ArrayList segmentFiles = new ArrayList<>();
    public boolean released = false;
    public final CameraDefaults defaultConfig = CameraDefaults.DEFAULTS;
    public final HandlerHelper handlerHelper = new HandlerHelper(this);
    public final FrameWriter recordingConfig = new FrameWriter();
    public final AudioBuffer audioConfig = new AudioBuffer();
    public CainCommandEditor commandEditor = new CainCommandEditor();

    public CameraPreviewPresenter(HostFragment fragment) {
        super(fragment);
    }

    /**
     * A null file or an empty path does nothing.
     */
    public static void deleteTempFile(TempFile tempFile) {
        if (tempFile != null && !TextUtils.isEmpty(tempFile.path)) {
            MessageBodyFormatter.deleteFile(tempFile.path);
        }
    }

    /**
     * Returns -1 when either timestamp is unset (zero or negative) or the end is before the start.
     * Otherwise it truncates the nanosecond gap to whole milliseconds, e.g. 1,000,000,000 to
     * 1,033,500,000 gives 33.
     */
    public static long spanMs(long start, long end) {
        if (start <= 0 || end <= 0 || end < start) {
            return -1;
        }
        return (end - start) / 1000000L;
    }

    public final void loadFilter(int position) {
        // Nothing is loaded or sent without an activity, because the filter directory depends on
        // it.
        if (this.activity == null) {
            return;
        }
        String copyFilter = FilterRepository.getFilterDir(this.activity);
        String filePath = copyFilter + File.separator + ((FilterItem) FilterRepository.filters.get(position)).fileName;
        FilterEffect filterItem = null;
        // A file named "none" (in any case) means no filter, and a parse failure is printed and
        // also leaves the effect null, so message 5 may carry null.
        if (!(((FilterItem) FilterRepository.filters.get(position)).fileName).equalsIgnoreCase("none")) {
            try {
                filterItem = FilterParser.parse(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Handler theHandler = this.handlerHelper.getHandler();
        theHandler.sendMessage(theHandler.obtainMessage(5, filterItem));
    }

    /**
     * Deletes every segment file and the current temporary video and audio files. With
     * deleteMerged it also removes the merged video and audio paths, which needs an activity.
     */
    public final void clearSegments(boolean deleteMerged) {
        int i = 0;
        while (i < this.segmentFiles.size()) {
            SegmentInfo item = (SegmentInfo) this.segmentFiles.get(i);
            if (item != null && !TextUtils.isEmpty(item.path)) {
                MessageBodyFormatter.deleteFile(item.path);
            }
            i++;
        }
        this.segmentFiles.clear();
        deleteTempFile(this.videoFile);
        deleteTempFile(this.audioFile);
        this.videoFile = null;
        this.audioFile = null;
        if (deleteMerged && this.activity != null) {
            MessageBodyFormatter.deleteFile(ErrorReporter.getMergedVideoPath(this.activity));
            MessageBodyFormatter.deleteFile(ErrorReporter.getMergedAudioPath(this.activity));
        }
    }

    /**
     * Picks the external cache directory when external storage is mounted, else the internal
     * cache, and names the file with the current milliseconds. Two calls in the same millisecond
     * therefore return the same path, and a non-null activity is required.
     */
    public final String createOutputPath() {
        String path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? this.activity.getExternalCacheDir().getAbsolutePath()
                : this.activity.getCacheDir().getAbsolutePath();
        String getFilePath = path + File.separator + "FenmevikCamera_" + System.currentTimeMillis() + ".mp4";
        File file = new File(getFilePath);
        // Creates the cache directory if it is missing, so the concat output has somewhere to be
        // written.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return getFilePath;
    }

    public final boolean isReady() {
        Object presenter = this.presenterRef;
        // The target is the HostFragment passed to the constructor; a null target counts as not
        // ready.
        return presenter != null && ((HostFragment) presenter).ready;
    }

    /**
     * Writes one debug line with the current frame counters and timestamps, tagged with the event
     * name.
     */
    public final void logRecordSync(String tag) {
        StringBuilder logRecordSync = new StringBuilder();
        logRecordSync.append("[record_sync] ");
        logRecordSync.append(tag);
        logRecordSync.append(" writtenFrames=");
        logRecordSync.append(writtenFrames);
        logRecordSync.append(", droppedWhileGateClosed=");
        logRecordSync.append(droppedWhileGateClosed);
        logRecordSync.append(", droppedStaleAfterGate=");
        logRecordSync.append(droppedStaleAfterGate);
        logRecordSync.append(", firstSeenNs=");
        logRecordSync.append(firstSeenNs);
        logRecordSync.append(", firstWrittenNs=");
        logRecordSync.append(firstWrittenNs);
        logRecordSync.append(", lastWrittenNs=");
        logRecordSync.append(lastWrittenNs);
        logRecordSync.append(", gateOpenNs=");
        logRecordSync.append(clockSync.gateOpenNs);
        logRecordSync.append(", writtenSpanMs=");
        logRecordSync.append(spanMs(firstWrittenNs, lastWrittenNs));
        logRecordSync.append(buildSyncStats());
        logRecordSync.append(", realtimeMs=");
        logRecordSync.append(System.currentTimeMillis());
        Log.d(TAG, logRecordSync.toString());
    }

    public final void mergeAndEdit() {
        Log.d("PHAN", "mergeAndEdit: " + this.segmentFiles.size());
        // With no segments nothing happens. With one segment, its file goes to the host as the
        // merged video and no command runs.
        if (this.segmentFiles.size() >= 1) {
            if (this.segmentFiles.size() == 1) {
                String path = ((SegmentInfo) this.segmentFiles.get(0)).path;
                this.segmentFiles.clear();
                HostFragment host = (HostFragment) this.presenterRef;
                host.onVideoMerged(path);
                host.recordPanel.finishRecording();
                return;
            }
            ArrayList<String> inputs = new ArrayList<>();
            ArrayList<SegmentInfo> nothingActiveElement = this.segmentFiles;
            int i = 0;
            while (true) {
                if (i < nothingActiveElement.size()) {
                    SegmentInfo i2 = nothingActiveElement.get(i);
                    // Null entries and empty paths are skipped, and the rest keep their recording
                    // order in the concat input.
                    if (i2 != null && !TextUtils.isEmpty(i2.path)) {
                        inputs.add(i2.path);
                    }
                    i++;
                } else {
                    String output = createOutputPath();
                    String[] concatVideo = CainCommandEditor.concatVideo(this.activity, inputs, output);
                    // Unlike the single-segment case, segmentFiles is not cleared here;
                    // ActionHandler receives the output path along with the result.
                    this.commandEditor.execCommand(concatVideo, new ActionHandler(this, 6, output));
                    return;
                }
            }
        }
    }

    public final String buildSyncStats() {
        StringBuilder buildSyncStats = new StringBuilder();
        buildSyncStats.append(", inputAvgFpsX100=");
        // Frames per second times 100 over the written span: 31 frames in 1000 ms gives 30 *
        // 100000 / 1000 = 3000, i.e. 30.00 fps. It prints -1 with fewer than two frames or no
        // valid span.
        buildSyncStats.append(writtenFrames > 1 && spanMs(firstWrittenNs, lastWrittenNs) > 0 ? ((writtenFrames - 1) * 100000L) / spanMs(firstWrittenNs, lastWrittenNs) : -1);
        buildSyncStats.append(", inputMinDeltaMs=");
        // The min and max input deltas print as -1 until a positive value is recorded.
        buildSyncStats.append(inputMinDeltaNs > 0L ? inputMinDeltaNs / 1000000L : -1);
        buildSyncStats.append(", inputMaxDeltaMs=");
        buildSyncStats.append(inputMaxDeltaNs > 0L ? inputMaxDeltaNs / 1000000L : -1);
        buildSyncStats.append(", inputGap80=");
        buildSyncStats.append(inputGap80);
        buildSyncStats.append(", inputGap120=");
        buildSyncStats.append(inputGap120);
        buildSyncStats.append(", inputGap160=");
        buildSyncStats.append(inputGap160);
        buildSyncStats.append(", inputNonMonotonic=");
        buildSyncStats.append(inputNonMonotonic);
        return buildSyncStats.toString();
    }

    public final void setGateOpen(boolean enabled) {
        // Asking for the current state returns early and writes no log line.
        if (this.gateOpen == enabled) {
            return;
        }
        this.gateOpen = enabled;
        // Opening the gate re-arms ClockSync and sets gateOpenNs on the frame clock; closing only
        // flips the flag.
        if (enabled) {
            long now = SystemClock.elapsedRealtimeNanos();
            clockSync.gateFrameNs = 0L;
            clockSync.gateOpened = false;
            if (clockSync.gateClockOffsetKnown && now > 0L) {
                // Converts the current elapsed-realtime to the frame clock by subtracting the
                // smallest known offset. For example, now at 10,000 ms with an offset of 2,000 ms
                // gives 8,000 ms, and with lastFrameNs at 7,900 ms the clamp below lowers it to
                // 7,950 ms.
                long gateNs = now - clockSync.minClockOffsetNs;
                if (clockSync.lastFrameNs > 0L) {
                    // The gate never opens more than 50 ms after the last seen frame
                    long limitNs = clockSync.lastFrameNs + 50000000L;
                    if (gateNs > limitNs) {
                        gateNs = limitNs;
                    }
                }
                // Negative results are floored to 0, the same value the unknown-offset branch
                // stores.
                clockSync.gateOpenNs = Math.max(gateNs, 0L);
            } else {
                clockSync.gateOpenNs = 0L;
            }
            gateNeedsSync = false;
        }
        // A log line is written for both opening and closing.
        StringBuilder setGateOpen = new StringBuilder();
        setGateOpen.append("[record_sync] gate_enabled=");
        setGateOpen.append(enabled);
        setGateOpen.append(", gateClockOffsetKnown=");
        setGateOpen.append(clockSync.gateClockOffsetKnown);
        setGateOpen.append(", minClockOffsetMs=");
        setGateOpen.append(clockSync.minClockOffsetNs / 1000000L);
        setGateOpen.append(", lastFrameNs=");
        setGateOpen.append(clockSync.lastFrameNs);
        setGateOpen.append(", droppedWhileGateClosed=");
        setGateOpen.append(droppedWhileGateClosed);
        setGateOpen.append(", droppedStaleAfterGate=");
        setGateOpen.append(droppedStaleAfterGate);
        setGateOpen.append(", writtenFrames=");
        setGateOpen.append(writtenFrames);
        setGateOpen.append(", firstSeenNs=");
        setGateOpen.append(firstSeenNs);
        setGateOpen.append(", firstWrittenNs=");
        setGateOpen.append(firstWrittenNs);
        setGateOpen.append(", lastWrittenNs=");
        setGateOpen.append(lastWrittenNs);
        setGateOpen.append(", gateOpenNs=");
        setGateOpen.append(clockSync.gateOpenNs);
        setGateOpen.append(", writtenSpanMs=");
        setGateOpen.append(spanMs(firstWrittenNs, lastWrittenNs));
        setGateOpen.append(buildSyncStats());
        setGateOpen.append(", realtimeMs=");
        setGateOpen.append(System.currentTimeMillis());
        Log.d(TAG, setGateOpen.toString());
    }

    public final void startRecording(boolean gateEnabled) {
        // A second call while recording is ignored, keeping the current session and counters.
        if (this.recording) {
            return;
        }
        if (this.recorder == null) {
            this.recorder = new RecordingSession(this);
        }
        this.started = false;
        this.droppedWhileGateClosed = 0;
        this.droppedStaleAfterGate = 0;
        this.writtenFrames = 0;
        this.firstSeenNs = 0;
        this.firstWrittenNs = 0;
        this.lastWrittenNs = 0;
        this.lastInputNs = 0;
        this.inputMinDeltaNs = 0;
        this.inputMaxDeltaNs = 0;
        this.inputGap80 = 0;
        this.inputGap120 = 0;
        this.inputGap160 = 0;
        this.inputNonMonotonic = 0;
        clockSync.gateOpenNs = 0L;
        clockSync.gateFrameNs = 0L;
        clockSync.gateOpened = false;
        gateNeedsSync = false;
        // Set directly rather than through setGateOpen, so no gateOpenNs is computed and no gate
        // log line is written here.
        this.gateOpen = gateEnabled;
        RecordingSession session = this.recorder;
        session.ffmpegEnabled = false;
        VideoRecorder videoRecorder = session.videoRecorder;
        Object lock = videoRecorder.lock;
        // When the recorder thread is already running, breaking out of this block skips both the
        // statistics reset and the start message.
        startVideoRecorder: {
            synchronized (lock) {
                if (videoRecorder.running) {
                    Log.w("VideoRecorder", "VideoRecorder thread already running");
                    break startVideoRecorder;
                }
                videoRecorder.running = true;
                new Thread(videoRecorder, "VideoRecorder").start();
                // Wait until the recorder thread has set up its handler
                while (!videoRecorder.ready) {
                    try {
                        videoRecorder.lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            // The recorder statistics are reset outside the lock, after the thread is known to be
            // ready.
            videoRecorder.frameIndex = 0;
            videoRecorder.lastPtsUs = -1L;
            videoRecorder.droppedFrames = 0;
            videoRecorder.encodedFrames = 0;
            videoRecorder.firstFrameNs = 0L;
            videoRecorder.lastFrameNs = 0L;
            videoRecorder.firstInputNs = 0L;
            videoRecorder.lastInputNs = 0L;
            videoRecorder.firstEncodedNs = 0L;
            videoRecorder.lastEncodedNs = 0L;
            videoRecorder.minInputDeltaNs = 0L;
            videoRecorder.maxInputDeltaNs = 0L;
            videoRecorder.minEncodeDeltaNs = 0L;
            videoRecorder.maxEncodeDeltaNs = 0L;
            videoRecorder.baseTimestampNs = 0L;
            videoRecorder.timestampOffsetNs = 0L;
            videoRecorder.firstAudioNs = 0L;
            videoRecorder.lastAudioNs = 0L;
            videoRecorder.lastLogRealtimeMs = 0L;
            videoRecorder.startRealtimeMs = SystemClock.elapsedRealtime();
            videoRecorder.stopRealtimeMs = 0L;
            videoRecorder.inputGap80 = 0;
            videoRecorder.inputGap120 = 0;
            videoRecorder.inputGap160 = 0;
            videoRecorder.inputNonMonotonic = 0;
            videoRecorder.lateFrames = 0;
            videoRecorder.staleFrames = 0;
            videoRecorder.duplicateFrames = 0;
            videoRecorder.queueFullDrops = 0;
            videoRecorder.encodeErrors = 0;
            videoRecorder.audioGaps = 0;
            videoRecorder.pendingFrames = 0;
            videoRecorder.flushedFrames = 0;
            Log.d("VideoRecorder", "[record_sync] start_record_request realtimeMs=" + videoRecorder.startRealtimeMs);
            // Message 0 carries recordingConfig to the recorder thread's handler.
            videoRecorder.handler.sendMessage(videoRecorder.handler.obtainMessage(0, this.recordingConfig));
        }
        if (session.ffmpegEnabled) {
            try {
                session.ffmpegRecorder.prepare(this.audioConfig);
                FfmpegRecorder ffmpegRecorder = session.ffmpegRecorder;
                ffmpegRecorder.running = true;
                new Thread(ffmpegRecorder).start();
            } catch (Exception e) {
                Log.e("FFMediaRecorder", "startRecord: " + e.getMessage());
            }
        }
        // Set even when the recorder thread was already running.
        this.recording = true;
        this.mergeInProgress = false;

        StringBuilder startRecording = new StringBuilder();
        startRecording.append("[record_sync] start_record gateOpen=");
        startRecording.append(gateEnabled);
        startRecording.append(", realtimeMs=");
        startRecording.append(System.currentTimeMillis());
        Log.d(TAG, startRecording.toString());
    }

    public final void stopRecording() {
        // Cleared on every call, even when no recording is active.
        this.mergeInProgress = false;
        Log.d("PHAN", "stopRecorddddd");
        if (this.recording) {
            // The counters are logged before the flags change, so the line shows the final state
            // of this recording.
            logRecordSync("stop_record");
            this.recording = false;
            // Set directly, so no gate log line is written and ClockSync is not updated.
            this.gateOpen = false;

            if (this.recorder != null) {
                // The session stays assigned, so the next startRecording reuses it.
                this.recorder.stop();
            }
        }
    }
}
