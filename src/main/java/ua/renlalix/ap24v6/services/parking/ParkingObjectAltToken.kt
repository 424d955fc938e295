/*
 * TypeToken for Any, which Gson sees as java.lang.Object with no specific model class.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken

class ParkingObjectAltToken : TypeToken<Any>()
