package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Bundle
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers.SearchForOffersFragment
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.p24core.utils.AppThemeManager

/**
 * Hosts the shake-to-offer screens; it opens on the offer search.
 */
class ShakeToOfferActivity : BaseActivity<EmptyViewModel>() {

    override val resId = R.layout.shake_to_offer_activity_layout
    override val viewModelClass = EmptyViewModel::class.java
    override val containerId: Int = R.id.mainFrame

    override fun onCreate(savedInstanceState: Bundle?) {
        AppThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(containerId, SearchForOffersFragment())
                .commit()
        }
    }

    companion object {
        const val requestCode = 1017
    }
}
