/*
 * Reacts to the pager screen's two data streams, chosen by type: type 0 gets an order with a start
 * position, and type 1 gets a landscape flag. For type 0 it attaches the adapter once, keeps the
 * toolbar title and subtitle in step with the selected ticket, and keeps a single page listener on
 * the pager. For type 1 it sets the window brightness to full in landscape, or back to the system
 * setting otherwise. The fragment makes one instance per type, so the stored listener belongs to
 * the type-0 instance.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import android.os.Handler
import android.os.Looper
import android.provider.Settings

import androidx.viewpager.widget.ViewPager

import kotlin.Pair

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order
import ua.renlalix.core.toolbar.StandardToolbarCoordinator

class TrainTicketsArchivePagerCallback(
        private val type: Int,
        private val fragment: TrainTicketsArchiveTicketPagerFragment): (Any?)->Unit {

    /**
     * Kept so that a later type-0 call can remove the listener it added before, instead of
     * stacking a second one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?) {

        when (type) {
            0 -> {
                // Unchecked cast: the caller must pass a kotlin.Pair of the order and a page
                // index.
                val model = param as Pair<Order, Int>
                // The adapter is set only when none exists, so repeat calls update the toolbar and
                // the listener but keep the pages already built.
                if (fragment.binding?.pager?.adapter == null) {
                    fragment.binding?.pager?.adapter = TrainTicketsArchivePagerAdapter(fragment.childFragmentManager, model.first)
                    // Keeps up to four pages on each side of the current one alive.
                    fragment.binding?.pager?.offscreenPageLimit = 4

                    // Runs on a later pass of the main looper, after the adapter has been set.
                    Handler(Looper.getMainLooper()).post(TicketPagerRunnable(fragment, model, 0))
                }

                (fragment.toolbarCoordinator as? StandardToolbarCoordinator)?.run {
                    title(fragment.buildTitle(model.first, model.second))
                            ?.subtitle(fragment.buildSubtitle(model.first, model.second))
                }

                pageChangeListener?.let { fragment.binding?.pager?.removeOnPageChangeListener(it) }
                pageChangeListener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        // The bounds check keeps buildTitle from indexing past the ticket list.
                        if (position in model.first.tickets.indices) {
                            (fragment.toolbarCoordinator as? StandardToolbarCoordinator)?.run {
                                title(fragment.buildTitle(model.first, position))
                                        ?.subtitle(fragment.buildSubtitle(model.first, position))
                            }
                        }
                    }
                }
                pageChangeListener?.let { fragment.binding?.pager?.addOnPageChangeListener(it) }
            }
            else -> {
                val isLandscape = param as Boolean
                val brightness:Float = if (isLandscape) {
                    1f
                } else {
                    try {
                        // The system setting is an integer brightness from 0 to 255, scaled into
                        // the window's 0 to 1 range; for example, 128 gives about 0.5. When the
                        // setting is missing, brightness falls back to 0.5.
                        Settings.System.getFloat(fragment.requireActivity().contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 255f
                    } catch (e: Settings.SettingNotFoundException) {
                        fragment.logger.e(e)
                        0.5f
                    }
                }
                val layout = fragment.activity?.window?.attributes
                layout?.screenBrightness = brightness
                // Assigning the attributes back is what makes the window apply the new brightness,
                // and it affects only this activity's window.
                fragment.activity?.window?.attributes = layout
            }
        }
    }
}
