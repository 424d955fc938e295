package ua.renlalix.confirmcore.captcha

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.wallet.list.WalletClickListener
import ua.renlalix.core.snackbar.SnackbarHelper
import kotlin.jvm.internal.Ref

/**
 * Observers of the captcha screen: 0 loads the page address, 1 shows the "captcha did not load"
 * snackbar with a retry button, 2 shows or hides the page's progress.
 */
class CaptchaViewAction(private val fragment: CaptchaFormFragment, private val kind: Int) : (Any?) -> Unit {

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun invoke(value: Any?) {
        val root = fragment.view ?: return
        when (kind) {
            0 -> {
                val webView = root.findViewById<WebView>(R.id.webView) ?: return
                webView.settings.javaScriptEnabled = true
                webView.webViewClient = CaptchaWebViewClient(fragment)
                webView.addJavascriptInterface(fragment.viewModel, "Android")
                webView.loadUrl(value as String)
            }
            1 -> {
                val snackbar = Ref.ObjectRef<SnackbarHelper?>()
                snackbar.element = SnackbarHelper(root, fragment.getString(R.string.no_internet_connection)).apply {
                    setAction(dynamic.components.R.string.retry) {
                        WalletClickListener(3, fragment, snackbar).onClick(root)
                    }
                    show()
                }
            }
            else -> root.findViewById<View>(R.id.progressBar)?.visibility =
                if (value == true) View.VISIBLE else View.GONE
        }
    }
}
