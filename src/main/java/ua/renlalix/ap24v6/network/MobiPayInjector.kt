package ua.renlalix.ap24v6.network

import ua.renlalix.ap24v6.services.mobipay.MobipayRepository
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError

class MobiPayInjector {

    companion object {
        val FIELD_NAMES = listOf("p", "e")
    }

    // The providing module is looked up on construction, the instance itself is created lazily
    val mobiPayService: MobipayRepository by run {
        val holder = TypeHolder(MobipayRepository::class, null)
        // If several modules contain the holder, the first in DI.modules wins; if none does,
        // construction throws.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(MobipayRepository::class.java)
        // Kotlin's default lazy is synchronized, so module.get runs once even with concurrent
        // first reads.
        lazy { module.get(holder) as MobipayRepository }
    }

}
