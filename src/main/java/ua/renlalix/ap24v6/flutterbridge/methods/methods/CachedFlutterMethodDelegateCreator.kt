/*
 * Wraps a FlutterMethodDelegateCreator so that its delegate is built at most once and then shared.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

open class CachedFlutterMethodDelegateCreator(
    private val flutterMethodDelegateCreator: FlutterMethodDelegateCreator,
) : FlutterMethodDelegateCreator {
    @Volatile
    private var instance: BaseFlutterMethod? = null

    override fun create(): BaseFlutterMethod {
        // Double-checked locking: the volatile read skips the lock once cached. If the wrapped
        // create throws, nothing is cached and the next call retries.
        return instance ?: synchronized(this) {
            instance ?: flutterMethodDelegateCreator.create().also { instance = it }
        }
    }
}
