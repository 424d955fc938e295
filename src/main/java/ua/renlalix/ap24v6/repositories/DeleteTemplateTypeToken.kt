/*
 * Gson type token for Any, which lets deleteTemplate parse its response without a specific model
 * class.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

class DeleteTemplateTypeToken : TypeToken<Any>()
