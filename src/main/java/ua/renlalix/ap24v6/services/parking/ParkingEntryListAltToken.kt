/*
 * Gson TypeToken subclass that keeps ArrayList<ParkingPlace>, element type included, at runtime.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace

class ParkingEntryListAltToken : TypeToken<ArrayList<ParkingPlace>>()
