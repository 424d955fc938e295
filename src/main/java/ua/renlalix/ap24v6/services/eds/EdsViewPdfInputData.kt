/*
 * A Serializable pair of a DocumentType and a File. Two instances are equal only when both fields
 * are equal.
 */
package ua.renlalix.ap24v6.services.eds

import java.io.File
import java.io.Serializable

class EdsViewPdfInputData(val type: DocumentType, val file: File): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EdsViewPdfInputData) return false

        if (type != other.type) return false
        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Uses the usual multiply-by-31 mix of the two field hashes. Equal instances therefore
        // always produce equal hashes.
        result = 31 * result + file.hashCode()
        return result
    }

    override fun toString(): String {
        return "EdsViewPdfInputData(type=$type, file=$file)"
    }

}
