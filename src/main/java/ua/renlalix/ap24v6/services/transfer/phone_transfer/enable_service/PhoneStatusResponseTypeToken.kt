/*
 * A Gson type token for deserializing JSON into a PhoneStatusResponse through its captured Type.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.PhoneStatusResponse

class PhoneStatusResponseTypeToken : TypeToken<PhoneStatusResponse>()
