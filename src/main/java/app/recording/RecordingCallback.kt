package app.recording

import com.fenmevik.karaoke.data.model.Recording

/** Receives the recording a request answered with; failures never reach it. */
fun interface RecordingCallback {
    fun onResult(recording: Recording)
}
