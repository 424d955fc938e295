/*
 * Callback that opens one of two legal-text links through the fragment: LINK_PERSONAL_DATA opens
 * the personal-data URL.
 */
package ua.renlalix.auth.login

import android.content.Intent
import android.net.Uri
import dynamic.components.R

class LinkClickAction(val fragment: LoginFragment, val linkId: Int) : Function0<Unit> {

    override fun invoke() {
        // Any other id, LINK_TERMS_AND_CONDITIONS included, opens the terms-and-rules URL; both go
        // through startActivitySafely, so a missing browser shows a snackbar.
        when (linkId) {
            LINK_PERSONAL_DATA -> {
                val url = fragment.getString(R.string.p24_conditions_personal_data)
                fragment.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> {
                val url = fragment.getString(R.string.p24_conditions_and_rules_link)
                fragment.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
