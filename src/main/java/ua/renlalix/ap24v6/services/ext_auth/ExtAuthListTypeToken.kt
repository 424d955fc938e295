/*
 * Captures the nullable ExtAppInfo type so Gson can read JSON into a single ExtAppInfo.
 */
package ua.renlalix.ap24v6.services.ext_auth

import com.google.gson.reflect.TypeToken

internal class ExtAuthListTypeToken : TypeToken<ExtAppInfo?>()
