package ua.renlalix.ap24v6.repositories

import ua.renlalix.ap24.beta.apcore.settingsEmployer.SettingsEmployer
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.repository.UserDataRepository
import ua.renlalix.ap24v6.services.facepay.FacePayRepository
import ua.renlalix.ap24v6.services.facepay.FacePayRepositoryImpl
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.AchievementRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.AchievementRepositoryImpl
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.ActivityRemoteRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.ActivityRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.ConsumerCreditRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.CreditRemoteRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.PartPaymentsRepository

/**
 * One instance of each repository for the whole app, made on first use. The screens reach them
 * under several names, all of which lead to the same instance.
 */
object RepositoryProvider {

    @JvmField val instance: RepositoryProvider = this

    private val userInfo: UserInfoRepository by lazy { UserInfoRepositoryImpl().also { it.init() } }
    private val currencyExchange: CurrencyExchangeRepository by lazy { CurrencyExchangeRepositoryImpl() }
    private val trainTicketsRepo: TrainTicketsRepository by lazy { TrainTicketsRepository() }
    private val templates: TemplateRepository by lazy { TemplatesRepository() }
    private val serviceLinks: ServiceLinksRepository by lazy { ServiceLinksRepository() }
    private val categories: CategoriesRepository by lazy { CategoriesRepository() }
    private val currencyRates: CurrencyRatesRepository by lazy { CurrencyRatesRepository() }
    private val virtualCard: VirtualCardRepository by lazy { VirtualCardRepository() }
    private val statements: StatementRepository by lazy { StatementRepository() }
    private val archive: ArchiveRepository by lazy { ArchiveRepository() }
    private val receipt: ReceiptRepository by lazy { ReceiptRepository() }
    private val services: ServiceRepository by lazy { ServiceRepository(serviceLinks) }

    private val achievements: AchievementRepository by lazy { AchievementRepositoryImpl() }
    private val activities: ActivityRepository by lazy { ActivityRemoteRepository() }
    private val credits: CreditRemoteRepository by lazy { CreditRemoteRepository() }
    private val consumerCredit: ConsumerCreditRepository get() = credits
    private val partPayments: PartPaymentsRepository get() = credits
    private val facePay: FacePayRepository by lazy { FacePayRepositoryImpl() }
    /** The older screens' user data store, as their settings employer holds it. */
    private val userData: UserDataRepository
        get() = SettingsEmployer.get(SettingsEmployer.EmployerType.user_data) as UserDataRepository

    val userInfoRepository: UserInfoRepository get() = userInfo
    val achievementRepository: AchievementRepository get() = achievements
    val facePayRepository: FacePayRepository get() = facePay
    val serviceRepository: ServiceRepository get() = services

    @JvmStatic fun userInfoRepository(): UserInfoRepository = userInfo
    @JvmStatic fun achievementRepository(): AchievementRepository = achievements
    @JvmStatic fun trainTickets(): TrainTicketsRepository = trainTicketsRepo
    @JvmStatic fun provideTrainTicketsRepository(): TrainTicketsRepository = trainTicketsRepo
    @JvmStatic fun getTrainTicketsRepository(): TrainTicketsRepository = trainTicketsRepo
    @JvmStatic fun templateRepository(): TemplateRepository = templates
    @JvmStatic fun serviceLinksRepository(): ServiceLinksRepository = serviceLinks
    @JvmStatic fun currencyRepository(): CurrencyRatesRepository = currencyRates
    @JvmStatic fun categoriesRepository(): CategoriesRepository = categories
    @JvmStatic fun provideServiceRepository(): ServiceRepository = services
    @JvmStatic fun getStatementRepository(): StatementRepository = statements
    @JvmStatic fun getPartPaymentsRepository(): PartPaymentsRepository = partPayments
    @JvmStatic fun getConsumerCreditRepository(): ConsumerCreditRepository = consumerCredit
    @JvmStatic fun getUserDataRepository(): UserDataRepository = userData
    @JvmStatic fun getExchangeRepository(): CurrencyExchangeRepository = currencyExchange
    @JvmStatic fun getLocalStore(): TrainTicketsLocalStore = ServiceLocator.getLocalStore()

    /**
     * The same repositories under the names the older screens use.
     */
    object ExchangeRepository {
        @JvmStatic fun get(): AchievementRepository = achievements
        @JvmStatic fun getInstance(): ArchiveRepository = archive
        @JvmStatic fun getDefault(): CurrencyExchangeRepository = currencyExchange
        @JvmStatic fun getCurrencyExchange(): CurrencyExchangeRepository = currencyExchange
        @JvmStatic fun getTrainTicketsRepository(): TrainTicketsRepository = trainTicketsRepo
        @JvmStatic fun provideTrainTicketsRepository(): TrainTicketsRepository = trainTicketsRepo
        @JvmStatic fun userInfoRepository(): UserInfoRepository = userInfo
        @JvmStatic fun statementRepository(): StatementRepository = statements
        @JvmStatic fun archiveRepository(): ArchiveRepository = archive
        @JvmStatic fun provideArchiveRepository(): ArchiveRepository = archive
        @JvmStatic fun provideReceiptRepository(): ReceiptRepository = receipt
        @JvmStatic fun provideActivityRepository(): ActivityRepository = activities
        @JvmStatic fun getVirtualCardRepository(): VirtualCardRepository = virtualCard
        @JvmStatic fun consumerCreditRepository(): ConsumerCreditRepository = consumerCredit
    }
}
