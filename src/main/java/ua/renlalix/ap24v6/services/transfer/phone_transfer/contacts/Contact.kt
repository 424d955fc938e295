/*
 * A serializable contact record. The constructor fixes the id, name, photo and number set, and the
 * status fields are mutable and can be set after creation. equals and hashCode cover the
 * constructor values plus clientStatus, needAnimationAppearance, privatClientId and bank, so
 * changing those while a contact sits in a hash-based collection changes its hash.
 * countResolvedStatuses reads statusesByNumber, a map from each number to its status text.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.net.Uri
import java.io.Serializable
import java.util.HashSet

class Contact(
    val contactId: Long,
    val name: String,
    val photoUri: Uri?,
    val numbers: HashSet<String>,
) : Serializable {
    var isExcluded: Boolean = false
    var clientStatus: String? = null
    var needAnimationAppearance: Boolean = false
    var privatClientId: String? = null
    var bank: String? = null
    var isHidden: Boolean = false
    var statusesByNumber: Map<String, String> = emptyMap()

    /**
     * Only the values "ok", "other" and "both" are counted. For example, {a=ok, b=none, c=both}
     * gives 2, and an empty map gives 0.
     */
    fun countResolvedStatuses(): Int {
        return statusesByNumber.values.count {
            it == "ok" || it == "other" || it == "both"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Contact) return false

        // Сравниваем все значимые поля
        if (contactId != other.contactId) return false
        if (name != other.name) return false
        if (photoUri != other.photoUri) return false
        if (numbers != other.numbers) return false
        // isExcluded, isHidden and statusesByNumber are not compared, so contacts that differ only
        // in those are equal.
        if (clientStatus != other.clientStatus) return false
        if (needAnimationAppearance != other.needAnimationAppearance) return false
        if (privatClientId != other.privatClientId) return false
        if (bank != other.bank) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, so equal contacts get equal hashes.
        var result = contactId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (photoUri?.hashCode() ?: 0)
        // phonesCount, always 1
        result = 31 * result + 1.hashCode()
        result = 31 * result + numbers.hashCode()
        result = 31 * result + (clientStatus?.hashCode() ?: 0)
        result = 31 * result + needAnimationAppearance.hashCode()
        result = 31 * result + (privatClientId?.hashCode() ?: 0)
        result = 31 * result + (bank?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "Contact(" +
            "contactId=$contactId, name=$name, uri=$photoUri, phonesCount=" + 1 + ", numbers=$numbers, clientStatus=$clientStatus, needAnimationAppearance=$needAnimationAppearance, privatClientId=$privatClientId, bank=" + bank + ")"
}
