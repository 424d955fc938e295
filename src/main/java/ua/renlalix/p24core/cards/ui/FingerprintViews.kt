package ua.renlalix.p24core.cards.ui

import android.widget.ImageView
import android.widget.TextView

/** The fingerprint icon and the hint under it, which a deferred action puts back to the plain hint. */
interface FingerprintViews {
    val icon: ImageView
    val hint: TextView
}
