package ua.renlalix.ap24v6

import android.content.Context
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import unnamed.TooltipHelper

/**
 * The one-time tip of a screen: shown at most once per screen class across launches (kept in the
 * "tips" preferences), and not while tips are off for this session.
 */
class TipsHelper(fragment: Fragment) {

    private var fragmentRef: WeakReference<Fragment>? = WeakReference(fragment)

    private var tipShown: Boolean by BooleanPrefDelegate(
        CoreApplication.instance.applicationContext.getSharedPreferences("tips", Context.MODE_PRIVATE),
        "tip_shown_" + fragment::class.java.simpleName,
        false
    )

    /** Only while the screen is still there and its tip has not been shown. */
    fun shouldShowTip(): Boolean =
        fragmentRef?.get()?.isAdded == true && !tipShown && !TooltipHelper.tooltipShownThisSession

    fun onTipShown() {
        tipShown = true
    }

    /** The screen is going away: no tip is offered for it any more. */
    fun release() {
        fragmentRef = null
    }
}
