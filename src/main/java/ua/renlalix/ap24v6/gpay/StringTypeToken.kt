/*
 * Gson TypeToken capturing String, used by checkStatus for the request and its parser.
 */
package ua.renlalix.ap24v6.gpay

import com.google.gson.reflect.TypeToken

class StringTypeToken: TypeToken<String>()
