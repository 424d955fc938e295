package ua.renlalix.core

/**
 * Holds the modules registered at start-up. Lookups take the first module that holds a type.
 */
object DI {
    var modules: List<Module> = emptyList()
        private set

    fun init(modules: List<Module>) {
        this.modules = modules
    }

    inline fun <reified T : Any> inject(tag: String? = null): Lazy<T> = lazy {
        val holder = TypeHolder(T::class, tag)
        val module = modules.firstOrNull { it.contains(holder) } ?: throw dependencyError(T::class.java)
        module.getDependency(holder) as T
    }
}

inline fun <reified T : Any> inject(tag: String? = null): Lazy<T> = DI.inject(tag)
