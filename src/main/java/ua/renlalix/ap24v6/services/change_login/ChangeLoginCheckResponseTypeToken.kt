/*
 * Subclass captures the nullable ChangeLoginCheckResponse type at runtime for Gson
 * deserialization.
 */
package ua.renlalix.ap24v6.services.change_login

import com.google.gson.reflect.TypeToken

class ChangeLoginCheckResponseTypeToken : TypeToken<ChangeLoginCheckResponse?>()
