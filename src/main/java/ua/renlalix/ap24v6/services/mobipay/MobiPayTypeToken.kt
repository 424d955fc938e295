/*
 * Gives Gson a type token for reading JSON into PaymentsResponse.
 */
package ua.renlalix.ap24v6.services.mobipay

class MobiPayTypeToken : com.google.gson.reflect.TypeToken<PaymentsResponse>()
