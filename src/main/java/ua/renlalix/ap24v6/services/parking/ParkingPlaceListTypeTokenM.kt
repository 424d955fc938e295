/*
 * Gson token for ArrayList<ParkingPlace>, keeping the generic element type at runtime.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace

class ParkingPlaceListTypeTokenM: TypeToken<ArrayList<ParkingPlace>>()
