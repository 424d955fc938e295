/*
 * Captures Any, letting Gson read a reply whose content changeActive ignores.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.gson.reflect.TypeToken

internal class ObjectTypeToken : TypeToken<Any>()
