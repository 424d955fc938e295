// Stands in for a merged callback class of the app (com.facebook.f), one behaviour per kind:
// 18 f(18, registered) listens for the bank's one-time-password SMS and hands its text to the listener in b_2;
// 20 combines the latest values of three sources with the Function3 it holds;
// 24 parses the response text with the parser it holds;
// 25 filters the country list of the search screen by the typed text;
// 27 takes the picture of the face-pay camera;
// 28 the location permission of the parking map.
package com.facebook

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountryAdapter
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountrySearchFragment
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment
import ua.renlalix.core.otpretriever.OtpAutoFillReceiverInterface
import ua.renlalix.core.otpretriever.OtpListenerAdapter
import ua.renlalix.permissioncontroller.PermissionListener

class f private constructor(private val target: Any?, private val kind: Int, private var registered: Boolean) :
    BroadcastReceiver(), OtpAutoFillReceiverInterface, Function<Any, Any>, SearchView.OnQueryTextListener,
    PermissionListener {

    constructor(target: Any?, kind: Int) : this(target, kind, false)

    constructor(kind: Int, registered: Boolean) : this(null, kind, registered)

    /** The OTP listener (kind 18). */
    @JvmField
    var b_2: Any? = null

    /** The full country list, kept at the first query (kind 25). */
    private var countries: Any? = null

    override fun start(activity: Activity) {
        if (registered) return
        registered = true
        SmsRetriever.getClient(activity).startSmsRetriever()
        ContextCompat.registerReceiver(
            activity.applicationContext, this, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED,
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { (b_2 as OtpListenerAdapter?)?.onSuccess(it) }
        }
        // One message (or the timeout) ends the listening.
        context.unregisterReceiver(this)
        registered = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (kind) {
        20 -> (value as Array<Any>).let { (target as Function3<Any, Any, Any, Any>).apply(it[0], it[1], it[2]) }
        else -> (target as (String) -> Any?).invoke(value as String) as Any
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        val adapter = (target as CountrySearchFragment).binding.countryList.adapter as CountryAdapter
        if (countries == null) countries = adapter.items
        val all = sameType(countries, adapter.items)
        val text = newText.orEmpty().trim()
        adapter.setList(all?.filter { it.name?.localeName?.contains(text, ignoreCase = true) == true })
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> sameType(value: Any?, like: T): T = value as T

    /** The front camera's picture is mirrored, so it is flipped before use. */
    fun onPictureTaken(data: ByteArray) {
        (target as FacePayCameraFragment).viewModel.onPictureTaken(data, true)
    }

    /** With the location granted the map moves to the user's position once it is known. */
    override fun onGranted() {
        (target as ParkingMainFragment).viewModel.clickMyLocation()
    }

    /** The map works without the location, so no message is shown. */
    override fun onDenied(): Boolean = false
}
