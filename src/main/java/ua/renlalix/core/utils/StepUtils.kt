package ua.renlalix.core.utils

/** Static forms of [safeLet]: the block runs only when no value is null, else the result is null. */
object StepUtils {
    @JvmStatic
    fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? = if (a != null && b != null) block(a, b) else null

    @JvmStatic
    fun <A : Any, B : Any, C : Any, R> safeLet(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? =
        if (a != null && b != null && c != null) block(a, b, c) else null

    @JvmStatic
    fun <A : Any, B : Any, R> safeLet2(a: A?, b: B?, block: (A, B) -> R): R? = safeLet(a, b, block)

    @JvmStatic
    fun <A : Any, B : Any, C : Any, R> safeLet3(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? = safeLet(a, b, c, block)

    @JvmStatic
    fun <A : Any, B : Any, C : Any, D : Any, R> safeLet4(a: A?, b: B?, c: C?, d: D?, block: (A, B, C, D) -> R): R? =
        if (a != null && b != null && c != null && d != null) block(a, b, c, d) else null

    @JvmStatic
    fun <A : Any, B : Any, R> letBoth(a: A?, b: B?, block: (A, B) -> R): R? = safeLet(a, b, block)

    @JvmStatic
    fun <A : Any, B : Any, R> applyTo(a: A?, b: B?, block: (A, B) -> R): R? = safeLet(a, b, block)

    @JvmStatic
    fun <A : Any, B : Any, R> doWhenLaidOut(a: A?, b: B?, block: (A, B) -> R): R? = safeLet(a, b, block)
}
