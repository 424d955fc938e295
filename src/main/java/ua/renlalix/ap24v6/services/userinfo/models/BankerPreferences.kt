/*
 * Keeps the banker's name, surname, patronymic and photo as string properties. Each property is
 * bound through StringPrefDelegate to its own key in one private SharedPreferences file.
 */
package ua.renlalix.ap24v6.services.userinfo.models

import android.content.Context
import android.content.SharedPreferences
import ua.renlalix.ap24v6.App
import ua.renlalix.core.utils.storage.StringPrefDelegate

object BankerPreferences {
     /**
      * Opened when the object is first accessed, which needs App.getInstance() to be available by
      * then.
      */
     val preferences: SharedPreferences =
        App.getInstance().getSharedPreferences("banker_preferences", Context.MODE_PRIVATE)
    var bankerName by StringPrefDelegate(preferences, "bankerName")
    var bankerSurname by StringPrefDelegate(preferences, "bankerSurname")
    var bankerPatronymic by StringPrefDelegate(preferences, "bankerPatronymic")
    var bankerPhoto by StringPrefDelegate(preferences, "bankerPhoto")
}
