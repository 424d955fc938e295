/*
 * Unwraps the Intent carried in EXTRA_INTENT, starts it, and finishes at once, so this activity
 * does not stay open.
 */
package ua.renlalix.ap24v6.deeplink

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class TransparentDeeplinkProxyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val realIntent = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)

        startActivity(realIntent)
        finish()
    }
}
