/*
 * Subclasses TypeToken so that UserPreferencesBean's Type can be handed to the parser at runtime.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.currencyexchange.main.UserPreferencesBean

class UserPreferencesTypeToken : TypeToken<UserPreferencesBean>()
