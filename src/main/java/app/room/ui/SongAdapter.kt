package app.room.ui

import android.view.View
import app.recording.RecordingItemAdapter
import com.fenmevik.karaoke.data.model.Recording

/**
 * The recording rows of a room's song tab: every listener keeps the adapter's default, and a tap
 * on a row (or its "more" button) goes to [itemClick] with the view, the recording and its position.
 */
fun SongAdapter(itemClick: (View, Recording, Int) -> Unit): RecordingItemAdapter =
    RecordingItemAdapter().also { it.itemClick = itemClick }
