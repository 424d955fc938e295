/*
 * Loads an SVG seat scheme into a WebView in two steps. The fragment first loads about:blank. When
 * that page finishes, this client loads the fragment's svgContent as data. When that data page
 * finishes and the fragment is visible, the controls for this client's mode fade in.
 */
package ua.renlalix.ap24v6.services.train.trainseatchoose

import android.webkit.WebView
import android.webkit.WebViewClient
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment.ChooseMode

internal class SvgWebViewClient(
    private val webView: WebView,
    private val fragment: TrainSeatChooseFragment,
    private val mode: ChooseMode
) : WebViewClient() {

    /**
     * Clears the back/forward history on each resource load, so neither the blank page nor the
     * data page stays as a step to go back to.
     */
    override fun onLoadResource(view: WebView, url: String) {
        view.clearHistory()
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // Only the blank page starts the SVG load; the SVG page itself ends in the else branch.
        // For example, #1A2B3C becomes rgb(26,43,60) before any leftover '#' is removed.
        if (url.contains("about:blank")) {
            // Six-digit hex colours are rewritten, then every remaining '#' is dropped
            val svg = "#([0-9a-fA-F]{6})".toRegex().replace(fragment.svgContent) { match ->
                val color = match.groupValues[1].toInt(16)
                "rgb(${color shr 16 and 0xFF},${color shr 8 and 0xFF},${color and 0xFF})"
            }.replace("#", "")
            webView.loadData(svg, "image/svg+xml", "utf-8")
        } else if (fragment.isVisible) {
            when (mode) {
                ChooseMode.SCHEME -> {
                    fragment.fadeView(view = fragment.binding?.trainSkeleton, visible = false)
                    fragment.fadeView(view = fragment.binding?.buttonLayout, visible = true)
                }
                ChooseMode.NAVIGATION -> {
                    fragment.fadeView(view = fragment.binding?.navigationLayout, visible = true)
                    // The navigation client hides nothing itself; 50 ms later skeletonRunnable
                    // runs animateToContent.
                    fragment.handler.postDelayed(fragment.skeletonRunnable, 50)
                }
            }

            fragment.fadeView(view = webView, visible = true)
        }
    }

    /**
     * Each link is loaded in this same WebView and reported as handled.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
