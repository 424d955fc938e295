package ua.renlalix.core.otpretriever

import android.app.Activity

/** Listens, for [start]'s activity, for an SMS with a one-time password. */
interface OtpAutoFillReceiverInterface {
    fun start(activity: Activity)
}
