/*
 * A Gson type token that keeps Map<String, Any> despite generic erasure.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service

import com.google.gson.reflect.TypeToken

class ObjectMapTypeTokenThree : TypeToken<Map<String, Any>>()
