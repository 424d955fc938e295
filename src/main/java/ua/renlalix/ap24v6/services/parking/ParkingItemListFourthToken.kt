/*
 * Carries the full generic type ArrayList<ParkingCity> for Gson calls that need a Type.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity

class ParkingItemListFourthToken : TypeToken<ArrayList<ParkingCity>>()
