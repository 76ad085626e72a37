package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The server's date-time form, "yyyy-MM-dd HH:mm:ss" (what parseDateTime reads back). */
fun formatDate(date: Date, locale: Locale): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(date)

fun formatDateTime(date: Date, locale: Locale): String = formatDate(date, locale)
