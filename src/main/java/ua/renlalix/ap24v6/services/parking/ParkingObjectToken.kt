/*
 * Wraps Any in a Gson TypeToken, so the captured Type is plain Object.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken

class ParkingObjectToken : TypeToken<Any>()
