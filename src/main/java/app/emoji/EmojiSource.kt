/*
 * Provides five fixed emoji categories to the emoji view library; each category turns its code
 * point ranges into Emoji objects lazily, on the first getEmojis call, and then returns the same
 * array.
 */
package app.emoji

import android.content.Context
import com.aghajari.emojiview.emoji.Emoji
import com.aghajari.emojiview.emoji.EmojiCategory
import com.aghajari.emojiview.emoji.EmojiProvider

/** The app's emoji set: unicode emojis grouped by their code point blocks. */
class EmojiSource(context: Context) : EmojiProvider {

    private class Block(private val title: String, private val ranges: List<IntRange>) : EmojiCategory {
        /**
         * Renames the delegated property's JVM getter so it does not clash with the getEmojis()
         * override.
         */
        @get:JvmName("emojisLazy")
        private val emojis by lazy { ranges.flatMap { r -> r.map { Emoji(String(Character.toChars(it))) } }.toTypedArray() }
        override fun getEmojis(): Array<Emoji> = emojis
        override fun getTitle(): String = title
    }

    /**
     * Ranges are inclusive: smileys holds 80 plus 32, so 112 emojis.
     */
    private val categories: Array<EmojiCategory> = arrayOf(
        Block("smileys", listOf(0x1F600..0x1F64F, 0x1F910..0x1F92F)),
        Block("nature", listOf(0x1F400..0x1F43F, 0x1F330..0x1F344)),
        Block("food", listOf(0x1F345..0x1F37F)),
        Block("activity", listOf(0x1F380..0x1F3CA)),
        Block("objects", listOf(0x1F4A0..0x1F4FC))
    )

    override fun getCategories(): Array<EmojiCategory> = categories
}
