/*
 * Opens a native service screen from the DeepLinkData passed in the intent extras. On first
 * creation it reads that data, applies its animation and navigates to the named service, showing
 * an error message if navigation fails and finishing if no data was passed. Lifecycle events go to
 * a list of delegates, which receive onCreate before the superclass and the other events after it.
 * The main-thread handler is cleared in onDestroy.
 */
package ua.renlalix.ap24v6.main

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.google.android.gms.internal.mlkit_vision_text_common.V

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainViewModel
import ua.renlalix.ap24v6.main.delegates.NfcDelegate
import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate
import ua.renlalix.ap24v6.main.delegates.AnalyticsResultDelegate
import ua.renlalix.ap24v6.main.delegates.base.CompositeActivityDelegate
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.ap24v6.servicenavigation.FunctionalKey
import ua.renlalix.ap24v6.widgets.blurview.BlurView
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.core.navigation.navigateToFunctional
import ua.renlalix.core.navigation.navigateToService
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.isTiramisu
import ua.renlalix.p24core.activity.BaseNavigationActivity

class ServicesActivity : BaseNavigationActivity() {

    lateinit var blurView: BlurView

    override val resId: Int = R.layout.main_activity
    override val fragmentsContainerId: Int = R.id.mainFrame
    override val viewModelClass: Class<*> = MainViewModel::class.java

    val handler = Handler(Looper.getMainLooper())
    /**
     * RetryActivityDelegate gets a fresh subject and a fresh live data for each activity instance.
     */
    val delegates = CompositeActivityDelegate(*arrayOf(
        RetryActivityDelegate().apply {
            minimumDurationThreshold = io.reactivex.subjects.PublishSubject.create()
            retryLiveData = SingleLiveData<Intent>()
        },
        androidx.camera.camera2.internal.compat.workaround.g(false, false),
        NfcDelegate(),
        AnalyticsResultDelegate()
    ))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegates.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegates.onConfigurationChanged(newConfig, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Delegates are created before super.onCreate, the same order FlutterMainActivity uses.
        delegates.onCreate(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        // A recreated activity has saved state and skips this block, so it does not navigate
        // again.
        if (savedInstanceState == null) {
            val intent = getIntent()
            val deepLinkData = if (intent != null) {
                (if (isTiramisu()) intent.getSerializableExtra("deepLinkDataKey", DeepLinkData::class.java) else intent.getSerializableExtra("deepLinkDataKey")) as DeepLinkData?
            } else {
                null
            }
            if (deepLinkData != null) {
                activityAnimationController.applyTransitionType(deepLinkData.animationType)
                BaseActivity.applyEnterTransition(this, activityAnimationController)
                // source page comes as "page.view", "page-view" or a bare page name
                val sourceService = intent.getStringExtra("sourcePageKey")?.let {
                    if (it.contains(".")) {
                        it.lowercase().split(".").let { ServiceView(it[0], it[1], null, null) }
                    } else if (it.contains("-")) {
                        it.lowercase().split("-").let { ServiceView(it[0], it[1], null, null) }
                    } else {
                        ServiceView(it, "home", null, null)
                    }
                }
                val config = Config(false, false, false, null, false, sourceService)
                // navigateToService returns false when it cannot open the service, and the user
                // then sees the payment error title as an error message.
                if (!navigateToService(
                        Navigator(this, supportFragmentManager, containerId, viewModel),
                        deepLinkData.serviceName,
                        deepLinkData.serviceData,
                        deepLinkData.fromOtherApp,
                        config
                    )
                ) {
                    navRouter2.navigateToFunctional(
                        FunctionalKey.show_message, message = V.a(mapOf(
                            "message" to getString(R.string.error_payment_title),
                            "type" to "error"
                        ))
                    )
                }
            } else {
                // Without deep link data there is nothing to show, so the activity closes.
                finish()
            }
        }
        // The blur view is looked up after navigation in every case, including after finish().
        blurView = findViewById(R.id.blurview)
    }

    override fun onDestroy() {
        super.onDestroy()
        delegates.onDestroy()
        // Removing pending callbacks keeps queued work from running after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        delegates.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        delegates.onPause()
    }

    override fun onResume() {
        super.onResume()
        delegates.onResume()
    }

    override fun onStart() {
        super.onStart()
        delegates.onStart()
    }

    override fun onStop() {
        super.onStop()
        delegates.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        delegates.onWindowFocusChanged(hasFocus)
    }
}
