/*
 * Adapts one target object to many callback interfaces, so a single class can be handed to RxJava,
 * Play services tasks, window insets, the toolbar menu, map clustering and confirm events. Each
 * method casts target to the type it expects. Where a method serves several uses, the tag fixed at
 * construction picks that type. A wrong pairing of tag and target only shows up at call time, as a
 * ClassCastException. Only apply, test, onSuccess and onMenuItemClick read the tag; the other
 * callbacks ignore it.
 */
package ua.renlalix.ap24v6.services.scanner

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

import aws.sdk.kotlin.runtime.auth.credentials.J

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.a4
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.maps.android.clustering.ClusterManager

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ConfirmEventListener
import ua.renlalix.ap24v6.databinding.EditTemplateFragmentBinding
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.services.eds.EdsSuccessCallback
import ua.renlalix.ap24v6.services.mobipay.ActionDispatcher
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ResultScreenInputBean
import ua.renlalix.ap24v6.services.shake_to_offer.Mall
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsFragment
import ua.renlalix.ap24v6.services.templates.edit_template.EditTemplateFragment
import ua.renlalix.ap24v6.services.templates.fastaction.FastActionListTransform
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment
import ua.renlalix.ap24v6.services.statements.RetryDelayMapper
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BaseBasketConfirm
import ua.renlalix.ap24v6.views.SwipeRevealLayout
import ua.renlalix.confirmcore.ResultData
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.orTrue

class CallbackAdapter(val target: Any, val tag: Int) :
        Function<Any, Any>,
        Predicate<Any>,
        OnSuccessListener<Any?>,
        OnApplyWindowInsetsListener,
        OnMenuItemClickListener,
        ClusterManager.OnClusterItemClickListener<Mall>,
        ConfirmEventListener,
        OnFailureListener {

    /**
     * Delegates to the target type chosen by tag: 16, 18 and 19 use a FastActionListTransform, and
     * 15, 17, 25 and 26 use an ActionDispatcher. The !! makes a null result throw, since RxJava
     * mappers may not emit null.
     */
    override fun apply(t: Any): Any {
        // The created mapping tags are 10 (retry delay) and 25 (mobipay); any tag not listed falls
        // through to the retry delay mapping, so an unknown tag fails there with a cast error. The
        // merged class's template and train search mappings had no creator.
        return when (tag) {
            18 -> (target as FastActionListTransform).invoke(t)
            19, 16 -> (target as FastActionListTransform).invoke(t)
            25, 26 -> (target as ActionDispatcher).invoke(t)
            15, 17 -> (target as ActionDispatcher).invoke(t)
            else -> (target as RetryDelayMapper).invoke(t)
        }!!
    }

    /**
     * Tag 8 treats the target as a plain Kotlin predicate lambda. Every other tag casts the
     * RetryDelayMapper's result to Boolean, which throws if the result is anything else.
     */
    override fun test(t: Any): Boolean {
        return when (tag) {
            8 -> (target as (Any) -> Boolean).invoke(t)
            else -> (target as RetryDelayMapper).invoke(t) as Boolean
        }
    }

    /** Closes the swipe row the target is, with animation. */
    fun c() {
        (target as SwipeRevealLayout).c(true)
    }

    /**
     * Sets the save button's bottom margin so it sits above whatever covers the bottom of the
     * screen. The view v the listener is attached to is not used.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insets.apply {
            // Inset type masks: 8 = ime, 519 = system bars, 2 = navigation bars, 16 = system gestures
            val imeInsets = getInsets(8)
            val systemBarsInsets = getInsets(519)
            val navigationBarsInsets = getInsets(2)
            val gesturesInsets = getInsets(16)
            // Takes the largest bottom inset other than the keyboard; for example, system bars 48,
            // navigation 48 and gestures 60 give 60.
            val bottom = maxOf(maxOf(systemBarsInsets.bottom, navigationBarsInsets.bottom), gesturesInsets.bottom)
            val imeBottom = imeInsets.bottom
            // An open keyboard wins outright: with imeBottom 700 the margin is 700, not 760,
            // because the keyboard's inset is used instead of the bars, not added to them.
            val initialBottom = if (imeBottom > 0) imeBottom else bottom
            val saveButton = (target as EditTemplateFragmentBinding).saveButton
            val params = saveButton.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = initialBottom
            // Assigning layoutParams back is what requests a relayout with the new margin; editing
            // params alone does not.
            saveButton.layoutParams = params
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * Publishes the clicked mall as the view model's selection. Returning true tells the cluster
     * manager the click is handled, so its default behaviour is skipped.
     */
    override fun onClusterItemClick(item: Mall): Boolean {
        (target as MallsFragment).let { it.viewModel.selectedMallData.value = item }
        return true
    }

    /**
     * Every failed task reaches here regardless of tag. The target must be a ScanningProcessor,
     * and its running flag is cleared before the error is logged.
     */
    override fun onFailure(e: Exception) {
        (target as ScanningProcessor).running.set(false)
        LoggerFactory.getInstance()
                .e("QR detection failed $e")
    }

    /**
     * Only tag 2 routes to the J target, which is how QrScannerFragment registers it; tag 0 and
     * all other tags go to an EdsSuccessCallback. A null result is passed on as is.
     */
    override fun onSuccess(t: Any?) {
        when (tag) {
            0 -> (target as EdsSuccessCallback).invoke(t)
            2 -> (target as J).invoke(t)
            else -> (target as EdsSuccessCallback).invoke(t)
        }
    }

    /**
     * Both branches return true for every item, so the click counts as handled even when its id
     * matches neither actionRemove nor sort.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (tag) {
            14 -> {
                if (item.itemId == R.id.actionRemove) (target as EditTemplateFragment).viewModel.deleteTemplate()
                true
            }
            else -> {
                // Any tag other than 14 expects a TrainTicketsSearchFragment target; the merged class's PDF
                // share menu (27) had no creator.
                if (item.itemId == R.id.sort) (target as TrainTicketsSearchFragment).viewModel.onSortClick()
                true
            }
        }
    }

    /**
     * Handles a confirm event in three steps. First it records a review event for a successful
     * city_ticket service. Then it hands the result to the basket's callback if one is set.
     * Otherwise it shows a decline screen on cancel.
     */
    override fun handleResult(t: Any) {
        val input = t as ConfirmEventWithArgs
        val serviceData = input.arguments?.getString("serviceData")
        // dataResult is true unless serviceData parses to a ResultData whose showUiResult is
        // false; a missing serviceData and a null flag both give true.
        val dataResult = serviceData?.let {
            JsonConverterFactory.getInstance().convertToPojoModel(it,
                ResultData::class.java)
        }?.showUiResult.orTrue()
        val confirmResult = input.confirmCallbackEvent
        if (serviceData != null &&
            confirmResult is ConfirmSuccess) {
            var serviceName: String? = null
            // The service name is read from the params object inside serviceData. If params is
            // absent or has no serviceName, no review event is recorded.
            val element = JsonConverterFactory.getInstance().getElement(serviceData,
                "params")
            if (element != null) {
                serviceName = element.getField("serviceName")?.asString()
            }
            if (serviceName == "city_ticket") {
                // An InAppReviewManager is created here only when none is stored yet, and later
                // events reuse it.
                if (a4.a == null) {
                    a4.a = InAppReviewManager()
                }
                a4.a?.applyServiceEvent("city_ticket")
            }
        }
        (target as BaseBasketConfirm).apply {
            val resultCallback = callback
            // A set callback takes over completely: it gets both cancel and success results with
            // the original arguments, and the return skips the decline screen.
            if (resultCallback != null) {
                resultCallback.invoke(confirmResult, input.arguments)
                return
            }
            // Without a callback, only a cancel shows a screen, and only when dataResult allows
            // it; a success shows nothing here.
            if (confirmResult is ConfirmCancel && dataResult) payHelper.showResult(
                ResultScreenInputBean(
                    false,
                    null,
                    null,
                    W3.a().getString(R.string.cs_errorCode_decline),
                    null,
                    null
                )
            )
        }
    }

}
