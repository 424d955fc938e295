/*
 * Central lookup for the app's repositories, DAOs and services. Each is held as a Lazy, built on
 * first access and then reused. Some lazies are created by ProviderFactory or MethodSupplier with
 * an index. Others come from the DI module that declares the given type. The getters cast each
 * value to the type callers need, so a mismatched value fails with ClassCastException at the call.
 */
package ua.renlalix.ap24v6.repositories

import ua.renlalix.ap24v6.ModuleDependencyFactory
import ua.renlalix.ap24v6.actualization.ActualizationCallback
import ua.renlalix.ap24v6.docssign.DocsSignLoader
import ua.renlalix.ap24v6.flutterbridge.methods.methods.MethodSupplier
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationListener
import ua.renlalix.confirmcore.shared.RemoteLoggerHolder
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.ap24v6.storage.database.dao.UpdateStatementDao

object ServiceLocator {

    // The providing module is looked up right away; the dependency itself is resolved lazily.
    private fun moduleDependency(type: Class<*>, key: Int): Lazy<Any?> {
        val typeHolder = TypeHolder(type.kotlin, null)
        // Modules are searched in DI.modules order, and the first match wins. If none contains the
        // type, dependencyError is thrown during object initialisation, so the whole
        // ServiceLocator fails on first use.
        val module = DI.modules.firstOrNull { it.contains(typeHolder) } ?: throw dependencyError(type)
        return lazy(ModuleDependencyFactory(module, typeHolder, key))
    }

    /**
     * Every moduleDependency field runs its lookup while the object initialises, so those types
     * must be registered in DI before ServiceLocator is first touched.
     */
    @JvmField val repository: Lazy<Any?> = moduleDependency(RepositoryContract::class.java, 5)
    @JvmField val settings: Lazy<Any?> = lazy(MethodSupplier(19))
    /**
     * ProviderFactory indices 0 to 3 give ChannelRepository, LazyRepositoryHolder,
     * TemplatesRepository and a LogoutRepository whose loading starts false.
     */
    @JvmField val cache: Lazy<Any?> = lazy(ProviderFactory(0))
    @JvmField val secondaryStore: Lazy<Any?> = lazy(ProviderFactory(1))
    @JvmField val paymentsGateway: Lazy<Any?> = lazy(ProviderFactory(2))
    @JvmField val documentStore: Lazy<Any?> = lazy(ProviderFactory(3))
    @JvmField val userStore: Lazy<Any?> = lazy(MethodSupplier(20))
    @JvmField val notificationStore: Lazy<Any?> = lazy(MethodSupplier(21))
    @JvmField val profileStore: Lazy<Any?> = lazy(MethodSupplier(22))
    @JvmField val limitsStore: Lazy<Any?> = lazy(MethodSupplier(23))
    @JvmField val contactStore: Lazy<Any?> = lazy(MethodSupplier(24))
    @JvmField val serviceStore: Lazy<Any?> = lazy(MethodSupplier(25))
    @JvmField val templateStore: Lazy<Any?> = lazy(MethodSupplier(26))
    @JvmField val cardStore: Lazy<Any?> = lazy(MethodSupplier(27))
    @JvmField val localStore: Lazy<Any?> = moduleDependency(TrainTicketsLocalStore::class.java, 6)
    @JvmField val remoteIdentificationService: Lazy<Any?> = moduleDependency(RemoteIdentificationListener::class.java, 7)
    @JvmField val actualizationService: Lazy<Any?> = moduleDependency(ActualizationCallback::class.java, 8)
    /** The remote identification repository, whose status subject the session reset republishes. */
    @JvmField val statusSubject: Lazy<Any?> = remoteIdentificationService
    @JvmField val docsSignService: Lazy<Any?> = moduleDependency(DocsSignLoader::class.java, 9)
    @JvmField val sessionHolder: Lazy<Any?> = lazy(MethodSupplier(28))
    @JvmField val confirmService: Lazy<Any?> = moduleDependency(RemoteLoggerHolder::class.java, 10)
    @JvmField val bridgeHelper: Lazy<Any?> = lazy(MethodSupplier(29))

    @JvmStatic fun getCache(): ChannelRepository = cache.value as ChannelRepository
    // The stores under the names the screens ask for them.
    @JvmStatic fun getServiceLinks(): ServiceLinksRepository = getUserStore()
    /**
     * getCurrencyRates, currencyRatesRepository and getRepository all read the same repository
     * Lazy. The first two cast it further, to CurrencyRatesRepository.
     */
    @JvmStatic fun getCurrencyRates(): CurrencyRatesRepository = repository.value as CurrencyRatesRepository
    @JvmStatic fun getTutorialsRepository(): TutorialsRepository = cardStore.value as TutorialsRepository
    @JvmStatic fun getLimitsStorage(): Any? = limitsStore.value
    @JvmStatic fun getLogoutRepository(): LogoutRepository = documentStore.value as LogoutRepository
    /**
     * templatesRepository and getPaymentsGateway read the same paymentsGateway Lazy under two
     * different casts.
     */
    @JvmStatic val templatesRepository: TemplatesRepository get() = paymentsGateway.value as TemplatesRepository
    /**
     * facePayRepository and getLimitsStorage share limitsStore, and getLimitsStorage returns the
     * value uncast.
     */
    @JvmStatic val facePayRepository: ua.renlalix.ap24v6.services.facepay.FacePayMarker
        get() = limitsStore.value as ua.renlalix.ap24v6.services.facepay.FacePayMarker
    /**
     * Delegates to RepositoryProvider instead of a Lazy held here.
     */
    @JvmStatic fun provideUserInfoRepository(): UserInfoRepository = RepositoryProvider.userInfoRepository()
    @JvmStatic val actualizationRepository: ua.renlalix.ap24v6.actualization.ActualizationRepository
        get() = actualizationService.value as ua.renlalix.ap24v6.actualization.ActualizationRepository
    /** The rates repository is the one registered as RepositoryContract. */
    @JvmStatic val currencyRatesRepository: CurrencyRatesRepository get() = repository.value as CurrencyRatesRepository
    @JvmStatic fun getRepository(): RepositoryContract = repository.value as RepositoryContract
    @JvmStatic fun getConfirmService(): RemoteLoggerHolder = confirmService.value as RemoteLoggerHolder
    /**
     * getServiceLinks delegates here, and ProviderFactory indices 13 and 16 call this too, so all
     * of them share the one userStore instance.
     */
    @JvmStatic fun getUserStore(): ServiceLinksRepository = userStore.value as ServiceLinksRepository
    @JvmStatic fun getPaymentsGateway(): RepositoryListener = paymentsGateway.value as RepositoryListener
    @JvmStatic fun getLocalStore(): TrainTicketsLocalStore = localStore.value as TrainTicketsLocalStore
    /** The train tickets repository, bound in DI as TrainTicketsLocalStore. */
    @JvmStatic fun trainTicketsRepository(): TrainTicketsRepository = localStore.value as TrainTicketsRepository
    /**
     * getTrainTicketsRepository and createRepository both return the one localStore instance.
     * createRepository builds nothing new.
     */
    @JvmStatic fun getTrainTicketsRepository(): TrainTicketsRepository = trainTicketsRepository()
    @JvmStatic fun createRepository(): TrainTicketsRepository = trainTicketsRepository()
    /**
     * getCardStore and getTutorialsRepository both read cardStore.
     */
    @JvmStatic fun getCardStore(): RepositoryCallbacks = cardStore.value as RepositoryCallbacks
    /**
     * getDocumentStore and getLogoutRepository share documentStore.
     */
    @JvmStatic fun getDocumentStore(): RepositoryObserver = documentStore.value as RepositoryObserver
    /** The stored statements' DAO, which secondaryStore holds. */
    @JvmStatic fun getUpdateStatementDao(): UpdateStatementDao =
        (secondaryStore.value as LazyRepositoryHolder).lazyValue.value as UpdateStatementDao
}
