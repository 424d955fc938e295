/*
 * Runs one of several unrelated actions, chosen by the integer op given at construction, as a
 * single-argument function that can be handed to any caller expecting (Any?) -> Any?. Each branch
 * casts the call argument p1 and the two stored values, self and captured, to the types that
 * branch needs, so an instance only works when op and both stored objects were chosen together.
 * The fields are read-only and no state is kept between calls, so one instance can be invoked
 * repeatedly. Several branches end on Room transactions, WorkManager requests or Rx sources, and
 * each of those finishes within the single invoke call.
 */
package unnamed

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.webkit.JsPromptResult

import androidx.fragment.app.FragmentActivity
import androidx.work.OneTimeWorkRequest

import aws.sdk.kotlin.runtime.auth.credentials.J
import aws.sdk.kotlin.runtime.auth.credentials.SsoTokenProvider

import com.bumptech.glide.load.resource.bitmap.G
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.measurement.internal.y0
import com.google.android.play.core.review.ReviewManagerFactory

import dynamic.components.databinding.ModalFragmentBinding
import dynamic.components.databinding.ModalFragmentTestBinding
import dynamic.components.elements.date.DatePicker
import dynamic.components.elements.date.DatePickerAdapter
import dynamic.components.elements.phone.PhoneComponentView
import dynamic.components.elements.phone.SearchDialogCountry
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.widgets.ModalScreenAnimatedFragment
import dynamic.components.widgets.ModalScreenFragment

import io.flutter.plugins.webviewflutter.ResultCompat
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi

import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.Response

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.ack.AckMessageBean
import ua.renlalix.ap24v6.channels.dataparser.calloffer.IncomingSipCallData
import ua.renlalix.ap24v6.channels.dataparser.calloffer.SipCallCancelWorker
import ua.renlalix.ap24v6.channels.push.CommonPushHelper
import ua.renlalix.ap24v6.channels.push.worker.AskPushWorker
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.ExchangeCalculationFragment
import ua.renlalix.ap24v6.currencyexchange.ExchangeRateTable
import ua.renlalix.ap24v6.currencyexchange.ExtCurrencyView
import ua.renlalix.ap24v6.currencyexchange.main.ExchangeRatesBean
import ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment as MainCurrencyExchangeFragment
import ua.renlalix.ap24v6.databinding.FragmentExchangeCalculationBinding
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.methods.P24FlutterMethodDelegate
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodWithLifecycleAware
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.ap24v6.gpay.GooglePayProvisioningConfirmResponse
import ua.renlalix.ap24v6.gpay.PushTokenizeDataCommand
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.StringToBeanMapper
import ua.renlalix.ap24v6.repositories.TemplatesRepository
import ua.renlalix.ap24v6.services.administration.auth_under_client.AuthUnderClientViewModel
import ua.renlalix.ap24v6.services.cardsetting.CardModelSettingsToken
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.templates.TemplatesViewModel
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.confirmcore.shared.RemoteLogger
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.base.TransitionType
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.core.utils.TextWatcherDsl
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsRepositoryProvider
import ua.renlalix.pbthemes.ThemeUtilsPb
import ua.renlalix.tapandpay.TapAndPay

/**
 * Single-argument callback that runs one of several captured actions, selected by [op].
 */
class LambdaDispatcher(
    @JvmField val op: Int,
    @JvmField val self: Any?,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {

    /**
     * Branches return different types: Unit, a Boolean (17), a Single (27) or a Completable
     * (25). Any other op runs the card settings branch.
     */
    override fun invoke(p1: Any?): Any? = when (op) {
        // Forwards the captured confirmation result to the factory's callback and ignores p1.
        0 -> {
            (self as unnamed.ConfirmFlowFactory).callback.invoke(captured as ConfirmResult)
            Unit
        }
        1 -> {
            // Fills the builder passed as p1 with the provider's region and HTTP client and with
            // the captured telemetry provider.
            val builder = p1 as aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.e
            val x = self as SsoTokenProvider
            builder.d = x.ssoRegion
            builder.q(x.httpClient)
            builder.J = captured as aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
            Unit
        }
        2 -> {
            val builder = p1 as aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningConfig.Builder
            // Service name and region are filled only when the caller left them null, so earlier
            // settings win. The hash specification is always set to the empty-body value before
            // the captured block runs, so that block can still replace it.
            if (builder.service == null) builder.service = "polly"
            if (builder.region == null) builder.region = (self as aws.sdk.kotlin.services.polly.d).getConfig().d
            builder.hashSpecification = aws.smithy.kotlin.runtime.auth.awssigning.HashSpecification.EmptyBody
            (captured as Function1<aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningConfig.Builder, Unit>).invoke(builder)
            Unit
        }
        3 -> {
            // A non-null p1 cancels the in-flight call first. The response body is closed in both
            // cases, and a null body is skipped.
            if (p1 != null) @OptIn(aws.smithy.kotlin.runtime.InternalApi::class) (self as aws.smithy.kotlin.runtime.http.engine.okhttp.OkHttpCall).cancelInFlight()
            (captured as Response).body?.close()
            Unit
        }
        // Returns the helper's result unchanged, passing the prompt result and the nullable p1
        // through.
        8 -> WebChromeClientProxyApi.WebChromeClientImpl.j(self as WebChromeClientProxyApi.WebChromeClientImpl, captured as JsPromptResult, p1 as ResultCompat?)
        9 -> {
            (self as kotlinx.coroutines.android.d).a.removeCallbacks(captured as y0)
            Unit
        }
        10 -> {
            // Passing null as the owner skips the owner identity check in kotlinx Mutex.unlock.
            // Unlocking a mutex that is not locked throws IllegalStateException.
            captured as kotlinx.coroutines.sync.c
            (self as kotlinx.coroutines.sync.Mutex).unlock(null)
            Unit
        }
        11 -> {
            // Enqueues a one-time cancel worker for the incoming call before finishing the
            // broadcast's pending result, so the request reaches WorkManager while the receiver's
            // async work is still open.
            val workManager = androidx.work.WorkManager.getInstance(W3.a())
            // With linear backoff, WorkManager multiplies the 10000 ms base by the attempt count,
            // so retries wait about 10 s, then 20 s, then 30 s.
            val builder = OneTimeWorkRequest.Builder(SipCallCancelWorker::class.java)
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            val map = HashMap<String, Any?>()
            // The input data holds a single entry. WorkManager rejects Data whose serialized size
            // exceeds 10240 bytes, so the converted call data has to stay within that limit.
            map["SIP_CALL_CANCEL_DATA_KEY"] = V.a((self as IncomingSipCallData).toCallOfferDataBean())
            val dataBuilder = builder.setInputData(androidx.work.Data.Builder().putAll(map).build())
            // Constraints requiring a connected network
            val constraints = androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build()
            workManager.enqueue(dataBuilder.setConstraints(constraints).build())
            (captured as BroadcastReceiver.PendingResult).finish()
            Unit
        }
        15 -> {
            val list = p1 as List<CurrencyExchangeModel>
            // Hidden entries of the full list are appended after the captured list, so saving the
            // shown selection keeps hidden currencies. Example: captured [A, B] and p1 [A, B, C
            // hidden] saves [A, B, C].
            val list2 = list.filter { it.isHidden }
            (self as MainCurrencyExchangeFragment).viewModel
                .saveCurrencies((captured as List<CurrencyExchangeModel>) + list2)
            Unit
        }
        17 -> {
            // Ineligible cards give false. For an eligible card, a null self gives true, and
            // otherwise the result comes from asking the captured TapAndPay about the card id.
            val cardModel = p1 as CardModel
            if (GooglePayManager.isGooglePayEligible(cardModel)) {
                if ((self as List<*>?) != null) {
                    val cardId = cardModel.id
                    (captured as TapAndPay).isInGooglePayWallet(cardId)
                } else {
                    true
                }
            } else {
                false
            }
        }
        18 -> {
            val response = p1 as GooglePayProvisioningConfirmResponse?
            val command = self as PushTokenizeDataCommand
            // A null response fails the command's subject with a bare Throwable. Otherwise
            // confirmationRequired decides between starting a confirmation step and polling the
            // provisioning status.
            if (response == null) {
                command.dataSubject.b(Throwable())
            } else {
                val ref = response.ref
                val confirmationRequired = response.confirmationRequired
                val model = captured as CardModel
                if (confirmationRequired) {
                    // The confirmation step receives the reference, the command's activity
                    // launcher and a bundle carrying the reference and card id under REF and
                    // CARD_ID.
                    h4.a(
                        null,
                        W3.a(),
                        ref,
                        command.activityLauncher,
                        null,
                        Bundle().apply {
                            putString("REF", ref)
                            putString("CARD_ID", model.id)
                        },
                        null,
                        null,
                        false,
                        null,
                        1000,
                    )
                } else {
                    // Without confirmation, the card's status is polled with two callbacks on the
                    // command built with 3 and 4. The returned disposable joins the command's
                    // disposables so it is disposed together with them.
                    val onSuccess = ua.renlalix.ap24v6.gpay.ProvisioningCallback(command, 3)
                    val onError = ua.renlalix.ap24v6.gpay.ProvisioningCallback(command, 4)
                    val disposable = command.p24GooglePayDevice.pollStatus(model, ref, onSuccess, onError, 0L, 1)
                    command.disposables += disposable
                }
            }
            Unit
        }
        20 -> {
            val activity = self as FragmentActivity
            // Google Play services available: in-app review, otherwise the AppGallery review screen
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == com.google.android.gms.common.ConnectionResult.SUCCESS) {
                LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS")
                    .d("Зашли в метод showReview показа формы")
                val reviewManager = ReviewManagerFactory.create(activity)
                // requestReviewFlow completes asynchronously, and the listener receives the review
                // manager and activity to continue the flow.
                reviewManager.requestReviewFlow()
                    .addOnCompleteListener(androidx.camera.camera2.internal.t(29, reviewManager, activity))
                RemoteLogger.create(ServiceLocator.getConfirmService(), null, null, 3).logEvent(null, "in_app_review")
            } else {
                val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
                    .setPackage("com.huawei.appmarket")
                // Request code 1001 returns the store screen's result to this activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 1001)
                RemoteLogger.create(ServiceLocator.getConfirmService(), null, null, 3).logEvent(null, "huawei_app_review")
            }
            Unit
        }
        21 -> {
            val request = p1 as ScreenRequest
            val context = request.activity
            val url = self as String
            val source = request.params
            // The route is built from the captured url and the request params. A
            // FlutterMainActivity gets it as a deeplink event on the running engine, and any other
            // activity starts the service through FlutterLauncher with the optional captured
            // transition.
            val parse = ua.renlalix.ap24v6.main.ScreenRoute.create(url, source, null)
            if (context is FlutterMainActivity) {
                P24FlutterEngine.sendEvent(HostEvent.deeplink, parse.route)
            } else {
                FlutterLauncher.startServiceWithAnimation(
                    context,
                    url,
                    source,
                    null,
                    captured as TransitionType?,
                )
            }
            Unit
        }
        22 -> {
            // The bundle is added to p1 under extra_auth_user_args only when self is non-null, and
            // the same intent object is then passed to the captured function.
            val intent = p1 as Intent
            (self as Bundle?)?.let { intent.putExtra("extra_auth_user_args", it) }
            (captured as Function1<Intent, Unit>).invoke(intent)
            Unit
        }
        23 -> {
            // Works like the previous branch but uses the key extra_confirm_user_args and launches
            // through the captured AuthProvider with true.
            val intent = p1 as Intent
            (self as Bundle?)?.let { intent.putExtra("extra_confirm_user_args", it) }
            (captured as AuthProvider).launch(intent, true)
            Unit
        }
        25 -> {
            // Sets nameAlias on MOBIPAY templates whose phone matches a contact, then writes every
            // captured template in one transaction. Only then does it return a completed
            // Completable, so a write error propagates as an exception rather than as an error
            // Completable.
            val list = p1 as List<ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.Contact>
            val templatesRepository = self as TemplatesRepository
            val contactsMap = templatesRepository.contactsService.groupByLetter(list)
            val saveTemplates = captured as ArrayList<Template>
            val mobipayTemplates = saveTemplates.filter { it.type == TemplateType.MOBIPAY.getValue() }
            val allContacts = contactsMap.values.flatten()
            // The phone is normalized from the template name. Example: 0501234567 and 380501234567
            // both become +380501234567, and 80501234567 becomes +380501234567 too. Names with
            // other first characters stay as they are, and a null name gives a null phone.
            for (template in mobipayTemplates) {
                // Normalize the phone number to the international format
                val phone = template.name?.let { name ->
                    if (name.startsWith('0')) "+38$name"
                    else if (name.startsWith('3')) "+$name"
                    else if (name.startsWith('8')) "+3$name"
                    else name
                }
                // Searches across all letter groups and takes the first contact whose numbers
                // contain the phone exactly. When nothing matches, nameAlias is left as it was.
                val contact = allContacts.firstOrNull { it.numbers.contains(phone) }
                contact?.let { template.nameAlias = it.name }
            }
            // Room's assertNotMainThread throws when this runs on the main thread unless the
            // database allows main-thread queries, so the caller has to invoke this branch off the
            // main thread.
            val dao = templatesRepository.getTemplateDao()
            // db.setTransactionSuccessful() is reached only after every template has been written;
            // db.endTransaction() runs in every case, so an exception in the loop skips
            // db.setTransactionSuccessful(). The statement from adapter.acquire() is always handed
            // back to adapter.release(), even when a write throws.
            dao.__db.assertNotMainThread()
            dao.__db.beginTransaction()
            try {
                val adapter = dao.__insertionAdapterOfTemplate
                // One compiled statement is reused for every row, and bind replaces its arguments
                // before each executeInsert.
                val statement = adapter.acquire()
                try {
                    for (template in saveTemplates) {
                        adapter.bind(statement, template)
                        statement.executeInsert()
                    }
                } finally {
                    adapter.release(statement)
                }
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
            io.reactivex.Completable.complete()
        }
        26 -> {
            val templates = p1 as List<Template>
            val mobipayTemplates = templates.filter { it.type == TemplateType.MOBIPAY.getValue() }
            val repository = self as TemplatesRepository
            // The fetch time is recorded before the write, so it changes even if the transaction
            // below throws.
            repository.lastFetchTime = System.currentTimeMillis()
            var index = 0
            // Each template's position is set in list order starting at 0, on the same objects the
            // list holds. Example: [a, b, c] get positions 0, 1 and 2.
            val indexedTemplates = templates.map { template ->
                template.position = index++
                template
            }
            val dao = repository.getTemplateDao()
            // The old rows are removed by deleteAll() inside the same transaction as the insert,
            // so a failed insert leaves them in place.
            dao.__db.assertNotMainThread()
            dao.__db.beginTransaction()
            try {
                dao.deleteAll()
                dao.__insertionAdapterOfTemplate.insert(indexedTemplates)
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
            // Runs only after the transaction returns without throwing. The MOBIPAY templates are
            // handed over as a new ArrayList, and the optional captured view model is told that
            // loading finished.
            repository.syncContacts(ArrayList(mobipayTemplates))
            (captured as TemplatesViewModel?)?.finishLoadData()
            Unit
        }
        27 -> {
            val mimeType = p1 as String
            // Only the exact, case-sensitive mime type application/pdf is handled. Any other type
            // gives the same error Single as a failed rename.
            if (mimeType == "application/pdf") {
                val destFile = self as File
                val parent = destFile.parentFile
                // Missing parent directories are created first. If creating them fails, renameTo
                // fails as well, which leads to the error Single.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs()
                }
                val renamed = (captured as File).renameTo(destFile)
                if (renamed) {
                    // On a successful move, the Single is built from a deferred callable holding
                    // the destination file, so that work runs only on subscription.
                    io.reactivex.Single.fromCallable(com.google.firebase.crashlytics.internal.metadata.l(destFile, 5))
                } else {
                    io.reactivex.Single.error(Exception("Failed to rename file"))
                }
            } else {
                io.reactivex.Single.error(Exception("Failed to rename file"))
            }
        }
        else -> {
            // The card is looked up in the local repository. Only a card that is found and blocked
            // stops here with an error message, and an unknown id still goes on to the request.
            val repository = CardsRepositoryProvider.get() as CardsRepository
            val cardId = self as String
            val card = repository.getCard(cardId)
            val viewModel = captured as BaseViewModel
            if (card != null && card.isBlocked()) {
                viewModel.errorData.setValue(Message.Res(R.string.card_is_blocked_or_expired))
            } else {
                // The network object must already be initialized. Otherwise this throws
                // IllegalStateException before any request is built.
                val net = com.google.android.gms.internal.mlkit_vision_text_common.j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                // The body holds cardId and the action init, converted to JSON text by the
                // network's parser and sent under the path card/settings.
                val params: Map<String, Any?> = mapOf(
                    "cardId" to cardId,
                    "action" to "init",
                )
                val jsonElement = if (params is JSONObject) {
                    params
                } else {
                    JSONObject(net.parser.convertToJsonText(params))
                }
                // The token's type both builds the request and configures the mapper, so the
                // response is parsed into that same type.
                val type = CardModelSettingsToken().type
                val request = n0.i(net, ParamsHolder("card/settings", null, null, jsonElement), null, type)
                val mapper = StringToBeanMapper(net, type, 17)
                val onSuccess = J(viewModel, cardId, 11, card)
                // The mapped response reaches the callback built from the view model, the card id
                // and the possibly null card, and startRequest runs the request on the view model.
                viewModel.startRequest(request.map(G(mapper, 26))) { onSuccess.invoke(it) }
            }
            Unit
        }
    }
}
