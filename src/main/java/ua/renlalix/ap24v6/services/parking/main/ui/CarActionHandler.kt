/*
 * Carries out a car action for EditCarFragment, chosen by index. Index 0 removes the car from the
 * adapter list locally. Index 1 asks in a yes/no dialog before calling onDeleteCar. Any other
 * index opens the editor for that car.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import androidx.appcompat.app.AlertDialog
import ua.renlalix.ap24.R

class CarActionHandler(
    val owner: EditCarFragment,
    val index: Int
) : Function1<String, Unit> {

    override fun invoke(car: String) {
        when (index) {
            0 -> {
                owner.isEditable = true
                owner.adapter.cars.remove(car)
                owner.adapter.notifyDataSetChanged()
                // If removal leaves the list empty, the user goes to the editor with the current
                // selection. If the removed car was the selected one, the first remaining car
                // becomes selected and the list is redrawn.
                if (owner.adapter.cars.isEmpty())
                    owner.navigateToEditCar(owner.adapter.selectedCar)
                else if (owner.adapter.selectedCar == car) {
                    owner.adapter.selectedCar = owner.adapter.cars[0]
                    owner.adapter.notifyDataSetChanged()
                }
            }

            1 -> {
                owner.context?.let {
                    owner.dialog = AlertDialog.Builder(it).apply {
                        setTitle(R.string.parking_delete_car_title)
                        setMessage(owner.getString(R.string.parking_delete_car_subtitle).format(car))
                        setNegativeButton(dynamic.components.R.string.no) { _, _ -> }
                        setPositiveButton(dynamic.components.R.string.yes) { _, _ ->
                            owner.onDeleteCar(car)
                        }
                    }.show()
                }
            }

            else -> {
                owner.navigateToEditCar(car)
            }
        }
    }
}
