/*
 * Applies values produced by the parking main screen to a ParkingMainFragment through a single
 * invoke method, whose behaviour is fixed by the branch number given at construction. Most
 * branches cast the incoming value to the type they expect, such as a retry lambda, a loading
 * flag, a Location, a CameraUpdate, a Pair, a place list or an archive. They then push that value
 * into the fragment's views, map, cluster manager, bottom sheet or view model. The fragment is
 * shared mutable state: branches read and write its binding, buyFragment, vpAdapter,
 * acvSelectToolbar and bottomSheetState. Branch 9 builds another instance with branch 16 and hands
 * it to the location-permission request.
 */
package ua.renlalix.ap24v6.services.parking.main

import android.graphics.Typeface
import android.location.Location
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.google.android.gms.internal.mlkit_vision_common.A4
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import dynamic.components.R
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.widgets.CallbackDispatcher
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive
import ua.renlalix.ap24v6.services.parking.buy.model.ParkingBuyStatusModel
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomFragment
import ua.renlalix.ap24v6.services.parking.main.model.ParkingBuySubscription
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPojo
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show

/**
 * Being a (Any?) -> Unit, an instance can be passed wherever such a callback is taken; a branch
 * number with no case of its own falls to the else arm, which treats the value as a Location.
 */
class MainParkingCallback(
    private val fragment: ParkingMainFragment,
    private val branch: Int
) : (Any?) -> Unit {

    /**
     * Casts are unchecked and per branch: a value of the wrong type throws ClassCastException, and
     * null throws wherever the cast target is non-null, such as Location, CameraUpdate or Pair.
     */
    override fun invoke(value: Any?) {
        val f = fragment
        when (branch) {
        // Shows an indefinite snackbar whose retry button runs the given lambda through a
        // CallbackDispatcher; when the fragment has no view, nothing is shown.
        0 -> {
            val retryAction = value as (() -> Unit)
            with(f) {
                view?.also {
                    SnackbarHelper(it, R.string.operation_failed_please_try_again_later, LENGTH_INDEFINITE)
                        .setDuration(LENGTH_INDEFINITE)
                        .setTextActionButtonClickListener(getString(R.string.retry),
                            CallbackDispatcher(retryAction, 9))
                        .show()
                }
            }
        }
        1 -> {
            // The !! below means a null loading flag throws instead of leaving the progress bar
            // unchanged.
            val isLoading = value as Boolean?
            f.binding?.mainParking?.progressBar?.show(isLoading!!)
        }
        10 -> {
            // Archive pages are refreshed only once archive data exists; before the first load
            // this branch does nothing.
            if (f.viewModel.archiveData.value != null) f.refreshArchivePages()
        }
        11 -> {
            val data = value as AutocompleteComponentData
            f.binding?.mainParking?.titleView?.text = data.value
        }
        12 -> {
            val cameraUpdate = value as CameraUpdate
            f.map?.animateCamera(cameraUpdate)
        }
        13 -> {
            val location = value as Location
            // Only stores the location in the view model; unlike branches 14 to 16, it neither
            // moves the marker nor reports a click.
            f.viewModel.currentLocation = location
        }
        14 -> {
            val location = value as Location
            with(f) {
                // Moves the user's marker first, then reports the current zoom; orZero supplies a
                // fallback when there is no map or camera position.
                updateMyLocation(LatLng(location.latitude, location.longitude))
                viewModel.clickMyLocation(orZero(map?.cameraPosition?.zoom))
            }
        }
        15 -> {
            val location = value as Location
            with(f) {
                updateMyLocation(LatLng(location.latitude, location.longitude))
                viewModel.clickMyLocation(orZero(map?.cameraPosition?.zoom))
            }
        }
        16 -> {
            val location = value as Location
            with(f) {
                updateMyLocation(LatLng(location.latitude, location.longitude))
                viewModel.clickMyLocation(orZero(map?.cameraPosition?.zoom))
            }
        }
        17 -> {
            // The stored state is set before the behavior so both agree; branch 2 sets the same
            // pair to expanded.
            f.bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
            f.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
        18 -> {
            val cameraUpdate = value as CameraUpdate
            f.map?.animateCamera(cameraUpdate)
        }
        19 -> {
            val subscription = value as ParkingBuySubscription
            f.activity?.also {
                // Nothing launches when the fragment is detached from its activity; a null result
                // from V.a is replaced by an empty string.
                FlutterLauncher.startServiceWithAnimation(it, "parking.buy_abonement", V.a(subscription).orEmpty())
            }
        }
        // pair.first is the selected ParkingPojo or null, and pair.second is the QR flag; both
        // buyFragment blocks are skipped when it is null, but the sheet still expands and clusters
        // are redrawn.
        2 -> {
            val pair = value as Pair<*, *>
            val parkingBuyBottomFragment = f.buyFragment
            if (parkingBuyBottomFragment != null) {
                // parkingInfo is assigned first and then read back, so everything below works from
                // the fragment's stored value.
                parkingBuyBottomFragment.parkingInfo = pair.first as ParkingPojo?
                val parkingPojo3 = parkingBuyBottomFragment.parkingInfo
                val place3 = parkingPojo3?.parkingPlace


                val zoneList = place3?.getCommissionsNearTime()
                parkingBuyBottomFragment.binding?.expandTimeIcon?.show(!zoneList.isNullOrEmpty())
                // A null entry is always appended to the returned list itself, so a missing or
                // empty zone list still gives the adapter one row while the expand icon stays
                // hidden.
                parkingBuyBottomFragment.slotAdapter.days = (zoneList ?: arrayListOf()).also { it.add(null) }
                parkingBuyBottomFragment.slotAdapter.notifyDataSetChanged()
                // Zero durations reset the arrow and container height at once instead of
                // animating.
                parkingBuyBottomFragment.rotateArrow(0L)
                parkingBuyBottomFragment.animateContainerHeight(0L)
                // Example: zone "A" and name "Main St" give "A, " (length 3, kept) and the text
                // "A, Main St", with the bold span 0..1 covering "A"; with no zone name, ", " has
                // length 2 and is dropped, so the text is only the name and the span is empty.
                val zoneName3 = place3?.parkingZoneName.orEmpty() + ", "
                parkingBuyBottomFragment.binding?.addressText?.text =
                    SpannableString(zoneName3.takeIf { it.length > 2 }.orEmpty() + place3?.parkingName.orEmpty()
                    ).apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, orZero(place3?.parkingZoneName?.length), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                // Only the text is set here; whether freeSubsText is visible is decided in the
                // second block from the QR flag and parking hours.
                parkingBuyBottomFragment.binding?.freeSubsText?.text =
                    String.format(
                        parkingBuyBottomFragment.getString(ua.renlalix.ap24.R.string.parking_free_subs_parking),
                        parkingPojo3?.parkingPlace?.abonement?.typeName,
                        parkingPojo3?.parkingPlace?.abonement?.carNumber
                    )
                // Paid parking leaves all visibility to updateViewsVisibility and skips the button
                // logic below.
                if (parkingBuyBottomFragment.parkingInfo?.isPay == true) {
                    parkingBuyBottomFragment.updateViewsVisibility()
                } else {
                    // When hosted inside a parent fragment, the price and button rows are shown,
                    // the pay row is hidden and isPay is stored as false.
                    if (parkingBuyBottomFragment.parentFragment != null) {
                        parkingBuyBottomFragment.binding?.priceLayout?.show()
                        parkingBuyBottomFragment.binding?.buttonLayout?.show()
                        parkingBuyBottomFragment.binding?.payLayout?.gone()
                        parkingBuyBottomFragment.parkingInfo?.isPay = false
                    } else {
                        parkingBuyBottomFragment.updateViewsVisibility()
                    }
                    // True when the subscription's zone is in this place's list, or when the
                    // subscription has withZones set to false; a null withZones does not count as
                    // false.
                    val canBuy = (place3?.isZoneInList(parkingPojo3?.parkingPlace?.abonement?.parkingZone) == true)
                            || parkingPojo3?.parkingPlace?.abonement?.withZones == false
                    // Outside parking hours is checked first. A null or empty commissionData also
                    // hides the button and shows freeText. Every other case shows the button.
                    if (parkingBuyBottomFragment.isParkingClosed(place3)) {
                        parkingBuyBottomFragment.binding?.parkingButton?.gone()
                        parkingBuyBottomFragment.binding?.freeText?.show()
                    } else if (orZero(place3?.commissionDataList?.size) == 0) {
                        parkingBuyBottomFragment.binding?.parkingButton?.gone()
                        parkingBuyBottomFragment.binding?.freeText?.show()
                    } else if (canBuy) {
                        parkingBuyBottomFragment.binding?.freeText?.gone()
                        parkingBuyBottomFragment.binding?.parkingButton?.show()
                    } else {
                        parkingBuyBottomFragment.binding?.freeText?.gone()
                        parkingBuyBottomFragment.binding?.parkingButton?.show()
                    }
                }
            }
            val parkingBuyBottomFragment2 = f.buyFragment
            if (parkingBuyBottomFragment2 != null) {
                // The QR flag is cast to a non-null Boolean, so a null second element throws here.
                parkingBuyBottomFragment2.isQrEnabled = pair.second as Boolean
                val parkingPojo2 = parkingBuyBottomFragment2.parkingInfo
                val isQrEnabled2 = parkingBuyBottomFragment2.isQrEnabled
                val isOutsideParking = parkingBuyBottomFragment2.isParkingClosed(parkingPojo2?.parkingPlace)
                // Example: parking open and QR off gives false, which hides the free-subscription
                // text; either a closed parking or QR on shows it.
                val needShowFreeSubs = isOutsideParking || isQrEnabled2
                parkingBuyBottomFragment2.binding?.freeSubsText?.show(needShowFreeSubs)
            }
            f.bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
            f.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Clusters are recomputed after the sheet expands.
            f.clusterManager.cluster()
        }
        20 -> {
            val pairBuy = value as Pair<*, *>
            // Any status string other than these three does nothing; IN_PROGRESS and FAILURE
            // require second to be a BuySubscriptionPayload, while SUCCESS ignores it.
            when (pairBuy.first as String) {
                "IN_PROGRESS" -> f.view?.also {
                    val payload = (pairBuy.second as BuySubscriptionPayload)
                    f.snackbar(it, SnackbarMessageWithTitle(payload.title, payload.message, ua.renlalix.ap24.R.attr.pb_warningColor_attr))
                }
                "SUCCESS" -> f.view?.also {
                    f.snackbar(
                        it,
                        SnackbarMessage(
                            1,
                            f.getString(ua.renlalix.ap24.R.string.parking_abonement_buy_success),
                            null
                        )
                    )
                }
                "FAILURE" -> f.view?.also {
                    val payload = (pairBuy.second as BuySubscriptionPayload)
                    f.snackbar(
                        it,
                        SnackbarMessage(
                            null,
                            payload.message.ifEmpty { f.getString(ua.renlalix.ap24.R.string.parking_abonement_buy_error) },
                            1
                        )
                    )
                }
            }

        }
        21 -> {
            val isButtonVisible = value as Boolean?
            f.binding?.mainParking?.buySubscriptionButton?.show(isButtonVisible!!)
        }
        22 -> {
            val statusModel = value as ParkingBuyStatusModel
            // The model is wrapped under the key "status" and passed to the fragment's own
            // navigation-result handler.
            f.onNavigationResult(NavResult(statusModel, "status"))
        }
        23 -> {
            val zoneData = value as ParkingZoneData
            // Navigates to the map_zone destination with the zone payload as its argument.
            X3.b(f).navigateDefaults(ParkingNav.map_zone, zoneData.payload)
        }
        3 -> {
            val isLoading = value as Boolean?
            f.binding?.mainParking?.progressBar?.show(isLoading!!)
        }
        4 -> {
            // Replaces the places rather than appending: f.items gets a new ArrayList of them, and
            // clearItems runs before addItems.
            val result4 = value as List<ParkingPlace>
            f.items = ArrayList<Any>(result4)
            f.clusterManager.clearItems()
            f.clusterManager.addItems(result4)
            f.clusterManager.cluster()
        }
        5 -> {
            val archive = value as ParkingPaymentsArchive
            // Parkings are added before abonements, and only items for which A4.a returns false
            // are kept; null lists count as empty.
            val presentParkings = ArrayList<ParkingItem>()
            presentParkings.addAll(archive.parkings.orEmpty().filter { A4.a(it) == false }
            )
            presentParkings.addAll(archive.abonements.orEmpty().filter { A4.a(it) == false }
            )
            f.binding?.mainParking?.viewPagerLayout?.show(presentParkings.isNotEmpty())
            f.vpAdapter.setAbonements(presentParkings)
            f.vpAdapter.notifyDataSetChanged()
            if (f.vpAdapter.items.isNotEmpty()) {
                // The current pager index reads the just-refreshed adapter items; if binding is
                // null this yields null, so the renderer's abonement is cleared while the view
                // model keeps its earlier selection.
                val currentAbonement = f.binding?.mainParking?.subsViewPager?.currentItem?.let {
                    f.vpAdapter.items[it] as ParkingItem
                }
                f.clusterRender.abonement = currentAbonement
                if (currentAbonement != null) {
                    f.viewModel.setSelectedSubscription(currentAbonement)
                }
            }
        }
        6 -> {
            val result6 = value as ArrayList<AutocompleteComponentData>
            with(f.acvSelectToolbar) {
                // The new list goes to both the view state and the presenter model; the view
                // model's current city is then selected again against it.
                viewState.setDefaultList(result6)
                presenter.componentModel.defaultList = result6
                presenter.selectItem(f.viewModel.currentCityData.value)
            }
        }
        7 -> {
            val string = value as String
            // Matches by key against the default list set in branch 6; an unknown key selects
            // nothing.
            val clickedItem = f.acvSelectToolbar.presenter.componentModel.defaultList.find { it.key == string }
            clickedItem?.also { f.acvSelectToolbar.presenter.selectItem(it) }
        }
        8 -> {
            val cameraUpdate = value as CameraUpdate
            f.map?.animateCamera(cameraUpdate)
        }
        9 -> {
            // A new instance with branch 16 is the permission callback, and that branch expects a
            // Location value.
            f.requestLocationPermission(MainParkingCallback(f, 16))
        }
        else -> {
            // Reached by every branch number not listed above, and does the same as branches 14 to
            // 16.
            val location = value as Location
            with(f) {
                updateMyLocation(LatLng(location.latitude, location.longitude))
                viewModel.clickMyLocation(orZero(map?.cameraPosition?.zoom))
            }
        }
    }
    }
}
