/*
 * Provides standalone top-level helpers, compiled into a class named StringHelpersKt. Most build
 * strings by chaining StringBuilder appends; the rest wrap Android logging, varargs formatting, a
 * hash mix, a lookup from the end of a list, a RecyclerView description and a canvas restore. The
 * helpers share no state. Helpers that take a StringBuilder append to the caller's builder and
 * change it. Appending an object writes its toString() form, and a null is written as "null".
 */
@file:JvmName("StringHelpersKt")

package app.logging

import android.graphics.Canvas
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import java.util.Arrays
import java.util.Locale

/**
 * Returns normally for null and throws ClassCastException for any non-null value.
 */
fun throwClassCastException(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Debug-level version of log below, with the same prefix-plus-message layout.
 */
fun logDebug(prefix: String, message: String, tag: String) {
    Log.d(tag, StringBuilder(prefix).append(message).toString())
}

/**
 * Warning-level log line of the form prefix + message; a null message is written as "null".
 */
fun log(prefix: String, message: String?, tag: String) {
    Log.w(tag, StringBuilder(prefix).append(message).toString())
}

/**
 * Error-level log line of the form prefix + message; a null message is written as "null".
 */
fun logError(prefix: String, message: String?, tag: String) {
    Log.e(tag, StringBuilder(prefix).append(message).toString())
}

fun concat(prefix: String, suffix: String): String {
    return "$prefix$suffix"
}

fun concatThree(prefix: String, text: String, suffix: String): String {
    return "$prefix$text$suffix"
}

fun hashCombine(value: String, channelIndex: Int, multiplier: Int): Int {
    // Int arithmetic wraps on overflow. For example, "a" hashes to 97; with channelIndex 2 and
    // multiplier 31 the result is (97 + 2) * 31 = 3069.
    return (value.hashCode() + channelIndex) * multiplier
}

fun getFromEnd(list: ArrayList<*>, offsetFromEnd: Int): Any? {
    // An offset of 1 gives the last element. For a list of size 3, offset 1 reads index 2; offset
    // 0 or an offset larger than the size falls outside the list and throws
    // IndexOutOfBoundsException.
    return list[list.size - offsetFromEnd]
}

fun appendViewText(view: RecyclerView, message: StringBuilder): String {
    // Same text as RecyclerView's own exception label: the view, its adapter, layout manager and
    // context.
    message.append(" ").append(view.toString())
        .append(", adapter:").append(view.adapter)
        .append(", layout:").append(view.layoutManager)
        .append(", context:").append(view.context)
    // message has been changed by the appends, and the returned String is its whole content,
    // including whatever the caller put there first.
    return message.toString()
}

fun concatInt(prefix: String, version: Int): String {
    return StringBuilder(prefix).append(version).toString()
}

fun concatIntString(prefix: String, version: Int, suffix: String): String {
    return StringBuilder(prefix).append(version).append(suffix).toString()
}

fun concatMixed(
    prefix: String,
    firstVersion: Int,
    separator: String,
    secondVersion: Int,
): String {
    return StringBuilder(prefix)
        .append(firstVersion)
        .append(separator)
        .append(secondVersion)
        .toString()
}

fun concatLong(prefix: String, epochMillis: Long): String {
    return StringBuilder(prefix).append(epochMillis).toString()
}

fun concatFragment(
    prefix: String,
    fragment: Fragment?,
    separator: String,
): String {
    // A null fragment is written as "null".
    return StringBuilder(prefix).append(fragment).append(separator).toString()
}

fun concatTwo(first: String, second: String): String {
    return StringBuilder(first).append(second).toString()
}

fun concatParts(first: String, second: String, third: String): String {
    return StringBuilder(first).append(second).append(third).toString()
}

fun joinThree(first: String, second: String, third: String): String {
    return StringBuilder(first).append(second).append(third).toString()
}

fun concatFour(
    first: String,
    second: String,
    third: String,
    fourth: String,
): String {
    return StringBuilder(first)
        .append(second)
        .append(third)
        .append(fourth)
        .toString()
}

fun concatFive(
    first: String,
    second: String,
    third: String,
    fourth: String,
    fifth: String,
): String {
    return StringBuilder(first)
        .append(second)
        .append(third)
        .append(fourth)
        .append(fifth)
        .toString()
}

fun appendIntChar(value: StringBuilder, channelIndex: Int, delimiter: Char): String {
    // The appended text stays in the caller's builder after the call; the returned String is a
    // snapshot of the builder's full content.
    return value.append(channelIndex).append(delimiter).toString()
}

fun appendIntString(value: StringBuilder, channelIndex: Int, delimiter: String): String {
    return value.append(channelIndex).append(delimiter).toString()
}

fun appendLongString(value: StringBuilder, timestamp: Long, delimiter: String): String {
    return value.append(timestamp).append(delimiter).toString()
}

fun appendTwoStrings(value: StringBuilder, first: String, second: String): String {
    return value.append(first).append(second).toString()
}

fun appendFourStrings(
    value: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String,
): String {
    return value.append(first).append(second).append(third).append(fourth).toString()
}

fun formatArgs(js: Array<Any?>, namedParamCount: Int, levelType: String, function: String): String {
    // Arrays.copyOf trims the arguments or pads them with nulls to namedParamCount, and levelType
    // is the format pattern. For example, [1, 2, 3] with count 2 and "%s-%s" gives "1-2".
    // Formatting uses the default locale.
    val format = String.format(levelType, *Arrays.copyOf(js, namedParamCount))
    return format
}

fun formatArgsLocale(js: Array<Any?>, namedParamCount: Int, locale: Locale, levelType: String, function: String): String {
    // Same as formatArgs but with an explicit locale, which controls locale-sensitive output: 1.5
    // with "%.1f" gives "1,5" under Locale.GERMANY and "1.5" under Locale.US.
    val format = String.format(locale, levelType, *Arrays.copyOf(js, namedParamCount))
    return format
}

fun newBuilder(text: String): StringBuilder {
    // These builders return the StringBuilder and not a String, so the caller can keep appending
    // before calling toString().
    return StringBuilder().append(text)
}

fun newBuilderIntString(prefix: String, version: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(version).append(suffix)
}

fun newBuilderMixed(
    prefix: String,
    firstVersion: Int,
    separator: String,
    secondVersion: Int,
    suffix: String,
): StringBuilder {
    return StringBuilder(prefix)
        .append(firstVersion)
        .append(separator)
        .append(secondVersion)
        .append(suffix)
}

fun newBuilderLongString(prefix: String, timestamp: Long, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(timestamp).append(suffix)
}

fun newBuilderTwoStrings(first: String, second: String, third: String): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

fun newBuilderFourStrings(
    first: String,
    second: String,
    third: String,
    fourth: String,
    fifth: String,
): StringBuilder {
    return StringBuilder(first)
        .append(second)
        .append(third)
        .append(fourth)
        .append(fifth)
}

fun restoreCanvas(save: Int, canvas: Canvas, gestureCanvas: Int, color: Int) {
    // Pops saved canvas states until the save count equals gestureCanvas, which returns the canvas
    // to the matrix and clip it had when that save was made.
    canvas.restoreToCount(gestureCanvas)
}
