package ua.renlalix.core.connectionavailable

/**
 * The completeness check of typed digits against a fixed length: true once the text is at least
 * [minLength] characters long.
 */
class ConstantFunction(private val minLength: Int) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? = (text as String).length >= minLength
}
