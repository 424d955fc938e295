/*
 * A map location read by Gson through its SerializedName keys and handed to the maps clustering
 * library as a ClusterItem: position comes from lat and lon, title from place and snippet from
 * address.
 */
package ua.renlalix.ap24v6.services.map.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem

class MapItem : ClusterItem {

    /**
     * Missing keys keep these defaults, so an item without coordinates is placed at 0.0, 0.0 and
     * one without active counts as active.
     */
    @SerializedName(value = "lat")
    private var lat: Double = 0.0

    @SerializedName(value = "lon")
    private var lon: Double = 0.0

    @SerializedName(value = "distance")
    private var distance: Float = 0f

    /**
     * location address
     */
    @SerializedName(value = "address")
    private var address: String = ""

    /**
     * location name
     */
    @SerializedName(value = "place")
    private var place: String = ""

    /**
     * location type
     * can be: atm, branch or tso
     */
    @SerializedName(value = "type")
    var type: String = ""

    /**
     * whether the location is active
     */
    @SerializedName(value = "active")
    var active: Boolean = true

    /**
     * location id
     */
    @SerializedName(value = "id")
    private var itemId: String = ""

    @SerializedName(value = "duty")
    private var duty: Boolean = false

    override fun getPosition() =
        LatLng(lat, lon)

    override fun getTitle() =
        place

    override fun getSnippet() =
        address

    override fun getZIndex(): Float? = null
}
