/*
 * Captures nullable ChangeLoginResponse, the same type ChangeLoginResponseTypeToken captures, for
 * Gson.
 */
package ua.renlalix.ap24v6.services.change_login

import com.google.gson.reflect.TypeToken

class ChangeLoginConfirmResponseTypeToken : TypeToken<ChangeLoginResponse?>()
