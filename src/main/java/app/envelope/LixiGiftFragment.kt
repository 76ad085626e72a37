/*
 * Shows gift packages in a list whose state lives in the shared LixiClaimViewModel's errorState.
 * The adapter gets two LixiGiftCallback instances: kind 0 takes a package and kind 1 takes an id.
 * Both rewrite the selection in errorState and resubmit the list. onViewCreated sets up the list
 * and the rule text, then launches a TaskContinuation in the view model's scope with a kind 2
 * callback. That callback's branch takes the loaded package list and selects the first entry.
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
import app.databinding.ButtonListBinding2
import app.image.MultiActionRunnable
import app.lixi.GiftPackageAdapter
import app.task2.TaskContinuation
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Link
import kotlinx.coroutines.launch
import lixi.LixiClaimViewModel

class LixiGiftFragment : Fragment() {
    var binding: ButtonListBinding2? = null

    var giftHelper: LixiBottomSheetFragment? = null
    val viewModel: LixiClaimViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LixiClaimViewModel>()
    }

    val adapter: GiftPackageAdapter = GiftPackageAdapter(
        LixiGiftCallback(this, 0),
        LixiGiftCallback(this, 1)
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonListBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.itemList.adapter = adapter
        // With no item animator, a resubmitted list that differs only in isSelected redraws
        // without change animations.
        binding!!.itemList.itemAnimator = null
        binding!!.emptyText.text = LinkUtils.buildLinkedText(getString(R.string.txt_envelope_rule),
            arrayListOf(
                Link(
                    getString(R.string.txt_envelope_link),
                    "https://rules.example/envelope-rule"
                )
            )
        )
        // Needed for the link spans in the rule text to respond to taps.
        binding!!.emptyText.movementMethod = LinkMovementMethod.getInstance()
        viewModel.viewModelScope.launch(
            block = TaskContinuation(
                viewModel,
                LixiGiftCallback(this, 2),
                null,
                5
            )
        )
        // Each tap builds a new MultiActionRunnable and runs it at once.
        binding!!.actionButton.setOnClickAction { MultiActionRunnable(this, 3).invoke() }
    }
}
