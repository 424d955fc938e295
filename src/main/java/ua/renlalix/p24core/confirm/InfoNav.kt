/*
 * A ConfirmListener that carries a ConfirmErrorScreens key. Equality and hash depend on navKey
 * alone, and toString always reports input and inputJson as null.
 */
package ua.renlalix.p24core.confirm

import ua.renlalix.ap24v6.services.transfer.password_restore.ConfirmErrorScreens

class InfoNav(val navKey: ConfirmErrorScreens) : ConfirmListener {

    override fun toString(): String {
        return "InfoNav(navKey=$navKey, input=null, inputJson=null)"
    }

    override fun hashCode(): Int {
        // 31 * 31: the null input and inputJson add nothing to the hash
        return navKey.hashCode() * 961
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, or an InfoNav with a different key, ends in false.
        if (other is InfoNav && navKey == other.navKey) return true
        return false
    }

}
