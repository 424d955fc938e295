/*
 * Stores a map camera target and zoom, plus user coordinates, in a form Gson reads and writes by
 * the serialized names and Java serialization can carry.
 */
package ua.renlalix.ap24v6.services.parking.main

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to zero, so an object built without arguments points at 0,0 with zoom 0.
 */
data class MapPosition(
    @SerializedName("latMap")
    private var latMap: Double = 0.0,
    @SerializedName("lngMap")
    private var lngMap: Double = 0.0,
    @SerializedName("zoom")
    private var zoom: Float = 0f,
    @SerializedName("userLat")
    private var userLat: Double = 0.0,
    @SerializedName("userLng")
    private var userLng: Double = 0.0
) : Serializable {
    fun toLatLng() = LatLng(latMap, lngMap)
    fun getLatitude() = latMap
    fun getZoom() = zoom

    /**
     * Only the latitude and longitude of the map target change here; zoom and the user coordinates
     * keep their values.
     */
    fun setLatLng(target: LatLng) {
        this.latMap = target.latitude
        this.lngMap = target.longitude
    }

    fun setZoom(zoom: Float) {
        this.zoom = zoom
    }
}
