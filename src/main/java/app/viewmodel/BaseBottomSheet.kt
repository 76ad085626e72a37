/*
 * Base bottom sheet that inflates a data-bound layout from layoutId, sets the view model from
 * createViewModel on it, and adds loading, message and navigation helpers built on DialogUtils.
 * Subclasses shape the view only through these two members, since onCreateView is final.
 */
package app.viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.binding.view.DialogUtils
import app.tasks.TaskContinuation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import kotlinx.coroutines.launch

/**
 * Base class for Screens or Dialog
 */
abstract class BaseBottomSheet<ViewBinding : ViewDataBinding, ViewModel : BaseViewModel> :
    BottomSheetDialogFragment() {
    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Assigned in onCreateView; reading it or binding before then throws.
     */
    lateinit var viewBinding: ViewBinding

    val binding: ViewBinding get() = viewBinding

    open val recyclerView: RecyclerView? = null

    open val messageView: BackgroundMessageView? = null

    abstract fun createViewModel(): ViewModel

    /**
     * Calls createViewModel again each time the view is created.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the returned root is added to the container by the
        // fragment machinery, not here.
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Binding variable id under which the view model is set
        viewBinding.setVariable(30, createViewModel())
        // Lets LiveData used in binding expressions update only while the view's lifecycle is
        // active.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        // A clickable root consumes touches so they do not reach views underneath.
        viewBinding.root.isClickable = true
        // Applies the bindings now, so the first frame already shows the view model's values.
        viewBinding.executePendingBindings()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in the fragment's own lifecycleScope; repeatOnLifecycle restarts the block each
        // time the fragment reaches STARTED and cancels it when it drops below.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, TaskContinuation(this@BaseBottomSheet, null, 18))
        }
    }

    open fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Without an attached context the show is skipped; dismissing needs no context.
            this.context?.let {
                DialogUtils.showLoadingDialog(it)
            }
        } else {
            DialogUtils.dismissLoadingDialog()
        }
    }

    fun showMessage(message: String?) {
        if (!message.isNullOrBlank()) {
            // The loading dialog is closed first so it cannot cover the message.
            DialogUtils.dismissLoadingDialog()
            this.context?.let {
                DialogUtils.showDialog(
                    it,
                    null,
                    message,
                    getString(R.string.ok),
                    null,
                    null,
                    null,
                    false
                )
            }
        }
    }

    /**
     * Buka layar baru
     * @param intent Niat
     */
    fun openScreen(intent: Intent) {
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }
}
