// Stands in for okio's ByteString as the app's merged copy of it was left (okio keeps the constructor and the cached
// UTF-8 form internal): an immutable sequence of bytes, c its UTF-8 text once known.
package okio

class m(@JvmField val data: ByteArray) {

    @JvmField
    var c: String? = null
}
