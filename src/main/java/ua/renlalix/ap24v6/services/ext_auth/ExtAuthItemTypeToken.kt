/*
 * Captures the nullable ExtAppSession type so Gson can read JSON into it.
 */
package ua.renlalix.ap24v6.services.ext_auth

import com.google.gson.reflect.TypeToken

internal class ExtAuthItemTypeToken : TypeToken<ExtAppSession?>()
