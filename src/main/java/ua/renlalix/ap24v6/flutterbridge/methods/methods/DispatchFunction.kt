/*
 * Writes or forwards data for one of two jobs chosen by kind. Kind 0 hands a list to
 * UpdateTemplate.renameServiceLink. Any other kind saves a byte array as a file and records where
 * it went in FaceOnSettings.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.confirmcore.face_on.FaceOnSettings
import java.io.File
import java.io.FileOutputStream

class DispatchFunction(
    val baseDir: String,
    val path: String,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val base = baseDir; val relativePath = path
                // p1 must be a List, or the cast throws ClassCastException.
                return UpdateTemplate.renameServiceLink(base, relativePath, p1 as List<*>)
            }
            else -> {
                val bytes = p1 as ByteArray
                val relativePath = path
                // Only the last segment of path is kept, so the file always lands directly in
                // baseDir. For example, "docs/scan/face.jpg" becomes baseDir/face.jpg, and a path
                // with no slash is used whole.
                val name = relativePath.split("/").last()
                val file = File(baseDir, name).also {
                    it.parentFile?.mkdirs()
                    it.createNewFile()
                }
                FileOutputStream(file).use { it.write(bytes) }
                // The returned absolute path is also stored as sessionId, and the original
                // relative path as sessionToken.
                return file.path.also {
                    FaceOnSettings.sessionId = it
                    FaceOnSettings.sessionToken = relativePath
                }
            }
        }
    }
}
