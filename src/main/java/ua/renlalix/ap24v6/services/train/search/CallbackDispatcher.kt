/*
 * Routes callbacks from RxJava, Activity Result, window-insets and Play services task listeners
 * into one class. The constructor's type number picks the branch, and target is cast to the class
 * that branch needs. Each interface method reads only type and target, and both are fixed at
 * construction, so one instance serves one role. A target of the wrong class fails with
 * ClassCastException only when the callback fires. The insets branches share one recipe: take the
 * largest of several bottom insets, let a nonzero keyboard inset override it in some branches, and
 * write the result as one button's bottom margin.
 */
package ua.renlalix.ap24v6.services.train.search

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import org.reactivestreams.Publisher

import ua.renlalix.ap24v6.databinding.P2pFragmentBinding
import ua.renlalix.ap24v6.databinding.TrainPlaceChooseFragmentBinding
import ua.renlalix.ap24v6.services.change_password.BaseViewModelAction
import ua.renlalix.ap24v6.services.eds.EdsSuccessCallback
import ua.renlalix.ap24v6.services.tickets_to_web.ActionDispatcher
import ua.renlalix.ap24v6.services.train.start.TrainStartViewModel
import ua.renlalix.ap24v6.services.transfer.multybank.P2mNameRequiredFragment
import ua.renlalix.ap24v6.services.transfer.multybank.P2mSelectBankFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactPermissionFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.PhoneStatus
import ua.renlalix.ap24v6.services.transfer.settings.SettingsLambdaDispatcher
import ua.renlalix.ap24v6.views.pdf.PdfView
import ua.renlalix.p24core.auth.AuthError

/**
 * Shared callback whose behaviour is chosen by [type]; [target] is the object the selected branch works on.
 */
class CallbackDispatcher(val target: Any?, val type: Int) : Function<Any, Any?>, androidx.activity.result.ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener, OnSuccessListener<Any?>, OnFailureListener, Predicate<Any> {

    /**
     * type picks both the target's class and the cast of its result: 6, 13, 19, 21, 22 and 23 go
     * to ActionDispatcher, 11 and 12 to BaseViewModelAction, and 26 plus every unlisted type to
     * SettingsLambdaDispatcher. A result of another class throws ClassCastException here, not
     * further down the stream.
     */
    override fun apply(value: Any): Any? {
        val target = this.target
        return when (type) {
            6 -> (target as ActionDispatcher).invoke(value) as String
            11 -> (target as BaseViewModelAction).invoke(value) as Publisher<*>
            12 -> (target as BaseViewModelAction).invoke(value) as Publisher<*>
            13 -> (target as ActionDispatcher).invoke(value) as String
            19 -> (target as ActionDispatcher).invoke(value) as List<*>
            21 -> (target as ActionDispatcher).invoke(value) as Boolean
            22 -> (target as ActionDispatcher).invoke(value) as PhoneStatus
            23 -> (target as ActionDispatcher).invoke(value) as Boolean
            26 -> (target as SettingsLambdaDispatcher).invoke(value) as String
            else -> (target as SettingsLambdaDispatcher).invoke(value) as String
        }
    }

    /**
     * Type 4 goes to TrainStartViewModel. value must be an AuthError.
     */
    override fun onActivityResult(value: Any?) {
        // Only type 4 does anything; for any other type the result is dropped without effect.
        when (type) {
            // The non-null cast means a null result throws instead of reaching onAuthResult.
            4 -> TrainStartViewModel.onAuthResult(target as TrainStartViewModel, value as AuthError)
        }
    }

    /**
     * Every branch moves the bottom button (or its row) up by the bottom inset and returns insets
     * unchanged, so child views still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val target = this.target
        when (type) {
            // Types 5, 15 and 17 ignore the keyboard: the margin is the largest of three bottoms,
            // so bottoms of 0, 48 and 63 give 63.
            5 -> {
                val impl = insets
                val barsInsets = impl.getInsets(519)
                val navigationInsets = n0.d(barsInsets, "getInsets(...)", impl, 2, "getInsets(...)")
                val gestureInsets = impl.getInsets(16)
                val max = Math.max(Math.max(barsInsets.bottom, navigationInsets.bottom), gestureInsets.bottom)
                val bottomContainer = (target as TrainPlaceChooseFragmentBinding).buttonLayout
                // The cast assumes the button's parent gives it margin layout params; any other
                // params class throws.
                val params = bottomContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = max
                // Assigning the params back makes the view request a new layout; changing
                // bottomMargin in place would not be laid out again.
                bottomContainer.layoutParams = params
                return insets
            }
            // Types 7 and 14 and the default branch also read the keyboard inset.
            7 -> {
                val impl = insets
                val imeInsets = impl.getInsets(8)
                val barsInsets = n0.d(imeInsets, "getInsets(...)", impl, 519, "getInsets(...)")
                val navigationInsets = impl.getInsets(2)
                val gestureInsets = n0.d(navigationInsets, "getInsets(...)", impl, 16, "getInsets(...)")
                val max = Math.max(Math.max(barsInsets.bottom, navigationInsets.bottom), gestureInsets.bottom)
                // With the keyboard up at 900 the margin is 900 even when max is 63; with it
                // hidden the bottom is 0 and the margin falls back to max.
                val imeBottom = imeInsets.bottom
                // the keyboard inset wins over the bar insets while it is shown
                val bottomMargin = if (imeBottom > 0) imeBottom else max
                val bottomContainer = (target as P2pFragmentBinding).bNext
                val params = bottomContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = bottomMargin
                bottomContainer.layoutParams = params
                return insets
            }
            // Same recipe as type 7, but the button is reached through the fragment's binding when
            // the insets arrive, so that binding must still exist then.
            14 -> {
                val impl = insets
                val imeInsets = impl.getInsets(8)
                val barsInsets = n0.d(imeInsets, "getInsets(...)", impl, 519, "getInsets(...)")
                val navigationInsets = impl.getInsets(2)
                val gestureInsets = n0.d(navigationInsets, "getInsets(...)", impl, 16, "getInsets(...)")
                val max = Math.max(Math.max(barsInsets.bottom, navigationInsets.bottom), gestureInsets.bottom)
                val imeBottom = imeInsets.bottom
                val bottomMargin = if (imeBottom > 0) imeBottom else max
                val fragment = target as P2mNameRequiredFragment
                val params = fragment.binding.bNext.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = bottomMargin
                fragment.binding.bNext.layoutParams = params
                return insets
            }
            15 -> {
                val impl = insets
                val barsInsets = impl.getInsets(519)
                val navigationInsets = n0.d(barsInsets, "getInsets(...)", impl, 2, "getInsets(...)")
                val gestureInsets = impl.getInsets(16)
                val max = Math.max(Math.max(barsInsets.bottom, navigationInsets.bottom), gestureInsets.bottom)
                val fragment = target as P2mSelectBankFragment
                val params = fragment.binding.bNext.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = max
                fragment.binding.bNext.layoutParams = params
                return insets
            }
            17 -> {
                val impl = insets
                val barsInsets = impl.getInsets(519)
                val navigationInsets = n0.d(barsInsets, "getInsets(...)", impl, 2, "getInsets(...)")
                val gestureInsets = impl.getInsets(16)
                val max = Math.max(Math.max(barsInsets.bottom, navigationInsets.bottom), gestureInsets.bottom)
                val fragment = target as ContactPermissionFragment
                val params = fragment.binding.applyButton.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = max
                fragment.binding.applyButton.layoutParams = params
                return insets
            }
            else -> {
                val impl = insets
                val imeInsets = impl.getInsets(8)
                val barsInsets = n0.d(imeInsets, "getInsets(...)", impl, 519, "getInsets(...)")
                val navigationInsets = impl.getInsets(2)
                val gestureInsets = n0.d(navigationInsets, "getInsets(...)", impl, 16, "getInsets(...)")
                val max = Math.max(Math.max(barsInsets.bottom, navigationInsets.bottom), gestureInsets.bottom)
                val imeBottom = imeInsets.bottom
                val bottomMargin = if (imeBottom > 0) imeBottom else max
                val binding = (target as PdfView).binding
                val params = binding.bDownload.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = bottomMargin
                binding.bDownload.layoutParams = params
                return insets
            }
        }
    }

    /**
     * Ignores both type and the exception: target must be a one-argument function, and it is
     * always invoked with false.
     */
    override fun onFailure(e: Exception) {
        (target as (Any?) -> Any?).invoke(false)
    }

    /**
     * Independent of type; result is handed to the callback unchanged.
     */
    override fun onSuccess(result: Any?) {
        (target as EdsSuccessCallback).invoke(result)
    }

    /**
     * Independent of type; a result that is not a Boolean throws ClassCastException.
     */
    override fun test(value: Any): Boolean {
        return (target as SettingsLambdaDispatcher).invoke(value) as Boolean
    }
}
