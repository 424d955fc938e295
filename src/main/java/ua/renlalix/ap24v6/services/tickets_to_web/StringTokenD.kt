/*
 * Gson type token that captures String as a reflected Type.
 */
package ua.renlalix.ap24v6.services.tickets_to_web

import com.google.gson.reflect.TypeToken

class StringTokenD : TypeToken<String>()
