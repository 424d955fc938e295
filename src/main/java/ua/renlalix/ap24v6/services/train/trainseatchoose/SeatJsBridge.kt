/*
 * Connects JavaScript in the seat scheme web view to the fragment. Seat clicks go to the view
 * model and to the visible selection, and the page can resize the scheme view. Bridge methods run
 * off the main thread. Each view change is therefore handed to the UI thread through runOnUiThread
 * or the fragment's handler, while the view model is called directly on the bridge thread.
 */
package ua.renlalix.ap24v6.services.train.trainseatchoose

import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.LinearLayout
import ua.renlalix.core.utils.safeLet

class SeatJsBridge(val fragment: TrainSeatChooseFragment) {

    @JavascriptInterface
    fun seatClick(seat: String): Boolean {
        fragment.viewModel.seatClick(seat)
        // The selection is drawn only while an activity is attached; the view model call above
        // runs either way.
        fragment.activity?.let {
            it.runOnUiThread { fragment.selectSeat(seat) }
        }
        return true
    }

    @JavascriptInterface
    fun setContentWidth(width: Int) {
        fragment.handler.post(Runnable {
        fragment.binding?.trainSchemeWebView.safeLet(fragment.binding?.navigationWebView) { binding, navigationWebView ->

            val dp = width.toFloat()
            // The scheme takes the page's width, its height wraps the content.
            binding.layoutParams = binding.layoutParams.apply {
                // The page reports its width in dp, which becomes pixels, e.g. 320 at density 2.0
                // gives 640.
                this.width = (dp * fragment.resources.displayMetrics.density).toInt()
                this.height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
        }
        })
    }

    @JavascriptInterface
    fun setSizeView() {
        // Returns without posting anything when no activity is attached.
        val metrics = fragment.activity?.resources?.displayMetrics ?: return

        fragment.handler.post(Runnable {
            fragment.binding?.trainSchemeWebView?.layoutParams = LinearLayout.LayoutParams(
                (340f * metrics.density * 2.2).toInt(),
                (604f * metrics.density * 2.2).toInt()
            )
        })
    }

}
