package app.playing

import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Mentions typed into a message box: "@" starts a query that runs to the cursor; a picked user is
 * written as "@Name " and marked with a MentionMark span, so later edits can tell a finished mention
 * from a new query.
 */
class MentionHelper {
    /** Marks the text of one finished mention. */
    class MentionMark

    companion object {
        /** Drops every mention mark (the colour spans stay). */
        @JvmStatic
        fun clearMentionSpans(editable: Editable) {
            editable.getSpans(0, editable.length, MentionMark::class.java).forEach { editable.removeSpan(it) }
        }

        /** Marks start..end as a finished mention. */
        @JvmStatic
        fun addMentionSpan(editable: Editable, start: Int, end: Int) {
            if (start < 0 || end > editable.length || start >= end) return
            editable.setSpan(MentionMark(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * The query range [start, end) after the "@" that the cursor sits in, or null when there is
         * none: the "@" must begin the text or follow a space, and no space may lie between it and
         * the cursor. For "hi @an" and cursor 6 this gives [4, 6]. A cursor inside a finished mention
         * gives null.
         */
        @JvmStatic
        fun findMentionAt(editable: CharSequence, cursor: Int): IntArray? {
            if (cursor < 0 || cursor > editable.length) return null
            if (editable is Spanned && editable.getSpans(cursor, cursor, MentionMark::class.java)
                    .any { editable.getSpanStart(it) < cursor && cursor < editable.getSpanEnd(it) }) return null
            var i = cursor - 1
            while (i >= 0) {
                val c = editable[i]
                if (c == '@') {
                    return if (i == 0 || editable[i - 1].isWhitespace()) intArrayOf(i + 1, cursor) else null
                }
                if (c.isWhitespace()) return null
                i--
            }
            return null
        }

        /**
         * A finished mention that an edit at index broke (its text no longer starts with "@" or the
         * edit fell inside it) loses its mark and its colour, so it becomes plain text again.
         */
        @JvmStatic
        fun normalizeMentionAt(editable: Editable, index: Int) {
            for (mark in editable.getSpans(0, editable.length, MentionMark::class.java)) {
                val start = editable.getSpanStart(mark)
                val end = editable.getSpanEnd(mark)
                val broken = end <= start || editable[start] != '@' || (index in (start + 1) until end)
                if (broken) {
                    editable.removeSpan(mark)
                    editable.getSpans(start, end, ForegroundColorSpan::class.java).forEach { editable.removeSpan(it) }
                }
            }
        }
    }
}
