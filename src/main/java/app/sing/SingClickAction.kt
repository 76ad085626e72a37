package app.sing

import com.fenmevik.karaoke.ui.screen.process.VolumeFragment

/**
 * Click actions merged by kind; value is the choice the clicked view stands for. Kind 2 is a
 * noise level button of the volume sheet: it becomes the selected level, the buttons are redrawn
 * and the mixer gets the level.
 */
class SingClickAction(private val owner: Any, private val value: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> (owner as VolumeFragment).let { fragment ->
                fragment.noiseLevel = value
                fragment.updateNoiseButtons()
                fragment.listener?.setLevel(value)
            }
            else -> throw IllegalArgumentException("unknown click kind $kind")
        }
    }
}
