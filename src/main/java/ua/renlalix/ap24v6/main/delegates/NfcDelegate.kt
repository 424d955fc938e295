/*
 * Routes NFC tag intents to the card-transfer screen in a way that depends on the hosting
 * activity, and turns foreground dispatch on and off with the activity's pause and resume.
 * onCreate stores the activity and builds nfcHelper only when the device has an NFC adapter. It
 * then runs processIntent once at once and again on each emission of the bridge helper's live
 * data. processIntent works from either the intent's tag or the shared e4.a value. A
 * ServicesActivity navigates, at once or once started. A DeeplinkActivity has its intent rewritten
 * into a transfer deep link. A FlutterMainActivity starts a ServicesActivity.
 * navigateToNfcTransfer hands the tag on and clears e4.a.
 */
package ua.renlalix.ap24v6.main.delegates

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.google.android.gms.internal.mlkit_vision_common.e4
import com.google.android.gms.internal.mlkit_vision_common.f4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.p0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainViewModel
import ua.renlalix.ap24v6.main.DeeplinkActivity
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.servicenavigation.DeepLinkParser
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.orFalse

class NfcDelegate : ActivityDelegate {
    /**
     * Stays null without an NFC adapter, so onPause and onResume then do nothing. Its b_2, c_2 and
     * d_2 are cast to the adapter, the pending intent and the activity.
     */
    private var nfcHelper: com.google.android.datatransport.runtime.i? = null
    /**
     * Set in onCreate. Until then, processIntent finds no activity and ignores tags.
     */
    private var activity: FragmentActivity? = null

    companion object {
        fun showMessage(activity: ServicesActivity, res: Int) {
            p0.a(activity.findViewById<View>(R.id.mainFrame), Message.Res(res))
        }

        fun findP2pFragment(fragmentManager: FragmentManager): P2pFragment? {
            (fragmentManager.findFragmentByTag(P2pFragment::class.java.name) as? P2pFragment)?.let {
                return it
            } ?: return null
        }
    }

    fun navigateToNfcTransfer(activity: ServicesActivity, intent: Intent?) {
        val nfcTag = intent?.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        val cachedTag = e4.a
        val logger = LoggerFactory.getInstance()
        val isTransferFragmentDisplayed = findP2pFragment(activity.supportFragmentManager) != null
        // If the transfer screen is absent, it is opened with a fresh Config. Otherwise the back
        // stack is popped to it, so no duplicate is pushed.
        if (!isTransferFragmentDisplayed) {
            activity.navRouter2.navigateDefaults(
                P2p.home,
                config = Config()
            )
        } else {
            activity.navRouter2.backTo(P2p.home)
        }
        (activity.viewModel as MainViewModel).progress(false)
        // Runs the navigation synchronously so the lookup below can find the fragment that was
        // just added. Without this call, the tag would not be passed on.
        activity.supportFragmentManager.executePendingTransactions()
        findP2pFragment(activity.supportFragmentManager)?.let {
            // The lazy value means inputModel is read only when the intent carries no tag.
            val modelProvider = lazy { it.inputModel }
            // Without a tag in the intent, reading starts only if the transfer screen asked for it
            if (nfcTag == null) {
                // A null model or a null flag counts as false. For example, with no tag and
                // readNfcTag unset, the method returns early and e4.a is kept for later.
                val isNfcTransferModeActivated = modelProvider.value?.readNfcTag.orFalse()
                if (!isNfcTransferModeActivated) {
                    return
                }
            }
            com.facebook.appevents.codeless.i(
                com.google.android.datatransport.runtime.i(logger, this, 29, activity),
                nfcTag ?: cachedTag
            )
            // Cleared after the hand-off so a later intent does not reuse the same cached tag.
            e4.a = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun processIntent(intent: Intent?) {
        // When this preference is set, every NFC intent is ignored.
        if (SessionData.disableCardNfcPref.run { restoreFromPref(key) }) {
            return
        }
        val nfcTag = intent?.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        val cachedTag = e4.a
        if (nfcTag != null || cachedTag != null) {
            activity?.let { activity ->
                when (activity) {
                    is ServicesActivity -> {
                        val isTransferFragmentDisplayed =
                            findP2pFragment(activity.supportFragmentManager) != null
                        // With the transfer screen already shown, navigation happens at once.
                        // Otherwise it happens at once only if the activity is at least STARTED;
                        // if not, it is deferred until onStart.
                        if (isTransferFragmentDisplayed) {
                            navigateToNfcTransfer(activity, intent)
                        } else
                            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                navigateToNfcTransfer(activity, intent)
                            } else {
                                activity.lifecycle.addObserver(
                                    NfcIntentObserver(
                                        activity,
                                        this,
                                        intent
                                    )
                                )
                            }
                    }

                    is DeeplinkActivity -> {
                        // The tag is cached so that navigateToNfcTransfer can use it when the
                        // redirected intent carries none.
                        e4.a = nfcTag
                        // Redirects the deep link to the card transfer screen in NFC reading mode
                        val json = V.a(mapOf("readNfcTag" to true))!!
                        // NO_WRAP keeps line breaks out of the Base64 text, so it fits in one URL
                        // path segment.
                        val data = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
                        intent?.data = Uri.parse("https://www.app.example/rd2/transfer_to_card/" + data)
                    }

                    is FlutterMainActivity -> {
                        // With no cached tag, the guard above means the intent's own tag is
                        // non-null, and it is forwarded as an extra alongside the P2p.home deep
                        // link.
                        if (cachedTag == null) {
                            val deepLinkData = DeepLinkParser.buildDeepLink(P2p.home, "")
                            val servicesIntent = Intent(activity, ServicesActivity::class.java)
                            servicesIntent.putExtra("deepLinkDataKey", deepLinkData)
                            servicesIntent.putExtra(NfcAdapter.EXTRA_TAG, nfcTag)
                            activity.startActivity(servicesIntent)
                        }
                    }
                }
            }
        }
    }


    override fun onCreate(activity: FragmentActivity, savedInstanceState: Bundle?) {
        this.activity = activity
        if (NfcAdapter.getDefaultAdapter(activity) != null) {
            nfcHelper = com.google.android.datatransport.runtime.i(activity)
        }
        (ServiceLocator.bridgeHelper.value as LiveDataHolder).liveData.observe(activity) {
            processIntent(activity.intent)
        }
        processIntent(activity.intent)
    }

    override fun onNewIntent(intent: Intent?) {
        processIntent(intent)
    }

    override fun onPause() {
        // A failed disable is logged by its message and does not stop onPause.
        try {
            nfcHelper?.let { helper ->
                (helper.b_2 as NfcAdapter?)?.disableForegroundDispatch(helper.d_2 as Activity)
            }
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e.message.toString())
        }
    }

    override fun onResume() {
        try {
            // Null filters and tech lists send every discovered tag to this activity. Dispatch
            // stays off while the preference disables card NFC.
            if (!SessionData.disableCardNfcPref.run { restoreFromPref(key) }) {
                nfcHelper?.let { helper ->
                    (helper.b_2 as NfcAdapter?)?.enableForegroundDispatch(
                        helper.d_2 as Activity,
                        helper.c_2 as PendingIntent,
                        null,
                        null
                    )
                }
            }
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e.message.toString())
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {
        f4.a(newConfig, activity)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }
}
