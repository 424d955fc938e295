// Stands in for okio's helper that checks a range of an array (checkOffsetAndCount) as the app's merged copy of it
// was left.
package okio

object b {

    /** Throws when offset and byteCount do not name a range inside size. */
    @JvmStatic
    fun e(size: Int, offset: Int, byteCount: Int) {
        if (offset < 0 || byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}
