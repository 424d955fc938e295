/*
 * Keeps payment templates in the local DAO in step with the server. Reads return DAO-backed
 * LiveData and start a network reload when the last fetch is older than five minutes.
 * loadTemplates, updateTemplate and deleteTemplate all need the network API to be initialised
 * first, or they throw IllegalStateException. Update and delete change local data in doOnSuccess,
 * then emit change events in doAfterSuccess. Deletion also clears service links through the
 * cacheLazy dependency.
 */
package ua.renlalix.ap24v6.repositories

import androidx.camera.camera2.internal.F

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import io.reactivex.Completable

import org.json.JSONObject

import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer
import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.templates.TemplatesViewModel
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsLoader
import ua.renlalix.ap24v6.storage.database.dao.TemplateDao
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import unnamed.LambdaDispatcher

class TemplatesRepository : RepositoryListener {

    val logger: Logger = LoggerFactory.getInstance()

    // Reloads from the network when the cached templates are older than cacheTimeoutMs
    fun getTemplates(type: TemplateType): androidx.lifecycle.LiveData<List<ua.renlalix.ap24v6.services.templates.models.Template>> {
        // lastFetchTime starts at 0, so the first call sees the whole epoch time as elapsed and
        // reloads. If the last fetch was 200000 ms ago, then 200000 < 300000 and no reload starts.
        // Either way, the DAO LiveData is returned at once.
        if (System.currentTimeMillis() - lastFetchTime >= this.cacheTimeoutMs) {
            loadTemplates(null)
        }
        return getTemplateDao().observeByType(type.value)
    }

    /**
     * The templates of every type, in type order and by position within a type, as the home
     * screen lists them. Reloads from the network on the same terms as getTemplates.
     */
    fun templatesLiveData(): androidx.lifecycle.LiveData<List<ua.renlalix.ap24v6.services.templates.models.Template>> {
        if (System.currentTimeMillis() - lastFetchTime >= this.cacheTimeoutMs) {
            loadTemplates(null)
        }
        val types = TemplateType.values()
        val byType = HashMap<TemplateType, List<ua.renlalix.ap24v6.services.templates.models.Template>>()
        // Each call builds a new mediator with its own DAO sources, one per template type.
        val all = androidx.lifecycle.MediatorLiveData<List<ua.renlalix.ap24v6.services.templates.models.Template>>()
        types.forEach { type ->
            all.addSource(getTemplateDao().observeByType(type.value)) { templates ->
                byType[type] = templates.orEmpty()
                // The list is rebuilt in full on every emission, and types that have not emitted
                // yet add nothing. With types A and B, if B emits [b1] first the list is [b1].
                // When A then emits [a1, a2], it becomes [a1, a2, b1].
                all.value = types.flatMap { byType[it].orEmpty() }
            }
        }
        return all
    }

    var lastFetchTime: Long = 0
    /**
     * Five minutes in milliseconds, compared against the time since lastFetchTime.
     */
    val cacheTimeoutMs: Int = 300000

    /**
     * Holds the session store's stateLive stream, which is separate from templatesLiveData(), the
     * function that builds the template list.
     */
    val templatesLiveData = (SessionDataProvider.getInstance() as SessionStateStore).stateLive

    val daoLazy = lazy(ProviderFactory(12))

    /**
     * daoLazy creates its value on first use, and the cast to TemplateDao runs on every call.
     */
    fun getTemplateDao(): TemplateDao = daoLazy.value as TemplateDao

    val contactsService: ContactsLoader =
        ContactsLoader(
            W3.a().contentResolver
        )

    /**
     * callback may be null; then no loading-start or error notice is sent to a view model.
     */
    fun loadTemplates(callback: TemplatesViewModel?) {
        callback?.startLoadData()
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val responseType = TemplateListTypeToken().type
        // doOnError sits upstream of retryWhen, so the error callback fires on every failed
        // attempt, not only the last. retryWhen hands the stream of errors to ForwardingFunction
        // kind 0. Its Publisher decides whether and when to resubscribe.
        n0.h(
            api,
            responseType,
            ParamsHolder("paymenttemplates/getalltemplates", null, null),
            null,
            responseType
        )
            .map(GpayFunctionAdapter(1, GpayResponseParser(api, responseType, 21)))
            .doOnSuccess(ObserverDispatcher(3, LambdaDispatcher(26, this, callback)))
            .doOnError(ObserverDispatcher(4, TemplatesViewModelCallback(callback, 0)))
            .ioToMain()
            .retryWhen { ForwardingFunction(RepositoryCallback(11), 0).apply(it) as org.reactivestreams.Publisher<*> }
            .subscribe(
                IndexedConsumer(ViewModelObserver(this, 3), 29),
                ObserverDispatcher(0, ViewModelObserver(this, 0))
            )
    }

    /**
     * Read by DeleteTemplateConsumer as a ServiceLinksRepository when a deleted template's links
     * are removed.
     */
    val cacheLazy = lazy(ProviderFactory(13))

    val contentObserver = F(this, 4)

    /**
     * position is not sent to the server and reaches only TemplateUpdateConsumer for the local
     * update. ignoreElement drops the response, so callers see only completion or error.
     */
    fun updateTemplate(
        id: Long,
        type: String,
        amount: String,
        name: String,
        userRate: Int,
        position: Int?,
    ): Completable {
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = mapOf(
            "id" to id,
            "type" to type,
            "amount" to amount,
            "name" to name,
            "userRate" to userRate
        )
        // The map goes through the API's own parser to JSON text, so the request body uses the
        // same JSON conversion as the API's parser.
        val body = JSONObject(api.parser.convertToJsonText(params))
        val responseType = UpdateTemplateTypeToken().type
        return n0.i(api, ParamsHolder("paymenttemplates/update", null, null, body), null, responseType)
            .map(GpayFunctionAdapter(1, GpayResponseParser(api, responseType, 22)))
            .doOnSuccess(TemplateUpdateConsumer(this, id, name, userRate, position))
            .ioToMain()
            .doAfterSuccess(TemplateChangeEventConsumer(id, type, name))
            .ignoreElement()
    }

    /**
     * id and type go in the params slot of ParamsHolder, not in a JSON body as in updateTemplate.
     * The Flutter event is sent only after the local delete step has run.
     */
    fun deleteTemplate(id: Long, type: String): Completable {
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = mapOf("id" to id, "type" to type)
        val responseType = DeleteTemplateTypeToken().type
        return n0.h(
            api,
            responseType,
            ParamsHolder("paymenttemplates/delete", null, params),
            null,
            responseType
        ).map(GpayFunctionAdapter(1, GpayResponseParser(api, responseType, 20)))
            .doOnSuccess(DeleteTemplateConsumer(this, id))
            .ioToMain()
            .doAfterSuccess(DeleteTemplateConsumer(id, type))
            .ignoreElement()
    }

    /**
     * Runs without reporting to the caller: the contacts are read from contactsService and passed
     * with the given list to a completable step. Errors are only printed.
     */
    fun syncContacts(contacts: ArrayList<*>) {
        io.reactivex.Single.fromCallable(com.google.firebase.crashlytics.internal.metadata.l(contactsService, 13))
            .flatMapCompletable { LambdaDispatcher(25, this, contacts).invoke(it) as io.reactivex.CompletableSource }
            .ioToMain()
            .subscribe({ }, { error -> error.printStackTrace() })
    }
}

/** The name the home screen and the transfer confirmation use for the templates repository. */
typealias TemplateRepository = TemplatesRepository
