/*
 * Models one parking place read from JSON via Gson names and exposes it as a map cluster item
 * positioned by its latitude and longitude strings. getCommissionsNearTime reorders
 * commissionDataList around the value of B4.b(), and isZoneInList matches parkingZoneId against a
 * list of ParkingZone objects; both only read the constructor values.
 */
package ua.renlalix.ap24v6.services.parking.main.model

import com.google.android.gms.internal.mlkit_vision_common.B4
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import java.io.Serializable
import ua.renlalix.ap24v6.services.parking.archive.Abonement
import ua.renlalix.ap24v6.services.parking.archive.ParkingZone
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.toDoubleOrZero

data class ParkingPlace(
    @SerializedName("address")
    val address: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("commissionDataList")
    val commissionDataList: List<CommissionData?>?,
    @SerializedName("idCity")
    val idCity: String?,
    @SerializedName("idParking")
    val idParking: String?,
    @SerializedName("isDisabled")
    private val isDisabled: Boolean?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("parkingCode")
    private val parkingCode: String?,
    @SerializedName("parkingName")
    val parkingName: String?,
    @SerializedName("parkingZoneId")
    val parkingZoneId: String?,
    @SerializedName("parkingZoneName")
    val parkingZoneName: String?,
    @SerializedName("qrParkingCode")
    private val qrParkingCode: String?,
    val isSelected: Boolean,
    val parkingsCount: Int,
    val abonement: Abonement?,
    @SerializedName("amount")
    val amount: String?
) : Serializable, ClusterItem {
    override fun getPosition(): LatLng {
        return LatLng(latitude.toDoubleOrZero(), longitude.toDoubleOrZero())
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getSnippet(): String? {
        return ""
    }

    override fun getZIndex(): Float? {
        return null
    }

    // Today's commission first, then the following days of the week, then the preceding ones
    fun getCommissionsNearTime(): ArrayList<CommissionData?> {
        // Example: ids 1 to 7 with B4.b() giving 3 yield 3,4,5,6,7,1,2, and any further entries
        // equal to 3 are dropped. Any exception, such as toInt failing on a bad id, is logged and
        // gives an empty list.
        return try {
            val dayOfTheWeek = B4.b()
            val currentDataOfTheWeek =
                commissionDataList?.indexOfFirst { it?.daysOfTheWeekId?.toInt() == B4.b() }.orZero()
            val dataList: ArrayList<CommissionData?> = arrayListOf()

            commissionDataList?.getOrNull(currentDataOfTheWeek)?.let { dataList.add(it) }
            val listAfter =
                commissionDataList?.filter { it?.daysOfTheWeekId?.toInt().orZero() > dayOfTheWeek }
            val listBefore =
                commissionDataList?.filter { it?.daysOfTheWeekId?.toInt().orZero() < dayOfTheWeek }

            dataList.addAll(listAfter.orEmpty())
            dataList.addAll(listBefore.orEmpty())
            dataList
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
            arrayListOf()
        }
    }

    fun isZoneInList(parkingZonesList: ArrayList<*>?): Boolean {
        if (parkingZonesList == null) return false
        if (parkingZonesList.isEmpty()) return false
        // Each element is cast to ParkingZone, so another element type throws ClassCastException;
        // a null parkingZoneId matches only a zone with a null id.
        return parkingZonesList.any { (it as ParkingZone).id == parkingZoneId }
    }
}
