package listeners

import android.widget.CompoundButton
import com.fenmevik.karaoke.ui.screen.setting.SettingPrivacyMessageActivity

/**
 * Switch listener of the message privacy screen; kind 5 is the read-receipt switch, saved as the
 * user setting message_read_status (1 on, 0 off) like the other privacy switches.
 */
class CheckedChangeListener(private val activity: SettingPrivacyMessageActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        require(kind == 5) { "unknown switch kind $kind" }
        activity.getViewModel().updateAll(hashMapOf("message_read_status" to if (isChecked) 1 else 0))
    }
}
