/*
 * Bundles the password, sign and stamp references typed as w4, callback, action, return-to-home
 * flag and result into one value.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import com.google.android.gms.internal.mlkit_vision_common.w4

data class EdsEnterPasswordData(
    val password: String?,
    val signRef: w4,
    val stampRef: w4,
    val callback: String?,
    val action: String,
    val returnToHome: Boolean,
    val result: String?
)
