// Stands in for an R8-renamed builder of the retry-delay code; the app's merged handler reads its kind number.
package aws.smithy.kotlin.runtime.retries.delay

class r(@JvmField val a: Int)
