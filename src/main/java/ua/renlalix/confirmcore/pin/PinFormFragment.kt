/*
 * Runs the pin confirmation screen: it hands the view model's card list to the PincodeView, passes
 * each complete pin with its card id back to the view model, and clears the pin when the view
 * model asks. It also shows errors: a pin field error shakes and marks the dots, then clears them,
 * while other field errors only show a snackbar. The layout listener is attached in onStart and
 * removed in onStop, so it lives only while the fragment is started. Only the network retry
 * snackbar is kept in a field, so it is the one dismissed when the view is destroyed.
 */
package ua.renlalix.confirmcore.pin

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.google.android.material.snackbar.Snackbar
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseAuthActivity
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.ActionSnackbarMessage
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.dpToPx

class PinFormFragment : ConfirmCoreBaseFragment<PinFormViewModel, PinInputModel>() {

    private lateinit var pincodeView: PincodeView
    private var snackbarHelper: SnackbarHelper? = null
    override val resId: Int = R.layout.pin_form_fragment
    private val layoutListener = androidx.appcompat.view.menu.e(this, 2)

    override fun showFieldError(errorField: ErrorFieldInfo) {
        view?.let { rootView ->
            context?.let { context ->
                if (errorField.param == "pin") {

                    // Level 2 sets every dot apart from the 0 and 1 levels PincodeView uses for
                    // empty and filled dots.
                    pincodeView.apply {
                        dotViews.forEach {
                            it.setImageLevel(2)
                        }

                        // Shakes the pin dots to signal a wrong pin
                        val startPosition = binding.pinIndicators.translationX

                        // The six keyframes are spaced evenly over 700 ms, so each of the five
                        // moves (+10dp, -10dp, +5dp, -5dp, back to start) takes about 140 ms.
                        // Starting from the current translationX means the dots end where they
                        // began.
                        val animate = ObjectAnimator.ofFloat(
                            binding.pinIndicators,
                            "translationX",
                            startPosition,
                            startPosition + 10.dpToPx,
                            startPosition - 10.dpToPx,
                            startPosition + 5.dpToPx,
                            startPosition - 5.dpToPx,
                            startPosition
                        )

                        animate.duration = 700
                        animate.start()

                        // This posts to the current thread's looper. The 2000 ms delay keeps the
                        // error dots visible for about 1.3 s after the 700 ms shake ends, and then
                        // resets the dots and the pin.
                        Handler().postDelayed({
                            clearPin()
                        }, 2000)
                    }

                    // This snackbar and the one below are not stored in snackbarHelper, so
                    // onDestroyView does not dismiss them.
                    SnackbarHelper(
                        rootView,
                        SnackbarMessage(message = errorField.getMessageString(context))
                    ).apply {
                        show()
                    }

                } else {
                    SnackbarHelper(
                        rootView,
                        errorField.getMessageString(context),
                        Snackbar.LENGTH_SHORT
                    ).apply {
                        show()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProvider.onSubService("confirm", "pin")
    }

    override fun onStart() {
        super.onStart()
        pincodeView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        super.onStop()
        pincodeView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbarHelper?.dismiss()
    }

    override fun onError(message: Message) {
        super.onError(message)
        // Only the "network" message gets a retry action; any other string leaves handling to the
        // base class.
        when (getMessageString(message)) {
            "network" -> {
                view?.apply {
                    snackbarHelper = SnackbarHelper(
                        this,
                        ActionSnackbarMessage(
                            action = { _: View ->
                                viewModel.onRetryClick()
                            })
                    ).apply {
                        show()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before onStart, because onStart and onStop use the lateinit pincodeView.
        pincodeView = view.requireViewById(R.id.pincodeView)

        viewModel.cardsModelData.observe {
            // This cast throws if the host activity is not a BaseAuthActivity. The fragment and
            // container id are passed through to the card component's show call.
            pincodeView.setCards(it, this, (activity as BaseAuthActivity<*, *>).fragmentsContainerId)
        }

        pincodeView.onPinEnteredListener = object : PinListener {
            override fun onPinEntered(pin: String, cardId: String) {
                // The view model takes the card id first, which is the reverse of the listener's
                // order.
                viewModel.onPinEntered(cardId, pin)
            }
        }

        // Any emission clears the pin, whatever value it carries.
        viewModel.restorePinStateData.observe {
            pincodeView.clearPin()
        }
    }
}
