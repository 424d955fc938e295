/*
 * Picks and caches the animation for the current promo campaign. Both the campaigns and the chosen
 * CardmanLottieImg live in the "cardManImage" prefs through ModelPrefDelegate. updateCardmanImage
 * picks a url from the first active campaign and, for a new url, loads it on an IO coroutine whose
 * callback stores the result. getCardmanImage only reads the stored value, which may lag behind a
 * running load.
 */
package ua.renlalix.ap24v6.utils

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Single
import java.net.URL
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.utils.storage.ModelPrefDelegate
import ua.renlalix.p24core.sessiondata.PromoCampaign
import ua.renlalix.p24core.sessiondata.SessionDataProvider

class CardmanStorage(
    pref: SharedPreferences = CoreApplication.getInstance().applicationContext.getSharedPreferences(
        "cardManImage",
        Context.MODE_PRIVATE
    )
) {

    private var _cardManImage: CardmanLottieImg? by ModelPrefDelegate<CardmanLottieImg>(
        pref,
        key = "_cardManImage"
    )
    private var cardman: Set<PromoCampaign>? by ModelPrefDelegate<Set<PromoCampaign>>(
        pref,
        key = "cardManData",
        defValue = emptySet()
    )
    /**
     * The lambda passed in returns a Single that downloads the url's body as text once it is
     * subscribed.
     */
    private val lottieCache = com.google.zxing.b { url: String ->
        Single.fromCallable { URL(url).readText() }
    }

    fun updateCardmanImage(currentDate: Date) {
        val activeCampaign = cardman?.firstOrNull { it.isActive(currentDate) }
        if (activeCampaign != null) {
            // A random card's url wins over the campaign url. With no cards, randomOrNull gives
            // null and getUrl is used.
            val randomCard = activeCampaign.getRandomCards().randomOrNull()
            val url = if (randomCard != null) randomCard.url else activeCampaign.getUrl()
            if (url != null && SessionDataProvider.getInstance().isAuthorized()) {
                // An unchanged url skips the reload, so the stored image stays until a different
                // one finishes loading.
                if (url != _cardManImage?.url) {
                    GlobalScope.launch(Dispatchers.IO) {
                        loadLottieAnimation(
                            lottieCache,
                            url,
                            activeCampaign.campaignKey()
                        ) { json ->
                            _cardManImage = CardmanLottieImg(
                                url = url,
                                json = json,
                                message = randomCard?.cardmanMessage
                            )
                        }
                    }
                }
            } else {
                // A missing url or an unauthorized session clears the stored image. With no active
                // campaign, nothing changes.
                _cardManImage = null
            }

        }
    }

    fun getCardmanImage(): CardmanLottieImg? {
        return _cardManImage
    }
}
