/*
 * Builds a bridge method of a known class, either by calling the supplied function directly or
 * through a cached creator that wraps it. The wrapper exists only when caching is on, and init
 * sets it before any create call can run.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import kotlin.reflect.KClass

class FlutterMethodDelegateCreatorWithHooks<T : BaseFlutterMethod>(
    private val createFun: () -> T,
    private val kClass: KClass<T>,
    private val cacheValue: Boolean = true
) : FlutterMethodDelegateCreator {

    /**
     * Lets callers learn the method class without creating an instance.
     */
    fun getBaseFlutterMethodClass(): KClass<T> {
        return kClass
    }

    private var cachedDelegate: CachedFlutterMethodDelegateCreator? = null

    init {
        if (cacheValue) {
            val cacheFlutterMethodDelegate = object : FlutterMethodDelegateCreator {
                override fun create(): T {
                    return createFun()
                }
            }
            cachedDelegate = CachedFlutterMethodDelegateCreator(cacheFlutterMethodDelegate)
        }
    }

    override fun create(): T {
        return if (cacheValue) {
            // Non-null because init assigned it whenever cacheValue is true; the cast restores T
            // from the wrapper's base return type.
            cachedDelegate!!.create() as T
        } else {
            createFun()
        }
    }
}
