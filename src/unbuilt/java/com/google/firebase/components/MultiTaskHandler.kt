/*
 * Implements many callback interfaces in one class; the constructor's variant picks the branch
 * taken in accept, b, m and o, and the other overrides ignore it. It serializes a crash report
 * into UTF-8 JSON bytes, creates storage cipher objects, pairs currency data with a list, turns
 * window insets into a bottom margin, and builds components from a container. The TapAndPay
 * callbacks write their results into GooglePayManager's static fields, and the task callbacks only
 * log. Apart from variant the class holds no state, so one instance per variant can be reused.
 */
package com.google.firebase.components

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.camera.camera2.internal.b1
import androidx.core.view.A0
import androidx.core.view.WindowInsetsCompat as E0
import androidx.core.view.u

import com.bumptech.glide.load.resource.bitmap.G
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.mlkit_common.n0
import com.google.firebase.crashlytics.internal.model.q0
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.widgets.ModalScreenAnimatedFragment
import dynamic.components.widgets.ModalScreenFragment

import io.flutter.util.ViewUtils

import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

import kotlin.Pair

import org.webrtc.EglThread

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.currencyexchange.models.AllCurrencyExchangeBean
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.tapandpay.TapAndPay

/**
 * Shared implementation of many callback interfaces; [variant] selects the behaviour
 * of the methods that serve more than one use.
 */
class MultiTaskHandler(@JvmField val variant: Int) : com.google.firebase.inject.a<Any?>,
    com.google.android.datatransport.e<Any?, Any?>,
    e<Any?>, com.it_nomads.fluttersecurestorage.ciphers.c, com.it_nomads.fluttersecurestorage.ciphers.i, u,
    ViewUtils.ViewVisitor,
    org.apache.commons.io.function.a,
    org.apache.commons.io.function.c,
    org.apache.commons.io.function.b,
    EglThread.ReleaseMonitor,
    TapAndPay.OnError,
    TapAndPay.OnWalletIdChanged,
    TapAndPay.OnHardwareIdChanged, com.google.android.gms.tasks.e<Any?>,
    com.google.android.gms.tasks.f, io.reactivex.functions.c<Any, Any, Any> {

    /**
     * Returns the same shared value whatever output is passed in.
     */
    override fun a(output: org.apache.commons.io.output.b?): Any? {
        return org.apache.commons.io.output.a.a
    }

    /**
     * Every path throws. Variant 18 reports Int.MAX_VALUE in a locale-grouped message, such as
     * "2,147,483,647" in English locales. Other variants rethrow the value itself, so a null or
     * non-IOException value fails at the cast instead.
     */
    override fun accept(value: Any?) {
        when (variant) {
            18 -> {
                value as org.apache.commons.io.output.b?
                throw IllegalArgumentException(
                    String.format("Cannot read more than %,d into a byte array", Int.MAX_VALUE)
                )
            }

            else -> throw value as IOException
        }
    }

    /**
     * Builds a fresh JSON writing context for each call from the shared encoder's four settings,
     * so calls do not share output.
     */
    override fun apply(value: Any?): Any? {
        val report = value as q0?
        val encoder: G = com.google.firebase.crashlytics.internal.model.serialization.a.a
        val writer = StringWriter()
        try {
            val config = encoder.b as com.google.firebase.encoders.json.d
            val context = com.google.firebase.encoders.json.e(
                writer, config.a, config.b, config.c, config.d
            )
            // The report is written first, then k runs, and b is flushed last, so buffered text
            // has reached writer before toString reads it.
            context.i(report)
            context.k()
            context.b.flush()
        } catch (e: IOException) {
            // ignored; whatever was written so far is returned
        }

        // If nothing was written, the result is an empty byte array.
        return writer.toString().toByteArray(Charset.forName("UTF-8"))
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Variants 9 and 10 build their result from the context alone. Every other variant, including
     * 0, also passes config.
     */
    override fun b(context: Context, config: b1): com.it_nomads.fluttersecurestorage.ciphers.a {
        when (variant) {
            9 -> return com.google.zxing.qrcode.detector.c(context)
            10 -> return com.it_nomads.fluttersecurestorage.ciphers.e(context)
            else -> return com.it_nomads.fluttersecurestorage.ciphers.d(context, config)
        }
    }

    /**
     * Arguments of other types throw ClassCastException. An AllCurrencyExchangeBean and a list of
     * three items give a Pair with the bean first and that same list second.
     */
    override fun c(allCurrency: Any, existsList: Any): Any {
        val bean = allCurrency as AllCurrencyExchangeBean
        val list = existsList as List<*>
        return Pair(bean, list)
    }

    /**
     * Does nothing with the provider.
     */
    override fun f(provider: com.google.firebase.inject.b<Any?>?) {
    }

    /**
     * Variants 13 to 15 hand the work to the matching screen. Every other variant sets the bottom
     * margin itself, here.
     */
    override fun m(view: View, insets: E0): E0 {
        when (variant) {
            13 -> return ButtonComponentViewImpl.applyBottomInsetMargin(view, insets)
            14 -> return ModalScreenAnimatedFragment.applyBottomInset(view, insets)
            15 -> return ModalScreenFragment.applyBottomInsetMargin(view, insets)
            else -> {
                val impl: A0 = insets.a
                val imeInsets = impl.g(8)
                val barsInsets = n0.d(imeInsets, "getInsets(...)", impl, 519, "getInsets(...)")
                val navigationInsets = impl.g(2)
                val gestureInsets = n0.d(navigationInsets, "getInsets(...)", impl, 16, "getInsets(...)")
                // Example: navigation bottom 48, gesture bottom 60 and bars bottom 40 give max(48,
                // 60) = 60, then max(40, 60) = 60. A keyboard bottom of 300 then replaces that
                // with 300.
                val max = Math.max(navigationInsets.d, gestureInsets.d)
                var bottomMargin = Math.max(barsInsets.d, max)
                val imeBottom = imeInsets.d
                // an open keyboard takes precedence over the system bars
                if (imeBottom > 0) {
                    bottomMargin = imeBottom
                }
                // Views without margin params keep their layout unchanged, but the insets are
                // still returned.
                val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.bottomMargin = bottomMargin
                    // Assigning the params again makes the view request a new layout, so the new
                    // margin is applied.
                    view.layoutParams = params
                }
                // The insets are returned unconsumed, so later listeners and children still
                // receive them.
                return insets
            }
        }
    }

    override fun run(view: View?): Boolean {
        return ViewUtils.a(view)
    }

    override fun o(container: r): Any? {
        when (variant) {
            6 -> {
                // Collects the context, the app's d() value and two providers from the container,
                // then passes all four to the constructor.
                val context = container.get(Context::class.java) as Context?
                val appKey = (container.get(com.google.firebase.g::class.java) as com.google.firebase.g).d()
                val consumers = container.c(com.google.firebase.heartbeatinfo.e::class.java)
                val userAgentProvider = container.a(com.google.firebase.platforminfo.b::class.java)
                return com.google.firebase.heartbeatinfo.d(context, appKey, consumers, userAgentProvider)
            }

            7 -> {
                return FirebaseInstallationsRegistrar.a(container)
            }

            else -> {
                val libraryVersions = container.c(com.google.firebase.platforminfo.a::class.java)
                // lazily created shared registrar, double-checked under the class lock
                var registrar = com.google.firebase.platforminfo.c.b
                if (registrar == null) {
                    synchronized(com.google.firebase.platforminfo.c::class.java) {
                        // Reads the field again inside the lock because another thread may have
                        // set it after the first check. Without this, two instances could be
                        // created.
                        registrar = com.google.firebase.platforminfo.c.b
                        if (registrar == null) {
                            registrar = com.google.firebase.platforminfo.c(0)
                            com.google.firebase.platforminfo.c.b = registrar
                        }
                    }
                }
                return com.google.firebase.platforminfo.b(libraryVersions, registrar)
            }
        }
    }

    override fun onRelease(eglthread: EglThread): Boolean {
        return EglThread.b(eglthread)
    }

    override fun onWalletIdChanged(p0: String?) {
        // postValue lets this run off the main thread. Observers receive the value on the main
        // thread, and when posts come quickly only the latest may arrive.
        GooglePayManager.cardsLiveData.postValue(p0)
    }

    override fun onHardwareIdChanged(p0: String?) {
        GooglePayManager.errorLiveData.postValue(p0)
    }

    override fun onComplete(task: com.google.android.gms.tasks.i<Any?>) {
        LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS").d("The flow is successful")
    }

    override fun onError(throwable: Throwable?) {
        // The instance is dropped on any error, before the throwable type is checked.
        GooglePayManager.tapAndPay = null
        if (throwable is TapAndPay.InitGooglePayThrowable) {
            val result: ConnectionResult? = throwable.result
            // 2: Google Play services must be updated
            if (result != null && result.b == 2) {
                GooglePayManager.errorStringRes = R.string.tapandpay_update_google_pay
            }
        }
    }

    /**
     * Logs the fixed message under the review tag, then logs the exception itself separately.
     */
    override fun onFailure(e: Exception) {
        LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS")
            .e("The flow is not successful")
        LoggerFactory.getInstance().e(e)
    }
}
