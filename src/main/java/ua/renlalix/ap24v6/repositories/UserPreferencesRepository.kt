/*
 * Turns a UserPreferencesBean, parsed from the result of the "userpreferences/get" call, into app
 * state. The server's service links are filtered and reordered using the visibility and position
 * of each service kept in local SharedPreferences, then saved. The same bean also feeds tutorials,
 * currency rates, categories and templates. saveServiceState writes the local choices that the
 * next applyPreferences reads, and fetch errors reach errorLiveData only when no service links are
 * stored yet.
 */
package ua.renlalix.ap24v6.repositories

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Single
import java.util.ArrayList
import ua.renlalix.ap24v6.currencyexchange.main.UserPreferencesBean
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ioToMain

class UserPreferencesRepository : ServiceLinksStateHolder {

    /**
     * Holds keys such as "charity_visibility" and "charity_position", written by saveServiceState
     * and read in applyPreferences.
     */
    private val preferences: SharedPreferences =
        CoreApplication.instance.applicationContext.getSharedPreferences(
            "USER_PREFERENCES",
            Context.MODE_PRIVATE
        )
    /**
     * Both ServiceLocator lookups are deferred to first use, in applyPreferences or in the
     * doOnError check.
     */
    private val exchangeRatesLazy by lazy { ServiceLocator.getCurrencyRates() }
    private val servicesLazy by lazy { ServiceLocator.getServiceLinks() }
    val errorLiveData = MutableLiveData<Throwable>()
    private val visibilitySuffix = "_visibility"
    private val positionSuffix = "_position"
    /**
     * Only these four services get local visibility and position handling; all other links keep
     * the server's order.
     */
    private val serviceIds = listOf("charity", "loyalty", "envelope", "pfm")
    override val tutorialsSeenId: List<String> get() = serviceIds

    fun fetchUserPreferences(): Single<UserPreferencesBean> {
        // This throws as soon as fetchUserPreferences is called, not on subscription, if j0.a is
        // null.
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val getParams = mapOf("scheme" to "1")
        val type = UserPreferencesTypeToken().type
        return n0.h(netApi, type, ParamsHolder("userpreferences/get", null, getParams), null, type)
            .map { netApi.parser.convertFromJsonText<UserPreferencesBean>(it, type) }
            .doOnSuccess {
                // This runs upstream of ioToMain, so links are reordered and saves are started
                // before the subscriber gets the bean.
                applyPreferences(it)
            }
            .ioToMain()
            .doAfterSuccess { }
            .doOnError {
                // Stored links suppress the error; a null or empty list lets it through to
                // errorLiveData.
                if (servicesLazy.serviceLinksData.value.isNullOrEmpty()) {
                    errorLiveData.postValue(it)
                }
            }
    }

    fun applyPreferences(userPreferencesBean: UserPreferencesBean) {
        // Copies the server list so that the removals and insertions below leave the bean
        // unchanged.
        val newLinks = ArrayList<ServiceLinksModel>(userPreferencesBean.serviceLinks)
        for (id in serviceIds) {
            if (preferences.getBoolean(id + visibilitySuffix, true)) {
                newLinks.firstOrNull { link -> link.id == id }
                    ?.let { link ->
                        val position =
                            preferences.getInt("${id}$positionSuffix", -1)
                        if (position >= 0) {
                            newLinks.removeIf { it.id == id }
                            // Example: with ids [a, charity, b, c] and charity_position 5, removal
                            // leaves 3 links, 5 is clamped to 3, and the result is [a, b, c,
                            // charity]. Later ids in serviceIds can shift the links placed
                            // earlier.
                            newLinks.add(position.coerceIn(0, newLinks.size), link)
                        }
                    }
            } else {
                // A hidden service is dropped from the list that gets saved.
                newLinks.removeIf { it.id == id }
            }
        }

        val tutorials = userPreferencesBean.tutorials
        val tutorialsRepository = ServiceLocator.getTutorialsRepository()
        tutorialsRepository.serviceLinks = tutorials
        // Emits true only when the bean carries tutorials.
        tutorialsRepository.tutorialsSubject.onNext(tutorials.isNotEmpty())

        (servicesLazy).let { serviceLinksRepository ->
            if (newLinks.isNotEmpty()) {
                val payMob: ServiceLinksModel? = newLinks.find { it.id == "pay_mob" }
                val transferToCard: ServiceLinksModel? = newLinks.find { it.id == "transfer_to_card" }
                val myPayments: ServiceLinksModel? = newLinks.find { it.id == "my_payments" }
                // Without all main services the links are sorted and the default ones are put first
                if (payMob == null ||
                    transferToCard == null ||
                    myPayments == null
                ) {
                    val tempServiceLinks = ArrayList<ServiceLinksModel>()
                    tempServiceLinks.addAll(newLinks)
                    // Example: server ids [z, a] become [a, z], and then the default links are put
                    // before them.
                    tempServiceLinks.sortBy { it.id }
                    tempServiceLinks.addAll(
                        0,
                        serviceLinksRepository.loadDefaultServiceLinks()
                    )
                    // The save is started but not awaited, so applyPreferences returns before the
                    // links are stored.
                    Single.fromCallable {
                        serviceLinksRepository.saveServiceLinks(tempServiceLinks)
                    }.ioToMain()
                        .subscribe()
                } else {
                    Single.fromCallable {
                        serviceLinksRepository.saveServiceLinks(newLinks)
                    }.ioToMain()
                        .subscribe()
                }
            } else {
                // An empty server list is replaced by the default links alone.
                Single.fromCallable {
                    serviceLinksRepository.saveServiceLinks(serviceLinksRepository.loadDefaultServiceLinks())
                }.ioToMain()
                    .subscribe()
            }
        }

        // Skipped entirely when the bean has no exchange rates.
        userPreferencesBean.exchangeRatesBean?.let { exchangeRatesBean ->
            (exchangeRatesLazy).let { currencyRatesRepository ->
                // The stored rates get the home pair the server sent.
                Single
                    .fromCallable { currencyRatesRepository.getDao().getCurrencyList() }
                    .map { rates ->
                        currencyRatesRepository.markAddToHome(exchangeRatesBean.homeCurrencyPair, rates)
                        // The rates are read, marked and written back inside one chain, so the
                        // update receives the marked list.
                        currencyRatesRepository.getDao().updateCurrencies(rates)
                    }
                    .ioToMain()
                    .subscribe()
            }
        }

        // Categories are refreshed only when some link points to paymentCategory.
        if (newLinks.any { it.link == "paymentCategory" }) {
            (ServiceLocator.contactStore.value as CategoriesRepository).loadCategories()
        }

        // The templates are loaded only when p2p or mobipay links exist, which show them.
        val customSort = newLinks.filterTo(ArrayList<ServiceLinksModel>()) {
            it.type == "p2p" || it.type == "mobipay"
        }

        if (customSort.isNotEmpty()) {
            ServiceLocator.templatesRepository.loadTemplates(null)
        }

    }

    /**
     * Writes both keys in one apply(); they change the list only on the next applyPreferences
     * call.
     */
    override fun saveServiceState(position: Int, id: String, isVisible: Boolean) {
        preferences.edit()
            .putBoolean(id + visibilitySuffix, isVisible)
            .putInt(id + positionSuffix, position)
            .apply()
    }

}

/** The name the Flutter bridge casts the service links state holder to. */
typealias UserPreferencesRepositoryImpl = UserPreferencesRepository
