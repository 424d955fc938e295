/*
 * A ConfirmListener that carries a deeplink string and compares by value, so two instances are
 * equal and hash alike exactly when their deeplinks are equal.
 */
package ua.renlalix.p24core.confirm

class InfoDeeplink(val deeplink: String) : ConfirmListener {
    override fun toString(): String {
        return "InfoDeeplink(deeplink=$deeplink)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is InfoDeeplink) {
            return false
        }

        return this.deeplink == other.deeplink
    }

    override fun hashCode(): Int {
        return deeplink.hashCode()
    }

}
