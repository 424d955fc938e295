package ua.renlalix.ap24v6.main.delegates.base

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * [ActivityDelegate] whose callbacks do nothing unless a delegate overrides them, so a delegate
 * writes only the callbacks it reacts to.
 */
interface DefaultActivityDelegate : ActivityDelegate {
    override fun onCreate(fragmentManager: FragmentActivity, savedInstanceState: Bundle?) {}
    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {}
    override fun onWindowFocusChanged(hasFocus: Boolean) {}
    override fun onConfigurationChanged(newConfig: Configuration, fragmentManager: FragmentActivity) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onNewIntent(intent: Intent?) {}
}
