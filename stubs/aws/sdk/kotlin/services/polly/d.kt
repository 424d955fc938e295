// Stands in for the R8-renamed Polly client (the Polly SDK is not served): only its configuration's region is read.
package aws.sdk.kotlin.services.polly

class d(private val config: Config) {

    fun getConfig(): Config = config

    /** The client configuration; [d] is its region. */
    class Config(@JvmField val d: String?)
}
