/*
 * Shows a train's cars together with two SVG seat schemes, a full scheme and a navigation
 * overview, and relays seat choices between them and TrainSeatChooseViewModel. LiveData from the
 * view model drives the screen: each SVG is loaded into both WebViews through SvgWebViewClient,
 * car lists fill CarAdapter, and the chosen-seat count enables the choose button. A skeleton
 * animation is stopped and faded out once a scheme has loaded, and fadeView brings in the content.
 * All posted work goes through one main-thread handler, which is cleared when the view is
 * destroyed.
 */
package ua.renlalix.ap24v6.services.train.trainseatchoose

import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.core.navigation.Navigation
import androidx.core.os.bundleOf
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainPlaceChooseFragmentBinding
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.ap24v6.services.trainseatchoose.BuySeatsDialog
import ua.renlalix.ap24v6.services.trainseatchoose.TrainSeatChooseViewModel
import ua.renlalix.ap24v6.services.trainseatchoose.adapters.CarAdapter
import ua.renlalix.ap24v6.services.trainseatchoose.adapters.TrainCarAdapterListener
import ua.renlalix.ap24v6.services.trainseatchoose.models.BuySeatModel
import ua.renlalix.ap24v6.services.trainseatchoose.models.CarDetailBean
import ua.renlalix.ap24v6.services.trainseatchoose.models.CarTypeItem
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.models.TrainSeatChooseData
import ua.renlalix.ap24v6.services.trainseatchoose.views.BuySeatView
import ua.renlalix.ap24v6.services.trainseatchoose.views.TrainChoosePlaceToolbar
import ua.renlalix.ap24v6.services.trainseatchoose.views.WebViewScrollChangedCallback
import ua.renlalix.ap24v6.services.trainseatchoose.views.TrainSeatViewListener
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.utils.AppLanguageUtil
import unnamed.FragmentViewBindingDelegate

class TrainSeatChooseFragment : TrainTicketBaseFragment<TrainSeatChooseViewModel>(), TrainSeatViewListener,
    TrainCarAdapterListener, BuySeatView {
    /**
     * Tells SvgWebViewClient which WebView it serves and therefore which controls to fade in when
     * its page finishes.
     */
    enum class ChooseMode {SCHEME, NAVIGATION}

    /**
     * The last horizontal scroll x of the scheme WebView, written by its scroll callback.
     */
    var scrollPosition: Int = 0
    private var snackbar: SnackbarHelper? = null
    /**
     * One dialog instance, created with an empty list, is reused for the whole fragment;
     * showSeatsDialog gives it new data each time.
     */
    var seatsDialog: BuySeatsDialog = BuySeatsDialog.newInstance(ArrayList())
    
    override val resId: Int = R.layout.train_place_choose_fragment
    override val viewModelClass: Class<TrainSeatChooseViewModel> = TrainSeatChooseViewModel::class.java
    /** The train and car type the screen was opened with, as "input_data". */
    val lazyState: Lazy<TrainSeatChooseData> = lazy { InputModelResolver(this, 8).invoke() as TrainSeatChooseData }
    val binding: TrainPlaceChooseFragmentBinding? by FragmentViewBindingDelegate(this, TrainPlaceChooseFragmentBinding::class.java)
    /**
     * Runs the posted renderChooseMode calls and skeletonRunnable; onStop and onDestroyView remove
     * what is still pending.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * The SVG markup that SvgWebViewClient loads into both WebViews once their blank page
     * finishes.
     */
    var svgContent: String = ""
    /**
     * Links scheme scroll pixels to the navigation position: applyScroll multiplies by it and the
     * scroll callback divides by it.
     */
    var zoomScale: Float = 1.0f

    /**
     * Created on first use, with this fragment as its click listener.
     */
    val adapter: CarAdapter by lazy { CarAdapter(this) }

    // Posted after the navigation scheme has finished loading
    val skeletonRunnable = Runnable {
        animateToContent()
    }

    /**
     * The length in milliseconds of every fade started by fadeView.
     */
    private val animationDuration = 500L

    val seatsDialogTag = "seats_dialog"

    /**
     * Builds the view model from lazyState, so the input data is first resolved when the view
     * model is created.
     */
    override val initViewModel: () -> TrainSeatChooseViewModel = {
        TrainSeatChooseViewModel(lazyState.value)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        
        observe(viewModel.trainSvgLiveData, ::handleSvg)
        observe(viewModel.carsLiveData, ::setCarsInAdapter)
        observe(viewModel.selectedSeatCountLiveData, ::handleActionButton)
        observe(viewModel.carTypesLiveData, ::setCarTypes)
        observe(viewModel.departureDateLiveData, ::setDepartureDateString)
        observe(viewModel.showSeatsDialogLiveData, ::showSeatsDialog)
        // The emitted value is ignored; each emission restarts the skeleton and the placeholder
        // animations.
        observe(viewModel.showCarsSkeletonLiveData) { showSkeleton() }
        
        observe(viewModel.sessionExpiredLiveData, ::showSessionExpiredDialog)
        observe(viewModel.errorMaintenanceLiveData, ::showMaintenanceError)
        observe(viewModel.errorMessageLiveData, ::onError)
        // Plain errors and retryable errors both end in the same indefinite snackbar with a retry
        // action.
        observe(viewModel.errorMessageRetryLiveData, ::onError)
        
        observe(viewModel.removeSeatFromSchemeLiveData, ::removeSeatFromScheme)

        observe(viewModel.onCompleteModelData, ::onCompleteClicked)
    }

    private fun setDepartureDateString(str: String?) {
        // A null or empty date leaves the toolbar unchanged.
        if(str.isNullOrEmpty()) return
        // The toolbar shows the date under the car type.
        TrainSeatChooseCallback(this, 13).invoke(str)
    }

    private fun setCarsInAdapter(cars: List<CarDetailBean>?) {
        // A null or empty list is ignored, so the placeholder cars from onViewCreated stay until
        // real cars arrive.
        if (cars.isNullOrEmpty()) return
        adapter.updateListItemsWithNotify(cars)
    }

    private fun handleSvg(svg: String?) {
        if (svg.isNullOrEmpty()) {
            return
        }
        // Keeps the SVG and gives both schemes' pages their Android bridge (seat clicks of the scheme).
        TrainSeatChooseCallback(this, 6).invoke(svg)
        // Both WebViews go back to about:blank, so that each one reloads the new svgContent
        // through its own client.
        binding?.run {
            renderChooseMode(trainSchemeWebView, ChooseMode.SCHEME)
            renderChooseMode(navigationWebView, ChooseMode.NAVIGATION)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun renderChooseMode(webView: WebView, mode: ChooseMode) {
        // Each call installs a new client carrying the mode; JavaScript is enabled for
        // select_place and the bridge calls.
        webView.webViewClient = SvgWebViewClient(webView, this, mode)
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("about:blank")
    }

    private fun handleActionButton(count: Int?) {
        // A null count changes nothing. A count of 0 disables the button, and any positive count
        // enables it.
        count?.apply {
            binding?.bChooseSeat?.findViewById<ButtonComponentViewImpl>(R.id.button)?.isEnabled = this > 0
            // The button names the count of seats chosen.
            TrainSeatChooseCallback(this@TrainSeatChooseFragment, 11).invoke(this)
        }
    }

    private fun setCarTypes(list: List<CarTypeItem>) {
        // The toolbar lists the car types of the train.
        TrainSeatChooseCallback(this, 12).invoke(list)
    }

    override fun onError(message: Message) {
        // With no binding the error is dropped, and no snackbar is shown.
        val rootLayout = binding?.rootLayout ?: return
        stopSkeleton()
        // The snackbar stays until retry is tapped; the reference is kept so that onStop can
        // dismiss it.
        snackbar = SnackbarHelper(rootLayout, getMessageString(message), 0).apply {
            duration = Snackbar.LENGTH_INDEFINITE
            setTextActionButtonClickListener(dynamic.components.R.string.retry) { viewModel.onRepeatClick() }
            show()
        }
    }

    /**
     * Returns whatever stopAnimation returns, or null without a binding; the item animations are
     * switched off in either case.
     */
    fun stopSkeleton() = binding?.trainSkeleton?.stopAnimation().also {
        setItemsPlayAnimation(false)
    }

    fun showSkeleton() {
        binding?.trainSkeleton?.startAnimation()
        setItemsPlayAnimation(true)
    }

    private fun setItemsPlayAnimation(value: Boolean) {
        // Casts every adapter item to CarDetailBean and redraws the whole list.
        adapter.data.forEach { (it as CarDetailBean).isPlayAnimation = value }
        adapter.notifyDataSetChanged()
    }

    fun applyScroll(f: Float) {
        // The drag position is scaled by zoomScale; e.g. f = 120 with zoomScale 1.0 gives
        // scrollX 120.
        binding?.trainSchemeWebView?.scrollX = (f * zoomScale).toInt()
    }

    /** Marks [seat] as chosen on the scheme and on its overview. */
    fun selectSeat(seat: String) {
        // The seat goes into the JavaScript call without quotes: seat "12" runs select_place(12)
        // in both pages, so it must read as a JavaScript expression.
        binding?.trainSchemeWebView?.loadUrl("javascript:select_place($seat)")
        binding?.navigationWebView?.loadUrl("javascript:select_place($seat)")
    }

    /** A tapped car: its seats are loaded and its scheme shown. */
    override fun onValueItemClick(model: CarDetailBean) {
        // A null hash is passed on as an empty string.
        viewModel.loadCarInfo(model.hash.orEmpty())
    }

    override fun showBuySeat(model: BuySeatModel) {
        // Both BuySeatView callbacks go straight to the view model: this one reports a seat
        // removed in the dialog, and hideBuySeat completes the choice.
        viewModel.onItemRemovedFromDialog(model)
    }

    override fun hideBuySeat() {
        viewModel.onCompleteClicked()
    }

    private fun showSeatsDialog(model: List<BuySeatModel>) {
        // An empty list leaves the dialog as it is.
        if (model.isEmpty()) return

        val s = seatsDialog
        s.updateData(model)

        // If the dialog is not showing, it is shown under seatsDialogTag. If it is already
        // showing, the new data is set and the dialog is then dismissed.
        if (s.dialog?.isShowing != true) {
            s.show(childFragmentManager, seatsDialogTag)
        } else {
            s.dismissAllowingStateLoss()
        }
    }

    fun animateToContent() {
        // While the skeleton is visible its shimmer stops, the skeleton fades out and the
        // content fades in; otherwise nothing changes.
        if (binding?.trainSkeleton?.visibility != View.VISIBLE) {
            return
        }
        stopSkeleton()

        // The scheme, navigation and button fade in together while the skeleton fades out, each
        // over animationDuration.
        binding?.trainSchemeWebView?.let { fadeView(view = it, visible = true) }
        fadeView(view = binding?.navigationLayout, visible = true)
        fadeView(view = binding?.buttonLayout, visible = true)
        fadeView(view = binding?.trainSkeleton, visible = false)
    }

    fun fadeView(view: View?, visible: Boolean) {
        // Fades alpha 0→1 to show and 1→0 to hide. AlphaAnimation alone does not change
        // visibility, so VisibilityAnimationListener sets it when the fade ends. A null view
        // starts nothing.
        val from = if (visible) 0f else 1f
        val to = if (visible) 1f else 0f
        val animation: Animation = AlphaAnimation(from, to)
        animation.duration = animationDuration
        animation.repeatCount = 0

        animation.setAnimationListener(VisibilityAnimationListener(target = view, visible = visible))

        view?.startAnimation(animation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         
        binding?.run {
            // Pads the root by the system bar insets and returns the insets unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                rootLayout.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }

            setCurrentContext(requireContext())
            
            // Posted to the handler, so both loads run after onViewCreated returns; onDestroyView
            // drops them if they are still pending.
            handler.post { renderChooseMode(trainSchemeWebView, ChooseMode.SCHEME) }
            handler.post { renderChooseMode(navigationWebView, ChooseMode.NAVIGATION) }
            trainNavigationView.dragListener = this@TrainSeatChooseFragment

            // A scroll x of 0 leaves the navigation view where it is; for example, x = 300 with
            // zoomScale 1.5 sets its x to 200.
            trainSchemeWebView.webViewScrollChangedCallback = WebViewScrollChangedCallback { x, _, _, _ ->
                scrollPosition = x
                // Keeps the navigation thumb in sync with the horizontal scroll of the scheme.
                if (scrollPosition != 0) trainNavigationView.setXValue(x / zoomScale)
            }

            // Goes through the same completion path as hideBuySeat.
            bChooseSeat.findViewById<ButtonComponentViewImpl>(R.id.button)?.setOnClickListener {
                viewModel.onCompleteClicked()
            }

            carsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            carsList.adapter = adapter

            // Four animated placeholder cars are added only when the adapter holds nothing, so
            // cars already loaded survive a view recreation.
            if (adapter.data.isEmpty()) {
                adapter.updateListItemsWithNotify(createEmptyCars())
            }
        }

    }

    private fun setCurrentContext(context: Context) {
        // An app language of "ru" is compared as "uk" against the def string resource. Any
        // exception is logged and does not stop the view setup.
        try {
            var userLang = AppLanguageUtil.Instance.getAppLanguage()
            if (userLang == "ru") {
                userLang = "uk"
            }
            if (userLang != context.resources.getString(R.string.def)) {
                AppLanguageUtil.createLocalizedContext(context, userLang)
            }
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
    }

    private fun removeSeatFromScheme(seat: Triple<String, Int, Boolean>) {
        // Both schemes unselect the seat (and the seat limit is told when it was exceeded).
        TrainSeatChooseCallback(this, 8).invoke(seat)
    }

    private fun onCompleteClicked(model: Any?) {
        // An open seats dialog is closed before the chosen seats are passed on.
        if (seatsDialog.isVisible) {
            seatsDialog.dismissAllowingStateLoss()
        }
        // The seats chosen go to the passengers' screen.
        TrainSeatChooseCallback(this, 9).invoke(model)
    }

    private fun showMaintenanceError(message: String?) {
        // The message is not shown; the activity simply finishes.
        activity?.finish()
    }

    private fun showSessionExpiredDialog(message: Any?) {
        // Like maintenance, a session expiry only finishes the activity.
        activity?.finish()
    }

    companion object {
        /** The seats of the train [trainHash], the car type at [carTypePosition] of [carTypesList] chosen. */
        @JvmStatic
        fun newInstance(trainHash: String, carTypePosition: Int, carTypesList: List<CarTypeBean>, departureDate: String) =
            TrainSeatChooseFragment().apply {
                // A position outside carTypesList gives type id 0; for example, position 3 with
                // two types selects 0.
                val selectedTypeId = carTypesList.getOrNull(carTypePosition)?.id ?: 0
                arguments = bundleOf(
                    Navigation.DATA_KEY to TrainSeatChooseData(trainHash, selectedTypeId, carTypesList, departureDate, false, emptyList())
                )
            }

        /**
         * Four placeholder cars with their animation on, shown until real cars arrive.
         */
        fun createEmptyCars() = listOf(
                CarDetailBean(isPlayAnimation = true),
                CarDetailBean(isPlayAnimation = true),
                CarDetailBean(isPlayAnimation = true),
                CarDetailBean(isPlayAnimation = true))
    }

    override fun onStop() {
        super.onStop()

        // On stop, the view model is told to update its SVG LiveData, the pending skeleton fade is
        // cancelled, and the snackbar and any open dialog are closed. State loss is allowed
        // because the state may already be saved.
        viewModel.updateTrainSvgLiveData()
        handler.removeCallbacks(skeletonRunnable)
        snackbar?.dismiss()

        if (seatsDialog.isVisible) {
            seatsDialog.dismissAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (outState.isEmpty) {
            // An empty bundle gets one boolean entry before the superclass saves into it.
            outState.putBoolean("bug:fix", true)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Drops every pending post, both renderChooseMode calls and skeletonRunnable, before the
        // binding goes away.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = TrainChoosePlaceToolbar(this).apply {
        // The navigation icon sends the user back through onGoToServicesClick.
        setNavigationClickListener {
            viewModel.onGoToServicesClick()
        }
    }
}
