/*
 * Handles clicks on the parking buy bottom sheet, and each instance is bound to one action code
 * that picks the branch. Code 0 reads the selected card, car, hour count and today's price from
 * the fragment. It builds a ParkingConfirmModel and hands it to the fragment's
 * ParkingBuyBottomViewModel. Code 1 toggles the slot list and animates the arrow and container,
 * and code 2 opens the place's coordinates in a map app. Any other code marks the parking info as
 * selected and refreshes it.
 */
package ua.renlalix.ap24v6.services.parking.main.buy

import android.content.Intent
import android.net.Uri
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.snackbar.SnackbarHelper

class ParkingBuyBottomClickListener(
    private val fragment: ParkingBuyBottomFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            when (action) {
                // Buy parking
                0 -> {
                    val cards = binding?.cardsView?.selectedCard

                    // Today's hourly cost comes from the first commission entry whose
                    // daysOfTheWeekId, as an Int, equals DateFormats.getDayOfWeek().
                    val slotPrice = parkingInfo?.parkingPlace?.commissionData
                        ?.firstOrNull { it?.daysOfTheWeekId?.toInt() == DateFormats.getDayOfWeek() }
                        ?.costPerHour
                    val price = slotPrice?.orEmpty().orEmpty()

                    // The adapter position is zero-based, so position 0 means 1 hour.
                    val slot = (slotsAmountAdapter.getSelectedSlotPosition() + 1)

                    val buyParkingInfo = ParkingConfirmModel(
                        carNumber = binding?.carNumber?.getSelectedCar().orEmpty(),
                        hoursCount = slot.toString(),
                        parkingId = parkingInfo?.parkingPlace?.idParking.orEmpty(),
                        cityId = parkingInfo?.parkingPlace?.idCity.orEmpty(),
                        cardId = cards?.id.orEmpty(),
                        cardNumber = cards?.number.orEmpty(),
                        cardName = cards?.name.orEmpty(),
                        _amount = ((price.toDoubleOrNull() ?: .0) * slot).toString(),
                    )
                    // When the car field has no validatable component, the click does nothing.
                    binding?.carNumber?.validatableComponent?.let {
                        (viewModel as ParkingBuyBottomViewModel).onBuyParkingClick(it, buyParkingInfo)
                    }
                }

                // Show or hide the drawing
                1 -> {
                    // The visibility flips first, and then the arrow and the container height are
                    // animated with the same duration.
                    slotAdapter.isVisible = !slotAdapter.isVisible
                    animationDuration.let {
                        rotateArrow(it)
                        animateContainerHeight(it)
                    }
                }

                // Open the parking place in a navigation app
                2 -> {
                    val parkingPlace = parkingInfo?.parkingPlace
                    try {
                        context?.let { context ->
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The coordinates serve both as the map centre and as the query. For
                            // example, latitude 50.45 and longitude 30.52 give
                            // "geo:50.45,30.52?q=50.45,30.52".
                            intent.data = Uri.parse(
                                String.format(
                                    "geo:%s,%s?q=%s,%s",
                                    parkingPlace?.latitude, parkingPlace?.longitude,
                                    parkingPlace?.latitude, parkingPlace?.longitude,
                                )
                            )
                            context.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        // startActivity throws when no installed app handles the geo intent. The
                        // error is logged, and the snackbar appears only while the fragment still
                        // has a view.
                        LoggerFactory.getInstance().e(e)
                        view?.let {
                            SnackbarHelper(
                                it,
                                requireContext().getString(R.string.map_no_navigation_app),
                            ).show()
                        }
                    }
                }

                else -> {
                    // This branch covers every action code other than 0, 1 and 2.
                    parkingInfo?.isSelected = true
                    refreshParkingInfo()
                }
            }
        }
    }
}
