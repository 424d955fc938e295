/*
 * Parses the payload's string form into a UserPreferencesBean and applies it through the profile
 * store. It replies with the original payload on success, or with an empty list when the payload
 * is null or does not convert.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.currencyexchange.main.UserPreferencesBean
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.UserPreferencesRepository
import ua.renlalix.core.jsonconverter.JsonConverterFactory

class UpdateUserPreferences : BaseBackgroundFlutterMethod() {
    override fun execute(o: Any?, result: FlutterMethodResult) {
        if (o != null) {
            val converter = JsonConverterFactory.getInstance()
            val model = converter.convertToPojoModel<UserPreferencesBean>(o.toString(), UserPreferencesBean::class.java)
            model?.apply {
                (ServiceLocator.profileStore.value as UserPreferencesRepository).applyPreferences(this)
                result.success(o)
                return
            }
            result.success(listOf<Any>())
            return
        } else {
            result.success(listOf<Any>())
            return
        }
    }
}
