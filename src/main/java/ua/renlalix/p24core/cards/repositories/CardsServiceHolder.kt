/*
 * Gives static access to the cards repository resolved through DI. On first use of the companion,
 * init finds the first DI module that contains the CardsCallback type, and throws dependencyError
 * if none does. Every getter reads one shared lazy value and casts it to CardsRepository, so the
 * instance is created on the first call only.
 */
package ua.renlalix.p24core.cards.repositories

import ua.renlalix.confirmcore.shared.DependencyProvider
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError

abstract class CardsServiceHolder {
    companion object : CardsServiceAccess {
        val cardsServiceLazy: Lazy<Any?>

        init {
            // Resolve the module that provides CardsCallback
            val holder = TypeHolder(CardsCallback::class, null)
            val module = DI.modules.firstOrNull { it.contains(holder) }
                ?: throw dependencyError(CardsCallback::class.java)
            // The lazy value is not created here, only on the first getCardsService call.
            cardsServiceLazy = lazy(DependencyProvider(module, holder, 8))
        }

        /**
         * Unchecked cast; the provided CardsCallback must be the CardsRepository.
         */
        @JvmStatic
        override fun getCardsService() = cardsServiceLazy.value as CardsRepository

        @JvmStatic
        fun get(): CardsRepository = getCardsService()

        @JvmStatic
        fun getInstance(): CardsRepository = getCardsService()

        @JvmStatic
        fun getRepository(): CardsRepository = getCardsService()
    }
}
