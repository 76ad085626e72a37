/*
 * Full-screen counterpart of the bottom sheet base: inflates a data-bound layout from layoutId,
 * sets the view model from createViewModel, and offers loading, error, message and navigation
 * helpers. Unlike the sheet, its repeating coroutine is tied to the view's lifecycle, and
 * showMessage uses a toast rather than a dialog.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.DialogUtils
import app.binding.view.showToast
import app.tasks.TaskContinuation
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import kotlinx.coroutines.launch

/**
 * Fragment dasar
 */
abstract class BaseFragment<ViewBinding : ViewDataBinding, ViewModel : BaseViewModel> :
    Fragment() {

    @get:LayoutRes
    abstract val layoutId: Int

    lateinit var viewBinding: ViewBinding

    val binding: ViewBinding get() = viewBinding

    open val recyclerView: RecyclerView? = null

    open val messageView: BackgroundMessageView? = null

    /**
     * Null unless a subclass overrides it with its own refresh layout.
     */
    open val swipeRefresh: SwipeRefreshLayout? = null

    abstract fun createViewModel(): ViewModel

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Model first, then the lifecycle owner, then an immediate pass, so the first frame is
        // already filled from the view model.
        viewBinding.run {
            // Binding variable id under which the view model is set
            setVariable(30, createViewModel())
            lifecycleOwner = viewLifecycleOwner
            root.isClickable = true
            executePendingBindings()
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the view lifecycle's scope, so the collection is cancelled when the view is
        // destroyed and a recreated view starts a fresh one.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, TaskContinuation(this@BaseFragment, null, 19))
        }

    }

    /**
     * Shows the dialog even for a null or blank message, unlike showMessage; the OK callback is an
     * empty lambda.
     */
    fun showErrorDialog(errorMessage: String?) {

        this.context?.let {
            DialogUtils.showTextDialog(
                it,
                null,
                errorMessage,
                getString(R.string.ok),
                { },
                null,
                true
            )
        }
    }

    open fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Skipped when the fragment is detached and has no context.
            this.context?.let {
                DialogUtils.showLoadingDialog(
                    it
                )
            }
        } else {
            DialogUtils.dismissLoadingDialog()
        }
    }

    fun showMessage(message: String?) {
        // Null or blank messages are ignored; otherwise the loading dialog is closed and the text
        // is shown as a toast.
        if (!message.isNullOrBlank()) {
            DialogUtils.dismissLoadingDialog()
            this.context?.showToast(message)
        }
    }

    /**
     * Buka layar baru
     * @param intent Niat
     */
    fun openScreen(intent: Intent) {
        startActivity(intent)
        // Overrides the transition of the activity just started; skipped if the fragment has no
        // activity.
        activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }
}
