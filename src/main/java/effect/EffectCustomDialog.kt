package effect

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.google.gson.Gson
import prefs.AppPrefs

/**
 * Custom reverb form, opened by the sing screen's pitch button: mix and room size (0-100) and the low, mid and
 * high bands (0-20). Each change is stored under the keys the singing screen reads back and sent to the host's
 * CustomReverbListener, a band of 0-20 as a gain of 1.0-2.0. Its last bar is the key (tone) of the take.
 */
class EffectCustomDialog : DialogFragment() {
    private val keys = arrayOf("reverb_mix", "reverb_room_size", "reverb_low", "reverb_mid", "reverb_high")
    private val defaults = intArrayOf(38, 70, 10, 5, 15)
    private val max = intArrayOf(100, 100, 20, 20, 20)
    private val values = IntArray(5)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 0) }
        for (i in keys.indices) {
            values[i] = AppPrefs.preferences.getString(keys[i], null)?.let { Gson().fromJson(it, Int::class.java) } ?: defaults[i]
            form.addView(TextView(context).apply { text = keys[i].removePrefix("reverb_").replace('_', ' ') })
            form.addView(SeekBar(context).apply {
                max = this@EffectCustomDialog.max[i]
                progress = values[i]
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                        if (fromUser) changed(i, value)
                    }
                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) = AppPrefs.save(seekBar.progress, keys[i])
                })
            })
        }
        // The key, -12 to +12 semitones from the singer's current tone, goes to the host's MixerListener.
        form.addView(TextView(context).apply { setText(R.string.text_tone) })
        form.addView(SeekBar(context).apply {
            max = 24
            progress = ((activity as? SingActivity)?.tone ?: 0) + 12
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                    if (fromUser) (activity as? MixerListener)?.onToneChanged(value - 12)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        })
        return AlertDialog.Builder(context).setView(form).setPositiveButton(android.R.string.ok, null).create()
    }

    private fun changed(index: Int, value: Int) {
        values[index] = value
        (activity as? CustomReverbListener)?.onCustomReverbChanged(
            values[0], values[1], values[2] / 20.0f + 1.0f, values[3] / 20.0f + 1.0f, values[4] / 20.0f + 1.0f
        )
    }
}
