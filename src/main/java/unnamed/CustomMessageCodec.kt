/*
 * Flutter message codec that extends the standard one with two types. Each is written as a marker
 * byte followed by a one-element list holding its Boolean, and is read back by the matching
 * marker. All other values go through the standard codec.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class CustomMessageCodec : StandardMessageCodec() {

    /**
     * As signed bytes, -127 and -126 are the markers 129 and 130 that writeValue emits; if the
     * value after the marker isn't a list the result is null, and the Boolean inside may itself be
     * null.
     */
    public override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
        when (type) {
            (-127).toByte() -> {
                (readValue(buffer) as? List<*>)?.let {
                    ToggleMessage(
                        it[0] as Boolean?
                    )
                }
            }
            (-126).toByte() -> {
                (readValue(buffer) as? List<*>)?.let {
                    IsEnabledMessage(
                        it[0] as Boolean?
                    )
                }
            }
            else -> super.readValueOfType(type, buffer)
        }

    /**
     * The list is written through writeValue itself, so its encoding comes from the standard
     * codec.
     */
    public override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is ToggleMessage -> {
                stream.write(129)
                writeValue(
                    stream,
                    listOf<Any?>(
                        value.enable
                    )
                )
            }
            is IsEnabledMessage -> {
                stream.write(130)
                writeValue(
                    stream,
                    listOf<Any?>(
                        value.enabled
                    )
                )
            }
            else -> super.writeValue(stream, value)
        }
    }

}
