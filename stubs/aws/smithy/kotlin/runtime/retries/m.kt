// Stands in for an R8-renamed builder of the retry code that the app's merged handler reads one value from.
package aws.smithy.kotlin.runtime.retries

class m(private val value: Any?) {
    /** The value the builder holds. */
    fun f(): Any? = value
}
