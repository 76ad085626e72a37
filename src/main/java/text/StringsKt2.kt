@file:JvmName("StringsKt2")

package text

import java.util.Locale

/**
 * A keyword as a search tag shows it: the first character upper-cased (Locale.ROOT), the rest as
 * given, e.g. "rock ballad" -> "Rock ballad".
 */
fun convertCase(name: String): String = name.replaceFirstChar { it.uppercase(Locale.ROOT) }
