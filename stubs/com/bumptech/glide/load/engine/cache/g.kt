// Stands in for Glide's SafeKeyGenerator.PoolableDigestContainer (private in the library): a pooled holder of a
// message digest that the key generator's pool creates.
package com.bumptech.glide.load.engine.cache

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier
import java.security.MessageDigest

class g(@JvmField val a: MessageDigest) : FactoryPools.Poolable {

    private val stateVerifier: StateVerifier = StateVerifier.newInstance()

    override fun getVerifier(): StateVerifier = stateVerifier
}
