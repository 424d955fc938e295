/*
 * Writes a switch's new checked state to one global setting chosen by mode; AdministrationFragment
 * creates modes 0 to 6. Modes 0, 1, 2 and 4 only store the value, while mode 3 also rebuilds
 * logging and networking and notifies Flutter. Mode 5 and every other value only send an event to
 * the Flutter engine.
 */
package ua.renlalix.ap24v6.services.administration

import android.widget.CompoundButton

import com.google.android.gms.internal.mlkit_vision_common.i4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.services.updateapp.UpdateAppPrefs
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.p24core.settingsdata.AppSettings

class SettingsToggleListener(val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> UpdateAppPrefs.ignoreVersion = isChecked
            1 -> BiometricApi.setForceAndroidXBiometricApi(isChecked)
            2 -> SessionData.isCheckP24Business = isChecked
            3 -> {
                // The logging flag is stored first, then the logger is reinitialised and a new
                // NetworkApi is assigned. Flutter then receives the flag as the string "true" or
                // "false".
                LoggerFactory.logEnable = isChecked
                LoggerFactory.reInit()
                j0.a = NetworkApi(i4.a())
                P24FlutterEngine.sendEvent(HostEvent.enableLog, isChecked.toString())
            }
            4 -> AppSettings.needToShowAnalyticLogs = isChecked
            // The payload is a one-entry map whose key matches the one AdministrationFragment
            // reads from its flag map.
            5 -> P24FlutterEngine.sendEvent(
                HostEvent.accessibilityTools,
                V.a(mapOf("accessibilityTools" to isChecked))
            )
            else -> P24FlutterEngine.sendEvent(
                HostEvent.pbDevicePreview,
                V.a(mapOf("pbDevicePreview" to isChecked))
            )
        }
    }

}
