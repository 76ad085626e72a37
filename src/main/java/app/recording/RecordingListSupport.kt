package app.recording

import androidx.lifecycle.MutableLiveData
import com.fenmevik.karaoke.data.model.Recording

/** The recording list's adapter type: the item adapter of the recording rows. */
typealias RecordingAdapter = RecordingItemAdapter

/**
 * The recording list's adapter with its row actions routed to [fragment] as RecordingClickAction
 * kinds: 0 open, 1 like, 2 comment, 3 share, 4 gift (these open the recording), 5 account, 6 follow,
 * 7 duet or invite; the "more" action keeps the adapter's default (defaults mask bit 0x100).
 */
fun RecordingAdapter(fragment: RecordingFragment): RecordingItemAdapter = RecordingItemAdapter(
    RecordingClickAction(fragment, 0),
    RecordingClickAction(fragment, 1),
    RecordingClickAction(fragment, 2),
    RecordingClickAction(fragment, 3),
    RecordingClickAction(fragment, 4),
    RecordingClickAction(fragment, 5),
    RecordingClickAction(fragment, 6),
    RecordingClickAction(fragment, 7),
    null,
    0x100,
    null,
)

/** The loaded recordings of the list (its rows). */
@Suppress("UNCHECKED_CAST")
val RecordingListViewModel.recordingsLiveData: MutableLiveData<List<Recording>>
    get() = items as MutableLiveData<List<Recording>>
