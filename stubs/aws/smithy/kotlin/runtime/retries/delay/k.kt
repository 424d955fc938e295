// Stands in for an R8-renamed class of the retry-delay code; the app's merged handler only checks an argument's type.
package aws.smithy.kotlin.runtime.retries.delay

class k
