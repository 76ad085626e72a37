/*
 * Shows diamond packages in a list backed by the shared LixiClaimViewModel's resultState. When the
 * view is created, a coroutine in the view model's scope fetches the packages and passes them to a
 * kind 1 DiamondListUpdater. That updater selects the first package, appends the custom entry and
 * submits the list. The adapter holds a kind 0 updater that re-marks a package by id. The binding
 * exists only between onCreateView and onDestroyView, so each binding!! access must stay inside
 * that window.
 */
package app.envelope

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.view.LinkUtils
import app.binding.view.setOnClickAction
import app.databinding.ButtonListBinding
import app.lixi.LixiPackageAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Link
import kotlinx.coroutines.launch
import lixi.FetchLixiDiamondPackagesContinuation
import lixi.LixiClaimViewModel

class LixiDiamondFragment : Fragment() {
    var binding: ButtonListBinding? = null
    @JvmField
    var diamondHelper: LixiBottomSheetFragment? = null

    /**
     * Built on first read with no locking, so it must first be read from a single thread.
     */
    val viewModel: LixiClaimViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LixiClaimViewModel>()
    }

    /**
     * Created with the fragment rather than the view, so it survives view recreation and is
     * reattached in onViewCreated.
     */
    @JvmField
    val adapter: LixiPackageAdapter = LixiPackageAdapter(
        DiamondListUpdater(this, kind = 0),
        LixiDiamondAction(this, 0)
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.list.layoutManager = LinearLayoutManager(requireContext())
        binding!!.list.adapter = adapter
        binding!!.list.itemAnimator = null
        // The fetch is tied to the view model's scope, not the view. Its callback touches only
        // viewModel and adapter, never binding.
        viewModel.viewModelScope.launch(
            block = FetchLixiDiamondPackagesContinuation(
                viewModel,
                DiamondListUpdater(this, kind = 1),
                null
            )
        )
        binding!!.button2.setOnClickAction { LixiDiamondAction(this, 1).invoke() }
        binding!!.emptyText.text = LinkUtils.buildLinkedText(getString(R.string.txt_envelope_rule),
            arrayListOf(
                Link(
                    getString(R.string.txt_envelope_link),
                    "https://rules.example/envelope-rule"
                )
            )
        )
        binding!!.emptyText.movementMethod = LinkMovementMethod.getInstance()
    }
}
