/*
 * Shows a confirmation screen for a parking purchase, built from a ParkingConfirmData passed in
 * the fragment arguments. The view model is created from that data. observeLiveData then feeds
 * key-value rows into a lazily created adapter, shows the source card, toggles the pay button and
 * reacts to the payment result. The result pairs a status string with an optional error message,
 * which picks a snackbar and, through the fromQR or fromDeeplink flags, a follow-up navigation.
 * onViewCreated attaches the adapter, wires the pay button and fills the commission block with a
 * fixed zero commission and the total from confirmModel.
 */
package ua.renlalix.ap24v6.services.parking.buy

import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.d4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentParkingConfirmBinding
import ua.renlalix.ap24v6.detail.delegates.CommissionModel
import ua.renlalix.ap24v6.detail.delegates.KeyValueModel
import ua.renlalix.ap24v6.detail.delegates.SumModel
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.servicenavigation.FunctionalKey
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.wallet_add_card.otherbank.KeyValueAdapter
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment
import unnamed.FragmentViewBindingDelegate

/**
 * Confirmation screen for a parking purchase. Its input comes from the fragment arguments, stored
 * as its "input_data".
 */
class ParkingConfirmFragment : BaseP24Fragment<ParkingConfirmViewModel>() {

    override val viewModelClass: Class<ParkingConfirmViewModel> = ParkingConfirmViewModel::class.java
    override val resId: Int = R.layout.fragment_parking_confirm

    /**
     * The view model needs paymentState. Without arguments, or without a ParkingConfirmData under
     * "input_data", first access throws.
     */
    override val initViewModel: () -> ParkingConfirmViewModel
        get() = { ParkingConfirmViewModel(inputModel = paymentState) }

    /**
     * Read once on first access and cached, so the view model, the commission block and the result
     * handler all see the same instance.
     */
    private val paymentState by lazy {
        requireArguments().getSerializable("input_data") as ParkingConfirmData
    }

    /**
     * Kept as a Lazy so that onViewCreated and the keyValueData observer reach one adapter,
     * whichever of them runs first.
     */
    private val cardAdapter = lazy { KeyValueAdapter() }
    private val binding by FragmentViewBindingDelegate(this, FragmentParkingConfirmBinding::class.java)

    override fun observeLiveData() {
        super.observeLiveData()
        // Each emission replaces the whole list and redraws every row; no diff is computed.
        observe(viewModel.keyValueData) {
            cardAdapter.value.apply {
                items = it
                notifyDataSetChanged()
            }
        }

        // binding is null when no view exists, and then the card update is skipped.
        observe(viewModel.fromCardData) { card ->
            binding?.apply {
                valueView.text = card.cardName
                // A card without an icon falls back to ic_mc_16.
                cardImage.setImageResource(card.icon ?: R.drawable.ic_mc_16)
                cardNumberView.text = card.cardNumber
            }
        }

        // The snackbar appears only when the host activity is a ServicesActivity with a mainFrame
        // view, and only for the three status strings listed, since the when has no else branch.
        observe(viewModel.paymentResultData) {
            (activity as? ServicesActivity)?.findViewById<View?>(R.id.mainFrame)?.let { mainFrame ->
                when (it.first) {
                    "SUCCESS" ->
                        snackbar(mainFrame, SnackbarMessage(message = getString(R.string.parking_buy_success)), 2500, false)
                    "IN_PROGRESS" ->
                        snackbar(mainFrame, SnackbarMessageWithTitle(getString(R.string.parking_in_progress_title), getString(R.string.parking_in_progress_message), R.attr.pb_warningColor_attr))
                    "FAILURE" ->
                        snackbar(mainFrame, SnackbarMessage(message = it.second?.message ?: getString(R.string.parking_buy_error)))
                }
            }

            // fromQR is checked first, so when both flags are set only the QR branch runs; when
            // neither is set the screen stays open after the snackbar.
            if (paymentState.fromQR) {
                // Parameters for the message screen shown after leaving the QR flow
                val message = when (it.first) {
                    "SUCCESS" -> V.a(mapOf(
                        "message" to getString(R.string.parking_buy_success), "type" to "success"))
                    "IN_PROGRESS" -> V.a(mapOf(
                        "title" to getString(R.string.parking_in_progress_title), "message" to getString(R.string.parking_in_progress_message), "type" to "warning"))
                    "FAILURE" -> V.a(mapOf(
                        "message" to (it.second?.message ?: getString(R.string.parking_buy_error)), "type" to "error"))
                    else -> null
                }
                // For a status other than the three listed, message is null and the navigation
                // still runs with null params.
                X3.b(this).navigateDefaults(FunctionalKey.show_message, params = message)
                d4.a(X3.b(this))
            } else if (paymentState.fromDeeplink) {
                // clearStack empties the back stack, so parking home becomes the only screen and
                // Back cannot return here.
                X3.b(this).navigateDefaults(
                    key = ParkingNav.parking_home,
                    config = Config(clearStack = true),
                    anim = SlideHorizontalAnim.SLIDE
                )
            }

        }
        observe(viewModel.payButtonDisabledLiveData) {
            binding?.payButton?.setDisabled(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            keyValueList.adapter = cardAdapter.value
            payButton.setOnClickListener(DispatchingClickListener(this@ParkingConfirmFragment, 4))
            // The title is empty, and the total row and the SumModel both use getSum(), so the
            // shown total always equals the purchase sum; the commission is the literal "0.0 UAH".
            commissionView.bind(
                CommissionModel(
                    "",
                    arrayOf(
                        KeyValueModel(R.string.parking_commision, "0.0 UAH"),
                        KeyValueModel(R.string.parking_total_sum, paymentState.confirmModel.getSum())
                    ),
                    SumModel(value = paymentState.confirmModel.getSum())
                )
            )
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator(R.string.confirm)
}
