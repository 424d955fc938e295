/*
 * Gson token for ArrayList<ParkingPlace>; getAllParkingPlaces passes this type with its request.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace

class ParkingPlaceListTypeTokenP: TypeToken<ArrayList<ParkingPlace>>()
