/*
 * Collects a custom envelope's total, description and quantity, checks each field against an
 * integer range, and passes the result to the parent sheet's submitLixi. onViewCreated wires two
 * keyboard detectors: a window-insets listener, and a global-layout listener that measures how
 * much of the form the visible frame hides. Both feed adjustLayoutPadding, which moves the bottom
 * area's top margin and pads the scroll view. Once insets report a visible keyboard, they take
 * over and the layout measurement is no longer applied. updateSubmitState colours the dividers,
 * shows the error labels and enables the submit button from the current input.
 */
package app.envelope

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.binding.view.LinkUtils
import app.binding.view.setOnClickAction
import app.databinding.EditFormBinding
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Link
import java.util.ArrayList

class LixiDiamondCustomFragment : Fragment(R.layout.fragment_lixi_diamond_custom) {

    @JvmField
    var binding: EditFormBinding? = null
    @JvmField
    var parentSheet: LixiBottomSheetFragment? = null
    /**
     * Held so onDestroyView can unregister the same listener instance.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val defaultColor = Color.parseColor("#D9D9D9")
    private val errorColor = Color.parseColor("#E53935")

    override fun onDestroyView() {
        // Removal runs before binding is cleared because it reaches the view tree through binding.
        layoutListener?.let {
            binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        super.onDestroyView()
        binding = null
    }

    /**
     * EMPTY is styled like VALID, so a blank field shows no error but still keeps submit disabled.
     */
    enum class ValidationState { EMPTY, VALID, INVALID }

    companion object {
        /**
         * The form the keyboard listeners call: [lastPadding] and [lastKeyboardOpen] hold what was
         * applied last and take the new values.
         */
        @JvmStatic
        fun adjustLayoutPadding(
            lastPadding: kotlin.jvm.internal.Ref.IntRef,
            lastKeyboardOpen: kotlin.jvm.internal.Ref.BooleanRef,
            rootLayout: ConstraintLayout,
            bottomBase: Int,
            bottomExtra: Int,
            scrollView: NestedScrollView,
            titleMarginOpen: Int,
            titleMarginClosed: Int,
            keyboardHeight: Int,
            isKeyboardOpen: Boolean,
        ) {
            adjustLayoutPadding(lastPadding.element, lastKeyboardOpen.element, rootLayout, bottomBase, bottomExtra,
                scrollView, titleMarginOpen, titleMarginClosed, keyboardHeight, isKeyboardOpen)
            lastPadding.element = keyboardHeight
            lastKeyboardOpen.element = isKeyboardOpen
        }

        // Lifts the bottom area and pads the scroll view while the keyboard is open.
        fun adjustLayoutPadding(
            lastPadding: Int,
            lastKeyboardOpen: Boolean,
            rootLayout: ConstraintLayout,
            bottomBase: Int,
            bottomExtra: Int,
            scrollView: NestedScrollView,
            titleMarginOpen: Int,
            titleMarginClosed: Int,
            keyboardHeight: Int,
            isKeyboardOpen: Boolean,
        ) {
            // Skips all work when neither the height nor the open state changed since the last
            // applied call, so layout params are not reset on every layout pass.
            if (lastPadding != keyboardHeight || lastKeyboardOpen != isKeyboardOpen) {
                val params = (rootLayout.layoutParams as ViewGroup.MarginLayoutParams)
                params.topMargin = if (isKeyboardOpen) titleMarginOpen else titleMarginClosed
                rootLayout.layoutParams = params
                // Example: with an open keyboard of 800px, bottomExtra 48 and bottomBase 20, the
                // bottom padding becomes 868. When the keyboard is closed, it goes back to 20 and
                // the top margin takes the closed value.
                val extra = if (isKeyboardOpen) keyboardHeight + bottomExtra else 0
                scrollView.setPadding(
                    scrollView.paddingLeft,
                    scrollView.paddingTop,
                    scrollView.paddingRight,
                    bottomBase + extra,
                )
            }
        }

        fun validateInput(s: String, range: IntRange): ValidationState {
            // Bounds are inclusive, and non-numeric text or a number beyond Int range parses to
            // null and counts as INVALID. Example with 200..40000: "" gives EMPTY, "200" gives
            // VALID, and "199" or "2e3" give INVALID.
            if (s.isEmpty()) return ValidationState.EMPTY
            val value = s.toIntOrNull() ?: return ValidationState.INVALID
            return if (value in (range.first..range.last)) ValidationState.VALID else ValidationState.INVALID
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = EditFormBinding.bind(view)
        val formLayout = binding!!.root
        val scrollView = binding!!.scrollView
        val rootLayout = binding!!.bottomArea
        // Captured once, before any keyboard adjustment, so closing the keyboard restores these
        // original values.
        val originalBottomPadding = scrollView.paddingBottom
        val layoutParams = rootLayout.layoutParams as? ViewGroup.MarginLayoutParams
        val originalTopMargin = layoutParams?.topMargin ?: 0
        val keyboardTopMargin = resources.getDimensionPixelSize(R.dimen.dp_24)
        val scrollMarginPx = resources.getDimensionPixelSize(R.dimen.dp_24)
        val keyboardBottomExtra = resources.getDimensionPixelSize(R.dimen.dp_16)

        var insetsKeyboardHeight = 0
        var insetsKeyboardOpen = false
        var keyboardHeight = 0
        var keyboardOpen = false
        // Latches true the first time insets report a visible keyboard and is never reset, so from
        // then on insets alone drive the layout.
        var insetsAvailable = false
        // -1 forces the first layout pass to be applied
        var lastKeyboardHeight = -1
        var lastKeyboardOpen = false

        ViewCompat.setOnApplyWindowInsetsListener(formLayout) { _, insets ->
            insetsKeyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            insetsKeyboardOpen = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (insetsKeyboardOpen) {
                insetsAvailable = true
            }
            // Before that latch, the height and open state measured by the global-layout listener
            // are used, even inside this callback.
            val height = if (insetsAvailable) insetsKeyboardHeight else keyboardHeight
            val open = if (insetsAvailable) insetsKeyboardOpen else keyboardOpen
            adjustLayoutPadding(
                lastKeyboardHeight,
                lastKeyboardOpen,
                rootLayout,
                originalBottomPadding,
                keyboardBottomExtra,
                scrollView,
                keyboardTopMargin,
                originalTopMargin,
                height,
                open,
            )
            // Stored after applying, so the next call from either listener compares against what
            // is on screen.
            lastKeyboardHeight = height
            lastKeyboardOpen = open
            insets
        }

        // Posted so the insets request is issued after the current setup rather than inside
        // onViewCreated.
        formLayout.post { ViewCompat.requestApplyInsets(formLayout) }

        val rect = Rect()
        val loc = IntArray(2)
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                formLayout.getWindowVisibleDisplayFrame(rect)
                formLayout.getLocationOnScreen(loc)
                // The distance by which the form's bottom edge on screen extends below the visible
                // frame. Example: a form at top 600 with height 1400 ends at 2000. A visible
                // bottom of 1200 gives 800, a closed keyboard with bottom 2000 gives 0, and
                // negative values are clamped to 0.
                val covered = loc[1] + formLayout.height - rect.bottom
                keyboardHeight = if (covered > 0) covered else 0
                keyboardOpen = keyboardHeight > 0
                // Once insets have seen the keyboard, this listener stops applying layout, though
                // it still updates its measurement above.
                if (insetsAvailable) return
                adjustLayoutPadding(
                    lastKeyboardHeight,
                    lastKeyboardOpen,
                    rootLayout,
                    originalBottomPadding,
                    keyboardBottomExtra,
                    scrollView,
                    keyboardTopMargin,
                    originalTopMargin,
                    keyboardHeight,
                    keyboardOpen,
                )
                lastKeyboardHeight = keyboardHeight
                lastKeyboardOpen = keyboardOpen
            }
        }
        formLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        binding!!.firstInput.onFocusChangeListener = FocusScrollListener(scrollView, scrollMarginPx, 0)
        binding!!.secondInput.onFocusChangeListener = FocusScrollListener(scrollView, scrollMarginPx, 1)
        binding!!.thirdInput.onFocusChangeListener =
            FocusScrollListener(scrollView, scrollMarginPx, 2)

        binding!!.firstInput.addTextChangedListener(
            ValidationWatcher(this),
        )
        binding!!.secondInput.addTextChangedListener(
            ValidationWatcherSecond(this),
        )
        binding!!.thirdInput.addTextChangedListener(
            ValidationWatcherThird(this),
        )

        // Runs once here so the button and field styling match the initial text before any edit.
        updateSubmitState()

        binding!!.backImage.setOnClickAction {
            parentFragmentManager.popBackStack()
        }

        val link = ArrayList<Link>()
        link.add(Link(getString(R.string.txt_envelope_link), "https://app.example/envelope-rule"))
        binding!!.errorText.text =
            LinkUtils.buildLinkedText(getString(R.string.txt_envelope_rule), link)
        binding!!.errorText.movementMethod = LinkMovementMethod.getInstance()

        binding!!.submitButton.setOnClickListener {
            // The view may already be gone when the click is handled, so a null binding ends the
            // click.
            val b = binding ?: return@setOnClickListener
            var t1 = b.firstInput.text?.toString()?.trim().orEmpty()
            val t2 = b.secondInput.text?.toString()?.trim().orEmpty()
            var t3 = b.thirdInput.text?.toString()?.trim().orEmpty()
            // A blank total falls back to "200" and a blank quantity to "0". Values stay strings,
            // and the parent parses total_value with toInt.
            if (t1.isEmpty()) t1 = "200"
            if (t3.isEmpty()) t3 = "0"
            val submitData = HashMap<String, Any>()
            // The parent sheet replaces this entry with its own roomId before sending.
            submitData["room_id"] = "-1"
            submitData["description"] =  t2
            submitData["total_value"] =  t1
            submitData["lixi_type"] =  "custom"
            submitData["quantity"] =  t3
            parentSheet?.submitLixi(submitData)
            // The form closes right after the hand-off, whether the parent submits, prompts a
            // recharge or sends nothing.
            parentFragmentManager.popBackStack()
        }
    }

    fun applyValidationState(state: ValidationState, divider: View, message: TextView) {
        when (state) {
            ValidationState.INVALID -> {
                divider.setBackgroundColor(errorColor)
                message.visibility = View.VISIBLE
            }
            ValidationState.EMPTY, ValidationState.VALID -> {
                divider.setBackgroundColor(defaultColor)
                message.visibility = View.GONE
            }
        }
    }

    fun updateSubmitState() {
        val b = binding!!
        val summaryText = b.firstInput.text?.toString()?.trim().orEmpty()
        val titleText = b.secondInput.text?.toString()?.trim().orEmpty()
        val countText = b.thirdInput.text?.toString()?.trim().orEmpty()

        // Per-field ranges are: total 200..40000, second field 3..100, count 1..5. All three must
        // be VALID to enable submit.
        val summaryState = validateInput(summaryText, IntRange(200, 40000))
        val titleState = validateInput(titleText, IntRange(3, 100))
        val countState = validateInput(countText, IntRange(1, 5))

        applyValidationState(summaryState, b.dividerTotal, b.tvErrorTotal)
        applyValidationState(titleState, b.dividerReceivers, b.tvErrorReceivers)
        applyValidationState(countState, b.dividerTime, b.tvErrorTime)

        val hasAllValues = summaryText.isNotEmpty() && titleText.isNotEmpty() && countText.isNotEmpty()
        val canSubmit = summaryState == ValidationState.VALID &&
            titleState == ValidationState.VALID &&
            countState == ValidationState.VALID &&
            hasAllValues
        b.submitButton.isEnabled = canSubmit
        b.submitButton.setBackgroundColor(Color.parseColor(if (canSubmit) "#1A84E6" else "#F1F1F3"))
        b.submitButton.setTextColor(if (canSubmit) Color.WHITE else Color.parseColor("#B9B9B9"))
    }
}
