package listeners

import android.widget.CompoundButton
import com.fenmevik.karaoke.ui.screen.process.VolumeFragment
import com.fenmevik.karaoke.ui.screen.setting.SettingPrivacyMessageActivity

/**
 * Switch listeners merged by kind. Kind 4 is the volume sheet's legacy noise switch: on is the
 * smart level (4), off is 0, handed to the mixer as its level. Kind 5 is the read-receipt switch
 * of the message privacy screen, saved as the user setting message_read_status (1 on, 0 off) like
 * the other privacy switches.
 */
class CheckedChangeListener(private val owner: Any, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            4 -> (owner as VolumeFragment).let { fragment ->
                fragment.noiseLevel = if (isChecked) 4 else 0
                fragment.listener?.setLevel(fragment.noiseLevel)
            }
            5 -> (owner as SettingPrivacyMessageActivity).getViewModel()
                .updateAll(hashMapOf("message_read_status" to if (isChecked) 1 else 0))
            else -> throw IllegalArgumentException("unknown switch kind $kind")
        }
    }
}
