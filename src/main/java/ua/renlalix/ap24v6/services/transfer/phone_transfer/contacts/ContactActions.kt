/*
 * Holds two actions for the contacts screen. shareText opens the system chooser to share plain
 * text. routeContactStatus turns a contact's status into a navigation step. Statuses "no" and
 * "off" open invitation screens. The groups "ok"/"error" and "other"/"both" both go back to
 * P2p.home with a ContactInfo. The two groups differ only in the boolean flag and in whether
 * bankName is passed. Any other status, null included, does nothing.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.mlkit_vision_text_common.p0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.cards.ui.ContactInfo

object ContactActions {

    private const val SHARE_REQUEST_CODE = 247

    fun shareText(fragment: Fragment, text: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }

        try {
            // The chooser is started for a result with request code 247.
            fragment.startActivityForResult(
                Intent.createChooser(sharingIntent, fragment.getString(R.string.share)),
                SHARE_REQUEST_CODE
            )
        } catch (e: ActivityNotFoundException) {
            // If the fragment is no longer attached to an activity, the chain yields null and no
            // message is shown.
            fragment.activity?.window?.decorView?.let {
                p0.a(it, Message.Res(R.string.app_for_share_not_found))
            }
        }
    }

    fun routeContactStatus(
        navigator: Navigator,
        status: String?,
        name: String?,
        phone: String,
        avatarUri: Uri?,
        foreignId: String?,
        bankName: String?
    ) {
        when (status) {
            "no" -> navigator.go(P2p.invite_to_privat)
            "off" -> {
                navigator.navigateDefaults(
                    P2p.invite_enable_p2p_mode,
                    name
                )
            }
            "ok", "error" -> {
                // A null name becomes "", and the bank name is left null for these statuses.
                navigator.goBackWithResultTo(
                    NavResult(
                        ContactInfo(
                            name.orEmpty(),
                            avatarUri,
                            foreignId,
                            phone,
                            status,
                            false,
                            null
                        )
                    ), P2p.home
                )
            }
            "other", "both" -> {
                // The same ContactInfo as for "ok"/"error", except that the flag is true and
                // bankName is passed through.
                navigator.goBackWithResultTo(
                    NavResult(
                        ContactInfo(
                            name.orEmpty(),
                            avatarUri,
                            foreignId,
                            phone,
                            status,
                            true,
                            bankName
                        )
                    ), P2p.home
                )
            }
        }
    }
}
