// Stands in for a class of the obfuscated app: what a cached load needs (c its SharedPreferences, b_2 the time to
// live in ms, e_2 the suspend loader of fresh data).
package aws.sdk.kotlin.runtime.auth.credentials.internal.sso.model

class a(@JvmField val c: Any?, @JvmField val b_2: Long, @JvmField val e_2: Any?)
