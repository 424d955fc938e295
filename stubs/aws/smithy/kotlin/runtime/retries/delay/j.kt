// Stands in for an R8-renamed builder of the retry-delay code that the app's merged handler reads one value from.
package aws.smithy.kotlin.runtime.retries.delay

class j(@JvmField val a: Any?)
