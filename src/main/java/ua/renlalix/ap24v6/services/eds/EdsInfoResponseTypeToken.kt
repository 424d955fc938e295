/*
 * Carries the EdsInfoResponse type for Gson to read at runtime.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.gson.reflect.TypeToken

class EdsInfoResponseTypeToken : TypeToken<EdsInfoResponse>() {
}
