/*
 * Gson token for ParkingPaymentsArchive; getPaymentsArchive passes its type with the request.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive

class ArchiveTypeToken : TypeToken<ParkingPaymentsArchive>()
