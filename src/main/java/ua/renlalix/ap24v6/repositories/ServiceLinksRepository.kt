/*
 * Keeps the user's list of service links. loadServiceLinks reads the stored entries through
 * storage resolved from DI and falls back to three built-in links when nothing is stored.
 * serviceLinksLiveData pushes that result into one shared LiveData. saveServiceLinks first updates
 * tutorial status through a second holder resolved from DI. It then sends the remaining links in
 * order to serviceLinks/set and stores them only after the answer parses.
 */
package ua.renlalix.ap24v6.repositories

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList
import java.util.Locale
import org.json.JSONObject
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel
import ua.renlalix.core.logger.LoggerFactory
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksRequestBean
import ua.renlalix.ap24v6.storage.database.dao.ServiceLinksDao
import ua.renlalix.ap24v6.storage.database.dao.ServiceLinksStorageContract
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ioToMain

class ServiceLinksRepository {

    /**
     * Resolved on first access from the first DI module that holds a ServiceLinksStorageContract.
     * When no module holds one, dependencyError is thrown at that access, not when the repository
     * is built.
     */
    private val defaultServiceLinksLazy: Lazy<ServiceLinksStorageContract> = lazy {
        val holder = TypeHolder(ServiceLinksStorageContract::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(ServiceLinksStorageContract::class.java)
        module.get(holder) as ServiceLinksStorageContract
    }

    /**
     * Resolved the same way as the storage. saveServiceLinks reads it at call time, so a missing
     * module surfaces on the first save.
     */
    val tutorialsStateLazy: Lazy<ServiceLinksStateHolder> = lazy {
        val holder = TypeHolder(ServiceLinksStateHolder::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(ServiceLinksStateHolder::class.java)
        module.get(holder) as ServiceLinksStateHolder
    }

    private fun getDao():ServiceLinksStorageContract = defaultServiceLinksLazy.value

    val serviceLinksData = androidx.lifecycle.MutableLiveData<List<ServiceLinksModel>>()

    /** The saved links for the home screen; each call reloads them from storage. */
    fun serviceLinksLiveData(): androidx.lifecycle.LiveData<List<ServiceLinksModel>> {
        // Each call starts a new load on the io scheduler and returns at once, so the LiveData may
        // still hold the previous list. A failed load is only logged and leaves the posted value
        // as it was.
        loadServiceLinks().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ serviceLinksData.postValue(it) }, { LoggerFactory.getInstance().e(it) })
        return serviceLinksData
    }

    /** Drops the stored service links, as a logout does; the defaults are shown until new ones come. */
    fun clear() {
        (getDao() as ServiceLinksDao).deleteAll()
        serviceLinksData.postValue(emptyList())
    }

    /**
     * Storage is read only when the Single is subscribed. An empty table yields the three built-in
     * links instead, so the result is never empty.
     */
    fun loadServiceLinks(): Single<List<ServiceLinksModel>> {
        return Single.fromCallable {
            getDao().getAllServiceLinksEntity()
        }.flatMap {
            if (it.isEmpty()) {
                Single.just<List<ServiceLinksModel>>(loadDefaultServiceLinks())
            } else {
                Single.just<List<ServiceLinksModel>>(it)
            }
        }
    }

    fun saveServiceLinks(serviceLinks: List<ServiceLinksModel>): Completable {
        // Runs at call time, before anything subscribes. Each seen tutorial id found among the
        // links is marked true with its index in the caller's list; the others are marked false
        // with index 0. For example, a seen id at index 2 gives updateTutorialStatus(2, id, true).
        tutorialsStateLazy.value.tutorialsSeenId.forEach { idTutor ->
            if (serviceLinks.any { it.id == idTutor })tutorialsStateLazy.value.updateTutorialStatus(
                serviceLinks.indexOfFirst { it.id == idTutor },
                idTutor, true) else tutorialsStateLazy.value.updateTutorialStatus(0, idTutor, false)
        }
        // The caller's models keep the positions they were given.
        val filtered = serviceLinks.filterNot{ model -> model.id in tutorialsStateLazy.value.tutorialsSeenId }
            .toMutableList()
        // Links are sent and stored in position order; links without a position keep their order, last.
        filtered.sortWith(ServiceLinksModel.serviceLinkComparator)
        // Thrown synchronously, before any Completable exists, while j0.a is null.
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // The request carries the order only, not the positions.
        val params = ServiceLinksRequestBean(filtered.map { it.copy(position = null) },
            "serviceLinks", "set")
        val jsonString = JSONObject(api.parser.convertToJsonText(params))
        // The same type is passed to n0.i and used to parse its answer, and ignoreElement then
        // drops the parsed value.
        val type = ObjectTypeToken().type
        return n0.i(api, ParamsHolder("serviceLinks/set", null, null, jsonString), null, type)
            .map { api.parser.parseByType<Any>(it, type) }
            .doOnSuccess {
                // Storage is written only after the answer parses. It receives the filtered
                // models, which still carry their positions, unlike the copies sent in the
                // request.
                getDao().insertAllLinks(filtered)
            }
            .ioToMain()
            .doAfterSuccess {
                // Runs after the switch to the main thread and gets the caller's full list, so
                // links removed as seen tutorials still count in the paymentCategory check.
                notifyPaymentCategory(serviceLinks)
            }
            .ignoreElement()
    }

    fun loadDefaultServiceLinks(): ArrayList<ServiceLinksModel> {
        val defaultAppsServiceLinkModels = ArrayList<ServiceLinksModel>()

        // None of these constant names holds '.' or '-', so each else branch is taken and .first
        // returns the name unchanged. Here that gives "pay_mob", and the next two give
        // "transfer_to_card" and "my_payments".
        val payMobLink = (if ("pay_mob".contains(".")) {
            "pay_mob".lowercase(Locale.ROOT).split(".").let {
                it[0] to it[1]
            }
        } else if (("pay_mob".contains("-"))) {
            "pay_mob".lowercase(Locale.ROOT).split("-").let {
                it[0] to it[1]
            }
        } else {
            "pay_mob" to "pay_mob-home".lowercase(Locale.ROOT)
        }).first

        val transferToCardLink = (if ("transfer_to_card".contains(".")) {
            "transfer_to_card".lowercase(Locale.ROOT).split(".").let {
                it[0] to it[1]
            }
        } else if (("transfer_to_card".contains("-"))) {
            "transfer_to_card".lowercase(Locale.ROOT).split("-").let {
                it[0] to it[1]
            }
        } else {
            "transfer_to_card" to "transfer_to_card-home".lowercase(Locale.ROOT)
        }).first

        val paymentsLink = (if ("my_payments".contains(".")) {
            "my_payments".lowercase(Locale.ROOT).split(".").let {
                it[0] to it[1]
            }
        } else if (("my_payments".contains("-"))) {
            "my_payments".lowercase(Locale.ROOT).split("-").let {
                it[0] to it[1]
            }
        } else {
            "my_payments" to "my_payments-home".lowercase(Locale.ROOT)
        }).first

        defaultAppsServiceLinkModels.add(ServiceLinksModel(payMobLink, "service", payMobLink, 0))
        defaultAppsServiceLinkModels.add(
            ServiceLinksModel(
                transferToCardLink, "service",
                transferToCardLink, 1
            )
        )
        defaultAppsServiceLinkModels.add(
            ServiceLinksModel(
                paymentsLink, "service",
                paymentsLink, 2
            )
        )
        return defaultAppsServiceLinkModels
    }


    companion object {
        @JvmStatic
        fun updatePositions(list: List<ServiceLinksModel>) {
            for (i in list.indices) {
                list[i].position = Integer.valueOf(i)
            }
        }

        /** Hands the links to the Flutter side when one of them opens the payment categories. */
        @JvmStatic
        fun notifyPaymentCategory(links: List<ServiceLinksModel>) {
            // Only an exact, case-sensitive match on link sends the event; otherwise nothing is
            // sent.
            if (links.any { it.link == "paymentCategory" })
                P24FlutterEngine.sendEvent(HostEvent.updateServiceLinks, V.a(links))
        }
    }

}
