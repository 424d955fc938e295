package ua.renlalix.confirmcore.base

/**
 * One shared instance with no message or cause of its own.
 */
object EmptyException : Exception() {
    /** The shared instance, as the Java-style callers name it. */
    @JvmStatic
    val EMPTY: EmptyException
        get() = this
}
