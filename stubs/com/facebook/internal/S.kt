// Stands in for a merged WebViewClient class (com.facebook.internal.S): S(fragment, 1), its one use, is the client of the bank 3-D Secure
// page, showing the fragment's progress bar while a page loads.
package com.facebook.internal

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import ua.renlalix.confirm.bank3ds.Bank3dsFormFragment

internal class S(private val target: Any, private val kind: Int) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar().visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar().visibility = View.GONE
    }

    private fun progressBar() = (target as Bank3dsFormFragment).progressBar
}
