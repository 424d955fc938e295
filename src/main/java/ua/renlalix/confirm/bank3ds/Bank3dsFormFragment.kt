/*
 * Shows the 3-D Secure step as a web page with no toolbar. Once the view exists, it finds the web
 * view and progress bar, sets up the web view and loads the start page the view model builds. The
 * screen is reported to analytics on creation, and page loading stops when the view is destroyed.
 */
package ua.renlalix.confirm.bank3ds

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.facebook.internal.S
import ua.renlalix.ap24.R
import ua.renlalix.confirm.base.ConfirmBaseFragment
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

internal class Bank3dsFormFragment : ConfirmBaseFragment<Bank3dsFormViewModel, Bank3dsDialogOptBean>() {

    override val resId = R.layout.bank3ds_form_fragment

    override fun createToolbarCoordinator(): StandardToolbarCoordinator? = null

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProvider.onSubService("confirm", "bank3ds")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView.stopLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.requireViewById(R.id.webView)
        progressBar = view.requireViewById(R.id.progressBar)
        webView.apply {
            // The start page submits its form from a script, so without JavaScript the form would
            // never be sent.
            settings.javaScriptEnabled = true
            setBackgroundColor(Color.TRANSPARENT)
            webViewClient = S(this@Bank3dsFormFragment, 1)
            webChromeClient = WebChromeClient()
            // Loaded as data rather than from a URL, with UTF-8 given in both the MIME type and
            // the encoding.
            loadData(viewModel.startHtmlPage, "text/html; charset=utf-8", "utf-8")
        }
    }
}
