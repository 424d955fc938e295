package ua.renlalix.p24core.cards.repositories

/** The cards repository, as the screens name it. */
typealias CardsRepositoryImpl = CardsRepository

/** Reaches the cards repository that the DI modules provide. */
object CardRepositoryHolder {
    @JvmStatic
    fun get(): CardsRepository = CardsServiceHolder.getCardsService()

    @JvmStatic
    fun getInstance(): CardsRepository = get()

    @JvmStatic
    fun getRepository(): CardsRepository = get()
}

typealias CardsRepositoryHolder = CardRepositoryHolder

object CardRepository {
    @JvmStatic
    fun getInstance(): CardsRepository = CardsServiceHolder.getCardsService()

    /** Java callers reach it as CardRepository.CardRepositoryHolder.getInstance(). */
    object CardRepositoryHolder {
        @JvmStatic
        fun getInstance(): CardsRepository = CardsServiceHolder.getCardsService()
    }
}

object CardsRepositoryProvider {
    @JvmStatic
    fun get(): CardsRepository = CardRepositoryHolder.get()

    @JvmStatic
    fun getCardsRepository(): CardsRepository = get()
}

/** The cards repository the DI modules provide. */
fun provideCardsRepository(): CardsRepository = CardRepositoryHolder.get()


typealias CardsManager = CardRepositoryHolder
