/*
 * Captures the nullable ChangeLoginResponse type at runtime for Gson deserialization.
 */
package ua.renlalix.ap24v6.services.change_login

import com.google.gson.reflect.TypeToken

class ChangeLoginResponseTypeToken : TypeToken<ChangeLoginResponse?>()
