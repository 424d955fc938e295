/*
 * Serializable holder of the car list and the currently selected car.
 */
package ua.renlalix.ap24v6.services.parking

import java.io.Serializable

class InputModelEditCar(
    val cars: List<String>,
    val selectedCar: String,
): Serializable
