/*
 * Wraps a single ref string as a w4; equality compares only ref.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import com.google.android.gms.internal.mlkit_vision_common.w4

data class Confirmed(val ref: String) : w4()
