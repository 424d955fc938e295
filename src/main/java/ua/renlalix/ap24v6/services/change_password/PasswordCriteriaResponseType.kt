/*
 * Captures PasswordCriteriaResponse as a Gson type token for deserializing the criteria.
 */
package ua.renlalix.ap24v6.services.change_password

import com.google.gson.reflect.TypeToken

internal class PasswordCriteriaResponseType : TypeToken<PasswordCriteriaResponse>()
