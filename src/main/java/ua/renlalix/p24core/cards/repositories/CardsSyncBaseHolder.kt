/*
 * Gives static access to the CardsSyncBase resolved through DI. On first use of the companion,
 * init picks the first module that contains CardsSyncBase and throws dependencyError if none
 * exists. Both aliases call getCardsSyncBase, which creates the lazy value once and casts it.
 */
package ua.renlalix.p24core.cards.repositories

import ua.renlalix.confirmcore.shared.DependencyProvider
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError

abstract class CardsSyncBaseHolder {
    companion object : CardsSyncBaseAccess {
        val cardsSyncBaseLazy: Lazy<Any?>

        init {
            // Resolve the module that provides CardsSyncBase
            val holder = TypeHolder(CardsSyncBase::class, null)
            val module = DI.modules.firstOrNull { it.contains(holder) }
                ?: throw dependencyError(CardsSyncBase::class.java)
            cardsSyncBaseLazy = lazy(DependencyProvider(module, holder, 7))
        }

        @JvmStatic
        override fun getCardsSyncBase() = cardsSyncBaseLazy.value as CardsSyncBase

        @JvmStatic
        fun get(): CardsSyncBase = getCardsSyncBase()

        @JvmStatic
        fun getInstance(): CardsSyncBase = getCardsSyncBase()
    }
}
