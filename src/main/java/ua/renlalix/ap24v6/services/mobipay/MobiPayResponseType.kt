/*
 * Gson type token for parsing data into a nullable InfoResponse.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.reflect.TypeToken

class MobiPayResponseType : TypeToken<InfoResponse?>()
