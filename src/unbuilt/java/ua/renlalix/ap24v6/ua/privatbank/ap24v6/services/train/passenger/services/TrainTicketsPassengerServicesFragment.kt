/*
 * Shows the passenger extra-services step of a train ticket purchase. The PurchasingData passed to
 * newInstance is stored in the arguments and later read back by the view model factory.
 * observeViewModel binds the view model's trip, special-services, drinks-counter, error-state and
 * payment streams to views. The drinks seek bar sends its progress to the view model. On each
 * change, its thumb is redrawn as a bitmap of an inflated layout and the tea image is swapped.
 * onViewCreated notifies the view model, wires the continue button and then sets up the seek bar,
 * which is the point where thumbView gets its value.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import dynamic.components.elements.button.ButtonComponentViewImpl

import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.views.setShown
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.BaseTrainFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.PurchasingData
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.onClick
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.setVisible

class TrainTicketsPassengerServicesFragment : BaseTrainFragment<TrainTicketsPassengerServicesViewModel>() {

    companion object {

        /**
         * The "data" key written here must match the key read in viewModelFactory, so this is the
         * expected way to create the fragment.
         */
        fun newInstance(data: PurchasingData): TrainTicketsPassengerServicesFragment {
            val fragment = TrainTicketsPassengerServicesFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("data", data)
            }

            return fragment
        }

        /**
         * Maps seek bar progress 0 to 3 to the matching tea image. Any other value, such as 4 or
         * -1, falls to the error image. A null context yields null.
         */
        fun getTeaDrawable(context: Context?, progress: Int): Drawable? {
            val resDrawable = when (progress) {
                0 -> R.drawable.ic_tea_0
                1 -> R.drawable.ic_tea_1
                2 -> R.drawable.ic_tea_2
                3 -> R.drawable.ic_tea_3

                else -> R.drawable.ic_image_error
            }

            return context?.resources?.getDrawable(resDrawable)
        }

        // Renders the thumb view into a bitmap so it can be used as the seek bar thumb
        fun createThumbDrawable(thumbView: View?, resources: Resources, progress: Int): Drawable {
            // Measuring with UNSPECIFIED lets the thumb layout take its natural size, which then
            // sets the bitmap dimensions.
            thumbView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val bitmap = Bitmap.createBitmap(
                thumbView?.measuredWidth.orZero(),
                thumbView?.measuredHeight.orZero(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The view must be laid out before drawing. Placing it at 0,0 with its measured size
            // makes it fill the bitmap exactly.
            thumbView?.layout(0, 0, thumbView.measuredWidth.orZero(), thumbView.measuredHeight.orZero())
            thumbView?.draw(canvas)
            return BitmapDrawable(resources, bitmap)
        }
    }

    private val layoutRes: Int = R.layout.train_tickets_passenger_services_fragment

    private val viewModelClass: Class<TrainTicketsPassengerServicesViewModel> = TrainTicketsPassengerServicesViewModel::class.java

    /**
     * The non-null cast throws if the arguments hold no "data" entry, so the view model can only
     * be built for fragments carrying PurchasingData.
     */
    private val viewModelFactory: (() -> TrainTicketsPassengerServicesViewModel)? = {
        val arguments = this.arguments?.getSerializable("data") as PurchasingData
        TrainTicketsPassengerServicesViewModel(arguments)
    }

    /**
     * Inflated once in setupDrinksSeekBar and reused for every thumb redraw. It stays null until
     * then.
     */
    private var thumbView: View? = null

    private fun setupDrinksSeekBar() {
        // Inflated without a parent because it is never attached and only serves as a source for
        // drawing the thumb bitmap.
        thumbView = LayoutInflater.from(context).inflate(R.layout.seekbar_thumb, null, false)
        val sbDrinks = requireView().findViewById<SeekBar>(ViewIds.sbDrinks)
        sbDrinks.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Forwarded regardless of fromUser, so progress set in code, as in the drinks
                // counter observer, also reaches the view model.
                viewModel.setSeekbarDrinksCount(progress)
                val sbDrinks = requireView().findViewById<SeekBar>(ViewIds.sbDrinks)
                sbDrinks.thumb = createThumbDrawable(thumbView, resources, progress)
                val ivDrink = requireView().findViewById<ImageView>(ViewIds.ivDrink)
                ivDrink.setImageDrawable(getTeaDrawable(context, progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    override fun getViewModelFactory(): (() -> TrainTicketsPassengerServicesViewModel)? {
        return viewModelFactory
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun getViewModelClass(): Class<TrainTicketsPassengerServicesViewModel> {
        return viewModelClass
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The trip line is the prefix string followed by a space and the formatted departure date.
        observe(viewModel.tripData) { data ->
            requireView().findViewById<AppCompatTextView>(ViewIds.tvTrip).text =
                getString(R.string.train_ticket_passenger_trip_prefix) + " ${data.formattedDepartureDate}"
            requireView().findViewById<TextView>(ViewIds.tvTrainNumber).text = data.trip
            requireView().findViewById<TrainStationsView>(ViewIds.vTrainStations).setStations(
                data.departureName,
                data.arrivalName
            )
        }

        // The first and third triple values go to the adapter as its data. The second decides
        // whether the list is shown.
        observe(viewModel.servicesData) { data ->
            requireView().findViewById<RecyclerView>(ViewIds.rvSpecialServices).adapter = ServicesAdapter(
                fragmentManager,
                data.first,
                ServiceKind.SERVICE,
                data.third
            )
            requireView().findViewById<RecyclerView>(ViewIds.rvSpecialServices).setShown(data.second)
        }

        // The first value is the drink count, which drives the seek bar, thumb and tea image. The
        // text shows it multiplied by the second value, so count 2 and 3 gives "6 " plus the
        // suffix. The third value toggles the drinks block.
        observe(viewModel.drinksCounterData) { data ->
            requireView().findViewById<TextView>(ViewIds.tvDrinks).text = "${data.second * data.first} " + getString(R.string.train_ticket_passenger_drink_count_suffix)
            requireView().findViewById<SeekBar>(ViewIds.sbDrinks).progress = data.first
            val sbDrinks = requireView().findViewById<SeekBar>(ViewIds.sbDrinks)
            sbDrinks.thumb = createThumbDrawable(thumbView, resources, data.first)
            requireView().findViewById<ImageView>(ViewIds.ivDrink).setImageDrawable(getTeaDrawable(context, data.first))
            requireView().findViewById<ConstraintLayout>(ViewIds.clDrinks).setVisible(data.third)
        }

        // view?.let skips the message once the view is gone. After the user confirms, MAINTENANCE
        // leads back to services, SESSION_EXPIRED retries, and any other reason only closes the
        // message.
        observe(viewModel.screenStateData) { data ->
            view?.let { view ->
                showMessage(view, data.message, android.R.string.ok) {
                    when (data.reason) {
                        TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> {
                            viewModel.onGoToServicesClick()
                        }
                        TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> {
                            viewModel.onTryAgainWhenSessionExpired()
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // The three payment values from the view model are passed unchanged, in order, to the main
        // view.
        observe(viewModel.openPayment) { triple ->
            getMainView().openPayment(triple.first, triple.second, triple.third)
        }
    }

    override fun createToolbar(): ToolbarConfig2 {
        return ToolbarConfig().withTitle(R.string.train_ticket_passenger_services_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Notified before the button and seek bar are wired, so the view model can start loading
        // as soon as the view exists.
        viewModel.onViewCreated()

        val bContinue = view.findViewById<View>(R.id.bContinue) as ButtonComponentViewImpl
        bContinue.setStateValue(getString(R.string.continue_res))

        bContinue.onClick {
            viewModel.onContinue()
        }

        // Runs last, so thumbView is still null when anything earlier in view creation runs.
        setupDrinksSeekBar()
    }
}
