/*
 * Subclassing TypeToken preserves ArrayList<ParkingPlace> for Gson despite type erasure.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace

class ParkingPlaceListTypeTokenN: TypeToken<ArrayList<ParkingPlace>>()
