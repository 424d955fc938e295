/*
 * One Function1 whose behaviour is chosen by the constructor's type. Each invoke casts its
 * argument to whatever that case expects, so a wrong argument type throws ClassCastException.
 * Cases cover string transforms, JSON field reads, error-manager helpers, a counter step, and
 * navigation from a ScreenRequest: sharing, parking entry, scanner choice, retry and result
 * screens, and an aviatickets redirect. Cases reuse each other: case 2 passes ActionDispatcher(3)
 * as a listener, and the fallback maps through ActionDispatcher(27). Types 15, 25, 26 and any
 * other unlisted value fall to the else branch, which expects a ScreenRequest.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Intent
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.android.gms.internal.mlkit_vision_text_common.p0
import java.util.Locale
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.navigation.common.ConfirmNav
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.SwitchMapFunction
import ua.renlalix.ap24v6.flutterbridge.methods.ActivityCallback
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.DocumentCallback2
import ua.renlalix.ap24v6.services.ext_auth.RxResultMapper
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.ParkingPaymentTypeToken
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.services.parking.ParkingRouteFunction
import ua.renlalix.ap24v6.services.parking.PushParkingModel
import ua.renlalix.ap24v6.services.parking.TypedParseFunction
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingViewModel
import ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveDetailViewModel
import ua.renlalix.ap24v6.services.parking.archive.ParkingCode
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmViewModel
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomFragment
import ua.renlalix.ap24v6.services.parking.main.zone.model.ParkingZoneInitialData
import ua.renlalix.ap24v6.services.parking.subs.model.ParkingSubsModel
import ua.renlalix.ap24v6.services.scanner.BaseScannerViewModel
import ua.renlalix.ap24v6.services.scanner.CallbackAdapter
import ua.renlalix.ap24v6.services.scanner.ScanResult
import ua.renlalix.ap24v6.services.scanner.Scanner
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ConfirmRetryBean
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ResultScreenInputBean
import ua.renlalix.ap24v6.services.templates.TemplatesViewModel
import ua.renlalix.ap24v6.services.tickets_to_web.RedirectTypeToken
import ua.renlalix.ap24v6.servicenavigation.ResultScreenBuilder
import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.orFalse

/**
 * type is fixed at construction and picks the branch for every call.
 */
class ActionDispatcher(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // Only the string's length matters, not its characters. For example "abc" gives
            // "([0-9]{3})", a group of exactly three digits.
            0 -> {
                "([0-9]{${(p1 as String).length}})"
            }
            // Lowercases everything, then uppercases the first character, so "kYIV" becomes
            // "Kyiv". An empty string stays empty.
            1 -> {
                (p1 as String).lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
            }
            2 -> {
                (p1 as AnimListenerHelper).onAnimationEnd(ActionDispatcher(3))
                Unit
            }
            3 -> {
                (p1 as Animator)
                Unit
            }
            // Shares request.arguments as plain text through a chooser. Here
            // request.fragmentManager serves as the context that starts the chooser and supplies
            // its title.
            4 -> {
                val request: ScreenRequest = (p1 as ScreenRequest)
                val fragment = request.fragmentManager
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, request.arguments)
                try {
                    fragment.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            fragment.getString(R.string.share)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // When no app accepts the intent, the decor view and a not-found message go to
                    // p0.a. Without a window nothing is shown.
                    fragment.window?.decorView?.let {
                        p0.a(it, Message.Res(R.string.app_for_share_not_found))
                    }
                }
                Unit
            }
            5 -> {
                PaymentResultViewModel.logTimerError((p1 as Throwable))
            }
            6 -> {
                // A missing "ref" key yields an empty string, but malformed JSON throws
                // JSONException. Cases 7, 27 and 28 behave the same way for their keys.
                val param = JSONObject((p1 as String))
                param.optString("ref")
            }
            7 -> {
                val jsonobject = JSONObject((p1 as String))
                jsonobject.optString("id")
            }
            8 -> {
                val request = p1 as ScreenRequest
                // Opens the buy bottom sheet, passing the request's JSON and config through
                // unchanged.
                request.createRouter().navigateToFragment(
                    ParkingBuyBottomFragment::class,
                    null,
                    request.argumentsJson,
                    request.config,
                    null
                )
                Unit
            }
            // The JSON is tried against shapes in a fixed order, and the first match wins: QR
            // code, map zone, archive item, push model, bare paymentRef, then the main screen.
            // Reordering would change which screen a payload opens.
            9 -> {
                val request: ScreenRequest = (p1 as ScreenRequest)
                val nav = request.createRouter()
                val json = request.argumentsJson
                if (!json.isNullOrEmpty()) {
                    val parsedCode =
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(json, ParkingCode::class.java)
                    //парковка с qr кода
                    if (!parsedCode?.qrParkingCode.isNullOrEmpty()) {
                        // Throws ClassCastException if the template store holds anything other
                        // than a ParkingRepository.
                        val repository = ServiceLocator.templateStore.value as ParkingRepository
                        val params = mapOf(
                            "action" to "getParkingPlaceByQR",
                            "qrParkingCode" to parsedCode?.qrParkingCode!!
                        )
                        val responseType = ParkingPaymentTypeToken().type
                        val netApi = repository.networkApi
                        // The network API, response type and a ParamsHolder for the "parking" path
                        // with the QR action go to n0.h. Its result is then mapped through
                        // SwitchMapFunction wrapping TypedParseFunction.
                        val single = n0.h(netApi, responseType, ParamsHolder("parking", null, params), null, responseType)
                            .map(SwitchMapFunction(2, TypedParseFunction(netApi, responseType, 5)))
                        val viewModel = request.viewModel
                        // Success and the replacement error handler both use ParkingRouteFunction,
                        // with differently ordered arguments and an extra 1 for the error side.
                        viewModel.startRequest(
                            single,
                            ParkingRouteFunction(nav, request),
                            viewModel.errorManager.replace(ParkingRouteFunction(request, nav, 1)),
                            null,
                            false
                        )
                    } else {
                        //парковка с карты
                        val parsedZone = JsonConverterFactory.getInstance()
                            .convertToPojoModel(
                                json,
                                ParkingZoneInitialData::class.java
                            )
                        // A zone without a city and zones is not opened.
                        if (parsedZone != null && !parsedZone.isEmpty()) {
                            parsedZone.let { zone ->
                                Navigation.navigateDefaults(
                                    nav = nav,
                                    destination = ParkingNav.map_zone,
                                    arguments = zone,
                                    config = request.config
                                )
                            }
                        }
                        //парковка из пуш уведомления
                        else {
                            val parsedArchiveParking = JsonConverterFactory.getInstance()
                                .convertToPojoModel(
                                    json,
                                    ParkingItem::class.java
                                )

                            // An archive item counts only with a non-empty parkingId. It then
                            // opens the archive detail with a horizontal slide.
                            if (parsedArchiveParking != null && !parsedArchiveParking.parkingId.isNullOrEmpty()) {
                                Navigation.navigateDefaults(
                                    nav = nav,
                                    destination = ParkingNav.parking_archive_detail,
                                    arguments = parsedArchiveParking,
                                    config = request.config,
                                    anim = SlideHorizontalAnim.SLIDE
                                )
                            } else {
                                val parsedParkingModel = JsonConverterFactory.getInstance()
                                    .convertToPojoModel(
                                        json,
                                        PushParkingModel::class.java
                                    )
                                // paymentRef is read straight from the raw JSON, so it is an empty
                                // string when the key is absent. It feeds both the push-model and
                                // subscription branches.
                                val paymentId = JSONObject(json).optString("paymentRef")
                                if (parsedParkingModel != null) {
                                    val viewModel = request.viewModel
                                    // Loads the payments archive and hands the result to
                                    // DocumentCallback2 together with the parsed model and
                                    // paymentId.
                                    viewModel.startRequest(
                                        ParkingRepository().paymentsArchive,
                                        DocumentCallback2(
                                            nav,
                                            request,
                                            viewModel,
                                            parsedParkingModel,
                                            paymentId,
                                            3
                                        )::invoke
                                    )
                                }
                                //пуш на покупку абонемента
                                else if (!paymentId.isNullOrEmpty()) {
                                    // Opens the subscription screen only when there is no push
                                    // model but paymentRef is non-empty.
                                    Navigation.navigateDefaults(
                                        nav = nav,
                                        destination = ParkingNav.subs,
                                        arguments = ParkingSubsModel(paymentId),
                                        config = request.config
                                    )
                                } else {
                                    // When no shape matches, it falls back to the main parking
                                    // screen with the request's own config.
                                    Navigation.navigateToFragmentDefaults(
                                        nav = nav,
                                        fragment = ParkingMainFragment::class,
                                        config = request.config,
                                        anim = SlideHorizontalAnim.SLIDE
                                    )
                                }
                            }
                        }

                    }
                }
                else {
                    // With null or empty JSON, the main screen opens with a fresh Config(false,
                    // false, false) instead of request.config.
                    Navigation.navigateToFragmentDefaults(
                        nav = request.createRouter(),
                        fragment = ParkingMainFragment::class,
                        config = Config(false, false, false),
                        anim = SlideHorizontalAnim.SLIDE
                    )
                }
                Unit
            }
            10 -> {
                // Cases 10 to 13 pass the builder to static view-model helpers and return whatever
                // they return.
                ArchiveParkingViewModel.suppressErrorReplace(p1 as ErrorManagerBuilder)
            }
            11 -> {
                ArchiveParkingViewModel.suppressRetryReplace(p1 as ErrorManagerBuilder)
            }
            12 -> {
                ParkingArchiveDetailViewModel.ignoreDefaultInitErrors(p1 as ErrorManagerBuilder)
            }
            13 -> {
                ParkingArchiveDetailViewModel.ignoreGetPlaceErrors(p1 as ErrorManagerBuilder)
            }
            14 -> {
                ParkingConfirmViewModel.mapStatusToText(p1 as PaymentItem)
            }
            16 -> {
                val count = p1 as Int
                // Steps a counter up to 24: 23 gives 24, while 24 or more gives null.
                if (count < 24) {
                    return count + 1
                }
                null
            }
            17 -> {
                // Cases 17 and 18 delegate scanner result checks and return their results.
                BaseScannerViewModel.isIgnoredRawValue(p1 as ScanResult)
            }
            18 -> {
                BaseScannerViewModel.isEmptyResult(p1 as ScanResult)
            }
            // The vision scanner is chosen only when Play services report 0 (success) and the
            // cache volume has more than 10% free; otherwise ZXing is used.
            19 -> {
                val request = p1 as ScreenRequest
                val context = request.fragmentManager
                var isGmsServicesEnabled = false
                val isGpAvailable: Boolean =
                    com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                        context,
                        com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                    ) == 0
                if (isGpAvailable) {
                    try {
                        val freeSpace = context.cacheDir
                        isGmsServicesEnabled =
                            freeSpace.freeSpace * 100 / freeSpace.totalSpace > 10
                    } catch (ex: Exception) {
                        // Any failure is logged and leaves isGmsServicesEnabled false, which
                        // forces the ZXing scanner.
                        LoggerFactory.getInstance().e(ex)
                    }
                }
                if (isGpAvailable && isGmsServicesEnabled) {
                    Navigation.navigateDefaults(
                        nav = request.createRouter(),
                        destination = Scanner.vision_scanner,
                        arguments = request.arguments,
                        argumentsJson = request.argumentsJson,
                        config = request.config
                    )
                } else {
                    Navigation.navigateDefaults(
                        nav = request.createRouter(),
                        destination = Scanner.zxing_scanner,
                        arguments = request.arguments,
                        argumentsJson = request.argumentsJson,
                        config = request.config
                    )
                }
                Unit
            }
            20 -> {
                val request = p1 as ScreenRequest
                val router = request.createRouter()
                val navPoint = ConfirmNav.retry
                // A hard cast: null or non-ConfirmRetryBean arguments throw here before any
                // navigation.
                val arguments: ConfirmRetryBean? = (request.arguments as ConfirmRetryBean)
                val config = Config(true)
                Navigation.navigateDefaults(
                    nav = router,
                    destination = navPoint,
                    arguments = arguments,
                    config = config
                )
                Unit
            }
            21 -> {
                val request = p1 as ScreenRequest
                // A safe cast: missing or foreign arguments make this case return Unit without
                // navigating.
                val args: ResultScreenInputBean? = (request.arguments as? ResultScreenInputBean)
                if (args != null) {
                    val holder = PaymentBundleHolder()
                    // The builder fills the holder before navigation, so the result screen
                    // receives populated arguments.
                    ResultScreenBuilder(args, 1).invoke(holder)
                    Navigation.navigateDefaults(
                        nav = request.createRouter(),
                        destination = PaymentResultNavigation.home,
                        arguments = holder
                    )
                }
                Unit
            }
            22 -> {
                (p1 as Throwable)
                // The throwable is ignored and false is always returned.
                false
            }
            23 -> {
                if ((p1 as Boolean)) {
                    // The "se" click is reported only for true.
                    AnalyticsProvider.click("se")
                }
                Unit
            }
            24 -> {
                TemplatesViewModel.ignoreFavoriteResult(p1 as Boolean)
            }
            27 -> {
                val jsonobject = JSONObject((p1 as String))
                jsonobject.optString("redirect")
            }
            28 -> {
                val jsonobject = JSONObject((p1 as String))
                jsonobject.optString("archiveRedirect")
            }
            else -> {
                // Fallback: requests the aviatickets redirect and passes the mapped result to
                // ActivityCallback.
                val request: ScreenRequest = (p1 as ScreenRequest)
                val context = request.fragmentManager
                // A null j0.a throws IllegalStateException before any request is built.
                val netApi = j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                val responseType = RedirectTypeToken().type
                val single = n0.h(
                    netApi,
                    responseType,
                    ParamsHolder("aviatickets/v2/redirect", null, null),
                    null,
                    responseType
                )
                    .map(RxResultMapper(2, TypedParseFunction(netApi, responseType, 15)))
                    .map(CallbackAdapter(ActionDispatcher(27), 25))
                request.viewModel.startRequest(single, ActivityCallback(context, 4)::invoke)
                Unit
            }
        }
    }
}
