/*
 * Handles view-model states and a scanned QR result for SendQrFragment, and flips the fragment's
 * animation flags. Type 0 renders a Loading or Error state into the binding. Types 1 and 2 clear
 * isShowing and set isHiding from the fade listeners. Any other type routes to the service named
 * in a QrApiResponseModel, then either pops the back stack or queues a Flutter call for certain
 * service ids.
 */
package ua.renlalix.ap24v6.v5.sendqr

import android.view.View
import ua.renlalix.ap24v6.main.ScreenRoute
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.main.launchers.launchService
import ua.renlalix.ap24v6.servicenavigation.FunctionalKey
import ua.renlalix.ap24v6.qr.QrApiResponseModel
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navigateToService

/**
 * Callback used by [SendQrFragment]; [type] selects the action:
 * 0 renders a state, 1 and 2 track the fade animations, anything else opens a service.
 */
class SendQrStateCallback(val fragment: SendQrFragment, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a State or the cast throws; only Loading and Error change the
                // views here.
                when (val state = value as SendQrViewModel.State) {
                    is SendQrViewModel.State.Loading -> {
                        // Loading hides the close icon and the content, so only the loading text
                        // shows until an Error state arrives.
                        val string = fragment.getString(R.string.menu_card_msg_loading)
                        fragment.binding?.tvText?.text = string
                        fragment.binding?.ivClose?.visibility = View.INVISIBLE
                        fragment.setContentVisible(false)
                    }
                    is SendQrViewModel.State.Error -> {
                        val messageString = fragment.getMessageString(state.message)
                        fragment.binding?.tvText?.text = messageString
                        // Error shows the content again and brings back the close icon, with the
                        // text taken from getMessageString.
                        fragment.setContentVisible(true)
                        fragment.binding?.ivClose?.visibility = View.VISIBLE
                    }
                }
            }
            1 -> fragment.isShowing = false
            2 -> fragment.isHiding = true
            else -> {
                val model = value as QrApiResponseModel
                // A false result from navigateToService triggers the activity launch below with
                // the same service id and data.
                if (!navigateToService(
                        X3.b(fragment),
                        model.serviceId,
                        V.a(model.serviceData),
                        false,
                        Config(addToBackStack = false)
                    )
                ) {
                    // Navigation could not handle the service, so it is started as an activity
                    launchService(
                        fragment.requireActivity(),
                        ScreenRoute.create(model.serviceId, V.a(model.serviceData), null),
                        604176384
                    )
                }
                // Checked after navigation has started. The show_message deep link pops this
                // fragment, and channels_dialog instead queues a SendQrFragmentCallback to run
                // once the Flutter engine is initialized.
                val isChannelsDialog = "channels_dialog" == model.serviceId
                if (FunctionalKey.show_message.deepLink == model.serviceId) {
                    fragment.parentFragmentManager.popBackStack()
                } else if (isChannelsDialog) {
                    P24FlutterEngine.addCallMethodAfterInitialization(SendQrFragmentCallback(fragment, 1))
                }
            }
        }
    }
}
