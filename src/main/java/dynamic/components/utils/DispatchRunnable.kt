/*
 * Runs one of several unrelated deferred actions through a single Runnable type: fragment updates,
 * login-form startup, fingerprint results and message parsing. Each instance carries an index plus
 * exactly three untyped arguments. The constructor only stores these values, and nothing happens
 * until run. run picks a branch from the index and casts the stored values to the types that
 * branch needs. Instances share no state, and a value of the wrong type for the chosen branch
 * throws ClassCastException when run executes, not when the instance is built. Indices without
 * their own branch, such as 1 or 15, fall through to the card-view branch at the end.
 */
package dynamic.components.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout


import io.flutter.plugins.camerax.GeneratedCameraXLibrary
import io.flutter.plugins.camerax.ProcessCameraProviderHostApiImpl
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import io.reactivex.ObservableEmitter

import java.io.InputStream
import java.util.concurrent.CountDownLatch

import kotlin.Lazy

import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.channels.dataparser.DataParser
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.main.delegates.NfcDelegate
import ua.renlalix.ap24v6.network.AuthNetworkHolder
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment
import ua.renlalix.ap24v6.services.train.trainseatchoose.SvgWebViewClient
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment
import ua.renlalix.ap24v6.services.trainseatchoose.views.DisableVerticalScrollWebView
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.ap24v6.tooltip.TooltipLayout
import ua.renlalix.ap24v6.tooltip.TooltipPosition
import ua.renlalix.ap24v6.tooltip.TooltipShape
import ua.renlalix.ap24v6.tooltip.TipsViewBuilder
import ua.renlalix.ap24v6.tooltip.ViewTipTarget
import ua.renlalix.auth.shared.AuthFormType
import ua.renlalix.auth.shared.AuthSdk
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.AndroidFingerprintApi
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.DecryptFingerprintAuth
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.EncryptFingerprintAuth
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintFailed
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.p24core.cards.P24CardsView
import unnamed.LambdaDispatcher

/**
 * Runs one of several deferred actions, chosen by [unique], on the three captured arguments.
 */
class DispatchRunnable(arg: Any?, ctx: Any?, index: Int, name: Any?) : Runnable {
    /**
     * The index given at construction; since it is a val, the branch an instance takes is fixed
     * for its lifetime.
     */
    val unique: Int = index
    /**
     * Parameters map in order: arg becomes first, ctx becomes second and name becomes third.
     * Callers must fill the slots the chosen branch reads, whatever the parameter names suggest.
     */
    val first: Any? = arg
    val second: Any? = ctx
    val third: Any? = name

    /**
     * Runs synchronously on whichever thread invokes it. A null in a slot that a branch casts to a
     * non-null type also throws.
     */
    override fun run() {
        when (unique) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val countries = second as ArrayList<dynamic.components.elements.phone.pojo.Country>
                val callback = third as (ArrayList<dynamic.components.elements.phone.pojo.Country>) -> Unit
                CountryUtils.loadCountriesFromAssets(first as Context, countries, callback)
            }
            2 -> {
                WebViewClientProxyApi.WebViewClientImpl.e(first as WebViewClientProxyApi.WebViewClientImpl, second as WebView,
                        third as WebResourceRequest)
            }
            3 -> {
                WebViewClientProxyApi.WebViewClientImpl.s(first as WebViewClientProxyApi.WebViewClientImpl, second as WebView,
                        third as ClientCertRequest)
            }
            8 -> {
                val parser = first as DataParser
                val flag = third as Boolean
                // The String in second is the message, and the Boolean in third is passed through
                // unchanged as onMessage's second argument.
                parser.onMessage(second as String, flag)
            }
            9 -> {
                val number = (second as com.pro100svitlo.creditCardNfcReader.model.c).a
                // A null `a` becomes an empty string, so setCardInfo below always receives a
                // non-null cardNumber.
                val cardNumber = number ?: ""
                val fragment = first as P2pFragment
                // The header fragment is looked up by its simple class name as tag. When it is
                // absent or of another type, the auto-select and refresh steps are skipped.
                val fragmentByTag = fragment.childFragmentManager.findFragmentByTag(TemplateHeaderFragment::class.java.simpleName)
                if (fragmentByTag != null) {
                    val templateHeaderFragment = fragmentByTag as? TemplateHeaderFragment
                    if (templateHeaderFragment != null) {
                        templateHeaderFragment.shouldAutoSelect = false
                        templateHeaderFragment.adapter.refresh()
                    }
                }
                val binding = fragment.binding
                // binding is null when the fragment has no view; the card field is then left
                // untouched, but the NFC message below is still shown.
                if (binding != null) {
                    binding.cardTo.setCardInfo(null, cardNumber = cardNumber, cardName = "")
                }
                NfcDelegate.showMessage(third as ServicesActivity, R.string.nfc_message_card_reader)
            }
            10 -> {
                val fragment = first as MobiPayFragment
                val phoneComponent = fragment.phoneComponent
                // The phone is selected before the commission check, which reads only cardFromId
                // from the input model in third.
                phoneComponent.selectedPhone(second as String)
                fragment.viewModel.checkCommissionInfo((third as MobiPayFragment.InputModel).cardFromId)
            }
            11 -> {
                val view = first as WebView
                val fragment = second as TrainSeatChooseFragment
                val mode = third as TrainSeatChooseFragment.ChooseMode
                // Replaces any client already set on the WebView, so later page events go to the
                // new SvgWebViewClient built for this fragment and mode.
                view.webViewClient = SvgWebViewClient(view, fragment, mode)
            }
            12 -> {
                val fragment = first as TrainSeatChooseFragment
                // zoomScale is the scroll position over the WebView width, e.g. 500 / 1000 gives
                // 0.5. Because the division is in floating point, a width of 0 gives a non-finite
                // value instead of throwing.
                fragment.zoomScale = fragment.scrollPosition.toFloat() / (second as WebView).width
                // Scales the second WebView's width back up by the zoom: a width of 800 at
                // zoomScale 0.5 gives 1600.
                val rectangleWidth = (third as DisableVerticalScrollWebView).width / fragment.zoomScale
                val binding = fragment.binding
                if (binding != null) {
                    // trainNavigationView is nullable on the binding, so a missing binding or a
                    // missing navigation view both skip the update silently.
                    val trainNavigationView = binding.trainNavigationView
                    trainNavigationView?.setRectangleWidth(rectangleWidth)
                }
            }
            13 -> {
                // Shows a tooltip anchored to the given layout, pointing at the tip's view from above.
                val fragment = first as P2pFragment
                val activity = fragment.requireActivity()
                val builder = TipsViewBuilder(activity)
                val tooltipShape = TooltipShape.RECT
                Paint()
                val layout = second as LinearLayout
                builder.anchoredView = layout
                builder.tipTarget = ViewTipTarget(layout, tooltipShape)
                val tip = third as com.google.zxing.b
                val tooltipPosition = TooltipPosition.TOP
                // 16 dp is converted to pixels for the current display density before it reaches
                // the builder.
                val borderPadding = 16.0f.dpToPx
                val tipView = tip.c as View
                builder.tipView = tipView
                builder.axis = tooltipPosition
                builder.borderPadding = borderPadding
                builder.useScaleAnimation = true
                // Once shown, the tip's button gets the tooltip's dismiss; the handler keeps the
                // fragment and the tip.
                builder.build(fragment).show { dismiss -> TransferLambda(0, fragment, tip)(dismiss) }
            }
            14 -> {
                val fragment = first as P2pFragment
                val moneyView = fragment.moneyView
                val value = second as String
                val currency = third as String
                // The amount and currency are shown first, then the same currency string drives
                // setupCurrencies.
                moneyView.setValue(value, currency)
                fragment.setupCurrencies(currency)
            }
            16 -> {
                // Order matters here: the manager receives the Context and result listener before
                // the login-form state is set and before startNewActivity launches the screen.
                val authManager = AuthSdk.getAuthManager()
                val app = first as App
                val resultListener = second as AuthNetworkHolder
                @Suppress("UNCHECKED_CAST")
                val dispatcher = third as ((Any?) -> Any?)?
                authManager.setContext(app)
                authManager.resultListener = resultListener
                val showLoginForm = AuthFormType.show_login_form
                val responseParser = authManager.responseParser
                responseParser.currentCommandType = showLoginForm
                authManager.wasLoginFormShown = true
                responseParser.wasStartedFromLoginForm = true
                // The command type was assigned show_login_form just above, and its name becomes
                // the ScreenData argument. The dispatcher from third may be null and is passed on
                // as is.
                val currentCommandType = responseParser.currentCommandType!!
                val commandName = currentCommandType.name
                authManager.startNewActivity(ScreenData(commandName), dispatcher)
            }
            // Both fingerprint failure branches emit FingerprintFailed before reporting the error
            // to the callback, so subscribers get the event even if the callback then throws.
            18 -> {
                (first as ObservableEmitter<Any>).onNext(FingerprintFailed)
                (second as DecryptFingerprintAuth).callback.onError(third as Throwable)
            }
            19 -> {
                (first as ObservableEmitter<Any>).onNext(FingerprintFailed)
                val callback = (second as EncryptFingerprintAuth).callback
                // The error arrives nullable; a null here throws NullPointerException at the !!
                // below, after FingerprintFailed has already been emitted.
                val error = third as Throwable?
                callback.onEncryptFail(error!!)
            }
            20 -> {
                val result = first as com.mtramin.rxfingerprint.data.c
                // Unless `a` equals AUTHENTICATED, an IllegalAccessError is thrown before anything
                // is saved, any callback runs or the emitter in third is touched.
                if (result.a != com.mtramin.rxfingerprint.data.d.AUTHENTICATED) {
                    throw IllegalAccessError("Fingerprint authentication was not successful, cannot access encryption result")
                }
                val encryptAuth = second as EncryptFingerprintAuth
                val fingerprintApi = encryptAuth.fingerprintApi as AndroidFingerprintApi
                val encrypted = result.d
                // The value in `d` goes to saveEncodedPassword, and the activation flag is set
                // before onSuccessEncrypt fires. A null `d` throws here and stops all of those
                // later steps.
                fingerprintApi.saveEncodedPassword(encrypted!!)
                encryptAuth.fingerprintApi.saveBiometricStateActivationInApp(true)
                encryptAuth.callback.onSuccessEncrypt()
                (third as ObservableEmitter<Any>).onNext(FingerprintFailed)
            }
            21 -> {
                val payload = third as Lazy<*>
                // Forwards to the static postEvent with the view model, the String in second and
                // the Lazy payload, which this code passes on without evaluating.
                BaseViewModel.postEvent(first as BaseViewModel, second as String, payload)
            }
            else -> {
                // Reached by every index not listed above. first must be a String for
                // setCardNumber, while third may be null when handed to setFio.
                val cardsView = second as P24CardsView
                P24CardsView.setCardNumber(cardsView, first as String)
                cardsView.setFio(third as String?)
            }
        }
    }
}
