package androidx.sqlite.db.framework

/** Exception thrown from a callback, tagged with the callback's name. */
class f(
    @JvmField val a: g,
    @JvmField val b: Throwable
) : RuntimeException(b) {

    /**
     * Overridden as non-null, so cause is always the wrapped [b].
     */
    override val cause: Throwable
        get() = b
}
