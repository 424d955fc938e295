/*
 * Captures ArrayList<ParkingPlace> as a reflective Type that Gson can deserialize into.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace

class ParkingEntryListToken : TypeToken<ArrayList<ParkingPlace>>()
