/*
 * Dispatches the fragment's UI callbacks through one function object, running each branch with the
 * fragment as receiver, so bare names such as binding, parkingInfo, parkingData and viewModel
 * belong to the fragment. Kind 0 turns QR service data into the pay panel. Kind 1 sets up the
 * cards picker, and kind 2 gathers the chosen car, duration, place and card into a
 * ParkingConfirmModel for the view model. Kind 4 refreshes the price. Each branch casts its
 * argument to the type it expects and returns Unit.
 */
package ua.renlalix.ap24v6.services.parking.main.buy

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity
import ua.renlalix.ap24v6.services.parking.main.model.ParkingQrServiceData
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.CardsScreenParams
import ua.renlalix.p24core.cards.CardsViewBinder
import ua.renlalix.p24core.cards.FilterConfig

// Callbacks of ParkingBuyBottomFragment; kind selects which one runs.
class ParkingBuyBottomAction(private val fragment: ParkingBuyBottomFragment, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = with(fragment) { when(kind) {
        0 -> {
            // A null or differently typed argument makes this cast throw.
            val qrServiceData = p1 as ParkingQrServiceData
            
            // The pay panel replaces the price and button panels once QR data arrives.
            binding?.priceLayout?.gone()
            binding?.buttonLayout?.gone()
            binding?.payLayout?.show()

            val zoneName = qrServiceData.parkingZoneName
            // A zone "Z1" becomes the prefix "Z1, ", and a null or empty zone adds nothing.
            val zone = if (!zoneName.isNullOrEmpty()) zoneName + ", " else ""
            // Falls back from the QR parking name to the selected place's address, then to an
            // empty string.
            val street = qrServiceData.parkingName.takeIf { !it.isNullOrEmpty() } ?: parkingInfo?.parkingPlace?.address ?: ""

            val cityName = qrServiceData.city
            val city = if (!cityName.isNullOrEmpty()) cityName + ", " else ""
            // For example "Z1, " + "City, " + "Main St" gives "Z1, City, Main St".
            val address = zone + city + street
            // The zone prefix is shown in bold
            val spannableString = SpannableString(address)
            // The span ends at zone.count(), so the trailing ", " is bold too; with no zone it
            // covers an empty range.
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, zone.count(), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding?.addressText?.text = spannableString
            
            binding?.carNumber?.cars = qrServiceData.carsList ?: emptyList()
            
            // Recomputes the price for the duration already selected, so the new data shows a
            // current amount.
            updatePrice(durationAdapter.selectedPosition)

            Unit
        }

        1 -> {
            val cardsViewBinder = p1 as CardsViewBinder

            cardsViewBinder.filterConfig = FilterConfig(paymentFilter = ParkingBuyBottomFragment.PaymentFilterBean())
            // With no parking data, the dialog is hosted by the parent fragment, and nothing is
            // created if there is none; otherwise this fragment hosts it.
            if (parkingData == null) parentFragment?.let {
                cardsViewBinder.createDialogBuilder(it, R.id.mainFrame)
            }else{
                cardsViewBinder.createDialogBuilder(this, R.id.mainFrame)
            }
            cardsViewBinder.listeners = CardsScreenParams().apply {
                onCancel = { }
                // Back from the cards screen goes to carsSelectionListener, while cancel does
                // nothing.
                onBack(carsSelectionListener)
            }

            Unit
        }

        2 -> {
            val view = p1 as View

            val selectedCard = binding?.cardsView?.selectedCard
            val carNumber = binding?.carNumber?.selectedCar ?: ""
            // Adapter positions start at 0, so position 0 sends "1".
            val time = (durationAdapter.selectedPosition + 1).toString()
            // On the home's sheet (no QR data) the place is the one chosen on the map, its amount the hours' price.
            val place = parkingInfo?.parkingPlace
            // The QR parking id wins over the map place's id, and an empty string is used if
            // neither exists.
            val code = parkingData?.idParking ?: place?.idParking ?: ""
            val cardId = selectedCard?.id ?: ""
            val cardNumber = selectedCard?.number ?: ""
            val cardName = selectedCard?.name ?: ""
            val amount = parkingData?.amount ?: totalPrice(durationAdapter.selectedPosition)?.toString() ?: ""

            // The arguments are positional, so their order must match ParkingConfirmModel's
            // constructor.
            val confirmModel = ParkingConfirmModel(carNumber, time, code, place?.idCity ?: "", cardId, cardNumber, cardName, amount)
            // Keeps the city id and coordinates but takes the name from the QR data, or "" without
            // it.
            confirmModel.city = ParkingCity.withCity(confirmModel.city, parkingData?.city ?: "")

            // The purchase is only requested when the car field exposes a validatable component.
            binding?.carNumber?.validatableComponent?.let {
                viewModel.onBuyParkingClick(it, confirmModel)
            }

            Unit
        }

        3 -> {
            val view = p1 as View

            X3.b(this).goBack()

            Unit
        }

        4 -> {
            val durationTime = p1 as Int

            updatePrice(durationTime)

            Unit
        }

        else -> {
            // Every kind other than 0 to 4 lands here and replaces the shown car list.
            val cars = p1 as List<String>?
            
            binding?.carNumber?.cars = cars!!

            Unit
        }

    } }
}
