/*
 * Gson token for decoding ParkingQrServiceData from JSON.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.parking.main.model.ParkingQrServiceData

class ParkingPaymentTypeToken : TypeToken<ParkingQrServiceData>()
