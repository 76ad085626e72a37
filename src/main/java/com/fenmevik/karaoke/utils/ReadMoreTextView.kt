/*
 * A text view that switches between a short and a full version of its text when tapped. Callers
 * fill collapsedText and expandedText, and each change of state writes the matching one into the
 * view. Every setText then queues follow-up work, either after the next layout or as a posted
 * task.
 */
package com.fenmevik.karaoke.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.binding.view.ReadMoreLayoutListener
import app.dispatch6.TaskDispatcher
import com.fenmevik.karaoke.R

class ReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class ReadMoreState { EXPANDED, COLLAPSED }

    /**
     * The setter rewrites the displayed text on every assignment, so state and text never
     * disagree; it is private, so only this class, including toggleState, can change it.
     */
    var state: ReadMoreState = ReadMoreState.COLLAPSED
        private set(value) {
            field = value
            text = if (value == ReadMoreState.EXPANDED) expandedText else collapsedText
        }

    @JvmField
    var maxLines: Int = 4
    @JvmField
    var readMoreText: String = context.getString(R.string.read_more)
    @JvmField
    var accentColor: Int = ContextCompat.getColor(context, R.color.colorAccent)

    @JvmField
    var expandedText: CharSequence = ""
    @JvmField
    var collapsedText: CharSequence = ""

    // The listener is not retained; reads always return null.
    var changeListener: ReadMoreChangeListener?
        get() = null
        set(value) {}

    init {
        // DEFAULT_STATE is passed as the default style resource, and 0 means no fallback style;
        // the attributes fall back to the field values set above.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView, defStyleAttr, DEFAULT_STATE)
        maxLines = typedArray.getInt(R.styleable.ReadMoreTextView_max_line, maxLines)
        readMoreText = typedArray.getString(R.styleable.ReadMoreTextView_read_more_text) ?: readMoreText
        accentColor = typedArray.getColor(R.styleable.ReadMoreTextView_accent_color, accentColor)
        // The TypedArray must be recycled only after all reads.
        typedArray.recycle()
        // This calls super because the override below throws, and the tap is always bound to
        // toggleState.
        super.setOnClickListener {
            toggleState(this)
        }
    }

    /**
     * A caller-supplied listener would replace the toggle, so any attempt is rejected outright.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        throw UnsupportedOperationException("Do not set OnClickListener on ReadMoreTextView")
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun toggleState(view: ReadMoreTextView) {
            when (view.state) {
                ReadMoreState.EXPANDED -> {
                    if (view.state == ReadMoreState.COLLAPSED) return
                    // It collapses only if collapsed text exists; with collapsedText "" a tap
                    // leaves the view expanded.
                    if (view.collapsedText.isNotEmpty()) view.state = ReadMoreState.COLLAPSED
                }
                ReadMoreState.COLLAPSED -> {
                    if (view.state == ReadMoreState.EXPANDED) return
                    if (view.expandedText.isNotEmpty()) view.state = ReadMoreState.EXPANDED
                }
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Before the first layout, or while a layout is pending, the work waits for a layout
        // change; otherwise it is posted to run after the current message.
        if (!isLaidOut || isLayoutRequested)
            addOnLayoutChangeListener(ReadMoreLayoutListener(this))
        else
            post(TaskDispatcher(this, 18))
    }
}
