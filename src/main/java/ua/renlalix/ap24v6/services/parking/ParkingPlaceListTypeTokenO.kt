/*
 * Gson type token describing ArrayList<ParkingPlace> for decoding parking place lists.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace

class ParkingPlaceListTypeTokenO: TypeToken<ArrayList<ParkingPlace>>()
