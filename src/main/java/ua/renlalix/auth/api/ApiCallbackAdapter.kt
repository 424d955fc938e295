package ua.renlalix.auth.api

import io.reactivex.SingleSource
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.ap24v6.services.transfer.settings.SettingsLambdaDispatcher
import ua.renlalix.ap24v6.services.change_password.BaseViewModelAction
import ua.renlalix.ap24v6.flutterbridge.methods.methods.DispatchFunction
import ua.renlalix.ap24v6.wallet.list.WalletListCallback
import ua.renlalix.auth.socialemail.SocialEmailLambdaDispatcher
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.ivr3digits.Ivr3DigitsFormFragment
import ua.renlalix.confirmcore.ivr3digits.ErrorListener
import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.NoInternetConnectionException
import dynamic.components.elements.phone.PhoneActionFunction

/**
 * Универсальный адаптер: хранит ссылку на объект-актор и в зависимости от [kind]
 * выполняет нужную операцию функционального интерфейса.
 */
class ApiCallbackAdapter(
        val delegate: Any,
        val kind: Int
) : io.reactivex.functions.Function<Any?, Any?>,
        io.reactivex.functions.Predicate<Any?>,
        ErrorListener {

    /**
     * The kind fixes both the delegate type and the result cast. A delegate of the wrong type
     * throws ClassCastException. Kinds without their own branch, such as 1, 9, 11 and 27, fall
     * into the applyActionState branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any? {
        val target = delegate
        return when (kind) {
            // Kinds 0, 2 and 7 all invoke a SettingsLambdaDispatcher and differ only in the result
            // cast.
            0 -> (target as SettingsLambdaDispatcher).invoke(p0) as PinInputModel
            2 -> (target as SettingsLambdaDispatcher).invoke(p0) as String
            3 -> (target as PhoneActionFunction).invoke(p0) as String
            // Only non-zero kinds of ArrivalStreamFunction return a stream. Its kind 0 returns
            // Unit, which this cast rejects.
            4 -> (target as ArrivalStreamFunction).invoke(p0) as SingleSource<*>
            5 -> (target as HdnRefMapper).invoke(p0) as SingleSource<*>
            6 -> (target as TransferLambda).invoke(p0) as SingleSource<*>
            7 -> (target as SettingsLambdaDispatcher).invoke(p0) as SingleSource<*>
            8 -> (target as WalletListCallback).invoke(p0) as io.reactivex.ObservableSource<*>
            // From kind 10 on, static helpers receive the delegate as an argument instead of the
            // delegate being invoked here.
            10 -> (target as Function1<Any?, Any?>).invoke(p0)
            12 -> (target as Function1<Any?, Any?>).invoke(p0)
            13 -> (target as Function1<Any?, Any?>).invoke(p0)
            14 -> (target as Function1<Any?, Any?>).invoke(p0)
            15 -> (target as Function1<Any?, Any?>).invoke(p0)
            16 -> (target as Function1<Any?, Any?>).invoke(p0)
            17 -> (target as Function1<Any?, Any?>).invoke(p0)
            19 -> (target as Function1<Any?, Any?>).invoke(p0)
            20 -> (target as Function1<Any?, Any?>).invoke(p0)
            21 -> (target as Function1<Any?, Any?>).invoke(p0)
            22 -> (target as Function1<Any?, Any?>).invoke(p0)
            23 -> (target as DispatchFunction).invoke(p0) as String
            25 -> (target as Function1<Any?, Any?>).invoke(p0)
            26 -> BaseViewModel.applyAction(target as BaseViewModelAction, p0)
            28 -> BaseViewModel.applyActionResult(target as BaseViewModelAction, p0)
            else -> BaseViewModel.applyActionState(target as BaseViewModelAction, p0)
        }
    }
    /**
     * Only kinds 1, 9 and 11 have their own branches. Every other kind expects a BaseManager
     * delegate and a Throwable p0, so a null p0 throws.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            // A null result from the dispatcher throws instead of counting as false.
            1 -> (delegate as SettingsLambdaDispatcher).invoke(p0) as Boolean
            9, 11 -> (delegate as SocialEmailLambdaDispatcher).invoke(p0) as Boolean
            // Errors are reported unless the connection is missing.
            else -> (p0 as Throwable) !is NoInternetConnectionException
        }
    }

    /**
     * This always treats the delegate as Ivr3DigitsFormFragment, whatever kind is. A null error
     * clears the text rather than keeping the old message.
     */
    override fun showIvrError(error: String?) {
        if (error != null) {
            (delegate as Ivr3DigitsFormFragment).errorTextView.text = error
        } else {
            (delegate as Ivr3DigitsFormFragment).errorTextView.text = ""
        }
    }
}
