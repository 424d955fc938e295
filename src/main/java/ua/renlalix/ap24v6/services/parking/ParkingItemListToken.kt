/*
 * Provides ArrayList<ParkingCity> as a Gson TypeToken, keeping the element type after erasure.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity

class ParkingItemListToken : TypeToken<ArrayList<ParkingCity>>()
