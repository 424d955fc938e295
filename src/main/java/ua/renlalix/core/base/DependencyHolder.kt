/*
 * Exposes one static lazily resolved IntHolder: at class initialization the companion looks for
 * the first DI module holding an IntHolder type key and builds the lazy from that module, or from
 * a default IntHolder(1) when no module has it.
 */
package ua.renlalix.core.base

import ua.renlalix.ap24v6.IntHolder
import ua.renlalix.core.DI
import ua.renlalix.core.Module
import ua.renlalix.core.TypeHolder
import ua.renlalix.confirmcore.dependencies.DependencyProvider
import ua.renlalix.confirmcore.shared.ModuleDependencyProvider

abstract class DependencyHolder {

    companion object {
        /**
         * Exposed as a static field so Java callers can read it without going through Companion.
         */
        @JvmField
        val lazyDependency: Lazy<IntHolder?>

        init {
            val di = DI
            val fallback = IntHolder(1)
            val holder = TypeHolder(IntHolder::class, null)
            // First registered module that can provide the type, if any
            val module: Module? = di.modules.firstOrNull { it.contains(holder) }
            @Suppress("UNCHECKED_CAST")
            lazyDependency = if (module == null) {
                lazy(DependencyProvider(fallback, 8))
            } else {
                lazy(ModuleDependencyProvider(module, holder, 2))
            } as Lazy<IntHolder?>
        }
    }
}
