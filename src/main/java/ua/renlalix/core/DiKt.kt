/*
 * Helpers to build a DI module and to report a missing dependency by class name.
 */
package ua.renlalix.core

fun dependencyError(dependency: Class<*>): IllegalArgumentException {
    return IllegalArgumentException("Dependency[${dependency.simpleName}] not found!, check your DI modules")
}

fun module(builder: Module.() -> Unit): Module {
    return Module().apply(builder)
}
