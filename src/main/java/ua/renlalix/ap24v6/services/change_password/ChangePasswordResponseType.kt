/*
 * Captures ChangePasswordResponse as a Gson type token for deserializing the response.
 */
package ua.renlalix.ap24v6.services.change_password

import com.google.gson.reflect.TypeToken

internal class ChangePasswordResponseType : TypeToken<ChangePasswordResponse>()
