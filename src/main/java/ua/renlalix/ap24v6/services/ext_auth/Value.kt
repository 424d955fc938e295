/*
 * Event wrapping a nullable ExtAppPackageInfo; equality and hashing delegate to it, so two Values
 * both holding null are equal.
 */
package ua.renlalix.ap24v6.services.ext_auth

class Value(val value: ExtAppPackageInfo?) : ExtAppEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Value) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Value(value=$value)"
    }

}
