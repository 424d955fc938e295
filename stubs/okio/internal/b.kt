// Stands in for okio's hex digit decoder (private in okio's ByteString code) as the app's merged copy of it was left.
package okio.internal

object b {

    /** The value of a hex digit (0-9, a-f, A-F). */
    @JvmStatic
    fun a(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
