/*
 * Shows a history list. The layout is inflated through the Fragment constructor argument, so
 * onViewCreated only binds it. It then creates a fresh adapter and shows the loading indicator.
 * Finally it launches a TaskContinuation in the view model's scope with a CallbackDispatcher for
 * this fragment.
 */
package app.envelope

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.view.View
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.databinding.EmptyListBinding
import app.dispatch4.CallbackDispatcher
import app.dispatch7.ModuleLambdaDispatcher
import app.image.MultiActionRunnable
import app.lixi.LixiHistoryAdapter
import app.task2.TaskContinuation
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.fenmevik.karaoke.R
import kotlinx.coroutines.launch
import lixi.LixiClaimViewModel

class LixiHistoryFragment : Fragment(R.layout.fragment_lixi_history) {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: LixiHistoryAdapter
    @JvmField
    var binding: EmptyListBinding? = null
    private val viewModel: LixiClaimViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LixiClaimViewModel>()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = EmptyListBinding.bind(view)
        binding!!.btnBack.setOnClickAction { MultiActionRunnable(this, 4).invoke() }
        adapter = LixiHistoryAdapter(ModuleLambdaDispatcher(11))
        binding!!.itemList.adapter = adapter
        // Made visible before the load is launched, so it is already showing when any result
        // arrives.
        binding!!.loadingIndicator.makeVisible()
        viewModel.viewModelScope.launch(
            block = TaskContinuation(
                viewModel,
                CallbackDispatcher(this, 19),
                null,
                6
            )
        )
    }

    companion object
}
