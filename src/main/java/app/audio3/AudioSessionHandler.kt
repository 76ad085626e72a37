package app.audio3

import com.fenmevik.karaoke.data.model.Background
import com.fenmevik.karaoke.ui.screen.process.BackgroundFragment

/**
 * Callbacks of the processing screen's background panel, merged by kind. Kind 0 is a tapped
 * background, handed to the host; kind 1 is the loaded list of backgrounds, shown in the grid.
 */
class AudioSessionHandler(private val fragment: BackgroundFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.onBackgroundClicked(value as Background)
            1 -> @Suppress("UNCHECKED_CAST") fragment.showBackgrounds(value as List<Background>?)
            else -> throw IllegalArgumentException("unknown background callback kind $kind")
        }
    }
}
