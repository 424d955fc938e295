package ua.renlalix.confirmcore.shared

/** Resolves a dependency from the module that holds it (the same as [DependencyProvider]). */
typealias ModuleDependencyProvider = DependencyProvider
