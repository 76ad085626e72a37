/*
 * Shows a two-button bottom sheet whose positive and negative buttons each run a LoginActionTask
 * on this fragment, passing 0 and 1 respectively as the second argument. Its view model is a
 * RecordingViewModel built lazily and handed to the base sheet through createViewModel.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.view.View
import com.fenmevik.karaoke.R
import prefs.AppPrefs
import app.binding.view.setOnClickAction
import app.databinding.DualButtonBinding
import app.viewmodel.BaseBottomSheet
import app.viewmodel.BaseViewModel
import app.profile.actions.RecordingViewModel

class ReactivateFragment : BaseBottomSheet<DualButtonBinding, RecordingViewModel>() {

    override val layoutId = R.layout.reactivate_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement LoginCallback or attaching throws; unlike the login sheet, this
        // one keeps no listener reference.
        if (context !is LoginCallback) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickAction(binding.positiveButton) {
            LoginActionTask(this, 0).invoke()
        }

        setOnClickAction(binding.negativeButton) {
            LoginActionTask(this, 1).invoke()
        }
    }

    private val viewModel: RecordingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, RecordingViewModel::class, null, null)
    }

    override fun createViewModel(): RecordingViewModel {
        return viewModel
    }


    companion object {

    }
}
