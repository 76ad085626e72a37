/*
 * Groups an abstract base with five text-view members and a companion of static helpers that
 * subclasses and callers share. The helpers cover reader and buffer reading, text normalisation
 * and query matching, index-check messages, drawable tinting and Material elevation, audio device
 * codes, kotlin-reflect type enhancements, coroutine timeouts and system trace counters. Several
 * helpers build on each other: matchesQuery and normalizeRaw go through normalize, the index
 * checks share badPositionIndex, and both timeout helpers run their block through setupTimeout.
 * The trace helpers share mutable companion state: before API 29, isTraceEnabled caches the
 * reflective lookups and the app trace tag that setCounter then reuses.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Trace
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import lorlato.MultiHandler
import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URLEncoder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.text.Normalizer
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/**
 * The companion helpers below are static and never touch an instance of this class.
 */
abstract class AppUtils {

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod?

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isEnabled(): Boolean

    companion object {
        @JvmField
        var handler: MultiHandler? = null

        /**
         * Tag passed to Trace's hidden methods before API 29; it stays 0 until isTraceEnabled
         * reads the TRACE_TAG_APP field.
         */
        @JvmField
        var traceTagApp: Long = 0L

        /**
         * Cached reflective handle; null means it has not been found yet, so the lookup repeats on
         * the next call after a failure.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Filled lazily by setCounter on releases before API 29 and reused by every later call.
         */
        @JvmField
        var traceCounterMethod: Method? = null

        /**
         * Reads the bytes of the head segment using [block] and skips the number of consumed bytes.
         *
         * @throws IllegalArgumentException if no bytes left to read.
         * @throws IllegalStateException if `block` consumed negative or too many bytes.
         */
        @JvmStatic
        @OptIn(kotlinx.io.UnsafeIoApi::class)
        fun readFromBuffer(source: kotlinx.io.Buffer, block: (Buffer) -> Unit) {
            if (source.exhausted()) {
                throw IllegalArgumentException("Buffer is empty")
            }
            // Non-null here because an empty source was rejected above.
            // The head segment's bytes [start, end) are handed over; the count returned is skipped.
            kotlinx.io.unsafe.UnsafeBufferOperations.readFromHead(source) { data, start, end ->
            val rawBuffer: Buffer = ByteBuffer.wrap(data, start, end - start)
            block(rawBuffer)
            // ByteBuffer.wrap leaves the position at start, not 0, so consumed bytes are position
            // minus start. For example, start 10 and end 50 with 15 bytes read gives position 25
            // and a count of 15.
            val readBytes = rawBuffer.position() - start
            if (readBytes != 0) {
                if (readBytes < 0) {
                    throw IllegalStateException("Returned negative read bytes count")
                }
                if (readBytes > end - start) {
                    throw IllegalStateException("Returned too many bytes")
                }
            }
            readBytes
            }
        }

        /** The drawable [resId] in [context]'s theme; null when the id has none. */
        @JvmStatic
        fun loadDrawable(context: android.content.Context, resId: Int): android.graphics.drawable.Drawable? =
            androidx.core.content.ContextCompat.getDrawable(context, resId)

        /** Reads all lines of [reader] and closes it. */
        @JvmStatic
        fun readLines(reader: BufferedReader): ArrayList<String> {
            val result = ArrayList<String>()
            reader.forEachLine { line ->
                result.add(line)
            }
            return result
        }

        /**
         * Copies the reader in 8192-character chunks until read returns -1. Unlike readLines, it
         * never closes the reader.
         */
        @JvmStatic
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            val chars = CharArray(8192)
            var read = reader.read(chars)
            while (read >= 0) {
                writer.write(chars, 0, read)
                read = reader.read(chars)
            }
            return writer.toString()
        }

        /**
         * Codes not listed, such as 0 or 9, map to unknown.
         */
        @JvmStatic
        fun audioDeviceTypeName(type: Int): String = when (type) {
            11 -> "usb_device"
            12 -> "usb_accessory"
            15 -> "builtin_mic"
            26 -> "ble_headset"
            22 -> "usb_headset"
            23 -> "hearing_aid"
            1 -> "receiver"
            2 -> "speaker"
            3 -> "wired_headset"
            4 -> "wired_headphones"
            5 -> "line_analog"
            6 -> "line_digital"
            7 -> "bt_sco"
            8 -> "bt_a2dp"
            else -> "unknown"
        }

        @JvmStatic
        fun setCounter(counterValue: Int, counterName: String) {
            // From API 29 Trace.setCounter is called directly; older releases reach Trace.traceCounter
            // through reflection.
            if (Build.VERSION.SDK_INT >= 29) {
                Trace.setCounter(truncatedTraceSectionLabel(counterName), counterValue.toLong())
                return
            }
            val label = truncatedTraceSectionLabel(counterName)
            try {
                // Found once, with the parameter types (long, String, int), and kept in
                // traceCounterMethod for later calls.
                if (traceCounterMethod == null) {
                    traceCounterMethod = Trace::class.java.getMethod(
                        "traceCounter",
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                }
                // The tag comes from traceTagApp, which only isTraceEnabled sets. If
                // isTraceEnabled has not run on these releases, the tag passed is 0.
                traceCounterMethod!!.invoke(null, traceTagApp, label, counterValue)
            } catch (e: Exception) {
                // An exception thrown inside traceCounter itself is rethrown. A lookup or access
                // failure is only logged, so the counter update is dropped.
                handleReflectionException("traceCounter", e)
            }
        }

        /**
         * Only a MaterialShapeDrawable background takes the elevation; any other background, or
         * none, is left unchanged.
         */
        @JvmStatic
        fun setElevation(group: ViewGroup, elevation: Float) {
            val background = group.background
            if (background is com.google.android.material.shape.MaterialShapeDrawable) {
                background.elevation = elevation
            }
        }

        /** Sums the elevation of all parent views into the drawable when its elevation overlay is enabled. */
        @JvmStatic
        fun setParentAbsoluteElevation(view: View, drawable: com.google.android.material.shape.MaterialShapeDrawable) {
            val overlay = drawable.isElevationOverlayEnabled
            if (overlay) {
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                // Climbs while the parent is a View, so the walk stops at the view root. For
                // example, parents with elevations 2 and 4 give a sum of 6.
                while (parent is View) {
                    elevation += androidx.core.view.ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                val state = drawable
                // The state is written (and z updated by the setter) only when the sum changed.
                if (state.parentAbsoluteElevation != elevation) {
                    state.parentAbsoluteElevation = elevation
                }
            }
        }

        /**
         * Skips any group whose background is not a MaterialShapeDrawable.
         */
        @JvmStatic
        fun setParentAbsoluteElevation(group: ViewGroup) {
            val background = group.background
            if (background is com.google.android.material.shape.MaterialShapeDrawable) {
                setParentAbsoluteElevation(group, background)
            }
        }

        @JvmStatic
        fun setTint(drawable: Drawable, tint: Int) {
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, tint)
        }

        /**
         * Throws CancellationException before running anything if the scope's Job is no longer
         * active, and skips that check when there is no Job. The block is then run with coroutine
         * as its receiver, so it must be a suspend CoroutineScope lambda.
         */
        @JvmStatic
        suspend fun setupTimeout(coroutine: kotlinx.coroutines.CoroutineScope, block: Function2<Any?, Any?, Any?>): Any? {
            val handle = coroutine.coroutineContext[kotlinx.coroutines.Job]
            handle?.ensureActive()
            @Suppress("UNCHECKED_CAST")
            return (block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(coroutine)
        }

        @JvmStatic
        fun getTintedDrawable(context: Context, drawableRes: Int, colorRes: Int): Drawable {
            val resources = context.resources
            val theme = context.theme
            val drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, drawableRes, theme)!!
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource. A missing drawable has already thrown
            // NullPointerException at the !! above.
            val mutated = drawable.mutate()
            val colorStateList = context.resources.getColorStateList(colorRes, context.theme)!!
            androidx.core.graphics.drawable.DrawableCompat.setTintList(mutated, colorStateList)
            return mutated
        }

        /** Lowercases only the ASCII letters A-Z. */
        @JvmStatic
        fun toAsciiLowercase(value: String): String {
            val builder = StringBuilder(value.length)
            for (i in 0 until value.length) {
                var ch = value[i]
                if (ch in 'A'..'Z') {
                    ch = Character.toLowerCase(ch)
                }
                builder.append(ch)
            }
            return builder.toString()
        }

        /** Trace section labels are limited to 127 characters. */
        @JvmStatic
        fun truncatedTraceSectionLabel(label: String): String {
            if (label.length <= 127) {
                return label
            }
            // For example, a 200-character label keeps only its first 127 characters.
            return label.substring(0, 127)
        }

        /**
         * Removes one layer only. A WrappedDrawable gives its inner drawable, which may itself be
         * wrapped; anything else, including null, comes back unchanged.
         */
        @JvmStatic
        fun unwrap(drawable: Drawable?): Drawable? {
            if (drawable is androidx.core.graphics.drawable.WrappedDrawable) {
                drawable as androidx.core.graphics.drawable.WrappedDrawable
                return drawable.wrappedDrawable
            }
            return drawable
        }

        @JvmStatic
        suspend fun withTimeout(timeout: Long, block: Function2<Any?, Any?, Any?>): Any? {
            val timeMillis = timeout
            if (timeMillis <= 0L) {
                // The library's own check throws TimeoutCancellationException("Timed out immediately").
                return kotlinx.coroutines.withTimeout(timeMillis) { null }
            }
            // A scope that is already cancelled fails before block starts. If block runs past
            // timeMillis, TimeoutCancellationException is thrown to the caller.
            return kotlinx.coroutines.withTimeout(timeMillis) {
                setupTimeout(this, block)
            }
        }

        /** Returns null instead of throwing when this call's own timeout fires. */
        @JvmStatic
        suspend fun withTimeoutOrNull(timeMillis: Long, block: Function2<Any?, Any?, Any?>): Any? {
            // A zero or negative limit returns null at once, without running block.
            if (timeMillis <= 0L) {
                return null
            }
            // The library returns null for this call's own timeout; a timeout raised for another,
            // enclosing coroutine belongs to that caller and passes through.
            return kotlinx.coroutines.withTimeoutOrNull(timeMillis) {
                setupTimeout(this, block)
            }
        }

        /**
         * Strips any existing enhancement wrapper first, so wrappers never nest, and then wraps
         * the bare type with enhancement.
         */
        @JvmStatic
        fun wrapEnhancement(type: UnwrappedType, enhancement: KotlinType?): UnwrappedType {
            if (type is TypeWithEnhancement) {
                return wrapEnhancement(type.origin, enhancement)
            }
            // A null enhancement, or one equal to the type itself, adds nothing, so the bare type
            // is returned.
            if (enhancement != null && enhancement != type) {
                if (type is SimpleType) {
                    return SimpleTypeWithEnhancement(type, enhancement)
                }
                // Only SimpleType and FlexibleType can take an enhancement; any other type throws.
                if (type !is FlexibleType) {
                    throw NoWhenBranchMatchedException()
                }
                return FlexibleTypeWithEnhancement(type, enhancement)
            }
            return type
        }

        /**
         * Builds the name followed by a JVM descriptor. For example, foo(int, String) returning
         * void gives foo(ILjava/lang/String;)V.
         */
        @JvmStatic
        fun methodSignature(method: Method): String {
            val name = method.name
            val parameterTypes = method.parameterTypes
            val parameters = parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")", transform = { ReflectClassUtilKt.getDesc(it) })
            val returnType = method.returnType
            return name + parameters + ReflectClassUtilKt.getDesc(returnType)
        }

        /**
         * Assumes index is already known to be out of range and reports the lower bound first. For
         * example, index 7, size 5 and desc "end index" give: end index (7) must not be greater
         * than size (5). A negative size with a non-negative index throws IllegalArgumentException
         * instead.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return com.google.common.base.Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * Keeps only the normalized text before the first space. For example, "  Hà  Nội "
         * normalizes to "ha noi" and returns "ha"; text without a space is returned whole.
         */
        @JvmStatic
        fun normalizeRaw(raw: String): String {
            return normalize(raw).substringBefore(' ')
        }

        /** Uppercases the first character when it is an ASCII letter a-z. */
        @JvmStatic
        fun capitalizeAscii(value: String): String {
            if (value.length == 0) {
                return value
            }
            val first = value[0]
            // For example, "abc" becomes "Abc", while "ébc" and "Abc" come back unchanged.
            if (first in 'a'..'z') {
                return StringBuilder(value.length).append(Character.toUpperCase(first)).append(value, 1, value.length).toString()
            }
            return value
        }

        /**
         * Valid when 0 <= index < size. For example, index 5 with size 5 throws "index (5) must be
         * less than size (5)". A negative index is reported before the size is checked.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = "negative size: $size"
                    throw IllegalArgumentException(sizeMessage)
                }
                message = com.google.common.base.Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Unlike an element index, index == size is accepted; size 5 allows 0 through 5.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        /**
         * Accepts 0 <= start <= end <= size. The message blames start if start is outside 0..size,
         * otherwise end if end is outside that range, otherwise their order. For example, start 3,
         * end 2 and size 5 give "end index (2) must not be less than start index (3)".
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            com.google.common.base.Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Checks if `expression` is true, throws [IllegalStateException] otherwise.
         */
        @JvmStatic
        fun checkState(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun classDiscriminator(descriptor: SerialDescriptor, json: kotlinx.serialization.json.Json): String {
            for (annotation in descriptor.annotations) {
                if (annotation is kotlinx.serialization.json.JsonClassDiscriminator) {
                    return annotation.discriminator
                }
            }
            return json.configuration.classDiscriminator
        }

        /**
         * 0 gives a rounded corner, 1 a cut corner, and any other value falls back to rounded.
         */
        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): com.google.android.material.shape.CornerTreatment = when (cornerFamily) {
            0 -> com.google.android.material.shape.RoundedCornerTreatment()
            1 -> com.google.android.material.shape.CutCornerTreatment()
            else -> com.google.android.material.shape.RoundedCornerTreatment()
        }

        /** URL-encodes [value] with the RFC 3986 forms of space, '!', '\'', '(', ')' and '~'. */
        @JvmStatic
        fun urlEncode(value: String): String {
            try {
                // URLEncoder uses form encoding, writing a space as + and escaping the five listed
                // characters; the replacements undo exactly those. For example, "a b(c)" becomes
                // "a%20b(c)". A literal + in value is already %2B at this point, so the first
                // replace leaves it alone.
                return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("%21", "!").replace("%27", "'")
                    .replace("%28", "(").replace("%29", ")").replace("%7E", "~")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }
        }

        /**
         * Compares each annotation's class by its fully qualified name and wraps only the first
         * match; returns null when nothing matches.
         */
        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: kotlin.reflect.jvm.internal.impl.name.FqName): ReflectJavaAnnotation? {
            for (annotation in annotations) {
                if (ReflectClassUtilKt.getClassId(annotation.annotationClass.java).asSingleFqName() == fqName) {
                    return ReflectJavaAnnotation(annotation)
                }
            }
            return null
        }

        /**
         * Wraps every annotation in array order, keeping any duplicates.
         */
        @JvmStatic
        fun getAnnotations(annotations: Array<Annotation>): ArrayList<ReflectJavaAnnotation> {
            val result = ArrayList<ReflectJavaAnnotation>(annotations.size)
            for (annotation in annotations) {
                result.add(ReflectJavaAnnotation(annotation))
            }
            return result
        }

        /**
         * Goes through AppCompat's ResourceManagerInternal, unlike loadDrawable, which uses
         * ContextCompat.
         */
        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return androidx.appcompat.widget.ResourceManagerInternal.get().getDrawable(context, resId)
        }

        /**
         * Null for a type without an enhancement wrapper; inheritEnhancement depends on this.
         */
        @JvmStatic
        fun getEnhancement(type: KotlinType): KotlinType? {
            if (type is TypeWithEnhancement) {
                return type.enhancement
            }
            return null
        }

        /**
         * A failure inside the invoked method is rethrown, as is for a RuntimeException and
         * wrapped otherwise. Lookup or access failures are only logged at verbose level, so the
         * caller carries on.
         */
        @JvmStatic
        fun handleReflectionException(methodName: String, exception: Exception) {
            if (exception is InvocationTargetException) {
                val cause = exception.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call $methodName via reflection", exception)
        }

        /**
         * Copies origin's enhancement onto type. When origin has none, type comes back with its
         * own enhancement stripped, because wrapEnhancement unwraps it and then adds nothing.
         */
        @JvmStatic
        fun inheritEnhancement(type: UnwrappedType, origin: KotlinType): UnwrappedType {
            return wrapEnhancement(type, getEnhancement(origin))
        }

        /**
         * Matches codes 7, 8, 23 and 26, which audioDeviceTypeName names bt_sco, bt_a2dp,
         * hearing_aid and ble_headset.
         */
        @JvmStatic
        fun isBluetoothType(type: Int): Boolean {
            return type == 8 || type == 7 || type == 26 || type == 23
        }

        /**
         * From API 29 this uses the public Trace.isEnabled. Earlier releases read TRACE_TAG_APP
         * and isTagEnabled by reflection once and cache both in the companion fields that
         * setCounter also uses.
         */
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            try {
                // Both cached values hang on isTagEnabledMethod. If the field read succeeds but
                // getMethod fails, traceTagApp keeps its value and the lookup repeats on the next
                // call.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                handleReflectionException("isTagEnabled", e)
                // Any logged failure reports tracing as disabled.
                return false
            }
        }

        /**
         * index must lie within value, or StringIndexOutOfBoundsException is thrown.
         */
        @JvmStatic
        fun isAsciiUpperCaseAt(index: Int, value: String): Boolean {
            val ch = value[index]
            return ch in 'A'..'Z'
        }

        /**
         * Matches codes 3, 4, 5, 6, 11, 12 and 22. Codes 1, 2 and 15 are neither wired nor
         * Bluetooth.
         */
        @JvmStatic
        fun isWiredType(type: Int): Boolean {
            return type == 3 || type == 4 || type == 11 || type == 12 || type == 22 || type == 5 || type == 6
        }

        /** True when every non-blank space-separated term of [query] occurs in the normalized [text]. */
        @JvmStatic
        fun matchesQuery(text: String?, query: String): Boolean {
            // Null or blank text never matches, whatever the query.
            if (text != null && !text.isBlank()) {
                // A blank query matches any non-blank text.
                if (!query.isBlank()) {
                    val normalized = normalize(text)
                    val terms = ArrayList<String>()
                    // Splitting "a  b" on single spaces gives "a", "" and "b"; the blank piece is
                    // dropped.
                    for (term in query.split(' ') as Iterable<*>) {
                        if (!(term as String).isBlank()) {
                            terms.add(term)
                        }
                    }
                    if (!terms.isEmpty()) {
                        for (term in terms) {
                            // Only the text is normalized, and the comparison is case-sensitive,
                            // so terms must already be lowercase and unaccented. For example, "ha"
                            // matches "Hà Nội" but "Ha" does not.
                            if (!normalized.contains(term, false)) {
                                return false
                            }
                        }
                        return true
                    }
                }
                return true
            }
            return false
        }

        /** Collapses each run of whitespace to one space and trims the ends; case and accents stay. */
        @JvmStatic
        fun normalizeWhitespace(value: String): String {
            // For example, " a \t b " becomes "a b".
            return Regex("\\s+").replace(value, " ").trim()
        }

        /** Strips diacritics, maps đ/Đ to d/D, lowercases and collapses whitespace. */
        @JvmStatic
        fun normalize(value: String): String {
            val decomposed = Normalizer.normalize(value, Normalizer.Form.NFD)
            // NFD splits accented letters into a base letter plus combining marks (\p{Mn}), which
            // are then removed. The letters đ and Đ do not decompose, hence the explicit
            // replacements.
            val stripped = Regex("\\p{Mn}+").replace(decomposed, "").replace('\u0111', 'd').replace('\u0110', 'D')
            val locale = Locale.getDefault()
            val lowered = stripped.lowercase(locale)
            return Regex("\\s+").replace(lowered, " ").trim()
        }

        /** The plain Gson that reads the app's stored JSON values. */
        @JvmStatic
        fun defaultParser(): com.google.gson.Gson = com.google.gson.GsonBuilder().create()

        /** Reads a stored JSON value as [type]; a null or missing value gives null. */
        @JvmStatic
        fun <T> parseJson(type: Class<T>, gson: com.google.gson.Gson, json: String?): T? = gson.fromJson(json, type)
    }
}
