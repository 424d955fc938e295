/*
 * Gson token for Object; JSON decoded with it becomes maps, lists or primitives.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken

class RawObjectTypeToken : TypeToken<Any>()
