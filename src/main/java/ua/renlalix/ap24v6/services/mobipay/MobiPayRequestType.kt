/*
 * Gson type token describing a nullable MobiPayInfo for serialization.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.reflect.TypeToken

class MobiPayRequestType : TypeToken<MobiPayInfo?>()
