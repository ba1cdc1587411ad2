/*
 * Small stateless helpers: string building and concatenation, adding headers to an OkHttp
 * Request.Builder, applying a mapping to the element at an index, map entries preset with a fresh
 * list, iterators, and conversions between integer codes and short labels. None of the functions
 * call one another, and they keep no state. Most simply forward to the standard library or to a
 * member of the receiver.
 */
package androidx.profileinstaller

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.http.NetStore
import kotlin.ranges.IntRange
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.sequences.Sequence
import okhttp3.Request

/**
 * Appends the four strings in argument order with no separator, so ("a","b","c","d") adds "abcd"
 * to the builder.
 */
internal fun StringBuilder.appendFour(k: String, v: String, l: String, d: String) {
    this.append(k)
    this.append(v)
    this.append(l)
    this.append(d)
}

internal fun Flags.BooleanFlagField.getBooleanFlag(flags: Int, name: String): Boolean = get(flags)


internal fun CharSequence.lengthOf(s: String, labelFunction: (Char) -> Int, name: String) = length

/**
 * The Int is converted with toUInt, so a negative value wraps: 5u.addUInt(-1) is 5u + 4294967295u,
 * which wraps to 4u.
 */
internal fun UInt.addUInt(other: Int) = this + other.toUInt()

/**
 * Returns a plain Int, not a new range: (1..5).addToRangeEnd(2) gives 7.
 */
internal fun IntRange.addToRangeEnd(other: Int) = this.endInclusive + other

internal fun BaseApplication.Companion.addLanguageHeader(s: String, builder: Request.Builder, headName: String, loginConfig: NetStore) : Application{
    // The header value comes from the companion's LANGUAGE. The returned Application comes from
    // loginConfig.app, not from the builder.
    builder.addHeader(headName, LANGUAGE.toString())
    return loginConfig.app
}
internal fun <T : Number> addNumericHeader(d: T, builder: Request.Builder, headName: String, loginConfig: NetStore) : Application{
    // toLong drops any fraction, so 3.9 is sent as "3".
    builder.addHeader(headName, "${d.toLong()}")
    return loginConfig.app
}
/**
 * An index outside the receiver throws before the mapping runs. The same holds for the
 * unsigned-array versions below.
 */
internal fun CharSequence.invokeCharAt(i: Int, indexMapping: (Char) -> Any?) = indexMapping(this[i])
internal fun UByteArray.invokeUByteAt(i: Int, indexMapping: (UByte) -> Any?) = indexMapping(this[i])
internal fun UIntArray.invokeUIntAt(i: Int, indexMapping: (UInt) -> Any?) = indexMapping(this[i])
internal fun ULongArray.invokeULongAt(i: Int, indexMapping: (ULong) -> Any?) = indexMapping(this[i])
internal fun UShortArray.invokeUShortAt(i: Int, indexMapping: (UShort) -> Any?): Any? =
    indexMapping(this[i])

inline fun <T : RecyclerView> T.appendExceptionLabel(
    builder: StringBuilder
) = run {
    // This mutates the caller's builder, and the returned string includes anything the builder
    // already held before the label.
    builder.append(exceptionLabel())
    builder.toString()
}

/**
 * A null receiver is rendered as "null", so null concatWithString "x" gives "nullx".
 */
infix fun Any?.concatWithString(other: String) = "$this$other"

infix fun String.concatWithObject(other: Any?) = "${this}$other"
infix fun String.concatLong(other: Long) = StringBuilder(this).append(other).toString()

fun String.appendMarker(marker: SimpleTypeMarker, suffix: String) =
    StringBuilder(this).append(marker).append(suffix)

/**
 * Replaces any list already stored under the key and returns the new empty list, so the caller
 * fills it in place.
 */
fun <K, V> LinkedHashMap<K, in ArrayList<V>>.putAndReturnList(key: K): ArrayList<V> =
    ArrayList<V>().also {
        put(key, it)
    }

fun <T> newHashMap(a: T) = HashMap<T, T>()
/**
 * If a equals c, the later pair wins and the map holds one entry, c to d.
 */
fun newHashMapWithPairs(result: Any?, a: String, b: String, c: String, d: String) =
    hashMapOf(a to b, c to d)

@PublishedApi
internal fun <T> Iterable<T>.iteratorOfIterable(name: String, charSequence: (T) -> Any?) = iterator()

@PublishedApi
internal fun <T> Sequence<T>.iteratorOfSequence(name: String, charSequence: (T) -> Any?) = iterator()


/**
 * When start is greater than endInclusive, the range is empty and the iterator yields nothing.
 */
internal fun rangeIterator(start: Int, endInclusive: Int) = IntRange(start, endInclusive).iterator()

// Throws when the value is not null
@Throws(ClassCastException::class)
fun checkIsNull(any: Any?) {
    if (any != null) throw ClassCastException()
}

internal fun <T : FqName> T.childFqName(identifier: String, add: String): FqName =
    child(Name.identifier(identifier))

fun <K, V> MutableMap<K, in ArrayList<V>>.putAndReturnMapList(key: K): ArrayList<V> =
    ArrayList<V>().also {
        put(key, it)
    }

fun newRequestBuilderWithUrl(type: String) = Request.Builder().url(type)

/**
 * The header goes onto the receiver. The built request comes from the third argument after get()
 * sets its method to GET.
 */
fun Request.Builder.getWithHeader(k: String, b: String, toString: Request.Builder) =
    addHeader(k, b).run { toString.get().build() }

/**
 * Maps 1 to "A" and 4 to "NONE". Any code outside 1..4, such as 0, throws NullPointerException.
 */
fun codeToLabel(code: Int): String = when (code) {
    1 -> "A"
    2 -> "B"
    3 -> "C"
    4 -> "NONE"
    else -> throw NullPointerException()
}

/**
 * labelToCode("B") gives 2. A null name throws NullPointerException with a message, and an unknown
 * label such as "D" throws IllegalArgumentException.
 */
fun labelToCode(name: String?): Int = when (name ?: throw java.lang.NullPointerException("Name is null")) {
    "SHIFT" -> 4
    "A" -> 1
    "B" -> 2
    "C" -> 3
    "NONE" -> 5
    else -> throw IllegalArgumentException("No enum constant com.google.zxing.oned.Code128Writer.MinimalEncoder.Latch.${name}")
}
