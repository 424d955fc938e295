// Stands in for an R8-merged lambda class of the app placed in the SDK's retry-config package: a one-argument
// mapping that the app's shared callback applies.
package aws.sdk.kotlin.runtime.config.retries

fun interface a {
    fun invoke(value: Any): Any
}
