// Stands in for Amplify core's InMemoryKeyValueRepositoryProvider, which the served Amplify core (2.21.1) lacks: one
// in-memory key-value repository per repository name, shared by everyone who asks for that name.
package com.amplifyframework.core.store

import java.util.concurrent.ConcurrentHashMap

object InMemoryKeyValueRepositoryProvider {
    private val repositories = ConcurrentHashMap<String, KeyValueRepository>()

    /** The in-memory repository of that name, made on first use. */
    fun getKeyValueRepository(repositoryIdentifier: String): KeyValueRepository =
        repositories.getOrPut(repositoryIdentifier) { InMemoryKeyValueRepository() }
}
