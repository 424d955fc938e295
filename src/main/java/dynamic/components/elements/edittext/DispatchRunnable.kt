/*
 * Defers a group of unrelated UI, printing, locale and biometric actions into a single Runnable,
 * so that a caller can post them to a view or handler and run them later. Each instance captures
 * an integer kind plus two untyped values, and run() uses the kind to choose a branch that casts
 * those values to the types that branch expects. Callers must therefore pair each kind with
 * matching argument types, because a mismatch surfaces only as a cast failure when run() executes.
 * Branches that touch fragments mostly read their view binding through null-safe calls, so they do
 * nothing once the view is gone.
 */
package dynamic.components.elements.edittext

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.material.textfield.TextInputLayout

import io.flutter.plugins.webviewflutter.JavaScriptChannel

import java.io.InputStream
import java.io.OutputStream

import kotlin.math.min

import net.nfet.flutter.printing.g

import org.apache.tika.embedder.ExternalEmbedder
import org.apache.tika.parser.external.ExternalParser
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment
import ua.renlalix.ap24v6.databinding.P2pFragmentBinding
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.AdditionalAutoFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.CarState
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraCallback
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment
import ua.renlalix.ap24v6.services.train.TrainCallback
import ua.renlalix.ap24v6.services.train.TrainTypeSelectDialogFragment
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailFragment
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.train.route.TrainTicketRouteFragment
import ua.renlalix.ap24v6.services.train.route.TrainTicketRouteScroller
import ua.renlalix.ap24v6.services.train.search.SortField
import ua.renlalix.ap24v6.services.train.search.TicketsSortDialog
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchListener
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pCanceledData
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment
import ua.renlalix.ap24v6.services.transfer.P2pDetailViewModel
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.ap24v6.tooltip.TipViewFactory
import ua.renlalix.app_locale_switcher.AppLocaleManager
import ua.renlalix.confirm.cvv.CvvFormFragment
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.AndroidFingerprintApi
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.DecryptFingerprintAuth
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintFailed
import ua.renlalix.confirmcore.biometric.api.samsung.SamsungBiometricApi
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarAction
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.cards.ui.ContactInfo
import ua.renlalix.p24core.sessiondata.AuthLevel

/**
 * Runnable that performs one of several actions, selected by [kind], on the captured [first] and [second] values.
 */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Secondary constructor with the string argument first; it only reorders the arguments into
     * (kind, first, second), so second holds the string.
     */
    constructor(second: String?, kind: Int, first: Any?) : this(kind, first, second)

    /**
     * Fixes kind to 25, the branch that invokes the TransferLambda with the list.
     */
    constructor(first: TransferLambda?, second: List<*>?) : this(25, first, second)

    /**
     * Any kind without its own branch, including negative numbers and gaps such as 4, 5, 6, 8, 10,
     * 13 and 21, falls to the final else, which casts first as SamsungBiometricApi.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val first = this.first as EditTextWithStringValueComponentViewGeneric<*, *>
                val second = this.second as String
                // Kind 0 pushes the captured string into the edit-text component through
                // showValue.
                first.showValue(second)
            }

            1 -> {
                JavaScriptChannel.a(
                    this.first as JavaScriptChannel,
                    this.second as String
                )
            }

            2 -> {
                val job = this.first as g
                // Reads the print job once so that the null check and the state read use the same
                // reference.
                val printJob = job.c
                // Without a print job the state is treated as failed
                val state = if (printJob == null) 6 else printJob.info.state
                val running = this.second as BooleanArray
                // States 5, 6 and 7 each report back once and clear running[0]; any other state
                // leaves the flag set, so the caller can keep polling while it stays true.
                if (state == 5) {
                    job.b.a(job, true, null)
                    running[0] = false
                } else if (state == 7) {
                    job.b.a(job, false, null)
                    running[0] = false
                } else if (state == 6) {
                    job.b.a(job, false, "Unable to print")
                    running[0] = false
                }
            }

            3 -> {
                val job = this.first as g
                // The completed flag is false when job.c is null, and the message comes from the
                // captured exception, which may itself be null.
                job.b.a(job, job.c?.isCompleted == true, (this.second as Exception).message)
            }

            7 -> {
                val authLevel = this.first as AuthLevel
                val fragment = this.second as CurrencyExchangeFragment
                // Ordinals 1 and 2 rebuild the menu unless the fragment is in edit mode; every
                // other auth level clears it.
                when (authLevel.ordinal) {
                    1, 2 -> {
                        if (!fragment.editMode) {
                            fragment.setupMenu()
                        }
                    }

                    else -> {
                        val toolbarCoordinator = fragment.toolbarCoordinator
                        (toolbarCoordinator as? StandardToolbarCoordinator)?.clearMenu()
                    }
                }
            }

            9 -> {
                // The casts and the assignment sit inside the try, so a wrong argument type is
                // logged instead of propagating out of run().
                try {
                    (this.first as CoordinatorLayout).background = this.second as Drawable
                } catch (e: Exception) {
                    LoggerFactory.getInstance().e(e)
                }
            }

            11 -> {
                val view = this.first as View
                // The context comes from the first view, while the keyboard is opened for the edit
                // text passed as second.
                KeyboardUtils.showKeyboard(view.context, this.second as AppCompatEditText)
            }

            12 -> {
                val fragment = (this.first as FacePayCameraFragment)
                val action = SnackbarAction(FacePayCameraCallback(fragment, 2), 1)
                val view = this.second as View
                // snackbar is resolved with the fragment as an implicit receiver, which is why the
                // call sits inside with(fragment).
                with(fragment) {
                    view.snackbar(action)
                }
            }

            14 -> {
                val message = first as Message
                val context = second as Context
                Toast.makeText(
                    context,
                    message.getMessageString(context),
                    Toast.LENGTH_SHORT
                ).show()
            }

            15 -> {
                val fragment = this.first as TrainTypeSelectDialogFragment
                // A target that is not a TrainCallback yields null and skips the selection; a
                // non-null target is cast to TrainTicketDetailFragment to reach its view model.
                val callback = fragment.targetFragment as? TrainCallback
                if (callback != null) {
                    (callback as TrainTicketDetailFragment).viewModel
                        .onExtendedTicketTypeSelected(this.second as CarTypeBean)
                }
                // The selection is forwarded before hideAnimation runs, and any failure while
                // hiding is logged rather than thrown.
                try {
                    fragment.hideAnimation()
                } catch (e: Exception) {
                    LoggerFactory.getInstance().e(e)
                }
            }

            16 -> {
                (this.first as TrainTicketRouteFragment).binding?.rvTrainTicketRoute?.layoutManager?.startSmoothScroll(
                    this.second as TrainTicketRouteScroller
                )
            }

            17 -> {
                val fragment = (this.first as TicketsSortDialog)
                val listener = fragment.targetFragment as? TrainTicketsSearchListener
                // As with kind 15, the target fragment must be a TrainTicketsSearchFragment for
                // the sort field to reach its view model.
                if (listener != null) {
                    (listener as TrainTicketsSearchFragment).viewModel
                        .onSortSelected(this.second as SortField)
                }
                try {
                    fragment.hideAnimation()
                } catch (e: Exception) {
                }
            }

            18 -> {
                val fragment = (this.first as TrainTicketsSearchFragment)
                fragment.binding?.apply {
                    // Installs a color-filter value callback on the layer path ending in "Gradient
                    // effects 3", using a value built from the Context passed as second.
                    lottieProgressView.addValueCallback(
                        KeyPath("Композиция 1", "BG", "Группа 3", "Gradient effects 3"),
                        LottieProperty.COLOR_FILTER,
                        com.airbnb.lottie.i(com.airbnb.lottie.d(this@DispatchRunnable.second as Context), 0)
                    )
                }
            }

            19 -> {
                val fragment = (this.first as TrainSeatChooseFragment)
                val webView = fragment.binding?.navigationWebView
                webView?.let {
                    // The "as" cast binds tighter than "+", so a second value of "12" produces the
                    // script "javascript:select_place(12)".
                    it.loadUrl("javascript:select_place(" + this.second as String + ")")
                }
            }

            20 -> {
                val fragment = (this.first as TrainSeatChooseFragment)
                val metrics: DisplayMetrics = this.second as DisplayMetrics
                // Converts the scheme view height from pixels to density-independent units, for
                // example 600 px at density 2.0 gives 300.0.
                val schemeViewHeight = fragment.binding?.trainSchemeWebView?.height?.div(metrics.density)
                // If 16.getDpToPx() gives 32 at density 2.0, this is 32 / 2.0 * 2 = 32.0.
                val desiredTopPadding = 16.getDpToPx() / metrics.density * 2
                fragment.binding?.trainSchemeWebView?.loadUrl(
                    "javascript:modify($schemeViewHeight, $desiredTopPadding)"
                )
            }

            22 -> {
                val fragment = (this.first as P2pFragment)
                // The tooltip is built only while the fragment is resumed, so a late post after
                // pausing does nothing.
                if (fragment.isResumed) {
                    val context = fragment.requireContext()
                    val root = (this.second as LinearLayout)

                    // Caps the tooltip at 80% of the screen width, for example 1080 px gives 864;
                    // min then picks 864 over a root 1000 px wide.
                    val maxTooltipWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.8).toInt()

                    val tooltipView = TipViewFactory.inflate(
                        context,
                        R.string.sender_fio_tip_desc,
                        min(maxTooltipWidth, root.width),
                        8
                    )

                    // Showing the tooltip is deferred again through the scroll view's queue, using
                    // kind 13 of the other DispatchRunnable class together with the fragment, root
                    // and tooltip view.
                    fragment.binding?.scrollView?.post(
                        dynamic.components.utils.DispatchRunnable(fragment, root, 13, tooltipView)
                    )
                }
            }

            23 -> {
                val fragment = (this.first as P2pFragment)
                val contactInfo = this.second as ContactInfo
                fragment.binding?.cardTo?.setContact(
                    contactInfo = contactInfo
                )
                // Only contacts at another bank trigger the extra request on the card field, using
                // the "phoneB" tag.
                if (contactInfo.otherBank) {
                    fragment.binding?.cardTo?.let {
                        fragment.checkRequest(it, contactInfo.otherBank, "phoneB")
                    }
                }
            }

            24 -> {
                val fragment = this.first as P2pFragment
                // The view check guards against the fragment's view having been destroyed before
                // this runnable ran.
                if (fragment.view != null) {
                    fragment.animateCommentVisibility(
                        visible = (this.second as P2pFragmentBinding).cardTo.hasCard() || fragment.inputModel?.isEnvelopeTransfer.orFalse(),
                        animate = false
                    )
                    fragment.setupCurrencies(fragment.moneyView.selectedCurrency)
                }
            }

            25 -> {
                (this.first as TransferLambda).invoke((this.second as List<Any>))
            }

            26 -> {
                val localeCode = this.second as String
                // forLanguageTags accepts a comma-separated tag list, so "en-US,uk" yields two
                // locales in priority order.
                val locales = LocaleList.forLanguageTags(localeCode)
                val localeManager: LocaleManager = (this.first as AppLocaleManager).appContext
                    .getSystemService(LocaleManager::class.java)
                // Sets the application locales through the system LocaleManager obtained from the
                // locale manager's application context.
                localeManager.applicationLocales = locales
            }

            27 -> {
                val fragment = first as CvvFormFragment
                val view = second as TextInputLayout
                // Scroll the whole field into view
                val rect = Rect()
                // getDrawingRect fills the rect with the field's bounds in its own coordinates,
                // which requestRectangleOnScreen expects; passing false means the scroll need not
                // be immediate.
                view.getDrawingRect(rect)
                view.requestRectangleOnScreen(rect, false)
            }

            else -> {
                val api = this.first as SamsungBiometricApi
                // A null encoded password becomes an empty string before it is handed on.
                val password = api.encodePassword.orEmpty()
                ((this.second as BiometricApi.DecryptionArguments).callback as StaticPasswordFormFragment<*>)
                    .onPasswordDecrypted(password)
            }
        }
    }
}
