package ua.renlalix.core

/**
 * A set of providers keyed by type (and tag). map holds single providers, mapFactories holds
 * blocks that build a new object from an argument.
 */
class Module {
    val map = HashMap<TypeHolder, Provider>()
    val mapFactories = HashMap<TypeHolder, ScopeHolder>()

    fun contains(holder: TypeHolder): Boolean = map.containsKey(holder)

    fun containsFactory(holder: TypeHolder): Boolean = mapFactories.containsKey(holder)

    fun getDependency(holder: TypeHolder): Any? =
        (map[holder] ?: throw dependencyError(holder.type.java)).value

    /** Same as getDependency; a type held only as a factory is built with a null argument. */
    fun get(holder: TypeHolder): Any? =
        if (!map.containsKey(holder) && containsFactory(holder)) getDependencyFactory(holder, null)
        else getDependency(holder)

    fun getDependencyFactory(holder: TypeHolder, param: Any?): Any? =
        (mapFactories[holder] ?: throw dependencyError(holder.type.java)).block.invoke(param)
}
