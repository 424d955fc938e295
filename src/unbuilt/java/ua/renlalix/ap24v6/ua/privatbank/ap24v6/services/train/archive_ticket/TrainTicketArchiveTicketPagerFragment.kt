/*
 * Shows the tickets of one archived train order in a swipeable pager, one page per ticket,
 * starting at a given index. The view model drives the screen. After onViewCreated calls initUI,
 * bindViewModel reacts to three streams: pager data installs the adapter and keeps the toolbar in
 * step with the selected page, an orientation signal unlocks rotation and feeds debounced
 * orientation changes back, and a brightness flag sets the window brightness. The current page is
 * handed back to the view model in onDestroyView.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_ticket

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as l_2
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable as s
import io.reactivex.ObservableOnSubscribe as u
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.train_tickets_archive_ticket_pager_fragment.*
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.BaseToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.utils.DimensionUtils

class TrainTicketArchiveTicketPagerFragment : BaseFragment<TrainTicketsArchiveTicketPagerViewModel>() {

    override val layoutId: Int
        get() = R.layout.train_tickets_archive_ticket_pager_fragment

    override val viewModelClass: Class<TrainTicketsArchiveTicketPagerViewModel>
        get() = TrainTicketsArchiveTicketPagerViewModel::class.java

    /**
     * Looks first at the parent fragment, then at the hosting context, and throws if neither
     * implements MainView.
     */
    private val mainView by lazy {
        if (parentFragment is MainView) parentFragment as MainView
        else if (context is MainView) context as MainView
        else throw IllegalStateException("you must implement interface ${MainView::class.java.name}")
    }

    /**
     * Reads the arguments written by newInstance. If "order" is missing, the cast of null to a
     * non-null type throws.
     */
    override val viewModelFactory: () -> TrainTicketsArchiveTicketPagerViewModel
        get() = {
            val order = arguments?.get("order") as TrainTicketsArchivePackBean.Order
            TrainTicketsArchiveTicketPagerViewModel(order, DimensionUtils.orZero(arguments?.getInt("position")))
        }

    override fun getToolbarConfig(): BaseToolbarConfig {
        return ToolbarConfig()
    }

    private var orientationListener: OrientationEventListener? = null

    private var orientationDisposable: Disposable? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroy() {
        // Locks the activity back to portrait. This undoes the UNSPECIFIED orientation set when
        // orientation tracking started.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing runs the stream's cancellable, which disables the sensor listener.
        orientationDisposable?.dispose()
        viewModel.setPagerPosition(DimensionUtils.orZero(pager?.currentItem))
    }

    override fun bindViewModel() {
        super.bindViewModel()

        observe(viewModel.viewPagerData) { c ->
            if (pager?.adapter == null) {
                pager?.adapter = OrderPagerAdapter(childFragmentManager, c.first)
                pager?.offscreenPageLimit = 4
                // Posting twice, first to the main looper and then to the pager's queue, defers
                // the smooth jump to the start index until the newly set adapter has been through
                // layout.
                Handler().post {
                    pager?.post {
                        pager?.setCurrentItem(c.second, true)
                    }
                }
            }

            (toolbarConfig() as? ToolbarConfig)?.let {
                // Sets the title and subtitle for the starting index, since onPageSelected does
                // not fire for the initial page.
                it.setTitle(viewModel.getTitleText(c.second))?.setSubtitle(viewModel.getSubTitleText(c.second))
            }

            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    (toolbarConfig() as? ToolbarConfig)?.let {
                        it.setTitle(viewModel.getTitleText(position))?.setSubtitle(viewModel.getSubTitleText(position))
                    }
                }

            })
        }

        observe(viewModel.initOrientaionEventListenerData) {
            // Lets the activity rotate freely while tickets are shown.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            observeOrientation()
        }

        observe(viewModel.brightnessModeData) {
            // True forces full brightness (1.0). False restores the system's own level.
            applyScreenBrightness(if (it) 1.0f else readScreenBrightness())
        }
    }

    private fun readScreenBrightness(): Float {
        return try {
            // The system setting is 0..255, window brightness expects 0..1
            Settings.System.getFloat(activity!!.contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 255f
        } catch (e: Settings.SettingNotFoundException) {
            logger.log(e)
            // Falls back to mid brightness when the system setting cannot be read.
            0.5f
        }
    }

    private fun observeOrientation() {
        // Disposes any earlier subscription first, so a repeated signal does not leave a second
        // sensor listener running.
        orientationDisposable?.dispose()
        orientationDisposable = s.create(u<Int> { emitter ->
            orientationListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
                override fun onOrientationChanged(p0: Int) {
                    // The sensor angle p0 is ignored and only acts as a trigger. The value emitted
                    // is the configuration orientation, so distinctUntilChanged drops repeats, and
                    // debounce waits 300 ms for it to settle. For example, portrait, landscape,
                    // landscape within 100 ms yields a single landscape value 300 ms later.
                    emitter.onNext(DimensionUtils.orZero(activity?.resources?.configuration?.orientation))
                }
            }
            // Captures this instance in a local, so cancelling disables this listener even if the
            // field is later replaced.
            val listener = orientationListener
            emitter.setCancellable { listener?.disable() }
        }).distinctUntilChanged().debounce(300L, TimeUnit.MILLISECONDS).subscribe {
            it?.let { viewModel.onOrientationChanged(it) }
        }

        // Enabling has to come after subscribe, because the create block that assigns the field
        // only runs on subscription.
        orientationListener?.enable()
    }

    private fun applyScreenBrightness(screenBrightness: Float) {
        activity?.window?.attributes?.screenBrightness = screenBrightness
        // Reassigning the attributes is what makes the window apply the changed brightness.
        activity?.window?.attributes = activity?.window?.attributes
    }

    private inner class OrderPagerAdapter constructor(fm: FragmentManager, private var order: TrainTicketsArchivePackBean.Order) : l_2(fm) {
        override fun getItem(i: Int): TrainTicketsArchiveTicketPageFragment {
            return TrainTicketsArchiveTicketPageFragment.newInstance(order, i)
        }

        override fun getCount(): Int {
            // One page per ticket. Each page fragment receives the whole order plus its index.
            return order.tickets.size
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initUI()
    }

    companion object {

        /**
         * Stores the order as a Serializable together with the start index, under the keys the
         * view model factory reads.
         */
        fun newInstance(order: TrainTicketsArchivePackBean.Order, position: Int): TrainTicketArchiveTicketPagerFragment {
            val trainTicketSearchFormFragment = TrainTicketArchiveTicketPagerFragment()
            val args = Bundle()
            args.putSerializable("order", order)
            args.putInt("position", position)
            trainTicketSearchFormFragment.arguments = args
            return trainTicketSearchFormFragment
        }
    }

}
