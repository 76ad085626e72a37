package app.dispatch3

import android.content.DialogInterface
import app.databinding.FormScreenBinding
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.profile.edit.ProfileEditActivity

/**
 * Click on an item of a choice dialog, the body picked by [kind]. 1: the gender list of the
 * profile edit screen (rows male, female, secret), which stores gender 1, 2 or 0 on the screen
 * and shows its label; the save sends it.
 */
class GenderClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                val activity = target as ProfileEditActivity
                val (gender, label) = when (which) {
                    0 -> 1 to R.string.text_gender_male
                    1 -> 2 to R.string.text_gender_female
                    else -> 0 to R.string.text_gender_secret
                }
                activity.gender = gender
                (activity.viewBinding as FormScreenBinding).statusView.setText(label)
            }
            else -> throw IllegalArgumentException("GenderClickListener kind $kind")
        }
    }
}
