package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

/**
 * Parses the update response as Any, with no dedicated model class.
 */
class UpdateTemplateTypeToken : TypeToken<Any>()
