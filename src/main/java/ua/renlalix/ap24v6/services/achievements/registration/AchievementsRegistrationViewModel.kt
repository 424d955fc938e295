/*
 * Sends the registration request for one achievement. On success it navigates to the achievements
 * home screen with the same bean. onRegistrationClicked builds a JSON body with action start, the
 * achievement id and scheme 1, and posts it to the achievements endpoint. It maps the result to an
 * AchievementRegistrationResponseBean through GpayResponseParser and hands it to startRequest.
 * Nothing is sent when the bean or its id is null.
 */
package ua.renlalix.ap24v6.services.achievements.registration

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import org.json.JSONObject

import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.repositories.DefaultRepository
import ua.renlalix.ap24v6.repositories.RepositoryCallbacks
import ua.renlalix.ap24v6.repositories.RepositorySource
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.SwitchMapFunction
import ua.renlalix.ap24v6.repositories.AchievementRegistrationTypeToken
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment
import ua.renlalix.ap24v6.services.achievements.models.AchievementRegistrationResponseBean
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean
import ua.renlalix.ap24v6.services.miraitowa.AchievementsNav
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.activity.BaseP24ViewModel

class AchievementsRegistrationViewModel(
    private val achievementResponseBean: AchievementResponseBean?,
    private val achievementRepository: RepositorySource = ServiceLocator.serviceStore.value as RepositorySource,
    private val tutorialRepository: RepositoryCallbacks = ServiceLocator.getCardStore()
) : BaseP24ViewModel(false) {

    fun onRegistrationClicked() {
        // With a null bean or id the whole block is skipped, so a click sends no request.
        achievementResponseBean?.id?.also { id ->
            // fails fast if the repository is not the default implementation
            achievementRepository as DefaultRepository
            // Throws IllegalStateException when this value is null, so the network layer must be
            // set up before the first click.
            val netApi: NetworkApi = j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            // The map is turned into JSON text by the API's parser and then parsed again into a
            // JSONObject for ParamsHolder.
            val body = JSONObject(
                netApi.parser.convertToJsonText(mapOf("action" to "start", "id" to id, "scheme" to "1"))
            )
            val type = AchievementRegistrationTypeToken().type
            val response = n0.i(netApi, ParamsHolder("achievements", null, null, body), null, type)
            val parser = GpayResponseParser(netApi, type, 7)
            startRequest(
                response.map(SwitchMapFunction(0, parser)).map { it as AchievementRegistrationResponseBean },
                ::onRegistrationDone
            )
        }
    }

    /**
     * The response data is not read; only success matters. The bean this view model was built with
     * is passed on, with false as the second InputModel argument.
     */
    private fun onRegistrationDone(data: AchievementRegistrationResponseBean) {
        getNavRouter2().navigate(
            AchievementsNav.home,
            AchievementsFragment.InputModel(achievementResponseBean, false)
        )
    }
}
