/*
 * Gson type token for Object, used to parse the ackPush reply.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

class AckPushResponseTypeToken : TypeToken<Any>()
