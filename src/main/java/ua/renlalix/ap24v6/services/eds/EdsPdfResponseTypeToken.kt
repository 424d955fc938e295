/*
 * Carries the nullable EdsPdfResponse type for Gson to read at runtime.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.gson.reflect.TypeToken

class EdsPdfResponseTypeToken : TypeToken<EdsPdfResponse?>() {
}
