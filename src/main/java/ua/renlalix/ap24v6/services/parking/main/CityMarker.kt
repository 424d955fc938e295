package ua.renlalix.ap24v6.services.parking.main

import com.google.android.gms.maps.model.LatLng
import dynamic.components.elements.autoComplete.AutocompleteComponentData

/**
 * A city with parking in the city field of the parking map: its id is the key, its name the value,
 * and [latLng] its place on the map (the closest city to the user is found by it).
 */
class CityMarker(val latLng: LatLng?, id: String, name: String) : AutocompleteComponentData(id, name)
