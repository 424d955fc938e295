/*
 * Gson token for decoding a single ParkingPlace from JSON.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace

class ParkingPlaceTypeToken : TypeToken<ParkingPlace>()
