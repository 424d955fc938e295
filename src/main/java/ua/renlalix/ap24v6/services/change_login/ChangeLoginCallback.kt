/*
 * Bundles five unrelated callback roles into one class: an RxJava mapper, a Single source, a
 * toolbar menu listener, a window-insets listener and a Play services success listener. Each
 * instance holds a target object and an integer kind, both fixed at construction, and keeps no
 * other state between calls. The mapper, menu and insets handlers branch on kind and cast target
 * to the type that branch expects. subscribe and onSuccess ignore kind. A kind paired with the
 * wrong target fails with ClassCastException only when the callback fires.
 */
package ua.renlalix.ap24v6.services.change_login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.x4
import com.google.android.gms.tasks.OnSuccessListener
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUser
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserCMPSettings
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserModeSettings
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserOCSPSettings
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserProxySettings
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserResourceExtractor
import com.iit.certificateAuthority.endUser.libraries.signJava.EndUserTSPSettings

import dynamic.components.R

import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.io.File

import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.activity.navigation.ActivityNavKey
import ua.renlalix.ap24v6.services.eds.EdsNav
import ua.renlalix.ap24v6.services.eds.EndUserManager
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordFragment
import ua.renlalix.ap24v6.services.eds.view_pdf.EdsViewPdfFragment
import ua.renlalix.ap24v6.services.facepay.FacePayMarker
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutFragment
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment
import ua.renlalix.ap24v6.services.scanner.ScannerFragment
import ua.renlalix.ap24v6.services.templates.PaymentType
import ua.renlalix.ap24v6.utils.ServerPrefs
import ua.renlalix.confirmcore.shared.EventLoggerFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.utils.ImageFileUtils

/**
 * Shared callback implementation; [kind] selects which behaviour runs for [target].
 */
@Suppress("UNCHECKED_CAST")
class ChangeLoginCallback(
    val target: Any,
    val kind: Int,
) : Function<Any, Any>, SingleOnSubscribe<Any>, OnMenuItemClickListener, OnApplyWindowInsetsListener, OnSuccessListener<Any> {
    /**
     * Dispatches on kind; the kinds the app creates are here (the merged form with the others stands
     * in src/unbuilt). A target of the wrong function type fails with ClassCastException when it is
     * cast.
     */
    override fun apply(o1: Any): Any {
        // Kinds 0, 1, 9, 10, 22 and 23 behave identically. Because of erasure, the cast only
        // checks that target is a one-argument function. A wrong argument or result type therefore
        // surfaces as ClassCastException inside the lambda or where the result is used.
        return when (kind) {
            0 -> (target as (Any) -> String).invoke(o1)
            1 -> (target as (Any) -> String).invoke(o1)
            3 -> (target as (Any) -> java.io.File).invoke(o1)
            // Kind 4 runs a Unit lambda for its side effect and returns Boolean.TRUE, so the
            // mapper yields the same Boolean whatever o1 was.
            4 -> {
                (target as (Any) -> Unit).invoke(o1)
                java.lang.Boolean.TRUE
            }
            // Kind 8 never reads o1. Its result is built from the FacePayMarker target alone and
            // passed through ignoreElement, which drops any emitted value.
            8 -> x4.a(target as FacePayMarker).ignoreElement()
            9 -> (target as (Any) -> String).invoke(o1)
            10 -> (target as (Any) -> String).invoke(o1)
            // Kind 20 returns the SingleSource built by the lambda rather than a plain value, so
            // the caller gets a source to subscribe to.
            20 -> (target as (Any) -> SingleSource<*>).invoke(o1)
            22 -> (target as (Any) -> String).invoke(o1)
            23 -> (target as (Any) -> String).invoke(o1)
            else -> throw IllegalArgumentException("No mapping of kind $kind")
        }
    }

    // The bottom margin takes the type-8 bottom inset when it is positive, otherwise the largest of the other bottom insets.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            14 -> {
                val compat: WindowInsetsCompat = insets
                val d1: androidx.core.graphics.Insets = compat.getInsets(8)
                val d2: androidx.core.graphics.Insets = n0.d(d1, "getInsets(...)", compat, 519, "getInsets(...)")
                val d3: androidx.core.graphics.Insets = compat.getInsets(2)
                val d4: androidx.core.graphics.Insets = n0.d(d3, "getInsets(...)", compat, 16, "getInsets(...)")
                // For example, bottoms of 24 for d2, 48 for d3 and 0 for d4 give i1 = 48. A d1
                // bottom of 300 then wins, while a d1 bottom of 0 leaves the margin at 48.
                val i1: Int = Math.max(Math.max(d2.bottom, d3.bottom), d4.bottom)
                val i2: Int = d1.bottom
                val i: Int = if (i2 > 0) i2 else i1
                // Casting here also smart-casts target, which lets the reassignment below reach
                // commonBinding without a second cast.
                val layoutParams = (target as DigitalCardsAboutFragment).commonBinding.bottomContainer.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = i
                // Assigning layoutParams back makes the view request a new layout, which changing
                // bottomMargin on the object alone would not do.
                target.commonBinding.bottomContainer.layoutParams = layoutParams
                // Insets are returned unconsumed, so child views still receive them.
                return insets
            }
            // Only kind 14 (the digital cards screen) is created as an insets listener.
            else -> return insets
        }
    }

    /**
     * The return value tells the toolbar whether the click was handled. Kinds 5, 6 and 18 report
     * true, while kind 21 and the fallback report false.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (kind) {
            // Kind 5 ignores which item was tapped and always navigates to EdsNav.info.
            5 -> {
                X3.b(target as CreateEdsPasswordFragment).navigate(EdsNav.info)
                return true
            }
            // Kind 6 shares the PDF held in the fragment's input data with an app of the user's
            // choice, whichever menu item was tapped.
            6 -> {
                val fragment = target as EdsViewPdfFragment
                val file: File = fragment.inputData.file
                val fileUri: Uri = ImageFileUtils.getFileUri(file)
                val sendIntent: Intent = Intent().apply({
                    action = Intent.ACTION_SEND
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    // The read grant passes permission on the URI to whichever app handles the
                    // intent.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                })

                // The chooser, titled with the choose_app_to_open string, asks the user each time
                // instead of using a default handler.
                fragment.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        fragment.getString(R.string.choose_app_to_open)
                    )
                )
                return true
            }
            18 -> {
                // Kind 18 consumes every click, but only the archive item logs the history_mobipay
                // event and then opens the MobiPay archive.
                if (menuItem.itemId == ua.renlalix.ap24.R.id.archive) {
                    EventLoggerFactory.create(ServiceLocator.getCache(), null, null, 3)
                        .logEvent(null, "history_mobipay")
                    X3.b(target as MobiPayFragment).navigate(ActivityNavKey.mobipay_archive)
                }
                return true
            }
            21 -> {
                val fragment = target as PaymentBundleFragment
                val paymentType: PaymentType? = fragment.paymentModel.paymentType
                // The archive depends on the payment type. P2P opens the P2P archive, MOBIPAY
                // opens the MobiPay archive, and null or any other type falls back to home. The
                // payment model is passed along to navigateDefaults.
                val archiveKey = when (paymentType) {
                    PaymentType.P2P -> ActivityNavKey.p2p_archive
                    PaymentType.MOBIPAY -> ActivityNavKey.mobipay_archive
                    else -> ActivityNavKey.home
                }
                Navigation.navigateDefaults(X3.b(fragment), archiveKey, fragment.paymentModel)
                // Reports the click as unhandled even though it has already navigated.
                return false
            }
            else -> {
                // Every kind not matched above, including unexpected ones, lands here, so target
                // must then be a ScannerFragment. The picker asks for any image type but narrows
                // the choice to JPEG and PNG through EXTRA_MIME_TYPES.
                val fragment = target as ScannerFragment
                val intent = Intent(
                    Intent.ACTION_GET_CONTENT
                )
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
                    .setType("image/*")
                // When no app can handle the picker intent, the ActivityNotFoundException is
                // logged and swallowed, and the click still returns false.
                try {
                    // 222: request code for picking an image
                    fragment.startActivityForResult(intent, 222)
                } catch (e1: ActivityNotFoundException) {
                    fragment.logger.e(e1)
                }
                return false
            }
        }
    }

    /**
     * Ignores kind, so target must be an EndUserManager. Emits Unit once the manager holds a
     * configured EndUser, or emits the caught exception if setup fails.
     */
    override fun subscribe(f1: io.reactivex.SingleEmitter<Any>) {
        val endUserReference = (target as EndUserManager).endUser
        // An existing EndUser is reused as is, so repeated subscriptions configure the library
        // only once unless an earlier attempt failed.
        if (endUserReference != null) {
            f1.onSuccess(Unit)
            return
        }

        // The resource extractor is pointed at the app's private files directory and told to
        // preload before the EndUser instance is constructed.
        EndUserResourceExtractor.SetPath(target.app.filesDir.absolutePath)
        EndUserResourceExtractor.SetPreLoad(true)

        val endUser: EndUser = EndUser()
        // UI mode is turned off and language and charset are fixed before the manager's own
        // initEndUser runs on the instance.
        endUser.SetUIMode(false)
        endUser.SetLanguage(2)
        endUser.SetCharset("UTF-8")

        try {
            target.initEndUser(endUser)

            // Online mode is set explicitly. Each settings block below follows the same order:
            // create from the EndUser, fill in, then set back.
            val endUserModeSettings = EndUserModeSettings(false)
            endUserModeSettings.SetOfflineMode(false)
            endUser.SetModeSettings(endUserModeSettings)

            val proxySettings: EndUserProxySettings = endUser.CreateProxySettings()
            // The proxy settings pass through EndUserManager.applyDeviceProxy before being handed
            // to the EndUser.
            EndUserManager.applyDeviceProxy(proxySettings)
            endUser.SetProxySettings(proxySettings)

            val cmpSettings: EndUserCMPSettings = endUser.CreateCMPSettings()
            cmpSettings.SetUseCMP(true)
            // ServerPrefs.useTestEdsServer picks the test or production base address. CMP, TSP and
            // OCSP each append their own path segment and use port 80, so switching servers needs
            // only the flag.
            val cmpServerAddress = if (ServerPrefs.useTestEdsServer) "http://test.ca.example/services/" else "http://ca.example/services/"
            cmpSettings.SetAddress("${cmpServerAddress}cmp/")
            cmpSettings.SetPort("80")
            cmpSettings.SetCommonName("")
            endUser.SetCMPSettings(cmpSettings)

            val tspSettings: EndUserTSPSettings = endUser.CreateTSPSettings()
            val tspServerAddress = if (ServerPrefs.useTestEdsServer) "http://test.ca.example/services/" else "http://ca.example/services/"
            tspSettings.SetAddress("${tspServerAddress}tsp/")
            tspSettings.SetPort("80")
            tspSettings.SetGetStamps(true)
            endUser.SetTSPSettings(tspSettings)

            val ocspSettings: EndUserOCSPSettings = endUser.CreateOCSPSettings()
            val ocspServerAddress = if (ServerPrefs.useTestEdsServer) "http://test.ca.example/services/" else "http://ca.example/services/"
            ocspSettings.SetAddress("${ocspServerAddress}ocsp/")
            ocspSettings.SetPort("80")
            ocspSettings.SetBeforeStore(true)
            ocspSettings.SetUseOCSP(true)
            endUser.SetOCSPSettings(ocspSettings)

            // The EndUser is stored only after every setting has succeeded. If any step throws,
            // the manager's endUser stays unset and the next subscription starts over.
            target.endUser = endUser
            f1.onSuccess(Unit)
        } catch (e1: Exception) {
            // Failures are logged under the EUSign tag with the exception's message and passed to
            // the emitter as the Single's error.
            LoggerFactory.getInstance().t("[EUSign] Initialization ERROR:").e(e1.localizedMessage)
            f1.onError(e1)
        }
    }

    /**
     * Ignores kind, forwards the success value to the target lambda and discards whatever it
     * returns.
     */
    override fun onSuccess(o1: Any) {
        (target as (Any) -> Any).invoke(o1)
    }

}
