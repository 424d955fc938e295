package unnamed

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.webkit.JsPromptResult

import androidx.fragment.app.FragmentActivity as L
import androidx.work.OneTimeWorkRequest

import aws.sdk.kotlin.runtime.auth.credentials.J
import aws.sdk.kotlin.runtime.auth.credentials.SsoTokenProvider as X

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
import ua.renlalix.ap24v6.currencyexchange.main.MainCurrencyExchangeFragment
import ua.renlalix.ap24v6.currencyexchange.main.MainCurrencyExchangeViewModel
import ua.renlalix.ap24v6.databinding.FragmentExchangeCalculationBinding
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.methods.P24FlutterMethodDelegate
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodWithLifecycleAware
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.ap24v6.gpay.GooglePayProvisioningConfirmResponse
import ua.renlalix.ap24v6.gpay.PushTokenizeCallback
import ua.renlalix.ap24v6.gpay.PushTokenizeDataCommand
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository
import ua.renlalix.ap24v6.repositories.RepositoryCallable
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
     * Branches return different types: Unit, a Boolean (17), a Single (24, 27) or a Completable
     * (25). Any op outside 0 to 28 runs the card settings branch.
     */
    override fun invoke(p1: Any?): Any? = when (op) {
        0 -> {
            (self as unnamed.ConfirmFlowFactory).callback.invoke(captured as ConfirmResult)
            Unit
        }
        1 -> {
            val builder = p1 as aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.e
            val x = self as X
            builder.d = x.ssoRegion
            builder.q(x.httpClient)
            builder.J = captured as aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
            Unit
        }
        2 -> {
            val builder = p1 as aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningConfig.Builder
            // Defaults fill only fields the caller left null. The captured configurator runs last,
            // so it can still override any of them.
            if (builder.service == null) builder.service = "polly"
            if (builder.region == null) builder.region = (self as aws.sdk.kotlin.services.polly.d).getConfig().d
            builder.hashSpecification = aws.smithy.kotlin.runtime.auth.awssigning.HashSpecification.EmptyBody
            (captured as Function1<aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningConfig.Builder, Unit>).invoke(builder)
            Unit
        }
        3 -> {
            // The body is closed whether or not p1 is null. A response without a body is skipped.
            if (p1 != null) @OptIn(aws.smithy.kotlin.runtime.InternalApi::class) (self as aws.smithy.kotlin.runtime.http.engine.okhttp.OkHttpCall).cancelInFlight()
            (captured as Response).body?.close()
            Unit
        }
        4 -> DatePicker.onDateViewClicked(self as DatePickerAdapter, captured as DatePicker, p1 as View?)
        5 -> PhoneComponentView.onCountrySelected(self as SearchDialogCountry, captured as PhoneComponentView, p1 as Country?)
        6 -> ModalScreenAnimatedFragment.setupAnimListener(self as Function0<ModalFragmentTestBinding?>, captured as ModalFragmentTestBinding, p1 as AnimListenerHelper?)
        7 -> ModalScreenFragment.onAnimationFinished(self as ModalScreenFragment, captured as ModalFragmentBinding, p1 as Animator?)
        8 -> WebChromeClientProxyApi.WebChromeClientImpl.j(self as WebChromeClientProxyApi.WebChromeClientImpl, captured as JsPromptResult, p1 as ResultCompat?)
        9 -> {
            (self as kotlinx.coroutines.android.d).a.removeCallbacks(captured as y0)
            Unit
        }
        10 -> {
            captured as kotlinx.coroutines.sync.c
            (self as kotlinx.coroutines.sync.Mutex).unlock(null)
            Unit
        }
        11 -> {
            val workManager = androidx.work.WorkManager.getInstance(W3.a())
            val builder = OneTimeWorkRequest.Builder(SipCallCancelWorker::class.java)
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            val map = HashMap<String, Any?>()
            map["SIP_CALL_CANCEL_DATA_KEY"] = V.a((self as IncomingSipCallData).cancelData())
            val dataBuilder = builder.setInputData(androidx.work.Data.Builder().putAll(map).build())
            // Constraints requiring a connected network
            val constraints = androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build()
            workManager.enqueue(dataBuilder.setConstraints(constraints).build())
            (captured as BroadcastReceiver.PendingResult).finish()
            Unit
        }
        12 -> {
            val builder = OneTimeWorkRequest.Builder(AskPushWorker::class.java)
            (self as CommonPushHelper).enqueueAck(captured as AckMessageBean, builder)
            Unit
        }
        13 -> {
            p1 as String
            val binding = self as FragmentExchangeCalculationBinding
            binding.content.gone()
            val view = binding.restrictedOperationView
            view.show()
            view.binding.message.setText(p1)
            binding.rootContainer.setBackgroundColor(
                ThemeUtilsPb.getColorByAttr((captured as ExchangeCalculationFragment).context, R.attr.pb_backgroundColor_attr)
            )
            Unit
        }
        14 -> {
            ExtCurrencyView.afterTextChanged(self as ExtCurrencyView, captured as TextWatcherDsl, p1 as Editable?)
            Unit
        }
        15 -> {
            val list = p1 as List<CurrencyExchangeModel>
            // Hidden models from the new list are appended after the captured list, so they stay
            // in the saved set. Duplicates are not removed.
            val list2 = list.filter { it.isHidden }
            ((self as MainCurrencyExchangeFragment).viewModel as MainCurrencyExchangeViewModel)
                .saveCurrencies((captured as List<CurrencyExchangeModel>) + list2)
            Unit
        }
        16 -> P24FlutterMethodDelegate.FlutterHostMethodsEventsForwarder.forwardToMethod(
            self as L,
            captured as Bundle?,
            p1 as FlutterMethodWithLifecycleAware?,
        )
        17 -> {
            val cardModel = p1 as CardModel
            // Returns a Boolean. Ineligible cards are false. With a null list every eligible card
            // is true without asking the wallet.
            if (GooglePayManager.isEligible(cardModel)) {
                if ((self as List<*>?) != null) {
                    val cardId = cardModel.getId()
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
            // A missing response is reported as an error with an empty Throwable, and nothing is
            // confirmed.
            if (response == null) {
                command.errorHandler.onError(Throwable())
            } else {
                val ref = response.getRef()
                val confirmationRequired = response.getConfirmationRequired()
                val model = captured as CardModel
                if (confirmationRequired) {
                    // When confirmation is required, the ref and the card id travel in the bundle
                    // under "REF" and "CARD_ID". Provisioning is not confirmed from here.
                    h4.a(
                        SharedState,
                        W3.a(),
                        ref,
                        command.host,
                        null,
                        Bundle().apply {
                            putString("REF", ref)
                            putString("CARD_ID", model.getId())
                        },
                        null,
                        null,
                        false,
                        null,
                        1000,
                    )
                } else {
                    val onSuccess = PushTokenizeCallback(command, 3)
                    val onError = PushTokenizeCallback(command, 4)
                    val disposable = command.interactor.confirmProvisioning(model, ref, onSuccess, onError, 0L, 1)
                    // The subscription is kept in command.disposables together with the command's
                    // other subscriptions.
                    command.disposables += disposable
                }
            }
            Unit
        }
        19 -> {
            val exchangeRateTable = p1 as ExchangeRateTable
            val manager = self as InAppReviewManager
            // Totals every amount in UAH. A non-UAH amount is multiplied by its rate to UAH, and a
            // missing rate counts as zero. Example: {"UAH": 4000, "USD": 150} with a USD rate of
            // 40 gives 4000 + 6000 = 10000.
            val sum = (captured as LinkedHashMap<*, *>).entries.sumOf {
                val key = it.key as String
                var amount = (it.value as Number).toDouble()
                if (key != "UAH") {
                    val exchangeRate = exchangeRateTable.findRate(key, "UAH")
                    amount *= (exchangeRate?.let { rate -> rate.rate.toDouble() }).orZero()
                }
                amount
            }
            // The threshold is inclusive, so a total of exactly 10000.0 earns the 20 points.
            if (sum >= 10000.0) {
                manager.addPoints(Date(), 20)
                LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS")
                    .d("Добавили 20 очков за активные депозиты")
            }
            Unit
        }
        20 -> {
            val activity = self as L
            // Google Play services available: in-app review, otherwise the AppGallery review screen
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS")
                    .d("Зашли в метод showReview показа формы")
                val reviewManager = ReviewManagerFactory.create(activity)
                reviewManager.requestReviewFlow()
                    .addOnCompleteListener(androidx.camera.camera2.internal.t(29, reviewManager, activity))
                // The event is logged when the flow is requested, before it is known whether the
                // review form appears.
                RemoteLogger.create(ServiceLocator.provide(), null, null, 3).logEvent(null, "in_app_review")
            } else {
                val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
                    .setPackage("com.huawei.appmarket")
                activity.startActivityForResult(intent, 1001)
                RemoteLogger.create(ServiceLocator.provide(), null, null, 3).logEvent(null, "huawei_app_review")
            }
            Unit
        }
        21 -> {
            val request = p1 as ScreenRequest
            val context = request.activity
            val url = self as String
            val source = request.source
            val parse = ua.renlalix.ap24v6.main.ScreenRoute.create(url, source, null)
            // Inside FlutterMainActivity the deeplink goes to the running engine as an event
            // instead of launching a new screen.
            if (context is FlutterMainActivity) {
                P24FlutterEngine.sendEvent(HostEvent.deeplink, parse.deeplinkData)
            } else {
                FlutterLauncher.launch(
                    context,
                    url,
                    source,
                    captured as TransitionType?,
                    8,
                )
            }
            Unit
        }
        22 -> {
            val intent = p1 as Intent
            (self as Bundle?)?.let { intent.putExtra("extra_auth_user_args", it) }
            (captured as Function1<Intent, Unit>).invoke(intent)
            Unit
        }
        23 -> {
            val intent = p1 as Intent
            (self as Bundle?)?.let { intent.putExtra("extra_confirm_user_args", it) }
            (captured as AuthProvider).launch(intent, true)
            Unit
        }
        24 -> {
            val list = p1 as List<CurrencyExchangeModel>
            if (list.isEmpty()) {
                val currencyPairs = (captured as ExchangeRatesBean).getCurrencyPairs()
                val fakeList = ArrayList<CurrencyExchangeModel>()
                var index = 0
                // Each entry is "BASE/QUOTE". Its position is its index in the configured list,
                // counting skipped entries. Example: ["USD/UAH", "", "EUR/UAH"] gives positions 0
                // and 2. Entries that do not split into exactly two parts are dropped. Null pairs
                // leave the list empty.
                currencyPairs?.forEach { pair ->
                    val currentIndex = index++
                    if (pair.isNotEmpty()) {
                        val split = pair.split("/")
                        if (split.size == 2) {
                            fakeList.add(
                                CurrencyExchangeModel(
                                    currency = split[0],
                                    currencySale = split[1],
                                    status = "ONLINE",
                                    position = currentIndex,
                                )
                            )
                        }
                    }
                }
                val bean = captured as ExchangeRatesBean
                CurrencyRatesRepository.applyHomeCurrencyPair(bean.getHomeCurrencyPair(), fakeList)
                io.reactivex.Single.fromCallable(RepositoryCallable(self as CurrencyRatesRepository, fakeList, 0))
            } else {
                val currencyPairs = (captured as ExchangeRatesBean).getCurrencyPairs()
                // With no configured pairs, every model gets its default position. With pairs
                // configured, only models matching a pair are repositioned. The rest keep their
                // current position, and a pair listed twice takes its later index.
                if (currencyPairs.isNullOrEmpty()) {
                    list.forEach { it.setPosition(CurrencyRatesRepository.defaultPosition(it)) }
                } else {
                    var index = 0
                    currencyPairs.forEach { pair ->
                        val currentIndex = index++
                        if (pair.isNotEmpty()) {
                            val split = pair.split("/")
                            if (split.size == 2) {
                                list
                                    .filter { it.currency == split[0] && it.currencySale == split[1] }
                                    .forEach { it.setPosition(currentIndex) }
                            }
                        }
                    }
                }
                val bean = captured as ExchangeRatesBean
                CurrencyRatesRepository.applyHomeCurrencyPair(bean.getHomeCurrencyPair(), list)
                io.reactivex.Single.fromCallable(com.airbnb.lottie.f(3, self as CurrencyRatesRepository, list))
            }
        }
        25 -> {
            val list = p1 as List<Template>
            val templatesRepository = self as TemplatesRepository
            val contactsMap = templatesRepository.contactsMapper.map(list)
            val saveTemplates = captured as ArrayList<Template>
            val mobipayTemplates = saveTemplates.filter { it.getType() == TemplateType.MOBIPAY.getValue() }
            val allContacts = contactsMap.values.flatten()
            for (template in mobipayTemplates) {
                // Normalize the phone number to the international format
                val phone = template.getName()?.let { name ->
                    if (name.startsWith('0')) "+38$name"
                    else if (name.startsWith('3')) "+$name"
                    else if (name.startsWith('8')) "+3$name"
                    else name
                }
                // Only the first contact holding the number is used. With no match, the template
                // keeps its contact name.
                val contact = allContacts.firstOrNull { it.numbers.contains(phone) }
                contact?.let { template.setContactName(it.name) }
            }
            val dao = templatesRepository.templatesDao()
            // db.setTransactionSuccessful() is reached only after every template has been written;
            // db.endTransaction() runs in every case, so an exception in the loop skips
            // db.setTransactionSuccessful(). The statement from adapter.acquire() is always handed
            // back to adapter.release(), even when a write throws.
            dao.db.assertNotMainThread()
            dao.db.beginTransaction()
            try {
                val adapter = dao.upsertAdapter
                val statement = adapter.acquire()
                try {
                    for (template in saveTemplates) {
                        adapter.d(statement, template)
                        statement.executeInsert()
                    }
                } finally {
                    adapter.release(statement)
                }
                dao.db.setTransactionSuccessful()
            } finally {
                dao.db.endTransaction()
            }
            io.reactivex.Completable.complete()
        }
        26 -> {
            val templates = p1 as List<Template>
            val mobipayTemplates = templates.filter { it.getType() == TemplateType.MOBIPAY.getValue() }
            val repository = self as TemplatesRepository
            repository.lastUpdateTime = System.currentTimeMillis()
            var index = 0
            // Positions are rewritten on the passed-in templates from list order, 0 to n-1.
            val indexedTemplates = templates.map { template ->
                template.position = index++
                template
            }
            repository.templatesDao().deleteAll()
            val dao = repository.templatesDao()
            // The old rows are removed by a separate deleteAll() call before this block, so the
            // delete is outside the assertNotMainThread()/setTransactionSuccessful()/endTransaction()
            // sequence around the insert.
            dao.db.assertNotMainThread()
            dao.db.beginTransaction()
            try {
                dao.insertionAdapter.insert(indexedTemplates)
                dao.db.setTransactionSuccessful()
            } finally {
                dao.db.endTransaction()
            }
            repository.updateMobipayTemplates(mobipayTemplates)
            (captured as TemplatesViewModel?)?.finishLoadData()
            Unit
        }
        27 -> {
            val mimeType = p1 as String
            // Only PDFs are moved. Any other type yields the same error as a failed rename.
            if (mimeType == "application/pdf") {
                val destFile = self as File
                val parent = destFile.parentFile
                // mkdirs() reports failure by returning false. That case surfaces through renameTo
                // below.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs()
                }
                // renameTo returns false instead of throwing, so failure is turned into an error
                // Single here.
                val renamed = (captured as File).renameTo(destFile)
                if (renamed) {
                    io.reactivex.Single.fromCallable(com.google.firebase.crashlytics.internal.metadata.l(destFile, 5))
                } else {
                    io.reactivex.Single.error(Exception("Failed to rename file"))
                }
            } else {
                io.reactivex.Single.error(Exception("Failed to rename file"))
            }
        }
        28 -> AuthUnderClientViewModel.onValueEntered(self as AuthUnderClientViewModel, captured as String, p1 as String?)
        else -> {
            val repository = CardsRepositoryProvider.get() as CardsRepository
            val cardId = self as String
            val card = repository.getCard(cardId)
            val viewModel = captured as BaseViewModel
            // A blocked card only sets the error message and sends no request. A card missing from
            // the repository still goes on to the request.
            if (card != null && card.isBlocked()) {
                viewModel.getErrorData().setValue(Message.Res(R.string.card_is_blocked_or_expired))
            } else {
                val net = com.google.android.gms.internal.mlkit_vision_text_common.j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                val params: Map<String, Any?> = mapOf(
                    "cardId" to cardId,
                    "action" to "init",
                )
                val jsonElement = if (params is JSONObject) {
                    params
                } else {
                    // The map is serialized to JSON text by the network parser and parsed back
                    // into a JSONObject.
                    JSONObject(net.getParser().convertToJsonText(params))
                }
                val type = CardModelSettingsToken().type
                // Posts {"cardId": id, "action": "init"} to "card/settings". The response is
                // mapped with the CardModelSettingsToken type.
                val request = n0.i(net, ParamsHolder("card/settings", null, null, jsonElement), null, type)
                val mapper = StringToBeanMapper(net, type, 17)
                viewModel.startRequest(
                    request.map(G(mapper, 26)),
                    J(viewModel, cardId, 11, card),
                )
            }
            Unit
        }
    }
}
