/*
 * Holds the selected car number and the car list that AutoCompleteCarNumber saves and restores.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

class CarSelectionState constructor(
    val selected: String,
    val cars: List<String>?
)
