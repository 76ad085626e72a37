/*
 * Runs the name-editing screen, which shows a single name input limited to maxNameLength
 * characters under a toolbar that becomes the activity's action bar. onViewCreated builds the view
 * with both the input and the save control disabled, then wires the click and text listeners and
 * starts a coroutine that works with the activity-scoped view model. setInputEnabled,
 * setSaveEnabled and showError reach views through bindingIfAttached, so once onDestroyView has
 * cleared binding, any of them returns without effect.
 */
package app.profile.actions

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.view.setTopMargin
import app.binding.view.statusBarHeight
import app.chat.ConversationTextWatcher
import app.chat.SuspendTask
import app.databinding.AbstractSearchBarBinding
import app.dispatch3.ClickRouter
import app.profile.ProfileViewModel
import app.room.ui.CallbackLambda
import com.fenmevik.karaoke.R
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class EditNameFragment : Fragment() {

    @JvmField
    var binding: AbstractSearchBarBinding? = null
    /**
     * ownerProducer returns the activity, so this view model lives as long as the activity and is
     * shared with other fragments that ask the same activity for it.
     */
    val viewModel: RecordingViewModel by viewModels(ownerProducer = {
        requireActivity()
    })
    /**
     * The profile view model that sends a new name (ProfileViewModel.updateFullName); the confirm
     * action (LambdaDispatch kind 27) reads it through this lazy.
     */
    @JvmField
    val viewModelLazy: Lazy<ProfileViewModel> = lazy(LazyThreadSafetyMode.NONE, ProfileViewModelProvider(this, null, null))
    /**
     * Used as the LengthFilter limit in onViewCreated, so typed or pasted text is cut to 30
     * characters.
     */
    @JvmField
    val maxNameLength = 30
    @JvmField
    var defaultNameLength = maxNameLength
    @JvmField
    var currentName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_name, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets bindingIfAttached report null after the view is gone; the
        // binding!! calls in onViewCreated would throw if run without a view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pushes the app bar down by the status bar height so the toolbar is not drawn under the
        // status bar.
        binding!!.appBar.setTopMargin(requireActivity().statusBarHeight())
        (activity as AppCompatActivity?)?.let {
            // This must run before the supportActionBar lookup below, or that lookup would not
            // return this toolbar.
            it.setSupportActionBar(binding!!.toolbar)
        }
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        // Assigning the array replaces any filters the input already had rather than adding one.
        binding!!.searchInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxNameLength))
        // The screen starts locked: editing and saving stay off until these helpers are called
        // again with true.
        setInputEnabled(false)
        setSaveEnabled(false)
        binding!!.countText.setOnClickListener(ClickRouter(this, 17))
        binding!!.searchInput.addTextChangedListener(ConversationTextWatcher(this, 8))
        val model = viewModel
        // The task gets both the collector and the activity-scoped model; the view lifecycle scope
        // cancels it in onDestroyView, not when the fragment itself is destroyed.
        val collector = CallbackLambda(this, 17)
        // Collection of view model results runs in the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch(block = SuspendTask(collector, model, null, 27))
    }


    // binding only while the fragment is added and has a view
    val bindingIfAttached get() = if (binding != null && isAdded && view != null) binding else null

    /**
     * Enabled gives alpha 1.0 with the title_color and sub_title_color colours; disabled gives
     * alpha 0.7 with both texts in darker_gray. The background is the same in both cases. The
     * method returns early when detached or when there is no context.
     */
    fun setInputEnabled(enabled: Boolean) {
        val binding = bindingIfAttached ?: return
        val title = binding.titleText
        val input = binding.searchInput
        val holder = binding.clearLayout
        val ctx = context ?: return
        if (enabled) {
            input.isEnabled = true
            holder.setBackgroundResource(R.drawable.bg_edit_name_normal)
            holder.alpha = 1.0f
            input.setTextColor(ContextCompat.getColor(ctx, R.color.title_color))
            title.setTextColor(ContextCompat.getColor(ctx, R.color.sub_title_color))
        } else {
            input.isEnabled = false
            holder.setBackgroundResource(R.drawable.bg_edit_name_normal)
            holder.alpha = 0.7f
            input.setTextColor(ContextCompat.getColor(ctx, android.R.color.darker_gray))
            title.setTextColor(ContextCompat.getColor(ctx, android.R.color.darker_gray))
        }
    }

    /**
     * The save control is countText; disabled it stays visible but faded to alpha 0.4.
     */
    fun setSaveEnabled(enabled: Boolean) {
        val binding = bindingIfAttached ?: return
        val save = binding.countText
        save.isEnabled = enabled
        save.alpha = if (enabled) 1.0f else 0.4f
    }

    /**
     * Null or "" hides searchLayout and restores the normal background. Any other text, such as
     * "Too short", is written into resultText, searchLayout is shown, and the background changes
     * to the error drawable.
     */
    fun showError(error: String?) {
        val binding = bindingIfAttached ?: return
        val layout = binding.clearLayout
        val inputLayout = binding.searchLayout
        if (error.isNullOrEmpty()) {
            inputLayout.visibility = View.GONE
            layout.setBackgroundResource(R.drawable.bg_edit_name_normal)
        } else {
            inputLayout.visibility = View.VISIBLE
            binding.resultText.text = error
            layout.setBackgroundResource(R.drawable.bg_edit_name_error)
        }
    }

    companion object {}


}
