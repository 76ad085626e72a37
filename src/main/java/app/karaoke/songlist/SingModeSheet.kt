/*
 * Bottom sheet that offers solo or duet singing, built through newInstance with the song name in
 * its arguments. Each choice dismisses the sheet first and then invokes its callback, and a null
 * callback is skipped.
 */
package app.karaoke.songlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenmevik.karaoke.R
import app.databinding.ControlBarBindingBase
import extensions.setOnClickAction

class SingModeSheet : BottomSheetDialogFragment() {

    lateinit var viewBinding: ControlBarBindingBase
    /**
     * The callbacks are plain fields, not saved in the arguments. They are null again after the
     * system recreates the fragment, so taps then only dismiss.
     */
    @JvmField
    var onSoloClick: (() -> Unit)? = null
    @JvmField
    var onDuetClick: (() -> Unit)? = null

    companion object {
        fun newInstance(songName: String?): SingModeSheet {
            return SingModeSheet().apply {
                arguments = Bundle().apply {
                    putString("song_name", songName)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewBinding is lateinit and assigned only here, so reading it before onCreateView
        // throws.
        viewBinding =
            DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_sing_mode, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // layoutEnd leads to duet and layoutStart leads to solo.
        viewBinding.layoutEnd.setOnClickAction { dismiss(); onDuetClick?.invoke() }
        viewBinding.layoutStart.setOnClickAction { dismiss(); onSoloClick?.invoke() }
    }
}
