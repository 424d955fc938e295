/*
 * Turns view-model emissions into updates of PassengerServicesFragment; kind picks the branch and
 * fixes what the untyped value must be: trip info, an error state or a Triple. A value of another
 * type throws ClassCastException at its cast. Each branch reads fragment.binding afresh and skips
 * views when it is null, and the last branch takes kind 4 and any other number.
 */
package ua.renlalix.ap24v6.services.train.passenger.services

import aws.sdk.kotlin.runtime.auth.credentials.C

import com.google.android.gms.internal.mlkit_vision_common.X3

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.hide
import ua.renlalix.core.utils.show
import ua.renlalix.ap24v6.services.train.passenger.TrainPaymentData
import ua.renlalix.ap24v6.services.train.payment.PassengerPaymentArgs

class ServicesStateObserver(
    private val fragment: PassengerServicesFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val tripData = value as TrainTicketsPassengerServicesViewModel.TripInfo
                val binding = fragment.binding
                binding?.tripText?.text = fragment.getString(R.string.train_ticket_passenger_trip_prefix) + " " + tripData.formattedDepartureDate
                val binding2 = fragment.binding
                binding2?.trainNumberText?.text = tripData.trip
                val binding3 = fragment.binding
                val trainStationsView = binding3?.trainStationsView
                if (trainStationsView != null) {
                    // Null station names become empty strings.
                    trainStationsView.setStations(tripData.departureName.orEmpty(), tripData.arrivalName.orEmpty())
                }
            }

            1 -> {
                // Triple: first the service list, second the flag passed to hide, third the number
                // given to the adapter.
                val triple = value as Triple<*, *, *>
                val binding4 = fragment.binding
                if (binding4 != null) {
                    val specialServicesList = binding4.specialServicesList
                    val fragmentManager = fragment.fragmentManager
                    val first = triple.first as List<PassengerService>
                    val third = (triple.third as Number).toInt()
                    // A new adapter is built on each emission; check states survive because they
                    // live in the PassengerService objects.
                    specialServicesList.adapter = PassengerServicesAdapter(fragmentManager, first, PassengerServiceType.SERVICE, third)
                }
                val binding5 = fragment.binding
                binding5?.specialServicesList?.hide(triple.second as Boolean)
            }

            2 -> {
                val triple = value as Triple<*, *, *>
                val binding6 = fragment.binding
                // Triple: first the drink count, second a multiplier, third the visibility flag.
                // Example: first 2 and second 3 show 6 plus the suffix, and the seek bar moves to
                // 2.
                binding6?.drinksText?.text = "${(triple.second as Number).toInt() * (triple.first as Number).toInt()} ${fragment.getString(R.string.train_ticket_passenger_drink_count_suffix)}"
                val binding7 = fragment.binding
                binding7?.drinksSeekBar?.progress = (triple.first as Number).toInt()
                val drawables = PassengerServicesFragment.drawables
                val binding8 = fragment.binding
                // Passes fragment.thumbView, which is null until onViewCreated inflates it.
                binding8?.drinksSeekBar?.thumb = drawables.y(fragment.thumbView, fragment.resources)
                val binding9 = fragment.binding
                binding9?.drinkImage?.setImageDrawable(drawables.v(fragment.context, (triple.first as Number).toInt()))
                val binding10 = fragment.binding
                binding10?.drinksLayout?.show(triple.third as Boolean)
            }

            3 -> {
                // Only an Error screen state is expected here; the fragment maps its message to
                // text.
                val errorState = value as TrainTicketDetailViewModel.ScreenState.Error
                val erroName = errorState.message
                val errorMessage = fragment.getMessageString(erroName)
                val k = SnackbarMessage(errorMessage)
                val contentView = fragment.view
                // The snackbar with its OK action appears only while the fragment has a view.
                if (contentView != null) {
                    fragment.snackbar(contentView, k, 0, false, android.R.string.ok, C(29, errorState, fragment))
                }
            }

            else -> {
                val triple = value as Triple<*, *, *>
                val navigator = X3.b(fragment)
                val action = Train.payment
                val bookingInfo = triple.first as TrainTicketsBookingOneWayBean
                // A null email becomes an empty string.
                val email = (triple.third as TrainTicketsPassengerUserInfoBean).email ?: ""
                // The cards come from the screen input, not from the triple.
                val cards = (fragment.screenDataLazy.value as ServicesScreenData).data.cards
                val trainPaymentData = TrainPaymentData(bookingInfo, email, cards)
                // Navigates to payment with the booking, email and cards.
                navigator.navigate(action, PassengerPaymentArgs(trainPaymentData))
            }
        }
    }
}
