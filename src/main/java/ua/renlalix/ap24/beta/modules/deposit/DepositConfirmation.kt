package ua.renlalix.ap24.beta.modules.deposit

import android.app.Activity

/**
 * The confirmation of a deposit operation on its screen: what is told the result.
 */
object DepositConfirmation {

    interface ResultListener<T> {
        fun onResult(activity: Activity, response: T)
    }
}
